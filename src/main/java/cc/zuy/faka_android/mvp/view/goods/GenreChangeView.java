/*
 * View contract for editing a genre: it shows the genre's details and reports a successful change.
 */
package cc.zuy.faka_android.mvp.view.goods;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.goods.GenreDetails;

public interface GenreChangeView extends BaseView {

    void showDetails(GenreDetails details);

    void changeSuccess();
}
