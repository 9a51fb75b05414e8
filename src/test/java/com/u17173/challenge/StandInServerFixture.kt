package com.u17173.challenge

import server.StandInServer

/** Starts the stand-in server once per class loader (one Robolectric sandbox) on a free port and points the app's settings at it. */
object StandInServerFixture {
    private var server: StandInServer? = null

    @Synchronized
    fun start(): String {
        // Port 0 lets the system pick a free port. The server is kept, so later calls in the same
        // sandbox reuse it rather than start another.
        val s = server ?: StandInServer.start(0).also { server = it }
        // the settings are the JVM's: another sandbox's server may have taken them since
        for (key in listOf("challenge.server.url", "challenge.passport.url", "challenge.tracker.url")) {
            // All three settings get one base URL, so one server answers the app, the passport and
            // the tracker.
            System.setProperty(key, s.baseUrl())
        }
        return s.baseUrl()
    }

    /** How many tracker events of [type] the server's POST /npd has accepted. */
    fun trackedEvents(type: String): Int = server!!.trackedEvents(type)

    /** The SMS code the server last sent to [mobile]. */
    fun lastSmsCode(mobile: String): String = server!!.lastSmsCode(mobile)
}
