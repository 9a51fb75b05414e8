/*
 * Region with an id, a name and its child regions.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Districts {
    public String id;
    public String name;
    public List<Child> children;

    /**
     * Has no ignoreUnknown annotation, so unknown keys here follow the mapper's global setting.
     */
    public static class Child {
        public String id;
        public String name;
    }
}
