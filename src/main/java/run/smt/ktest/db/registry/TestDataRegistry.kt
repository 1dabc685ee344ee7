/*
 * Contract for test data: load one possibly absent object, or a list, by class and identifier, and
 * save or remove instances.
 */
package run.smt.ktest.db.registry

import kotlin.reflect.KClass

abstract class TestDataRegistry {
    abstract fun <T : Any> load(clazz: KClass<T>, identifier: String): T?
    abstract fun <T : Any> loadAll(clazz: KClass<T>, identifier: String): List<T>
    abstract fun <T : Any> save(data: T)
    abstract fun <T : Any> remove(data: T)
}
