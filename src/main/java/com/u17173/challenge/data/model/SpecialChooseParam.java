/*
 * Serializable bundle of topic selector state and the circle and challenge ids.
 */
package com.u17173.challenge.data.model;

import java.io.Serializable;
import java.util.HashSet;

public class SpecialChooseParam implements Serializable {

    public PublishCreateInfoModel.SpecialTagSelector specialTagSelector;

    /**
     * A HashSet, so duplicate tags collapse according to SpecialTag's equals and hashCode.
     */
    public HashSet<SpecialTag> selectedSpecialTags;

    public boolean hasCategory;

    public String circleId;

    public String challengeId;

}
