/*
 * Fragment base that pauses the shared player from PlayerManager when paused. When resumed, it
 * gives the player back to the list item recorded on it and attaches it with the host activity as
 * listener; on emulators both steps are skipped.
 */
package com.evnolin.android.player.life;

import androidx.fragment.app.Fragment;

import com.evnolin.android.player.PlayerManager;
import com.evnolin.android.player.util.EmulatorUtils;
import com.evnolin.android.player.view.ItemPlayer;
import com.evnolin.android.player.view.SuperPlayerView;

public class ItemFragmentLife extends Fragment {
    @Override
    public void onPause() {
        super.onPause();
        if (EmulatorUtils.isEmulator()) {
            return;
        }
        PlayerManager.getPlayer(getActivity()).pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (EmulatorUtils.isEmulator()) {
            return;
        }
            ItemPlayer itemPlayer = PlayerManager.getPlayer(getActivity()).getItemPlayer();
            if (itemPlayer != null) {
                itemPlayer.setSuperPlayerView(PlayerManager.getPlayer(getActivity()));
            }
            // The host activity must implement SuperPlayerView.PlayerListener, or this cast throws
            // ClassCastException.
            PlayerManager.getPlayer(getActivity()).attach((SuperPlayerView.PlayerListener) getActivity(), getActivity());

    }
}
