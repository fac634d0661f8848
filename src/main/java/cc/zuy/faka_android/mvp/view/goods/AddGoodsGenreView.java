/*
 * View contract for the add-genre screen, with a single callback for a successful add.
 */
package cc.zuy.faka_android.mvp.view.goods;

import cc.zuy.faka_android.mvp.base.BaseView;

public interface AddGoodsGenreView extends BaseView {

    void addSuccess();
}
