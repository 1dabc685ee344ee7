/*
 * Reads users from JSON resources and writes them to the users table of the test database. The two
 * loaders parse the resource named by the identifier as one object or as a list of the given
 * class. Save looks the row up by id and then inserts or updates it, and remove deletes by id.
 * Every write goes through testDb, so its schema setup runs before the first query.
 */
import entity.User
import kotlin.reflect.KClass
import org.springframework.jdbc.core.JdbcTemplate
import run.smt.ktest.db.db
import run.smt.ktest.db.query.delete
import run.smt.ktest.db.query.insert
import run.smt.ktest.db.query.update
import run.smt.ktest.db.query.impl.SelectBuilder
import run.smt.ktest.db.registry.TestDataRegistry
import run.smt.ktest.json.loadAsJson

class UserTestDataRegistry : TestDataRegistry() {
    override fun <T : Any> load(clazz: KClass<T>, identifier: String): T? = loadAsJson(identifier) { simple(clazz) }
    override fun <T : Any> loadAll(clazz: KClass<T>, identifier: String): List<T> = loadAsJson(identifier) { list(simple(clazz)) }

    // Inserts the user when no row with its id exists yet, otherwise updates that row
    override fun <T : Any> save(data: T) {
        // Rejects anything other than a User before touching the database.
        if (data !is User) throw IllegalArgumentException("Only user entity is supported")
        testDb.db {
            // singleOrNull gives null both when no row matches and when several do, so either case
            // leads to an insert.
            val existingUser = SelectBuilder(null).apply {
                mapTo(User::class)
                query = "SELECT * FROM users WHERE id = :id"
                parametersFrom(data)
            }.execute(JdbcTemplate(this)).singleOrNull() as User?
            if (existingUser == null) {
                insert {
                    query = """
                        INSERT INTO users
                               (id, first_name, second_name, surname, age)
                        VALUES (:id, :firstName, :secondName, :surname, :age)
                        """.trimIndent()
                    // Named parameters bind from the User properties of the same name, for example
                    // :firstName from firstName.
                    parametersFrom(data)
                }
            } else {
                update {
                    query = "UPDATE users SET first_name = :firstName, second_name = :secondName, surname = :surname, age = :age WHERE id = :id"
                    parametersFrom(data)
                }
            }
        }
    }

    override fun <T : Any> remove(data: T) {
        // Unlike save, there is no type check here, and :id is bound from data's properties.
        testDb.db { delete { query = "DELETE FROM users WHERE id = :id"; parametersFrom(data) } }
    }
}
