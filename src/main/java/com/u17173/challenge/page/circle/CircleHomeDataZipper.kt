/*
 * Packs the subscribed and recommended circle lists into one map under the keys "myCircles" and
 * "recommendCircles". CircleHomeDataConsumer later reads the lists back by those same keys.
 */
package com.u17173.challenge.page.circle

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.RecommendCircle
import io.reactivex.functions.BiFunction

/**
 * 将我的圈子、推荐圈子合并的接口。
 */
object CircleHomeDataZipper : BiFunction<List<Circle>, List<RecommendCircle>, Map<String, Any>> {

    override fun apply(myCircles: List<Circle>, recommendCircles: List<RecommendCircle>): Map<String, List<Any>> {
        val map = mapOf("myCircles" to myCircles, "recommendCircles" to recommendCircles)
        return map
    }
}
