/*
 * Like counter for a list item. bind attaches the count views and creates a
 * ListItemLikeAnimChildView on the same root. setLikeState stores the status and count and redraws
 * the icon and text. A tap on the container computes the toggled state, animates the icon and
 * passes the state to the listener. The tap does not store the toggled state; it stays as set
 * until setLikeState is called again. bind must be called before setListener and setLikeState.
 */
package com.u17173.challenge.page.common.like;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u17173.challenge.R;
import com.u17173.challenge.data.viewmodel.LikeCountVm;

/**
 * 用于列表项：显示点赞数，点击点赞
 */
public class LikeCountChildView {
    @BindView(R.id.likeContainer)
    ViewGroup mVgLikeContainer;
    @BindView(R.id.tvLikeCount)
    TextView mTvLikeCount;

    /**
     * Holds the last state given to setLikeState; taps read it to compute the toggle.
     */
    private LikeCountVm countVm = new LikeCountVm();
    private ListItemLikeAnimChildView animView;

    private LikeListener listener;
    public void bind(View root) {
        ButterKnife.bind(this, root);
        animView = new ListItemLikeAnimChildView();
        animView.bind(root);
    }

    public void setListener(LikeListener listener) {
        this.listener = listener;
        mVgLikeContainer.setOnClickListener(v -> {
            // Taps are ignored until setLikeState has supplied a non-empty status.
            if (TextUtils.isEmpty(countVm.likeStatus)) {
                return;
            }
            // For example, NORMAL with 10 gives LIKE with 11. The result goes to the icon view
            // first, then to the listener.
            LikeState state = LikeState.toggle(countVm.likeStatus, countVm.likeCount);
            animView.onLikeChanged(state);
            // The listener is read into a local so the null check and the call use the same
            // reference.
            LikeListener l = this.listener;
            if (l != null) {
                l.onLikeChanged(state);
            }
        });
    }

    public void setLikeState(String status, long likeCount) {
        countVm.likeStatus = status;
        countVm.likeCount = likeCount;
        animView.updateIcon(status);
        updateCountView(mTvLikeCount, likeCount, status);
    }

    public void updateCountView(TextView countView, long likeCount, String likeStatus) {
        // A count of zero or less hides the text as INVISIBLE, so it keeps its layout space.
        if (likeCount > 0) {
            countView.setText(likeCount + "");
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(likeStatus)) {
            return;
        }

        // Any status other than LIKE, including unknown values, gets the normal colour.
        switch (likeStatus) {
            case LikeState.LIKE:
                countView.setTextColor(Color.parseColor("#382f93"));
                break;
            case LikeState.NORMAL:
            default:
                countView.setTextColor(Color.parseColor("#cccccc"));
                break;
        }
    }
}
