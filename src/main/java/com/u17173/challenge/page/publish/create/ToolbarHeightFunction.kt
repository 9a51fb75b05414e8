/*
 * Supplies an Int by returning the first entry of ScreenUtil.getScreenSize for the activity.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.util.ScreenUtil

class ToolbarHeightFunction(private val activity: PublishCreateActivity) : () -> Int {
    override fun invoke(): Int {
        return ScreenUtil.getScreenSize(activity)[0]
    }
}
