/*
 * Holds an action id, its status text and a count, all filled in by callers.
 */
package com.u17173.challenge.feed.action

class ActionState {
    lateinit var actionId: String
    lateinit var status: String
    var count: Int = 0
}
