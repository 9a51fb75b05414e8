// Stand-in for the unserved WheelPicker library (cn.qqtheme.framework): only the members this app calls.
package cn.qqtheme.framework.entity;

import java.util.List;

/** A second-level item of a linkage picker, holding its third-level items. */
public interface LinkageSecond<Trd> {
    List<Trd> getThirds();
}
