/*
 * A FrameLayout that turns an adapter's menus into a tab row above a panel of drop-down views.
 * inflateViews (run from onFinishInflate) builds the tab row and the content container and loads
 * the animations. setMenuAdapter must come after it, or IllegalStateException is thrown; it adds
 * one GONE child per menu and wires the click listeners. Tapping a different tab shows that tab's
 * child, and tapping the current tab or the panel backdrop hides it. The container's visibility is
 * the open/closed state, and every open or close also posts "true" or "false" on SmartBus under
 * one fixed key.
 */
package com.u17173.challenge.page.circle.detail.dynamics.view.dropmenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.u17173.android.component.tracker.EventTracker;
import com.u17173.challenge.R;

/**
 * Drop-down menu made of a tab indicator and a container holding the menu views.
 */
public class DropDownMenu extends FrameLayout implements View.OnClickListener, FixedTabIndicator.OnTabItemClickListener {

    /**
     * Kept from the constructor and used by inflateViews to get a LayoutInflater.
     */
    private Context context;
    private FixedTabIndicator tabIndicator;
    /**
     * Holds the menu views; the child at index i belongs to tab i, and its visibility is what
     * isMenuShown reports.
     */
    private FrameLayout contentContainer;//menu views are added to this container

    private DropDownMenuAdapter adapter;
    /**
     * The child shown most recently; hideMenu slides this view out.
     */
    private View currentMenuView;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    /**
     * Optional replacement tab listener; it only takes effect if set before setMenuAdapter,
     * because bindListeners reads it then.
     */
    private FixedTabIndicator.OnTabItemClickListener itemClickListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContext(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflateViews();
    }

    /**
     * Rebuilds the whole hierarchy from the layout, so it drops any previously added menus and
     * resets the tab and container references.
     */
    public void inflateViews() {
        removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View container = inflater.inflate(R.layout.circle_include_dynamics_drop_down_menu, null);
        addView(container);

        tabIndicator = container.findViewById(R.id.fixedTabIndicator);
        contentContainer = container.findViewById(R.id.containerLayout);

        loadAnimations();
    }

    /**
     * Must run after inflation; tab titles come from the adapter before the menu views are added
     * and the listeners are bound.
     */
    public void setMenuAdapter(@NonNull DropDownMenuAdapter adapter) {
        checkInitialized();
        this.adapter = adapter;
        checkAdapter();

        tabIndicator.setTitles(this.adapter);

        addMenuViews();
        bindListeners();
    }

    /**
     * The container is emptied first, so each getMenuView call finds no existing child at i and
     * asks the adapter for a new view.
     */
    public void addMenuViews() {
        int count = adapter.getMenuCount();
        contentContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            addMenuView(i, getMenuView(i), this.adapter.getBottomMargin(i));
        }
    }

    /**
     * Reuses an existing child at index if there is one, otherwise asks the adapter to create a
     * view for the container.
     */
    public View getMenuView(int index) {
        checkInitialized();

        View view = contentContainer.getChildAt(index);

        if (view == null) {
            view = adapter.getView(index, contentContainer);
        }

        return view;
    }

    /**
     * Skips a null view; each added view fills the width, wraps its height, takes the adapter's
     * bottom margin and starts GONE until its tab is chosen.
     */
    private void addMenuView(int index, @Nullable View view, int bottomMargin) {
        checkInitialized();

        if (view == null) return;

        if (index > adapter.getMenuCount() || index < 0) {
            throw new IllegalStateException("the view at " + index + " cannot be null");
        }

        LayoutParams layoutParams = new LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.bottomMargin = bottomMargin;
        contentContainer.addView(view, layoutParams);
        view.setVisibility(View.GONE);

    }

    /**
     * isShown is false if this layout or any ancestor is not visible, so the menu counts as hidden
     * whenever the whole widget is off-screen.
     */
    public boolean isMenuShown() {
        checkInitialized();
        return contentContainer.isShown();
    }

    public boolean isMenuHidden() {
        return !isMenuShown();
    }

    /**
     * The container fades out and the current view slides out. Both animations share a listener
     * that sets the container GONE when they end, so the panel stays visible for the length of the
     * fade (300 ms).
     */
    public void hideMenu() {
        if (isMenuHidden()) return;

        SmartBus.get().post("circle_filter_menu_close_filter_state", "false");

        contentContainer.startAnimation(fadeOutAnim);
        tabIndicator.resetCurrentTab();

        if (currentMenuView == null) return;
        if (currentMenuView instanceof CloseableView) {
            ((CloseableView) currentMenuView).setClose(true);
        }
        currentMenuView.startAnimation(slideOutAnim);
    }

    public void setTabText(int index, String text) {
        checkInitialized();

        tabIndicator.setTabText(index, text);
    }

    public void setCurrentIndicatorText(String text) {
        checkInitialized();

        tabIndicator.setCurrentText(text);
    }

    public void setItemClick(FixedTabIndicator.OnTabItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public String getMenuTitle(int index) {
        return adapter.getMenuTitle(index);
    }

    /**
     * Hides the previously chosen child at once, with no animation, and also sets the container
     * GONE, which makes showMenu replay its entrance animations.
     */
    private void hideCurrentMenu() {
        View lastMenu = contentContainer.getChildAt(tabIndicator.getLastIndicatorPosition());
        if (lastMenu != null) {
            lastMenu.setVisibility(GONE);
            contentContainer.setVisibility(View.GONE);
            if (lastMenu instanceof CloseableView) {
                ((CloseableView) lastMenu).setClose(true);
            }
        }
    }

    public void resetTabs() {
        tabIndicator.resetTabs();
    }

    /**
     * The container's own click handler is the backdrop tap, which closes the menu.
     */
    private void bindListeners() {
        contentContainer.setOnClickListener(this);

        if (itemClickListener != null) {
            tabIndicator.setOnItemClickListener(itemClickListener);
        } else {
            tabIndicator.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(v);

        if (isMenuShown()) {
            hideMenu();
        }
    }

    /**
     * A tap on the already selected tab closes the menu; any other tab opens its view.
     */
    @Override
    public void onItemClick(View tabView, int position, boolean isCurrentPosition) {
        if (isCurrentPosition) {
            hideMenu();
        } else {
            showMenu(position);
        }
    }

    public interface OnPositionListener {
        void onPositionChanged(int currentPosition);
    }

    /**
     * After hideCurrentMenu the container is usually GONE again, so the fade-in and slide-in run
     * on each tab switch as well as on first open. A tab with no matching child does nothing.
     */
    private void showMenu(int index) {
        hideCurrentMenu();

        currentMenuView = contentContainer.getChildAt(index);

        if (currentMenuView == null) return;

        currentMenuView.setVisibility(View.VISIBLE);

        SmartBus.get().post("circle_filter_menu_close_filter_state", "true");

        if (isMenuHidden()) {
            contentContainer.setVisibility(View.VISIBLE);
            contentContainer.startAnimation(fadeInAnim);
            currentMenuView.startAnimation(slideInAnim);
        }

        if (currentMenuView instanceof CloseableView) {
            ((CloseableView) currentMenuView).setClose(false);
        }
    }

    /**
     * The slide-out and fade-out share one listener that sets the container GONE at their end.
     * Both fade durations are forced to 300 ms, whatever the animation resources set.
     */
    private void loadAnimations() {
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.drop_down_menu_top_in);

        Animation.AnimationListener hiddenAnimationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentContainer.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.drop_down_menu_top_out);
        slideOutAnim.setAnimationListener(hiddenAnimationListener);

        fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.drop_down_menu_alpha_to_zero);
        fadeOutAnim.setDuration(300);
        fadeOutAnim.setAnimationListener(hiddenAnimationListener);

        fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.drop_down_menu_alpha_to_one);
        fadeInAnim.setDuration(300);
    }

    private void checkAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("the menuAdapter is null");
        }
    }

    private void checkInitialized() {
        if (contentContainer == null) {
            throw new IllegalStateException("you must initiation setContentView() before");
        }
    }
}
