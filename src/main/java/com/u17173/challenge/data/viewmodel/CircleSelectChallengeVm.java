/*
 * Wraps the list of selected challenges shown for a circle.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.SelectChallenge;

import java.util.List;

public class CircleSelectChallengeVm {
    public List<SelectChallenge> selectChallenges;
}
