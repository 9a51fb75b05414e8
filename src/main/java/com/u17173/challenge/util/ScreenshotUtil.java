/*
 * Turns views into bitmaps and saves bitmaps to external storage. There are capture methods for a
 * plain view, a ScrollView, a ListView (by re-inflating every adapter row) and a RecyclerView (by
 * binding every adapter item to a new holder). There are also two save paths that tell the media
 * scanner about the written file, plus layout and dp-to-px helpers.
 */
package com.u17173.challenge.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScreenshotUtil {
    //保存bitmap到SD卡中
    public static String saveBitmapToSdCard(Context context, Bitmap bitmap, String bitName){
        // Marks in the crash reporter log that a save was attempted.
        ErrorReporter.getCrashReporter().log("saveBitmapToSdCard","saveBitmapToSdCard");
        //拿到手机的路径
        String fileName = "";
        String path = Environment.getExternalStorageDirectory()+"/youliao/";
        File dir = new File(path);
        if(!dir.exists()){
            // mkdir creates only the last directory level, so the external storage root must
            // already exist.
            dir.mkdir();
        }
        File file = new File(path + bitName + ".jpg");
        // An existing file with the same name is left alone and the method returns the empty
        // string. The empty string also comes back when storage is not mounted or writing fails;
        // only a written file gives its full path.
        if(!file.exists()) {
            try {
                //判断手机内存卡是否可用存储
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    //创建文件路径
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // JPEG at quality 100; the bitmap is not recycled here, so the caller still
                    // owns it.
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // 发送广播，通知图库更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    // The scan broadcast makes the new file show up in the gallery.
                    context.sendBroadcast(intent);
                    fileName = path + bitName + ".jpg";
                } else {
                    Toast.makeText(context,"不能读取到SD卡",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }


    /**
     * 保存图片到相册
     *
     * @param context
     * @param bmp
     */
    public static void saveImageToGallery( Context context,  Bitmap bmp) {
        // 首先保存图片
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = null;
        String imagePath = null;
        FileOutputStream fos = null;
        try {
            // 文件名为当前时间
            file = new File(path, System.currentTimeMillis() + ".jpg");
            // 获取文件绝对路径
            imagePath = file.toString();
            fos = new FileOutputStream(imagePath);
            // Quality 90 here, unlike the 100 used by saveBitmapToSdCard.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 经过以上步骤就成功的将我们想要的截屏图片保存到了imagePath这个路径所对应的文件内
        // 接下来做的就是需要将imagePath这个路径所对应的图片插入到系统的截图文件夹中即可。
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, imagePath, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * The first layout gives the view a frame before measuring. measure then forces exactly width
     * by height, and the final layout applies the measured size, so an unattached view can be
     * drawn at that size.
     */
    public static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 根据手机的分辨率把数值乘以屏幕密度并四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 对非ListView、RecyclerView、ScrollView的控件截图
     *
     * @param view
     * @return
     */
    public static Bitmap captureView(View view) {
        // Uses the current on-screen size, so the view must already be laid out; a zero width or
        // height makes createBitmap throw.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }

    /**
     * ScrollView的截屏
     *
     * @param scrollView
     * @return
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // The height is the sum of the children's measured heights, so content scrolled out of
            // view is included.
            h += scrollView.getChildAt(i).getMeasuredHeight();
        }
        // RGB_565 has no alpha channel, so transparent areas do not stay transparent.
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }


    /**
     * ListView的截屏
     *
     * @param listView
     * @return
     */
    public static Bitmap captureListView(ListView listView) {
        int h = 0;
        ListAdapter adapter = listView.getAdapter();
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            // A fresh view is inflated for every row instead of reusing the visible ones, so rows
            // that are not on screen are captured too.
            View childView = adapter.getView(i, null, listView);
            // Width is fixed to the list's width and height is left unspecified, so each row takes
            // its natural height.
            childView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            bitmaps.add(childView.getDrawingCache());
            h = h + childView.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int i = 0;
        for (Bitmap b : bitmaps) {
            // Rows are stacked top to bottom. With row heights 100, 120 and 80 the bitmap is 300
            // tall, with rows drawn at y = 0, 100 and 220.
            canvas.drawBitmap(b, 0f, i, paint);
            i += b.getHeight();
            // Each row's drawing-cache bitmap is recycled once it has been copied into the result.
            b.recycle();
        }
        return bitmap;
    }

    /**
     * RecyclerView的截屏
     */
    public static Bitmap captureRecyclerView(final RecyclerView recyclerView) {
        Bitmap bitmap = null;
        // 向视图的消息队列投递一个空任务
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

            }
        });
        // Without an adapter nothing is drawn and the method returns null.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int h = 0;
        List<Object> payloads = new ArrayList<>(1);
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // 得到缓存的最大值是运行内存的1/8
            final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < itemCount; i++) {
                // Every item, visible or not, is bound to a newly created holder of its view type,
                // so the adapter's create and bind code runs once per item.
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(viewHolder, i, payloads);
                viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(),
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
                Bitmap cacheBitmap = Bitmap.createBitmap(viewHolder.itemView.getMeasuredWidth(),
                        viewHolder.itemView.getMeasuredHeight(), Bitmap.Config.RGB_565);
                Canvas cacheCanvas = new Canvas(cacheBitmap);
                // 先用白色填充背景
                cacheCanvas.drawColor(com.u17173.challenge.base.ui.ResourceHelper.getColor(R.color.white));
                viewHolder.itemView.draw(cacheCanvas);
                bitmapCache.put(String.valueOf(i), cacheBitmap);
                // The cast assumes the item's layout params are MarginLayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
                h += viewHolder.itemView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            }
            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), h, Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            int iHeight = 0;
            for (int i = 0; i < itemCount; i++) {
                // Keys are the item indexes as strings, matching the put calls above, so items
                // come back in adapter order.
                Bitmap bi = bitmapCache.get(String.valueOf(i));
                canvas.drawBitmap(bi, 0, iHeight, paint);
                iHeight += bi.getHeight();
            }
        }
        return bitmap;
    }


}
