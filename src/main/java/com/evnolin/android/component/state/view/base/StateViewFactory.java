/*
 * Maps each ViewState to a Creator that builds its default StateView. createView looks up the
 * creator and builds a new view for the given context on every call, or returns null when no
 * creator is registered.
 */
package com.evnolin.android.component.state.view.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局默认状态视图工厂：应用启动时为各状态注册创建方式，
 * {@link com.evnolin.android.component.state.view.StateViewManager} 构建时未指定的状态从这里创建。
 */
public class StateViewFactory {
    private static final StateViewFactory INSTANCE = new StateViewFactory();

    private final Map<ViewState, Creator> creators = new HashMap<>();

    public static StateViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 注册某个状态的默认视图
     */
    public void register(ViewState state, Creator creator) {
        // A second registration for the same state replaces the first.
        creators.put(state, creator);
    }

    /**
     * 创建状态视图，未注册时返回 null
     */
    public StateView createView(Context context, ViewState state) {
        Creator creator = creators.get(state);
        return creator == null ? null : creator.create(context);
    }

    public interface Creator {
        StateView create(Context context);
    }
}
