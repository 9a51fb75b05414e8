/*
 * Supplies a lookup from simple view class names to short codes, in the form ViewPaths.getViewName
 * accepts for shortening path segments. A class missing from the map keeps its full simple name
 * there.
 */
package com.u17173.android.component.tracker.info;

import java.util.HashMap;
import java.util.Map;

/**
 * View 类型缩写。
 */
public class ViewAbbreviations {

    /**
     * 获取缩写映射表。
     * key: view 类型名称
     * val: 类型缩写
     *
     * @return 缩写映射表
     */
    public static Map<String, String> getAbbreviations() {
        // A new HashMap is built on every call, so a caller's changes to the result stay local to
        // it. Keys must match getSimpleName exactly, without a package, so a subclass is
        // abbreviated only when its own simple name is listed.
        Map<String, String> map = new HashMap<>();
        // 容器
        map.put("LinearLayout", "ll");
        map.put("RelativeLayout", "rl");
        map.put("FrameLayout", "fl");
        map.put("GridLayout", "gl");
        map.put("TableLayout", "tl");
        map.put("AbsoluteLayout", "al");
        map.put("ScrollView", "sv");
        map.put("HorizontalScrollView", "hsv");
        map.put("AppBarLayout", "abl");
        map.put("CoordinatorLayout", "cdl");
        map.put("NestedScrollView", "nsv");
        map.put("ConstraintLayout", "cl");
        map.put("FlexboxLayout", "fbl");

        // 基础控件
        map.put("TextView", "tv");
        map.put("AutoCompleteTextView", "atv");
        map.put("MultiAutoCompleteTextView", "macTv");
        map.put("EditText", "et");
        map.put("Button", "btn");
        map.put("ImageView", "iv");
        map.put("ImageButton", "iBtn");
        map.put("CheckBox", "cb");
        map.put("RadioButton", "rb");
        map.put("ProgressBar", "pb");

        // 容器控件
        map.put("ListView", "lv");
        map.put("GridView", "gv");
        map.put("ViewPager", "vp");
        map.put("CalendarView", "cv");
        map.put("VideoView", "vv");
        map.put("RecyclerView", "rv");

        // 复合控件
        map.put("AppCompatCheckedTextView", "accTv");
        // AppCompat widgets get their own codes because the AppCompat library inflates them in
        // place of the framework classes, which changes their simple names.
        map.put("AppCompatEditText", "acEt");
        map.put("AppCompatButton", "acBtn");
        map.put("AppCompatImageView", "acIv");
        map.put("AppCompatImageButton", "acIBtn");
        map.put("AppCompatCheckBox", "acCb");
        map.put("AppCompatRadioButton", "acRb");
        map.put("ListViewCompat", "lvc");

        // 第三方控件
        map.put("MagicIndicator", "mi");
        map.put("SwipeLayout", "spl");
        map.put("StateLayout", "stl");

        // Every code in the map is distinct and the codes are case-sensitive, such as "iBtn" and
        // "acIBtn", so each path segment maps back to one listed class.
        return map;
    }

}
