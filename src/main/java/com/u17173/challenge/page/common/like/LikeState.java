/*
 * Carries a like status string and a count, with factories for a given state and for its toggled
 * state.
 */
package com.u17173.challenge.page.common.like;

public class LikeState {
    public static final String LIKE = "like";
    public static final String NORMAL = "normal";

    public String key;
    public String status;
    public long count;

    private LikeState(String status, long count) {
        this.status = status;
        this.count = count;
    }

    private LikeState(String key, String status, long count) {
        this.key = key;
        this.status = status;
        this.count = count;
    }

    public static LikeState create(String status, long count) {
        return new LikeState(status, count);
    }

    /**
     * LIKE with 5 gives NORMAL with 4. NORMAL or any other non-null status gives LIKE with the
     * count plus one. A null status throws NullPointerException.
     */
    public static LikeState toggle(String status, long count) {
        switch (status) {
            case LIKE:
                return new LikeState(NORMAL, count - 1);
            case NORMAL:
            default:
                return new LikeState(LIKE, count + 1);
        }
    }
}
