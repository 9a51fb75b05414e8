/*
 * Models one page of a ranking: paging counters, extras with the total rank count and the caller's
 * own rank, and the list of entries. Each class ignores unknown JSON properties.
 */
package com.u17173.challenge.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SummaryRank{
    var pageNo: Int = 0
    var pageSize: Int = 0
    var totalNum: Int = 0

    var extras: Extras? = null
    var listData: List<ListData>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Extras{
        var allRankCount: Int = 0
        /**
         * Declared as Any, so Jackson accepts whatever JSON shape arrives here.
         */
        var myRank: Any? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class ListData{
        var rankNo: Int = 0
        var oldRankNo: Int = 0
        var upvoteCount: Int = 0
        var userId: String? = null
        var nickname: String? = null
        var goldCupCount: Int = 0
        var sex: Int? = 0
    }

}
