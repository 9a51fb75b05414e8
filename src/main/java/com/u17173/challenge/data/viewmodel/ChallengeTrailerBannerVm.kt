/*
 * Groups the trailer entries of one banner; the list has no default.
 */
package com.u17173.challenge.data.viewmodel

data class ChallengeTrailerBannerVm(
    var banners: List<ChallengeTrailerVM>
)
