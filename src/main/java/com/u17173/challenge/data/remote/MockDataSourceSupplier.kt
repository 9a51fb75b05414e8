/*
 * A Kotlin function object that builds a new MockDataSource on each call to invoke.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper2.MockDataSource


internal class MockDataSourceSupplier: Function0<MockDataSource> {
    override fun invoke() = MockDataSource()

    companion object {
        val INSTANCE = MockDataSourceSupplier()
    }
}
