/*
 * Builds a new CircleFilterConditionAdapter on each call; FilterMenuView passes it to lazy, so the
 * adapter is created once, on first use.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog

import android.content.Context

import com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder.CircleFilterConditionAdapter

internal class ConditionAdapterFactory(
    private val context: Context
) : () -> CircleFilterConditionAdapter {

    override operator fun invoke(): CircleFilterConditionAdapter = CircleFilterConditionAdapter(context)
}
