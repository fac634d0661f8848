package cc.zuy.faka_android.mvp.base;

/**
 * View 基类
 */
public interface BaseView {
}
