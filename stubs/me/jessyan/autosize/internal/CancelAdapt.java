// Stand-in for the unserved AndroidAutoSize library: only the members this app calls.
package me.jessyan.autosize.internal;

/** Marks an activity or fragment whose screen is not adapted to the design width. */
public interface CancelAdapt {
}
