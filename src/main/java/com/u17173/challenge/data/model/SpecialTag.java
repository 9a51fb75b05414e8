/*
 * Topic tag whose equality and hash depend only on id, so sets deduplicate tags that share an id
 * even when their title or icon differ.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 特殊标签（话题）：放在 HashSet 中按 id 去重
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialTag implements Serializable {
    public String id;
    public String title;
    public String icon;

    @Override
    public boolean equals(Object o) {
        // A null id makes equals return false even against the same object. HashSet still treats a
        // single instance as present by reference, but two distinct tags without an id are both
        // kept.
        return o instanceof SpecialTag && id != null && id.equals(((SpecialTag) o).id);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, which stays consistent with equals because id-less tags never
        // equal each other.
        return id == null ? 0 : id.hashCode();
    }
}
