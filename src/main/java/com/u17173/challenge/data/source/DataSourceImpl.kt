/*
 * Implements DataSource with an empty body, declaring no members of its own.
 */
package com.u17173.challenge.data.source

import com.u17173.challenge.data.DataSource

class DataSourceImpl : DataSource {

}
