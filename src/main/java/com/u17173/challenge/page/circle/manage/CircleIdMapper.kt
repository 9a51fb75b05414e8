/*
 * Maps a Circle to its Int id; the presenter uses it to build the saved id list.
 */
package com.u17173.challenge.page.circle.manage

import com.u17173.challenge.data.model.Circle

/**
 * 圈子 id 转换
 */
internal object CircleIdMapper : (Circle) -> Int {

    override fun invoke(circle: Circle): Int {
        return circle.id.toInt()
    }

}
