package com.u17173.challenge.data.remote

import com.u17173.challenge.data.exception.DataException
import com.u17173.challenge.data.exception.ServerException
import com.u17173.challenge.data.model.Result

class ResultUtils {
    companion object ResultHelper {

        /**
         * Returns the result itself, or throws [ServerException] when its status is not successful.
         */
        @Throws(ServerException::class)
        fun <T> requireSuccess(result: Result<T>): Result<T> {
            // Data is not checked here, so this also fits responses that carry no payload.
            if (!isSuccess(result)) {
                throw ServerException(result.status, result.msg)
            }
            return result
        }

        /**
         * Returns the data of a successful result; throws [DataException] when the data is missing.
         */
        @Throws(ServerException::class, DataException::class)
        fun <T> getData(result: Result<T>): T {
            if (!isSuccess(result)) {
                throw ServerException(result.status, result.msg)
            }
            // A success status with null data still fails, so callers never receive null.
            return result.data ?: throw DataException()
        }

        fun <T> isSuccess(result: Result<T>): Boolean{
           // Only status 0 counts as success; any other value, including a negative one, is a
           // failure.
           return result.status == 0
        }

    }
}
