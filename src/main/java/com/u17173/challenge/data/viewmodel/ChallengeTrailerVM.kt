/*
 * Pairs a challenge trailer with its begin time; extending BannerImage lets it stand wherever a
 * BannerImage is expected.
 */
package com.u17173.challenge.data.viewmodel

import com.evnolin.android.component.banner.model.BannerImage
import com.u17173.challenge.data.model.ChallengeTrailer

data class ChallengeTrailerVM(
    var beginTime: String = "",
    var challengeTrailer: ChallengeTrailer
) : BannerImage()
