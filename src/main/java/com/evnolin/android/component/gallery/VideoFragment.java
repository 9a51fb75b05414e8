/*
 * Shows one video page: a cover image over a VideoView, with playback only while the page is
 * current. The cover URL falls back to resource.path when the video has no cover. If there is no
 * cover, or it fails to load, the page is marked loaded and the current page starts playing at
 * once. Later position changes pause a page that is no longer current, or start a loaded current
 * page. The first start sets the media controller and path; later starts only resume.
 */
package com.evnolin.android.component.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnolin.android.component.gallery.model.ResourceVm;

/**
 * 视频页：先显示封面，当前页时播放
 */
public class VideoFragment extends ResourceFragment {
    ImageView coverView;
    private VideoView videoView;
    private boolean prepared;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_video_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        coverView = view.findViewById(R.id.ivGalleryCover);
        videoView = view.findViewById(R.id.vvGalleryVideo);
        // The cover stays until the player reports prepared, so the video replaces it only when it
        // can show frames.
        videoView.setOnPreparedListener(mp -> coverView.setVisibility(View.GONE));
        coverView.setOnClickListener(v -> requireActivity().onBackPressed());

        ResourceVm resource = getResourceVm();
        // Prefers the video's own cover and falls back to the resource path.
        String cover = resource.video != null && resource.video.cover != null ? resource.video.cover : resource.path;
        if (shouldLoadFirst()) {
            getOverlayHelper().applyCropLayout(coverView, resource);
            if (resource.title != null) {
                // Runs only for the entry page, and only when title is set; the title string is
                // what VideoThumbCallback loads.
                new VideoThumbCallback(this).load(this, resource.title);
            }
        }
        // With nothing to load, this goes straight to the failed-cover path so the video can still
        // play.
        if (cover == null) {
            onCoverFailed();
            return;
        }
        new VideoImageCallback(this) {
            @Override
            public void onFailed() {
                onCoverFailed();
            }
        }.load(this, cover);
    }

    private void onCoverFailed() {
        // Marks the page loaded, so a later switch to it starts playback through onPositionChange.
        setLoaded(true);
        if (isCurrent()) {
            prepareVideo();
        }
    }

    void prepareVideo() {
        ResourceVm resource = getResourceVm();
        // Returns early when the view is gone or no video URL exists. This also covers calls after
        // onDestroyView has nulled videoView.
        if (videoView == null || resource.video == null || resource.video.url == null) {
            return;
        }
        // The controller and path are set once; repeated calls only resume playback.
        if (!prepared) {
            prepared = true;
            videoView.setMediaController(new MediaController(requireActivity()));
            videoView.setVideoPath(resource.video.url);
        }
        videoView.start();
    }

    @Override
    public void onPositionChange(int position) {
        if (videoView == null) {
            return;
        }
        // Leaving the page pauses it. Arriving plays only if loading has finished; otherwise the
        // cover-failure path starts playback.
        if (!isCurrent()) {
            videoView.pause();
        } else if (isLoaded()) {
            prepareVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the player and nulls the field, so later callbacks and position changes see no
        // view.
        videoView.stopPlayback();
        videoView = null;
        super.onDestroyView();
    }
}
