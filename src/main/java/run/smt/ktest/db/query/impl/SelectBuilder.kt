/*
 * Holds a SQL string and its named parameters, which can be taken from an object's properties.
 * SelectBuilder adds a row mapper and runs the query through a named-parameter template that wraps
 * the given JdbcTemplate.
 */
package run.smt.ktest.db.query.impl

import kotlin.reflect.KClass
import org.springframework.jdbc.core.DataClassRowMapper
import org.springframework.jdbc.core.JdbcTemplate
import org.springframework.jdbc.core.RowMapper
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate
import org.springframework.jdbc.core.namedparam.SqlParameterSource

open class QueryBuilder {
    lateinit var query: String
    lateinit var parameters: SqlParameterSource

    /**
     * Each bean property becomes a parameter, so :surname reads the surname getter of data.
     */
    fun parametersFrom(data: Any) {
        parameters = BeanPropertySqlParameterSource(data)
    }
}

class SelectBuilder(var mapper: RowMapper<*>?) : QueryBuilder() {
    /**
     * The mapper fills the class's constructor arguments from columns with matching names.
     */
    fun mapTo(clazz: KClass<*>) { mapper = DataClassRowMapper(clazz.java) }

    /**
     * The mapper must be set by the constructor or by mapTo first, otherwise !! throws.
     */
    fun execute(template: JdbcTemplate): List<Any?> = NamedParameterJdbcTemplate(template).query(query, parameters, mapper!!)
}
