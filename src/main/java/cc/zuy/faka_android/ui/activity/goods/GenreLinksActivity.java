/*
 * Shows a fixed layout under the title set in init and adds no other behavior.
 */
package cc.zuy.faka_android.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.BaseActivity;

public class GenreLinksActivity extends BaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_genre_url);
  }

  @Override
  protected void init() {
    setTitle("下单链接");
  }
}
