/*
 * Holds an id, a name and an icon, each null until set.
 */
package com.u17173.challenge.data.model

class HeroResultModel {

    var id: String? = null
    var name: String? = null
    var icon: String? = null
}
