/*
 * Mood record whose equals and hashCode both use id, title and icon, so moods with equal fields
 * act as one key in hash-based collections.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishSuccessMood {

    public String id;

    public String title;

    public String icon;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals a PublishSuccessMood.
        if (obj == null || PublishSuccessMood.class != obj.getClass()) {
            return false;
        }

        PublishSuccessMood mood = (PublishSuccessMood) obj;
        // Null-aware comparison: two null ids match, but a null id and a non-null id do not.
        if (id != null ? !id.equals(mood.id) : mood.id != null) {
            return false;
        }

        if (title != null ? !title.equals(mood.title) : mood.title != null) {
            return false;
        }

        return icon != null ? icon.equals(mood.icon) : mood.icon == null;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31, and each null field adds 0, so a mood with
        // all three fields null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }
}
