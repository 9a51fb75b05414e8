/*
 * A list-item video cell that shows a cover, duration and play button, and borrows one shared
 * SuperPlayerView from PlayerManager when playback starts. play() checks for an emulator and
 * Wi-Fi, restores saved progress from PlayerManager.progressMap, then calls startPlayer(), which
 * takes the shared player away from whichever item holds it and attaches it here.
 * onPlayerPrepared() applies any pending seek once the player is ready. releasePlayer() saves
 * progress back into the map and detaches the player. Clicks either go to a detail delegate or
 * open VideoActivity.
 */
package com.evnolin.android.player.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnolin.android.player.R;
import com.evnolin.android.player.VideoModel;
import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.util.DensityUtils;
import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.component.ninegridimageview.d.NetworkUtils;
import com.evnolin.android.player.util.TimeUtils;
import com.evnolin.android.player.activity.VideoActivity;
import com.victor.loading.rotate.RotateLoading;

public class ItemPlayer extends RelativeLayout implements View.OnClickListener {
    /**
     * Adapter position, copied into PlayerManager.playingPosition when this item starts playing.
     */
    private int position;
    public VideoModel videoModel;
    /**
     * Pending seek target set by play() and used once in onPlayerPrepared(); zero means start from
     * the beginning.
     */
    private int seekPosition = 0;
    /**
     * Non-null only while this item owns the shared player; getPlayerSeek, setMute and seekTo
     * check for null before using it.
     */
    public SuperPlayerView superPlayerView;
    private ImageView playButton;
    private TextView timeText;
    private ImageView cover;
    private ViewGroup playerContainer;
    private ViewGroup coverContainer;
    private View clickView;
    private RotateLoading loading;
    private ProgressBar progressBar;
    private ImageView pauseIcon;

    public VideoModel getVideoModel() {
        return videoModel;
    }

    /**
     * Must be called before play() or onClick(), since both read videoModel. A duration of zero or
     * less clears the time label rather than formatting it.
     */
    public void bind(VideoModel videoModel, int position) {
        this.videoModel = videoModel;
        this.position = position;
        if (videoModel.duration > 0) {
            timeText.setText(TimeUtils.formatTime(videoModel.duration));
        } else {
            timeText.setText("");
        }
        setCover(videoModel.cover);
    }


    public void play() {
        if (EmulatorUtils.isEmulator()) {
            Toast.makeText(context, "抱歉,模拟器暂不支持视频播放", Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetworkUtils.isWifiConnected(getContext())) {
            if (getVideoModel() != null) {
                // Resume only if saved progress exists and is more than three units before the
                // end, or the duration is unknown (zero). For example, with duration 120 and a
                // saved 118, 117 > 118 fails, so the entry is dropped and playback restarts at 0.
                Float seekTime = PlayerManager.progressMap.get(getVideoModel().url);
                if (seekTime != null && (getVideoModel().duration == 0 || (getVideoModel().duration - 3 > seekTime))) {
                    this.seekPosition = seekTime.intValue();
                } else {
                    PlayerManager.progressMap.remove(getVideoModel().url);
                    seekPosition = 0;
                }
            }
            startPlayer();
        } else {
            // On a non-Wi-Fi connection the user must confirm in this dialog before playback
            // continues through the listener objects.
            AlertDialog alertDialog = new AlertDialog.Builder(this.getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle("警告")
                    .setMessage("您正在使用移动流量观看视频,是否继续?")
                    .setNegativeButton("取消", new CancelClickListener(this))
                    .setPositiveButton("确定", new ConfirmClickListener(this))
                    .create();
            alertDialog.show();
            // The width is set after show(), once the dialog's window has been laid out.
            alertDialog.getWindow().setLayout(DensityUtils.dp2px(getContext(), 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void onPlayerPrepared() {
        coverContainer.setVisibility(GONE);
        loading.stop();
        // Seeking waits until the player is prepared. Resetting to 0 afterwards stops a later
        // prepare from seeking again.
        if (seekPosition > 0) {
            seekTo(seekPosition);
            seekPosition = 0;
        }
    }


    public void releasePlayer() {
        // Progress is saved first, because getPlayerSeek() returns 0 once superPlayerView is
        // nulled below. A zero position is not stored, so any older entry for the url stays.
        if (getVideoModel()!=null&&getPlayerSeek() != 0) {
            PlayerManager.progressMap.put(getVideoModel().url, getPlayerSeek());
        }
        loading.setVisibility(GONE);
        playButton.setVisibility(View.VISIBLE);
        coverContainer.setVisibility(VISIBLE);
        if (videoModel.duration > 0) {
            timeText.setText(TimeUtils.formatTime(videoModel.duration));
        } else {
            timeText.setText("");
        }
        // Clears the player's back-link so that a later startPlayer() on another item does not
        // call releasePlayer() here again.
        if (superPlayerView != null) {
            playerContainer.removeAllViews();
            superPlayerView.release();
            superPlayerView.setItemPlayer(null);
            superPlayerView = null;
        }
    }

    public NavToDetailDelegate getItemPlayerNavToDetailDelegate() {
        return navToDetailDelegate;
    }

    /**
     * Returns 0 when no player is attached, which releasePlayer() treats as nothing to save.
     */
    public float getPlayerSeek() {
        if (superPlayerView == null) {
            return 0;
        }
        return superPlayerView.getSeekPostion();
    }

    public void setItemPlayerNavToDetailDelegate(NavToDetailDelegate delegate) {
        this.navToDetailDelegate = delegate;
    }

    private NavToDetailDelegate navToDetailDelegate;


    /**
     * Requires an attached player; superPlayerView is dereferenced without a null check.
     */
    public void setFullScreenPlayer(boolean isFullScreen) {
        superPlayerView.setFullSceenPlayer(isFullScreen);
    }

    @Override
    public void onClick(View v) {
        if (EmulatorUtils.isEmulator()) {
            return;
        }
        // A delegate, when set, takes precedence and the built-in detail navigation is skipped.
        if (navToDetailDelegate != null) {
            navToDetailDelegate.onNavToDetail(videoModel);
            return;
        }
        if (superPlayerView != null) {
            // The player view is taken out of this item's container before VideoActivity opens.
            // playingTag records this item's hash so it can be identified later.
            PlayerManager.playingTag = hashCode() + "";
            Intent intent = new Intent(getContext(), VideoActivity.class);
            intent.putExtra("videoModel", videoModel);
            playerContainer.removeAllViews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //创建动画对象
                ActivityOptionsCompat opts = ActivityOptionsCompat.makeClipRevealAnimation(this, (int) getX(), (int) getY(), getWidth(), getHeight());
                ContextCompat.startActivity(getContext(), intent, opts.toBundle());
            } else {
                ((Activity) getContext()).startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(0, 0);
            }
        }
    }

    public void setSuperPlayerView(SuperPlayerView superPlayerView) {
        this.superPlayerView = superPlayerView;
        superPlayerView.init();
        superPlayerView.setCanmGestureControllInWindowMode(false);
        // A View can have only one parent, so the shared player is detached from its previous
        // item's container before being added here.
        if (superPlayerView.getParent() != null) {
            ((ViewGroup) superPlayerView.getParent()).removeView(superPlayerView);
        }
        playerContainer.addView(superPlayerView);
    }

    private Context context;

    public ItemPlayer(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * With a null view the item_player layout is inflated. Otherwise the given view is added, and
     * it must contain every id looked up below, or the following calls fail on null.
     */
    public void initView(Context context, View view) {
        this.context = context;
         if(view==null){
             LayoutInflater.from(this.context).inflate(R.layout.item_player,this);
         }else {
             addView(view);
         }

        cover = findViewById(R.id.ivCover);
        pauseIcon = findViewById(R.id.ivPause);
        pauseIcon.setVisibility(GONE);
        progressBar = findViewById(R.id.progressBar);
        clickView = findViewById(R.id.clickView);

        loading = this.findViewById(R.id.rotateloading);
        timeText = findViewById(R.id.tvTime);
        coverContainer = findViewById(R.id.coverContain);
        playerContainer = findViewById(R.id.playerContain);

        playButton = findViewById(R.id.ivPlay);
        playButton.setOnClickListener(new PlayClickListener(this));
        clickView.setOnClickListener(this);


    }

    public void setCover(String url) {
        // The cover always uses a center-crop transform; the centerCrop field is applied only to
        // the player in startPlayer().
        Glide.with(getContext()).load(url).apply(RequestOptions.centerCropTransform()).into(cover);
    }

    boolean centerCrop = false;

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public ItemPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public ItemPlayer(Context context, View view) {
        super(context);
        initView(context, view);
    }

    public ItemPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * The shared player comes from PlayerManager. If another ItemPlayer holds it, that item is
     * released first, which saves its progress and restores its cover. The player is then attached
     * here and linked back to this item.
     */
    public void startPlayer() {
        if (EmulatorUtils.isEmulator()) {
            return;
        }
        if (superPlayerView == null) {
            SuperPlayerView superPlayerView = PlayerManager.getPlayer((Activity) getContext());
            ItemPlayer itemPlayer = superPlayerView.getItemPlayer();
            if (itemPlayer != null) {
                itemPlayer.releasePlayer();
            }
            setSuperPlayerView(superPlayerView);
            superPlayerView.setItemPlayer(this);
        }
        PlayerManager.playingPosition=position;
        superPlayerView.setVideoModel(videoModel);
        superPlayerView.setCenterCrop(centerCrop);
        superPlayerView.start(false);
        // Items always start muted; callers can unmute through setMute(false).
        setMute(true);
        // The spinner runs until onPlayerPrepared() stops it and hides the cover.
        loading.setVisibility(VISIBLE);
        loading.start();
        playButton.setVisibility(GONE);
    }

    public void setMute(boolean isMute) {
        if (superPlayerView != null) {
            superPlayerView.setMute(isMute);
        }
    }

    /**
     * Does nothing when no player is attached.
     */
    public void seekTo(int newProgress) {
        if (superPlayerView != null) {
            superPlayerView.seekTo(newProgress);
        }
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden icon takes no layout space.
     */
    public void setPauseIconVisible(boolean isVisible) {
        pauseIcon.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
