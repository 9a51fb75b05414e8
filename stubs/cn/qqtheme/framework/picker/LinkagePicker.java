// Stand-in for the unserved WheelPicker library (cn.qqtheme.framework): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.entity.LinkageFirst;
import cn.qqtheme.framework.entity.LinkageSecond;

import java.util.List;

/**
 * A bottom dialog with a title bar (cancel, title, submit) and two or three linked wheels whose lists come
 * from a DataProvider: choosing in one wheel refills the wheels after it.
 */
public class LinkagePicker<Fst extends LinkageFirst<Snd>, Snd extends LinkageSecond<Trd>, Trd> {
    private final Activity mActivity;
    private final DataProvider mProvider;
    private final Dialog mDialog;
    private final LinearLayout mTopBar;
    private final View mTopLine;
    private final TextView mCancelView;
    private final TextView mTitleView;
    private final TextView mSubmitView;
    private final LinearLayout mWheelBar;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private final int[] mSelected = new int[3];
    private OnPickListener<Fst, Snd, Trd> mOnPickListener;
    private OnWheelLinkageListener mOnWheelLinkageListener;
    private Integer mTextColor;
    private Integer mTextSize;

    public LinkagePicker(Activity activity, DataProvider provider) {
        mActivity = activity;
        mProvider = provider;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBar = new LinearLayout(activity);
        mCancelView = textView("取消");
        mTitleView = textView("");
        mTitleView.setGravity(Gravity.CENTER);
        mSubmitView = textView("确定");
        mTopBar.addView(mCancelView);
        mTopBar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mTopBar.addView(mSubmitView);
        root.addView(mTopBar);
        mTopLine = new View(activity);
        root.addView(mTopLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mWheelBar = new LinearLayout(activity);
        root.addView(mWheelBar);
        mDialog.setContentView(root);
        mCancelView.setOnClickListener(v -> mDialog.dismiss());
        mSubmitView.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mOnPickListener == null) return;
            List<String> thirds = mProvider.isOnlyTwo() ? null : mProvider.provideThirdData(mSelected[0], mSelected[1]);
            Object third = thirds == null || thirds.isEmpty() ? null : thirds.get(mSelected[2]);
            // the provider gives names only, so there are no first and second item objects to hand over
            mOnPickListener.onPicked(null, null, (Trd) third);
        });
    }

    private TextView textView(String text) {
        TextView view = new TextView(mActivity);
        int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    /** NumberPicker draws all its items in one colour, so the focus colour is used for all. */
    public void setTextColor(int focusColor, int normalColor) {
        mTextColor = focusColor;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setDividerColor(int color) {
        mTopLine.setBackgroundColor(color);
    }

    public void setSubmitTextColor(int color) {
        mSubmitView.setTextColor(color);
    }

    public void setSubmitTextSize(int textSize) {
        mSubmitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void setTitleText(CharSequence text) {
        mTitleView.setText(text);
    }

    public void setTitleTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setTitleTextSize(int textSize) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void setTopBackgroundColor(int color) {
        mTopBar.setBackgroundColor(color);
    }

    public void setBackgroundColor(int color) {
        mWheelBar.setBackgroundColor(color);
    }

    public void setOnPickListener(OnPickListener<Fst, Snd, Trd> listener) {
        mOnPickListener = listener;
    }

    public void setOnWheelLinkageListener(OnWheelLinkageListener listener) {
        mOnWheelLinkageListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        mSelected[0] = firstIndex;
        mSelected[1] = secondIndex;
        mSelected[2] = 0;
    }

    public void show() {
        int count = mProvider.isOnlyTwo() ? 2 : 3;
        mWheelBar.removeAllViews();
        for (int i = 0; i < count; i++) {
            final int level = i;
            // Each wheel here is a platform NumberPicker, while the library draws its own wheel
            // view, so the wheels look and scroll differently from the library's.
            NumberPicker wheel = new NumberPicker(mActivity);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (mTextColor != null) wheel.setTextColor(mTextColor);
            if (mTextSize != null) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTextSize,
                        mActivity.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                for (int j = level + 1; j < mSelected.length; j++) mSelected[j] = 0;
                select(level, newVal);
            });
            mWheels[i] = wheel;
            mWheelBar.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        fill(0, mProvider.provideFirstData());
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    /** Puts the names into the wheel at level, keeps its selection in range and refills the wheels after it. */
    private void fill(int level, List<String> names) {
        NumberPicker wheel = mWheels[level];
        String[] values = names == null || names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        mSelected[level] = Math.max(0, Math.min(mSelected[level], values.length - 1));
        wheel.setValue(mSelected[level]);
        select(level, mSelected[level]);
    }

    private void select(int level, int index) {
        mSelected[level] = index;
        if (level == 0) {
            fill(1, mProvider.provideSecondData(index));
            return;
        }
        if (level == 1 && !mProvider.isOnlyTwo()) {
            fill(2, mProvider.provideThirdData(mSelected[0], index));
            return;
        }
        if (mOnWheelLinkageListener != null) {
            mOnWheelLinkageListener.onLinkage(mSelected[0], mSelected[1], mProvider.isOnlyTwo() ? 0 : mSelected[2]);
        }
    }

    /** Supplies the names of each wheel's items. */
    public static abstract class DataProvider {
        public abstract boolean isOnlyTwo();

        public abstract List<String> provideFirstData();

        public abstract List<String> provideSecondData(int firstIndex);

        public abstract List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnPickListener<Fst, Snd, Trd> {
        void onPicked(Fst first, Snd second, Trd third);
    }

    public interface OnWheelLinkageListener {
        void onLinkage(int firstIndex, int secondIndex, int thirdIndex);
    }
}
