/*
 * Shows a bottom-anchored dialog where the user writes a reply of text and up to nine images, then
 * hands it off through the event bus. initView binds the views and builds the horizontal image
 * list before it reads the arguments and restores a cached draft into them. While the dialog is
 * resumed, a timer recolors the send button by whether any content exists. A throttled send click
 * validates the content, records a tracking event, posts the reply under a tag chosen by reply
 * type and dismisses; every dismissal saves the current fields back into the draft cache.
 */
package com.u17173.challenge.page.feeddetail.components.replydialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;
import com.u17173.android.component.tracker.Tracker;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.component.edittext.TextCounterWatcher;
import com.u17173.challenge.data.viewmodel.ReplyContent;
import com.u17173.challenge.page.feeddetail.FeedDetailActivity;
import com.u17173.challenge.page.feeddetail.helper.ReplyContentCache;
import com.vincent.fileselector.FileSelector;
import com.vincent.fileselector.loader.entity.ImageFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

public class ReplyInputDialogFragment extends SmartDialogFragment<ReplyInputDialogContract.Presenter> implements ReplyInputDialogContract.ReplyInputView {

    /**
     * Request code the presenter passes when opening the full-screen gallery; the image picker
     * uses its own code.
     */
    public static final int REQUEST_GALLERY = 1024;
    private static final String KEY_REPLY_TYPE = "key_reply_type";
    private static final String KEY_EDIT_TEXT_HINT = "key_edit_text_hint";
    private static final String KEY_REPLIED_OBJ_ID = "key_replied_obj_id";

    @BindView(R.id.replyEditText)
    EditText mEditText;
    @BindView(R.id.selectImageBtn)
    ImageView mIvSelectImage;
    @BindView(R.id.rvImages)
    RecyclerView mRvImages;
    @BindView(R.id.countContainer)
    TextView mTvCountContainer;
    @BindView(R.id.send)
    TextView mTvSend;

    private MultiTypeAdapter imageAdapter;
    /**
     * The image adapter is built on this same list, so in-place changes here show once the adapter
     * is notified.
     */
    private List<ImageFile> selectedImages = new ArrayList<>();
    private DismissListener dismissListener;
    private TextCounterWatcher textWatcher;
    private String replyType;
    private String repliedObjId;
    private String editHint;
    /**
     * Handle of the send-button color timer, created in onResume and disposed in onPause.
     */
    private Disposable pollDisposable;

    /**
     * 获取回复内容
     *
     * @return 回复内容对象
     */
    private ReplyContent buildReplyContent() {
        ReplyContent replyContent = new ReplyContent();
        // The character with code 12288 becomes an ASCII space first, because trim only strips
        // characters up to U+0020, so a reply made only of such characters ends up empty.
        replyContent.content = mEditText.getText().toString().replace((char) 12288, ' ').trim();
        replyContent.images = selectedImages;
        replyContent.replyType = replyType;
        replyContent.repliedObjId = repliedObjId;
        return replyContent;
    }

    /**
     * 提交回复
     */
    private void submitReply() {
        // 验证回复内容
        final ReplyContent replyContent = buildReplyContent();
        final String content = replyContent.content;
        final List<ImageFile> images = replyContent.images;

        // Text may be empty when at least one image is attached; otherwise the user is told
        // content is required. The limit applies to trimmed text: 500 characters pass, 501 are
        // rejected.
        if (TextUtils.isEmpty(content) && (images == null || images.isEmpty())) {
            ToastHelper.show(R.string.send_content_not_empty);
            return;
        } else if (content.length() > 500) {
            ToastHelper.show("内容不能超过500个字符");
            return;
        }

        // 需要有跳转的activity, 没有activity就无法回复
        if (getActivity() == null) {
            dismiss();
            return;
        }

        // replyType is null if the arguments bundle lacked that key, because getString then
        // replaces the default; with no type the dialog just closes.
        if (TextUtils.isEmpty(replyType)) {
            dismiss();
            return;
        }

        //埋点
        if (getActivity() instanceof FeedDetailActivity) {
            TrackerEvent event = new TrackerEvent();
            event.t = "click";
            event.n = "帖子评论";
            event.et = event.st = new Date().getTime();
            event.extraParamsMap = new HashMap<>();
            // page is the class name of whichever activity is resumed, and postId comes from the
            // host intent's feed_id extra.
            event.extraParamsMap.put("page", Smart.getApp().getCurrentResumedActivity().getClass().getSimpleName());
            event.extraParamsMap.put("type", "feed_detail");
            event.extraParamsMap.put("postId", getActivity().getIntent().getStringExtra("feed_id"));
            Tracker.getInstance().trackEvent(event);
        }

        // 发送到对应的详情，触发响应回复操作
        switch (replyType) {
            case "reply_post":
            case "reply_mix":
                SmartBus.get().post("feed_detail_do_create_reply", replyContent);
                break;
            case "comment_reply":
            case "comment_reply_comment":
                SmartBus.get().post("feed_reply_do_create_comment", replyContent);
                break;
        }

        dismiss();
    }

    /**
     * 恢复已缓存的输入内容
     */
    private void restoreDraft() {
        // 恢复回复内容
        ReplyContent replyContent = ReplyContentCache.findCached(replyType, repliedObjId);
        // No draft is cached for this type and target, so the fields keep their initial state.
        if (replyContent == null) {
            return;
        }

        if (!TextUtils.isEmpty(replyContent.content)) {
            mEditText.setText(replyContent.content);
        }

        List<ImageFile> images = replyContent.images;
        if (images != null && !images.isEmpty()) {
            // Requires setupImageList to have run, because addImages touches the adapter and the
            // list view.
            addImages(replyContent.images);
        }
    }

    /**
     * 获取传入的参数
     */
    private void readArguments() {
        // These defaults survive only when no arguments bundle exists; a bundle missing a key
        // yields null for that field.
        editHint = "评论";
        replyType = "reply_post";
        Bundle bundle = getArguments();
        if (bundle != null) {
            editHint = bundle.getString(KEY_EDIT_TEXT_HINT);
            replyType = bundle.getString(KEY_REPLY_TYPE);
            repliedObjId = bundle.getString(KEY_REPLIED_OBJ_ID);
        }
        // Runs last because the draft is looked up by reply type and replied object id.
        restoreDraft();
    }

    private void setupImageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImages.setLayoutManager(layoutManager);

        imageAdapter = new MultiTypeAdapter(selectedImages);
        imageAdapter.register(ImageFile.class, new ReplyInputImageViewBinder());
        mRvImages.setAdapter(imageAdapter);
    }

    /**
     * 开启发送按钮颜色的轮询
     */
    private void startSendButtonPolling() {
        // Fires first after 500 ms and then every 500 ms; each tick paints the send button green
        // when there is text or an image, and grey when there is neither.
        pollDisposable = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .compose(SmartTransformer.<Long>applySchedulers())
                .subscribe(aLong -> {
                    android.util.Log.v("ReplyInputDialogFragment", "轮询");
                    if (!isContentEmpty()) {
                        mTvSend.setTextColor(Color.parseColor("#0cc975"));
                    } else {
                        if (isContentEmpty()) {
                            mTvSend.setTextColor(Color.parseColor("#717171"));
                        }
                    }
                }, throwable -> {
                    mTvSend.setTextColor(Color.parseColor("#0cc975"));
                    ErrorReporter.getInstance().report(throwable);
                });
    }

    /**
     * @return 返回内容是否为空
     */
    private boolean isContentEmpty() {
        // Uses the same normalization as buildReplyContent, so the button color agrees with what
        // submitReply treats as empty.
        return mEditText.getText().toString().replace((char) 12288, ' ').trim().isEmpty() && (selectedImages == null || selectedImages.isEmpty());
    }

    /**
     * 执行图片选取
     */
    private void openImagePicker() {
        // Opens the picker with the current selection preselected, at most 9 files and a camera
        // option, using request code 257.
        FileSelector.from(getActivity())
                .selectFiles()
                .setMaxCount(9)
                .setSelected(selectedImages)
                .setShowCamera(true)
                .requestCode(257);
    }

    /**
     * Arguments go into a Bundle so they survive the fragment being recreated; replyTo becomes the
     * reply type.
     */
    public static ReplyInputDialogFragment newInstance(String replyTo, String editHint, String repliedObjId) {
        ReplyInputDialogFragment fragment = new ReplyInputDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REPLY_TYPE, replyTo);
        args.putString(KEY_EDIT_TEXT_HINT, editHint);
        args.putString(KEY_REPLIED_OBJ_ID, repliedObjId);
        fragment.setArguments(args);
        return fragment;
    }

    private void removeImageAt(int position) {
        selectedImages.remove(position);
        // Hides the strip once the last image is gone, and addImages shows it again. The adapter
        // is not notified here; callers do that.
        if (selectedImages.isEmpty()) {
            mRvImages.setVisibility(View.GONE);
        }
    }

    @Override
    public List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        for (ImageFile selectedImage : selectedImages) {
            paths.add(selectedImage.getPath());
        }
        return paths;
    }

    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_detail_reply_input_dialog;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getView());
        setupImageList();
        readArguments();
        mEditText.setHint(editHint);
        mEditText.requestFocus();
    }

    @Override
    public int getTheme() {
        return R.style.BottomDialog;
    }

    @Override
    public void removeImage(int position) {
        this.removeImageAt(position);
        // A full refresh after removal; holders read their position at click time, so the items
        // after the removed one report their new indexes.
        imageAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // 去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        // 设置布局
        dialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.feed_detail_reply_input_dialog, null));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom at full width; ADJUST_RESIZE shrinks the window so the keyboard
        // does not cover the input.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.getAttributes().windowAnimations = R.style.ReplyDialogAnim;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Saves whatever is in the fields, including after a send, since submitReply also ends in
        // dismiss; restoreDraft later looks it up by reply type and target.
        ReplyContentCache.save(buildReplyContent());
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 暂停轮询
     */
    @Override
    public void onPause() {
        super.onPause();

        // Stops the timer while the dialog is not resumed so it does not touch views in the
        // background; onResume starts a new one.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    /**
     * 继续轮询
     */
    @Override
    public void onResume() {
        super.onResume();
        startSendButtonPolling();
    }

    @Override
    public void addImages(List<ImageFile> imageFiles) {
        if (mRvImages.getVisibility() == View.GONE) {
            mRvImages.setVisibility(View.VISIBLE);
        }
        // Replaces the whole selection with the given list rather than appending; after clear, the
        // insert index is 0.
        selectedImages.clear();
        selectedImages.addAll(selectedImages.size(), imageFiles);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("CheckResult")
    public void registerEvent() {
        // throttleFirst passes only the first click in each two-second window, so a double tap
        // sends once.
        RxView.clicks(mTvSend)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> submitReply());

        textWatcher = new TextCounterWatcher(getContext(), mTvCountContainer);
        // Seeds the counter with the current text length, since the watcher only sees later
        // changes.
        textWatcher.setCount(mEditText.getText().toString().length());
        mEditText.addTextChangedListener(textWatcher);

        mIvSelectImage.setOnClickListener(v -> openImagePicker());
    }

    @Override
    public void removeImagePaths(List<String> paths) {
        // The paths are copied into a parallel list that is trimmed in step with selectedImages,
        // so indexOf stays a valid index into it. Example: with a, b, c selected and paths b, c, b
        // is at index 1, leaving a, c; c is then at index 1, leaving a.
        List<String> selectedIds = getImagePaths();
        for (String path : paths) {
            if (selectedIds.contains(path)) {
                removeImageAt(selectedIds.indexOf(path));
                selectedIds.remove(path);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void unregisterEvent() {
        mEditText.removeTextChangedListener(textWatcher);
    }

    @Override
    public ReplyInputDialogContract.Presenter createPresenter() {
        return new ReplyInputDialogPresenter(this);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void show(FragmentManager manager) {
        // Adds the fragment under the tag replyInputDialog; commitAllowingStateLoss does not throw
        // if the host state is already saved.
        manager.beginTransaction().add(this, "replyInputDialog").commitAllowingStateLoss();
    }

    /**
     * Lets the host learn when the dialog closes, after the draft has been saved.
     */
    public interface DismissListener {

        /**
         * 对话框消失回调
         */
        void onDismiss();
    }

}
