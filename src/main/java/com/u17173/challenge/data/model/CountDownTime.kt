package com.u17173.challenge.data.model

//地球时间 天 时 分 秒
data class CountDownTime(
        var day: Int = 0,
        var hour: Int = 0,
        var min: Int = 0,
        var sec: Int = 0
)
