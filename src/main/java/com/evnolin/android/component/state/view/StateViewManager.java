/*
 * Wraps a page, fragment or view in a layout that holds the original content plus one overlay view
 * per ViewState, and switches which of them is visible. A static wrap method picks or builds the
 * container and hands it to StateViewBuilder, whose constructor gathers the container's existing
 * children as the CONTENT view. Setters then fill a state map, and build() fills gaps from
 * StateViewFactory or bundled layouts, adds each state view to the container and creates the
 * manager. The manager keeps that map and container: a show call shows one entry and hides every
 * other non-null entry, or does nothing when the state has no view.
 */
package com.evnolin.android.component.state.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnolin.android.component.state.view.listener.StateClickListener;
import com.evnolin.android.component.state.view.utils.ViewUtils;
import com.evnolin.android.component.state.view.base.StateClickBinder;
import com.evnolin.android.component.state.view.base.StateView;
import com.evnolin.android.component.state.view.base.StateViewFactory;
import com.evnolin.android.component.state.view.base.ViewState;
import com.evnolin.android.component.state.view.view.ContentView;
import com.evnolin.android.component.state.view.view.DiscoverNetworkView;
import com.evnolin.android.component.state.view.view.EmptyView;
import com.evnolin.android.component.state.view.view.LoadFailView;
import com.evnolin.android.component.state.view.view.LoadingView;
import com.evnolin.android.component.state.view.view.NotFoundView;
import com.evnolin.android.component.state.view.view.StateFrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 维护各种 {@link StateView} 实例，实现 {@link ViewState} 状态切换。
 */

public class StateViewManager {

    // 根视图
    private ViewGroup container;

    // 所有状态视图
    private Map<ViewState, StateView> stateViews;

    /**
     * Only records the view in the map; unlike the views handled in build(), it is not added to
     * the container and is not given the click listener.
     */
    void putStateView(ViewState state, StateView stateView) {
        stateViews.put(state, stateView);
    }

    /**
     * Returns the layout holding both the content and every added state view: the new
     * StateFrameLayout for the Activity, fragment and view wrappers, or the caller's own layout
     * for the FrameLayout and RelativeLayout wrappers.
     */
    public ViewGroup getContainer() {
        return container;
    }

    // 创建管理器并设置监听器
    private StateViewManager(ViewGroup container, Map<ViewState, StateView> stateViews, StateClickListener listener, boolean autoShow) {
        this.container = container;
        this.stateViews = new HashMap<>();
        this.stateViews = stateViews;
        // The listener is bound before anything is shown, and only to views implementing
        // StateClickBinder; with autoShow, showing content right away calls hide() on every other
        // state view so they all start hidden.
        applyListener(listener);
        if (autoShow) {
            showContent();
        }
    }

    private void applyListener(StateClickListener listener) {
        for (ViewState state : stateViews.keySet()) {
            StateView stateView = stateViews.get(state);
            if (stateView != null && stateView instanceof StateClickBinder) {
                ((StateClickBinder) stateView).setListener(listener);
            }
        }
    }

    /**
     * 显示根视图容器
     */
    public void showContent() {
        showState(ViewState.CONTENT);
    }

    /**
     * 显示DiscoverNetwork视图容器
     */
    public void showDiscoverNetwork() {
        showState(ViewState.DISCOVER_NETWORK);
    }

    /**
     * 显示Empty视图容器
     */
    public void showEmpty() {
        showState(ViewState.EMPTY);
    }

    /**
     * 显示LoadFailed视图容器
     */
    public void showLoadFail() {
        showState(ViewState.LOAD_FAIL);
    }

    /**
     * 显示Loading视图容器
     */
    public void showLoading() {
        showState(ViewState.LOADING);
    }

    /**
     * 显示NoNetwork视图容器
     */
    public void showNoNetwork() {
        showState(ViewState.NO_NETWORK);
    }

    public void showNotFound() {
        showState(ViewState.NOT_FOUND);
    }

    public void showNotLogin() {
        showState(ViewState.NOT_LOGIN);
    }

    /**
     * 显示指定的状态视图
     *
     * @param state 状态
     */
    public void showState(ViewState state) {
        // A state with no view, such as NO_NETWORK when neither a setter nor the factory supplied
        // one, leaves the current display unchanged instead of hiding everything.
        if (stateViews.get(state) == null) {
            return;
        }

        // 让每一个视图处理显示/隐藏逻辑
        for (ViewState viewState : stateViews.keySet()) {
            // Every entry is visited, so exactly one view ends up shown; for example, showLoading
            // with CONTENT, LOADING, EMPTY and LOAD_FAIL registered shows LOADING and hides the
            // other three.
            if (viewState == state) {
                stateViews.get(viewState).show();
            } else if (stateViews.get(viewState) != null) {
                stateViews.get(viewState).hide();
            }
        }
    }

    // 创建空的状态视图集合
    StateViewManager() {
        // Leaves the container null; with the map empty, every showState call returns at its null
        // check until views are put.
        stateViews = new HashMap<>();
    }


    /**
     * 为 {@link Activity#setContentView(View)} 设置的 view 添加各个状态视图。
     *
     * @param activity {@link Activity}
     *
     * @return {@link StateViewBuilder}
     */
    public static StateViewBuilder wrapActivity(Activity activity) {
        // 获取设置的 view
        View content = ViewUtils.getContentView(activity).getChildAt(0);

        // 获取根视图
        StateFrameLayout root = new StateFrameLayout(activity);

        // 为根视图添加状态视图
        ViewUtils.wrapViewInGroups(content, true, root);

        // 为页面设置的根视图添加状态视图
        return new StateViewBuilder(root);
    }


    /**
     * 为 {@link Fragment} 的根 view 添加各个状态 view。
     *
     * @param fragment {@link Fragment}
     *
     * @return {@link StateViewBuilder}
     */
    public static StateViewBuilder wrapFragment(Fragment fragment) {
        // isInLayout is true only for a fragment inflated from a layout's fragment tag; any other
        // fragment gets null instead of a builder, so callers must check the result.
        if (!fragment.isInLayout()) {
            return null;
        }

        // 获取 root 视图
        ViewGroup parent = ViewUtils.getParentOfFragment(fragment);
        // No parent means nothing can be wrapped, so null is returned here as well.
        if (parent == null) {
            return null;
        }

        // 获取根视图在父视图中的位置
        int index = parent.indexOfChild(fragment.getView());

        // 页面内容视图
        View content = parent.getChildAt(index);

        // 获取根视图
        StateFrameLayout root = new StateFrameLayout(fragment.getActivity());

        // 为根视图添加状态视图
        ViewUtils.wrapViewInGroups(content, true, root);

        // 为页面设置的根视图添加状态视图
        return new StateViewBuilder(root);
    }


    /**
     * 为 {@link Fragment} 的根 view 添加各个状态 view。
     *
     * @param fragment {@link Fragment}
     *
     * @return {@link StateViewBuilder}
     */
    @TargetApi(11)
    public static StateViewBuilder wrapFragment(android.app.Fragment fragment) {
        // Same rule as the androidx overload: only fragments declared in a layout are wrapped,
        // otherwise null is returned.
        if (!fragment.isInLayout()) {
            return null;
        }

        // 获取 root 视图
        ViewGroup parent = ViewUtils.getParentOfFragment(fragment);
        if (parent == null) {
            return null;
        }

        // 获取根视图在父视图中的位置
        int index = parent.indexOfChild(fragment.getView());

        // 页面内容视图
        View content = parent.getChildAt(index);

        // 获取根视图
        StateFrameLayout root = new StateFrameLayout(fragment.getActivity());

        // 为根视图添加状态视图
        ViewUtils.wrapViewInGroups(content, true, root);

        // 为页面设置的根视图添加状态视图
        return new StateViewBuilder(root);
    }


    /**
     * 为 view 添加各个状态 view。
     *
     * @param content 视图中的内容
     *
     * @return {@link StateViewBuilder}
     */
    public static StateViewBuilder wrapView(View content) {
        // 创建根视图
        StateFrameLayout root = new StateFrameLayout(content.getContext());

        // 为 view 添加状态视图
        if (content.getParent() != null) {
            // Which ViewUtils helper runs depends on whether content is already attached; either
            // way the builder then treats whatever children root holds as the content.
            ViewUtils.wrapViewInGroups(content, true, root);
        } else {
            ViewUtils.wrapViewInGroup(content, root);
        }

        return new StateViewBuilder(root);
    }


    /**
     * 为 {@link FrameLayout} 设置各种状态的 view。
     *
     * @param frameLayout {@link FrameLayout}
     *
     * @return {@link StateViewBuilder}
     */
    public static StateViewBuilder wrapFrameLayout(FrameLayout frameLayout) {
        // No new frame is created: every child the layout holds now becomes part of the CONTENT
        // view, and the state views are later added beside them as extra children.
        return new StateViewBuilder(frameLayout);
    }


    /**
     * 为 {@link RelativeLayout} 设置各种状态的 view。
     *
     * @param relativeLayout {@link RelativeLayout}
     *
     * @return {@link StateViewBuilder}
     */
    public static StateViewBuilder wrapRelativeLayout(RelativeLayout relativeLayout) {
        // As with the FrameLayout wrapper, the layout's current children become the content; each
        // state view is added with MATCH_PARENT width and height.
        return new StateViewBuilder(relativeLayout);
    }


    // 状态视图构造类
    public static class StateViewBuilder {
        // 上下文
        Context context;

        // 根视图
        ViewGroup container;

        // 所有状态视图
        Map<ViewState, StateView> stateViews;

        // 状态视图点击事件监听器
        StateClickListener listener;

        // 是否自动显示
        boolean autoShow;

        /**
         * autoShow defaults to true. Children are collected before any state view exists, so
         * CONTENT covers only the original children, and it stays a ContentView because no setter
         * replaces the CONTENT entry.
         */
        StateViewBuilder(@NonNull ViewGroup container) {
            this.autoShow = true;
            this.context = container.getContext();
            this.container = container;
            this.stateViews = new HashMap<>();
            ContentView stateView = new ContentView();
            for (int i = 0; i < this.container.getChildCount(); i++) {
                stateView.addView(this.container.getChildAt(i));
            }

            stateViews.put(ViewState.CONTENT, stateView);
        }

        public StateViewBuilder setDiscoverNetworkView(@NonNull StateView discoverNetworkView) {
            stateViews.put(ViewState.DISCOVER_NETWORK, discoverNetworkView);
            return this;
        }


        public StateViewBuilder setEmptyView(@NonNull StateView emptyView) {
            stateViews.put(ViewState.EMPTY, emptyView);
            return this;
        }

        public StateViewBuilder setLoadFailView(@NonNull StateView loadFailView) {
            stateViews.put(ViewState.LOAD_FAIL, loadFailView);
            return this;
        }

        /**
         * Unlike the other view setters this accepts null; build() checks the loading value rather
         * than the key, so a null here is replaced by the default loading view.
         */
        public StateViewBuilder setLoadingView(@Nullable StateView loadingView) {
            stateViews.put(ViewState.LOADING, loadingView);
            return this;
        }

        /**
         * The layout setters create their view at once with the container's context, and a later
         * setter for the same state overwrites the entry.
         */
        public StateViewBuilder setLoadingLayout(@LayoutRes int layoutId) {
            this.stateViews.put(ViewState.LOADING, new LoadingView(context, layoutId));
            return this;
        }

        public StateViewBuilder setNoNetworkLayout(@LayoutRes int layoutId) {
            this.stateViews.put(ViewState.NO_NETWORK, new DiscoverNetworkView(context, layoutId));
            return this;
        }

        public StateViewBuilder setNotFoundLayout(@LayoutRes int layoutId) {
            this.stateViews.put(ViewState.NOT_FOUND, new NotFoundView(context, layoutId));
            return this;
        }

        public StateViewBuilder setNotLoginLayout(@LayoutRes int layoutId) {
            this.stateViews.put(ViewState.NOT_LOGIN, new NotFoundView(context, layoutId));
            return this;
        }

        public StateViewBuilder setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
            return this;
        }

        public StateViewBuilder setDiscoverNetworkLayout(@LayoutRes int layoutId) {
            this.stateViews.put(ViewState.DISCOVER_NETWORK, new DiscoverNetworkView(context, layoutId));
            return this;
        }

        public StateViewBuilder setEmptyLayout(@LayoutRes int layoutId) {
            this.stateViews.put(ViewState.EMPTY, new EmptyView(context, layoutId));
            return this;
        }

        public StateViewBuilder setLoadFailLayout(@LayoutRes int layoutId) {
            this.stateViews.put(ViewState.LOAD_FAIL, new LoadFailView(context, layoutId));
            return this;
        }

        public StateViewBuilder setNoNetworkView(@NonNull StateView noNetworkView) {
            stateViews.put(ViewState.NO_NETWORK, noNetworkView);
            return this;
        }

        public StateViewBuilder setNotFoundView(@NonNull StateView notFoundView) {
            stateViews.put(ViewState.NOT_FOUND, notFoundView);
            return this;
        }

        public StateViewBuilder setNotLoginView(@NonNull StateView notLoginView) {
            stateViews.put(ViewState.NOT_LOGIN, notLoginView);
            return this;
        }

        /**
         * The cast holds because the constructor always stores a ContentView under CONTENT; the
         * mode is passed through unchanged.
         */
        public StateViewBuilder setHideMode(int hideMode) {
            ContentView contentView = (ContentView) stateViews.get(ViewState.CONTENT);
            contentView.setHideMode(hideMode);
            return this;
        }

        /**
         * Only stored here; build() hands it to the manager, which binds it to the state views
         * implementing StateClickBinder.
         */
        public StateViewBuilder setListener(@Nullable StateClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Call once per builder: a second call would add the same state views to the container
         * again, which Android rejects because each already has a parent.
         */
        public StateViewManager build() {
            // 没有容器时不构建
            if (container == null) {
                return null;
            }

            if (context == null) {
                throw new IllegalArgumentException("Content must not be null");
            }

            // For each default state the factory is asked first and a bundled layout is the
            // fallback, so LOADING, LOAD_FAIL and EMPTY always have a view after these three
            // blocks.
            if (stateViews.get(ViewState.LOADING) == null) {
                StateView stateView = StateViewFactory.getInstance().createView(context, ViewState.LOADING);
                if (stateView == null) {
                    stateView = new LoadingView(context, R.layout.sv_loading);
                }
                stateViews.put(ViewState.LOADING, stateView);
            }

            if (!stateViews.containsKey(ViewState.LOAD_FAIL)) {
                StateView stateView = StateViewFactory.getInstance().createView(context, ViewState.LOAD_FAIL);
                if (stateView == null) {
                    stateView = new LoadFailView(context, R.layout.sv_load_fail) {
                        @Override
                        public void bindViewClickListener(StateClickListener listener) {
                            // The default fail view forwards a tap on its retry view to the
                            // listener, passing this view's own state.
                            getView().findViewById(R.id.retry).setOnClickListener(v -> listener.onClick(getState()));
                        }
                    };
                }
                stateViews.put(ViewState.LOAD_FAIL, stateView);
            }

            if (!stateViews.containsKey(ViewState.EMPTY)) {
                StateView stateView = StateViewFactory.getInstance().createView(context, ViewState.EMPTY);
                if (stateView == null) {
                    stateView = new EmptyView(context, R.layout.sv_empty);
                }
                stateViews.put(ViewState.EMPTY, stateView);
            }

            // The four remaining states are optional: they are added only when set on the builder
            // or when the factory returns a view, otherwise they stay absent and showing them does
            // nothing.
            if (!stateViews.containsKey(ViewState.NO_NETWORK)) {
                StateView stateView = StateViewFactory.getInstance().createView(context, ViewState.NO_NETWORK);
                if (stateView != null) {
                    stateViews.put(ViewState.NO_NETWORK, stateView);
                }
            }

            if (!stateViews.containsKey(ViewState.DISCOVER_NETWORK)) {
                StateView stateView = StateViewFactory.getInstance().createView(context, ViewState.DISCOVER_NETWORK);
                if (stateView != null) {
                    stateViews.put(ViewState.DISCOVER_NETWORK, stateView);
                }
            }

            if (!stateViews.containsKey(ViewState.NOT_FOUND)) {
                StateView stateView = StateViewFactory.getInstance().createView(context, ViewState.NOT_FOUND);
                if (stateView != null) {
                    stateViews.put(ViewState.NOT_FOUND, stateView);
                }
            }

            if (!stateViews.containsKey(ViewState.NOT_LOGIN)) {
                StateView stateView = StateViewFactory.getInstance().createView(context, ViewState.NOT_LOGIN);
                if (stateView != null) {
                    stateViews.put(ViewState.NOT_LOGIN, stateView);
                }
            }

            // 搭建树形结构，注意顺序
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The container draws its children in order, so this fixed sequence puts LOADING above
            // EMPTY and LOAD_FAIL, optional states above those, and all of them above the content
            // children already inside.
            container.addView(stateViews.get(ViewState.LOAD_FAIL).getView(), params);
            container.addView(stateViews.get(ViewState.EMPTY).getView(), params);
            container.addView(stateViews.get(ViewState.LOADING).getView(), params);

            if (stateViews.containsKey(ViewState.NO_NETWORK)) {
                container.addView(stateViews.get(ViewState.NO_NETWORK).getView(), params);
            }

            if (stateViews.containsKey(ViewState.DISCOVER_NETWORK)) {
                container.addView(stateViews.get(ViewState.DISCOVER_NETWORK).getView(), params);
            }

            if (stateViews.containsKey(ViewState.NOT_FOUND)) {
                container.addView(stateViews.get(ViewState.NOT_FOUND).getView(), params);
            }

            if (stateViews.containsKey(ViewState.NOT_LOGIN)) {
                container.addView(stateViews.get(ViewState.NOT_LOGIN).getView(), params);
            }

            // The manager keeps this same map, so setter calls made on the builder after build()
            // change the manager's entries, but their views are never added to the container.
            return new StateViewManager(container, stateViews, listener, autoShow);
        }
    }

}
