/*
 * Holds a list of circles that starts empty until reassigned.
 */
package com.u17173.challenge.page.circle.model

import com.u17173.challenge.data.model.Circle

class CircleListHolder {
    var circles: List<Circle> = arrayListOf()
}
