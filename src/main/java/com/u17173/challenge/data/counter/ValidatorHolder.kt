/*
 * Exposes one Validator to Java as a static field; isPassed(0) and isPassed(2) both return false.
 */
package com.u17173.challenge.data.counter

/**
 * 动态审核状态判断：status 1 = 入围（通过）
 */
object ValidatorHolder {

    @JvmField
    val validator = Validator()

    class Validator {
        fun isPassed(status: Int): Boolean = status == 1
    }
}
