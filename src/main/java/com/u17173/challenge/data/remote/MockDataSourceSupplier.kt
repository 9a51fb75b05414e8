package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper2.MockDataSource

import kotlin.jvm.functions.Function0

internal class MockDataSourceSupplier: Function0<MockDataSource> {
    override fun invoke() = MockDataSource()

    companion object {
        val INSTANCE = MockDataSourceSupplier()
    }
}
