/*
 * Wraps the selected challenges in a CircleSelectChallengeVm.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.SelectChallenge;
import com.u17173.challenge.data.viewmodel.CircleSelectChallengeVm;

import java.util.ArrayList;
import java.util.List;

public class CircleSelectChallengeMapper {

    public static CircleSelectChallengeVm toSelectChallengeVm(List<SelectChallenge> selectChallenges) {
        CircleSelectChallengeVm selectChallengeVm = new CircleSelectChallengeVm();
        // Copies into a new ArrayList, so later changes to the caller's list do not show through;
        // a null list throws NullPointerException.
        selectChallengeVm.selectChallenges = new ArrayList<>(selectChallenges);
        return selectChallengeVm;
    }
}
