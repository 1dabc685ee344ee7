/*
 * Holds one users table row, where only surname may be null.
 */
package entity

data class User(
        val id: Int,
        val firstName: String,
        val secondName: String,
        val surname: String?,
        val age: Int
)
