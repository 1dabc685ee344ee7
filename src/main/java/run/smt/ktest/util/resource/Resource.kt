/*
 * Reads a classpath resource as text, and !! throws if the name is not found.
 */
package run.smt.ktest.util.resource

fun loadAsString(name: String): String =
    Thread.currentThread().contextClassLoader.getResource(name)!!.readText()
