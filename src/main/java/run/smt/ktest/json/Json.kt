/*
 * Reads classpath resources as JSON through one shared Kotlin-aware Jackson mapper. The target
 * type is built by a lambda over the JsonTypes helpers.
 */
package run.smt.ktest.json

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlin.reflect.KClass
import run.smt.ktest.util.resource.loadAsString

private val mapper = jacksonObjectMapper()

object JsonTypes {
    fun simple(clazz: KClass<*>): JavaType = mapper.constructType(clazz.java)
    fun list(type: JavaType): JavaType = mapper.typeFactory.constructCollectionType(List::class.java, type)
}

/**
 * The lambda runs with JsonTypes as its receiver, so { list(simple(User::class)) } reads a
 * List<User>.
 */
fun <T> loadAsJson(name: String, type: JsonTypes.() -> JavaType): T = mapper.readValue(loadAsString(name), JsonTypes.type())
