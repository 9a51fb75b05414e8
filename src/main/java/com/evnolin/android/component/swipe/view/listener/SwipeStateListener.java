package com.evnolin.android.component.swipe.view.listener;

/**
 * 触发上下拉时的回调, 可以用来做动画
 */
public interface SwipeStateListener {

    /**
     * 开始下/上拉
     */
    void onStart();

    /**
     * 下/上拉进度, 100为满值
     *
     * @param rate    下拉/上拉距离
     * @param isRize  是否上升阶段
     * @param isFalls 是否降落阶段
     */
    void onProgress(int rate, boolean isRize, boolean isFalls);

    /**
     * 下/上拉准备操作, 刚好到达临界点, 即将进行刷新或者加载动作
     */
    void onPrepare();

    /**
     * 下/上拉完成
     */
    void onComplete();

    /**
     * 取消下/上拉
     */
    void onCancel();

}
