/*
 * Stops whatever video is playing each time a new ViewPager page is selected, so a hidden page
 * does not keep playing.
 */
package com.u17173.challenge.base.player;

import androidx.viewpager.widget.ViewPager;

import com.evnolin.android.player.PlayerManager;

/**
 * 切换页签时停止列表中正在播放的视频
 */
public class ItemPlayViewPagerListener extends ViewPager.SimpleOnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
        PlayerManager.stopPlayer();
    }
}
