/*
 * Check step that passes a Result of Message through ResultUtils.requireSuccess. It keeps the
 * Result wrapper so later steps can still read its fields.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Message

/**
 * 消息响应结果校验转换
 */
internal object MessageResultVerifier : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<Message>, com.u17173.challenge.data.model.Result<Message>> {

    override fun apply(it: com.u17173.challenge.data.model.Result<Message>): com.u17173.challenge.data.model.Result<Message> {
        return com.u17173.challenge.data.remote.ResultUtils.requireSuccess(it)
    }
}
