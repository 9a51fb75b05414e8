/*
 * Describes content to publish, with both lists starting empty rather than null, and Jackson skips
 * any unknown JSON properties.
 */
package com.u17173.challenge.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PublishData{
    var themeId: String? = null
    var circleId: String? = null
    var moodId: String? = null
    var title: String? = null
    var publishContentModels: List<PublishContentModel> = emptyList()
    var specialTags: List<String> = emptyList()
}
