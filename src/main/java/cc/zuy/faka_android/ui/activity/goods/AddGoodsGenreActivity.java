/*
 * Screen for creating a goods category. Its confirm handler checks that both the name and the
 * order inputs are non-empty, then asks the presenter to add the category with the session token.
 * When the presenter reports success through addSuccess, the screen returns RESULT_OK to its
 * caller and closes, which the category list uses to reload.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.core.utils.T;
import cc.zuy.core.widget.KeyEditText;
import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.MvpActivity;
import cc.zuy.faka_android.mvp.presenter.goods.AddGoodsGenrePresenter;
import cc.zuy.faka_android.mvp.view.goods.AddGoodsGenreView;

public class AddGoodsGenreActivity extends MvpActivity<AddGoodsGenrePresenter> implements AddGoodsGenreView {

  @BindView(R.id.genre_name)
  KeyEditText genreName;
  @BindView(R.id.genre_order)
  KeyEditText genreOrder;
  @BindView(R.id.btn_confirm_add)
  Button btnConfirmAdd;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_genre);
    // Binding must follow setContentView, because the views are looked up in the layout that call
    // installs.
    ButterKnife.bind(this);
  }

  @Override
  protected AddGoodsGenrePresenter createPresenter() {
    return new AddGoodsGenrePresenter(this, this);
  }

  @Override
  protected void init() {
    setTitle("添加分类");
  }


  @OnClick(R.id.btn_confirm_add)
  public void onViewClicked() {
    // Validation stops at the first empty field, and the name input's own hint text is reused as
    // the message.
    if (genreName.isEmpty()) {
      T.show(genreName.getHint());
      return;
    }
    if (genreOrder.isEmpty()) {
      T.show("请输入顺序");
      return;
    }
    // No numeric check of the order value happens on this side; both inputs are passed on as
    // entered.
    mvpPresenter.addGenre(token, genreName.getText(), genreOrder.getText());
  }

  @Override
  public void addSuccess() {
    // The result is set before finish so the caller's onActivityResult receives RESULT_OK.
    setResult(RESULT_OK);
    T.show("添加成功！");
    finish();
  }
}
