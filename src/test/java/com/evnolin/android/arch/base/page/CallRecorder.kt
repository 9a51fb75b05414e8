package com.evnolin.android.arch.base.page

import java.lang.reflect.Proxy

/** Records the calls a presenter makes on its view; `answers` gives return values by method name. */
class CallRecorder<T>(type: Class<T>, private val answers: Map<String, Any> = emptyMap()) {
    val calls = mutableListOf<Pair<String, List<Any?>>>()
    @Suppress("UNCHECKED_CAST")
    val view: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls.add(method.name to (args?.toList() ?: emptyList()))
        // Unanswered calls return false for a primitive boolean, since null would fail unboxing;
        // other primitive returns need an answer.
        answers[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

    fun names() = calls.map { it.first }
    /**
     * Arguments of the latest call with that name; throws if there was none.
     */
    fun args(name: String) = calls.last { it.first == name }.second
    fun clear() = calls.clear()
}
