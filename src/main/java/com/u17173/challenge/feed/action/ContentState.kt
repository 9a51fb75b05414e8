/*
 * Pairs a content view model with an integer position that defaults to 0. Callers set both.
 */
package com.u17173.challenge.feed.action

import com.u17173.challenge.data.viewmodel.ContentVm

class ContentState {

    lateinit var contentVm: ContentVm
    var position:Int =0

}
