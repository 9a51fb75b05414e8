/*
 * Flattens one recommended circle into a mixed list for display. The list holds a circle header,
 * then at most four challenge items, then a "see more" entry when there are more than four
 * challenges. The entries are different view model types in one List<Object>, so consumers must
 * tell them apart by type.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.ChallengeRecomand;
import com.u17173.challenge.data.viewmodel.ChallengeRecomandCircleVm;
import com.u17173.challenge.data.viewmodel.ChallengeRecommandItemVm;
import com.u17173.challenge.data.viewmodel.ChallengeRecommandSeeMoreVm;

import java.util.ArrayList;
import java.util.List;

public class ChallengeRecomandMapper {

    public static List<Object> toRecommendList(ChallengeRecomand recomand) {
        List<Object> list = new ArrayList<>();
        // A null recommendation or an empty challenges list gives an empty list, never null. A
        // null challenges list would throw here.
        if(recomand != null && !recomand.challenges.isEmpty()) {
            ChallengeRecomandCircleVm circleVm = new ChallengeRecomandCircleVm();
            circleVm.id = recomand.id;
            circleVm.title = recomand.title;
            circleVm.challengeCount = recomand.challengeCount;
            circleVm.subscribedCount = recomand.subscribedCount;
            circleVm.hasSubscribed = recomand.hasSubscribed;
            circleVm.icon = recomand.icon;
            list.add(circleVm);
            // Example: with 6 challenges the list holds the header, items with index 0 to 3, and a
            // see-more entry, 6 entries in all.
            for (int i = 0; i < recomand.challenges.size() && i < 4; i++) {
                ChallengeRecomand.ChallengesBean challengesBean = recomand.challenges.get(i);
                ChallengeRecommandItemVm itemVm = new ChallengeRecommandItemVm();
                itemVm.index = i;
                itemVm.id = challengesBean.id;
                itemVm.cover = challengesBean.cover;
                itemVm.takeOnCount = challengesBean.takeOnCount;
                itemVm.candidatePoint = challengesBean.candidatePoint;
                itemVm.candidateCount = challengesBean.candidateCount;
                itemVm.title = challengesBean.title;
                list.add(itemVm);
            }
            // The see-more entry carries the circle's id, not a challenge id.
            if (recomand.challenges.size() > 4) {
                ChallengeRecommandSeeMoreVm seeMoreVm = new ChallengeRecommandSeeMoreVm();
                seeMoreVm.id = recomand.id;
                list.add(seeMoreVm);
            }
        }
        return list;

    }
}
