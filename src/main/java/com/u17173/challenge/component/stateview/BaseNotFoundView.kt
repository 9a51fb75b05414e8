/*
 * Not-found page that reuses LoadFailView with R.layout.state_view_not_found. On binding,
 * StateViewToolbarHelper picks back-icon visibility for the current activity.
 */
package com.u17173.challenge.component.stateview

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.evnolin.android.component.state.view.listener.StateClickListener
import com.evnolin.android.component.state.view.view.LoadFailView
import com.u17173.challenge.R

/**
 * 基础未找到状态页
 */
class BaseNotFoundView(context: Context) :
    LoadFailView(context, R.layout.state_view_not_found) {

    override fun bindViewClickListener(listener: StateClickListener) {
        StateViewToolbarHelper.adjustToolbarBack(view)
        view.findViewById<ImageView>(R.id.ivToolbarBack).setOnClickListener(
            NotFoundBackListener
        )
        // Both the toolbar icon and btnBack lead to the same result: the resumed activity is
        // finished.
        view.findViewById<Button>(R.id.btnBack).setOnClickListener(
            NotFoundButtonListener
        )
    }
}
