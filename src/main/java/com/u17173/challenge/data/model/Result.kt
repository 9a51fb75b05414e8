/*
 * A generic response wrapper with a status, message and payload, where Jackson ignores unknown
 * JSON properties.
 */
package com.u17173.challenge.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class Result<T> {
    var status: Int = 0
    var msg: String? = null
    var data: T? = null
}
