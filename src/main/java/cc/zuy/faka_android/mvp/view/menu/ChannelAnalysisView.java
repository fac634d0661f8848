/*
 * View contract for channel analysis: showData delivers a list of PayAnalysisBean, and
 * requestFinish is a separate no-argument callback.
 */
package cc.zuy.faka_android.mvp.view.menu;

import cc.zuy.faka_android.mvp.base.BaseView;
import cc.zuy.faka_android.mvp.model.menu.PayAnalysisBean;

import java.util.List;

public interface ChannelAnalysisView extends BaseView {

    void showData(List<PayAnalysisBean> payAnalysisBeans);

    void requestFinish();
}
