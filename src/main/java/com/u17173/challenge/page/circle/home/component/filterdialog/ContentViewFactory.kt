/*
 * Inflates the filter condition layout with no parent; FilterMenuView uses it as a lazy
 * initializer and adds the view itself.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.u17173.challenge.R

internal class ContentViewFactory(private val context: Context) : () -> View {

    override operator fun invoke(): View {
        return LayoutInflater.from(context).inflate(R.layout.circle_include_filter_condition_view, null)
    }
}
