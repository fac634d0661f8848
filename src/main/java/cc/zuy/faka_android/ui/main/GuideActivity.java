/*
 * Shows a swipeable set of guide images and a start button that leads to MainActivity. init
 * inflates one page per drawable in guides, gives the pages to GuidePageAdapter and registers this
 * activity as the page listener. After that, onPageSelected shows the start button only on the
 * last page.
 */
package cc.zuy.faka_android.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.BaseActivity;
import cc.zuy.faka_android.ui.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.ib_start)
    Button ibStart;
    private List<View> viewList;
    private List<Integer> guides = new ArrayList<Integer>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide,false);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Three images are added, so pages 0 to 2 exist and the start button belongs to index 2.
        guides.add(R.drawable.guide_1);
        guides.add(R.drawable.guide_2);
        guides.add(R.drawable.guide_3);
        viewList = new ArrayList<>();
        int num = guides.size();
        for (int i = 0; i < num; ++i) {
            // Each image gets its own inflated view, so viewList holds one page per entry of
            // guides, in the same order.
            View view = LayoutInflater.from(context).inflate(R.layout.item_guide, null);
            ImageView iv = view.findViewById(R.id.guide_item_iv);
            iv.setImageResource(guides.get(i));
            viewList.add(view);
        }
        viewPager.setAdapter(new GuidePageAdapter(viewList));
        viewPager.setOnPageChangeListener(this);
        // With one page or none, no later page change can reveal the button, so it is shown here.
        // With the three images above, this branch is skipped.
        if (guides.size() <= 1) {
            ibStart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Example with three guides: selecting index 2 shows the button, and swiping back to 1
        // hides it with INVISIBLE, which keeps its layout space.
        if (guides.size() <= 1 || i == guides.size() - 1) {
            ibStart.setVisibility(View.VISIBLE);
        } else {
            ibStart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @OnClick(R.id.ib_start)
    public void onViewClicked() {
        // Opens MainActivity; this activity is not finished here.
        jumpActivity(MainActivity.class);
    }
}
