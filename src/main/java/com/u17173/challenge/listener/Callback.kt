/*
 * Two-outcome callback with no payload on either success or failure.
 */
package com.u17173.challenge.listener

interface Callback {
    fun onSuccess()

    fun onFailure()
}
