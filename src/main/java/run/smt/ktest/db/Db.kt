/*
 * Runs the block against an in-memory H2 DataSource named by the receiver, and DB_CLOSE_DELAY=-1
 * keeps the data between calls.
 */
package run.smt.ktest.db

import javax.sql.DataSource
import org.h2.jdbcx.JdbcDataSource

fun <T> String.db(block: DataSource.() -> T): T =
    JdbcDataSource().apply { setURL("jdbc:h2:mem:${this@db};DB_CLOSE_DELAY=-1") }.block()
