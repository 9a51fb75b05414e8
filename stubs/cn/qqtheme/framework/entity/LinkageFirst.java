// Stand-in for the unserved WheelPicker library (cn.qqtheme.framework): only the members this app calls.
package cn.qqtheme.framework.entity;

import java.util.List;

/** A first-level item of a linkage picker, holding its second-level items. */
public interface LinkageFirst<Snd> {
    List<Snd> getSeconds();
}
