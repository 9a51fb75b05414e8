/*
 * Gives access to the ControlPanel held by an implementing class.
 */
package com.evnolin.android.component.gallery.control;

public interface PanelProvider {
    ControlPanel getPanel();
}
