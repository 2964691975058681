package com.pelroria.commonlibrary.ui.view.inter.reload;

/**
 * 加载失败，未加载的页面
 */
public interface IReloadView {

    /**
     * 未请求数据
     *
     * @param tip
     */
    void requestIn(String tip);

    /**
     * 设置重新加载事件
     *
     * @param onReloadListener
     */
    void setOnReloadListener(OnReloadListener onReloadListener);

    /**
     * 设置是否显示
     * @param visibility
     */
    void setVisibility(int visibility);

    /**
     * 请求加载成功
     *
     * @param result
     */
    void requestSucceed(Object result);

    /**
     * 请求加载失败
     *
     * @param result
     * @param tip
     */
    void requestFault(Object result, String tip);

    /**
     * 无网络时，加载
     *
     * @param tip
     */
    void networkClose(String tip);

    /**
     * 没有数据
     * @param tip
     */
    void notData(String tip);

    /**
     * 网络忙碌时，加载完成
     *
     * @param tip
     */
    void networkWeak(String tip);
}
