/*
 * Maps a challenge to the small topic view model used in feeds, and reads a challenge's title.
 * Both methods return null for a null challenge instead of throwing.
 */
package com.u17173.challenge.data.mapper;

import androidx.annotation.Nullable;

import com.u17173.challenge.data.model.Challenge;
import com.u17173.challenge.data.viewmodel.FeedTopicVm;

public class ChallengeMapper {

    @Nullable
    public static FeedTopicVm toFeedTopicVm(Challenge challenge) {
        if (challenge == null) {
            return null;
        }
        FeedTopicVm topicVm = new FeedTopicVm();
        topicVm.id = challenge.id;
        topicVm.title = challenge.title;
        // The topic icon is taken from the challenge's cover image.
        topicVm.icon = challenge.cover;
        return topicVm;
    }

    public static String challengeTitle(Challenge challenge) {
        if (challenge == null) {
            return null;
        }
        return challenge.title;
    }

}
