/*
 * Builds a player item as a FrameLayout whose children stack in addView order, with each later
 * child drawn over the earlier ones. From bottom to top the layers are: a black playerContain
 * frame; a ProgressBar along the bottom edge; a clickView frame holding a centered pause icon; a
 * coverContain frame holding a center-cropped cover image, a centered play icon and a 40 dp
 * RotateLoading; and a tvTime label in the bottom-right corner. clickView and coverContain both
 * match the parent, and coverContain is added later. So while coverContain is shown, its children
 * are drawn over the pause icon, the progress bar and the player frame, and only tvTime stays
 * above it.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.victor.loading.rotate.RotateLoading;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Item_Player implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources res = ctx.getResources();
        FrameLayout _FrameLayout = new FrameLayout(ctx);
        
        // Bottom layer: it fills the whole item and paints it black.
        FrameLayout.LayoutParams _FrameLayout_LayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout _FrameLayout_1=new FrameLayout(ctx);
        _FrameLayout_1.setId(R.id.playerContain);
        _FrameLayout_1.setBackgroundColor(res.getColor(R.color.black));
        _FrameLayout_1.setLayoutParams(_FrameLayout_LayoutParams);
        _FrameLayout.addView(_FrameLayout_1);
        
        FrameLayout.LayoutParams _ProgressBar_LayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ProgressBar _ProgressBar=new ProgressBar(ctx);
        _ProgressBar.setId(R.id.progressBar);
        // BOTTOM gravity pins the full-width bar to the bottom edge of the item, and its height
        // wraps the bar's own content.
        _ProgressBar_LayoutParams.gravity=(Gravity.BOTTOM);
        _ProgressBar.setLayoutParams(_ProgressBar_LayoutParams);
        _FrameLayout.addView(_ProgressBar);
        
        // clickView fills the item and is added after the progress bar, so it lies over the bar.
        // It has no background, so the layers below stay visible through it.
        FrameLayout.LayoutParams _FrameLayout_LayoutParams_1=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout _FrameLayout_2=new FrameLayout(ctx);
        _FrameLayout_2.setId(R.id.clickView);
        _FrameLayout_2.setLayoutParams(_FrameLayout_LayoutParams_1);
        _FrameLayout.addView(_FrameLayout_2);
        
        FrameLayout.LayoutParams _ImageView_LayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ImageView _ImageView=new ImageView(ctx);
        _ImageView.setId(R.id.ivPause);
        _ImageView_LayoutParams.gravity=(Gravity.CENTER);
        _ImageView.setImageResource(R.drawable.ic_vod_pause_normal);
        _ImageView.setLayoutParams(_ImageView_LayoutParams);
        _FrameLayout_2.addView(_ImageView);
        // 10 dp of padding on each side makes the icon's view larger than its drawable. At density
        // 2.0 each side adds 20 px, so a 48 px icon occupies 88 px.
        _ImageView.setPadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()));
        
        // coverContain matches the parent and comes after clickView, so everything inside it is
        // drawn over the pause icon and the layers below.
        FrameLayout.LayoutParams _FrameLayout_LayoutParams_2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout _FrameLayout_3=new FrameLayout(ctx);
        _FrameLayout_3.setId(R.id.coverContain);
        _FrameLayout_3.setLayoutParams(_FrameLayout_LayoutParams_2);
        _FrameLayout.addView(_FrameLayout_3);
        
        FrameLayout.LayoutParams _ImageView_LayoutParams_1=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ImageView _ImageView_1=new ImageView(ctx);
        // This id comes from the com.u17173.challenge.base R class rather than the app's R, so any
        // lookup of the cover must use that same constant.
        _ImageView_1.setId(com.u17173.challenge.base.R.id.ivCover);
        // CENTER_CROP scales the cover to fill the frame, keeping its aspect ratio and cropping
        // whatever overflows.
        _ImageView_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        _ImageView_1.setLayoutParams(_ImageView_LayoutParams_1);
        _FrameLayout_3.addView(_ImageView_1);
        
        FrameLayout.LayoutParams _ImageView_LayoutParams_2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ImageView _ImageView_2=new ImageView(ctx);
        _ImageView_2.setId(R.id.ivPlay);
        _ImageView_LayoutParams_2.gravity=(Gravity.CENTER);
        _ImageView_2.setImageResource(R.drawable.ic_vod_play_normal);
        _ImageView_2.setLayoutParams(_ImageView_LayoutParams_2);
        _FrameLayout_3.addView(_ImageView_2);
        _ImageView_2.setPadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()));
        
        // Fixed 40 x 40 dp size, which is 120 x 120 px at density 3.0. It is centered over the
        // cover just like the play icon.
        FrameLayout.LayoutParams _RotateLoading_LayoutParams=new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics()));
        RotateLoading _RotateLoading=new RotateLoading(ctx);
        _RotateLoading.setId(R.id.rotateloading);
        _RotateLoading_LayoutParams.gravity=(Gravity.CENTER);
        _RotateLoading.setLayoutParams(_RotateLoading_LayoutParams);
        _FrameLayout_3.addView(_RotateLoading);
        
        FrameLayout.LayoutParams _TextView_LayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView _TextView=new TextView(ctx);
        _TextView.setId(R.id.tvTime);
        // BOTTOM|RIGHT gravity with 15 dp margins insets the label from the bottom-right corner.
        // It is added to the root last, so it is drawn above the cover frame too.
        _TextView_LayoutParams.gravity=(Gravity.BOTTOM|Gravity.RIGHT);
        _TextView_LayoutParams.bottomMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, res.getDisplayMetrics());
        _TextView_LayoutParams.rightMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, res.getDisplayMetrics());
        _TextView.setTextColor(res.getColor(android.R.color.white));
        // The size is given in DIP, so it scales with screen density but not with the user's
        // font-size setting.
        _TextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        _TextView.setLayoutParams(_TextView_LayoutParams);
        _FrameLayout.addView(_TextView);
        return _FrameLayout;
    }
}
