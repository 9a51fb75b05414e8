/*
 * Keeps the name given at construction, with an id that stays null until assigned.
 */
package com.u17173.challenge.data.model

class HeroIndexModel(name: String) {
    var id: String? = null
    var name: String? = name
}
