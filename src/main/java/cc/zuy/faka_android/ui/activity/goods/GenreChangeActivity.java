/*
 * Screen for editing an existing goods category. init reads the category id from the launching
 * intent, turns it into a string and asks the presenter for the details. The details arrive in
 * showDetails and prefill the name and order inputs. The confirm handler requires both inputs to
 * be non-empty and then sends the id with the edited values. changeSuccess returns RESULT_OK and
 * closes the screen.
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
import cc.zuy.faka_android.mvp.model.goods.GenreDetails;
import cc.zuy.faka_android.mvp.presenter.goods.GenreChangePresenter;
import cc.zuy.faka_android.mvp.view.goods.GenreChangeView;

public class GenreChangeActivity extends MvpActivity<GenreChangePresenter> implements GenreChangeView {

  @BindView(R.id.genre_name)
  KeyEditText genreName;
  @BindView(R.id.genre_order)
  KeyEditText genreOrder;
  @BindView(R.id.btn_confirm_change)
  Button btnConfirmChange;

  /**
   * The category id as text, set once in init and reused for both the details request and the
   * change request.
   */
  String category_id;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_genre);
    ButterKnife.bind(this);
  }

  @Override
  protected GenreChangePresenter createPresenter() {
    return new GenreChangePresenter(this, this);
  }

  @Override
  protected void init() {
    setTitle("修改分类");
    // A missing extra falls back to 0 and becomes "0"; an extra of 15 becomes "15".
    category_id = getIntent().getIntExtra("category_id", 0) + "";
    mvpPresenter.getGenreDetails(token, category_id);
  }

  @OnClick(R.id.btn_confirm_change)
  public void onViewClicked() {
    if (genreName.isEmpty()) {
      T.show(genreName.getHint());
      return;
    }
    if (genreOrder.isEmpty()) {
      T.show("请输入顺序");
      return;
    }
    mvpPresenter.changeGenre(token, category_id, genreName.getText(), genreOrder.getText());
  }

  @Override
  public void showDetails(GenreDetails details) {
    genreName.setText(details.getName());
    // Concatenating with an empty string turns the numeric sort value into text for the input.
    genreOrder.setText(details.getSort() + "");
  }

  @Override
  public void changeSuccess() {
    // The result is set before finish so the list screen's onActivityResult knows to reload.
    setResult(RESULT_OK);
    finish();
  }
}
