package com.u17173.challenge.data

/** The user service is the UserApi (UserRemoteClient). */
typealias UserService = UserApi
