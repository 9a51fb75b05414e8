// Stand-in for the unserved BadgeView library: only the members this app calls.
package q.rorbin.badgeview;

/** A badge on a view: a number, a dot (-1) or nothing (0). */
public interface Badge {
    Badge setBadgeNumber(int badgeNumber);
}
