/*
 * Runs DDL and data-changing statements against a DataSource. Insert, update and delete each fill
 * a QueryBuilder with SQL and named parameters, then share one update call that returns the
 * affected row count.
 */
package run.smt.ktest.db.query

import javax.sql.DataSource
import org.springframework.jdbc.core.JdbcTemplate
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate
import run.smt.ktest.db.query.impl.QueryBuilder

fun DataSource.ddl(sql: String) = JdbcTemplate(this).execute(sql)
fun DataSource.insert(block: QueryBuilder.() -> Unit) = change(block)
fun DataSource.update(block: QueryBuilder.() -> Unit) = change(block)
fun DataSource.delete(block: QueryBuilder.() -> Unit) = change(block)

/**
 * The block must set both query and parameters, because reading an unset lateinit property throws.
 */
private fun DataSource.change(block: QueryBuilder.() -> Unit) =
    QueryBuilder().apply(block).let { NamedParameterJdbcTemplate(this).update(it.query, it.parameters) }
