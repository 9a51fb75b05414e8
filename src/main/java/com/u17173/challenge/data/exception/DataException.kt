/*
 * Carries no message, cause or fields; only its type identifies the failure.
 */
package com.u17173.challenge.data.exception

class DataException : Exception()
