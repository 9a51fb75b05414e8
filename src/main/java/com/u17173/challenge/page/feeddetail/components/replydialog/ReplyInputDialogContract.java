/*
 * Declares the MVP pair for the reply input dialog: a presenter type with no methods of its own,
 * and a view that the presenter drives to remove images and to list the selected image paths.
 */
package com.u17173.challenge.page.feeddetail.components.replydialog;

import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.mvp.SmartView;
import com.vincent.fileselector.loader.entity.ImageFile;

import java.util.List;

/**
 * 回复输入对话框 MVP 接口
 */
interface ReplyInputDialogContract {

    interface Presenter extends SmartPresenter {

    }

    interface ReplyInputView extends SmartView {

        /**
         * 删除图片
         *
         * @param position 图片位置
         */
        void removeImage(int position);

        /**
         * 增加图片
         *
         * @param list 文件集合
         */
        void addImages(List<ImageFile> list);

        /**
         * 移除照片路径
         *
         * @param ids 照片路径集合
         */
        void removeImagePaths(List<String> ids);

        /**
         * Returns the paths of the currently selected images, in display order.
         */
        List<String> getImagePaths();
    }

}
