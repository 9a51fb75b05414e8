/*
 * Groups the three lists shown on the challenge home page: recommended circles, today's latest
 * challenges and hot ranks.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.ChallengeHotRank;
import com.u17173.challenge.data.model.ChallengeTodayLatest;
import com.u17173.challenge.data.model.Circle;

import java.util.List;

public class ChallengeHomePageVm {
    public List<Circle> recommendCircles;
    public List<ChallengeTodayLatest> todayLatestChallenges;
    public List<ChallengeHotRank> challengeRanks;

    /**
     * Sets all three lists to null, not to empty lists. Code that reads them after clear must
     * check for null before iterating.
     */
    public void clear() {
        recommendCircles = null;
        todayLatestChallenges = null;
        challengeRanks = null;
    }

}
