/*
 * Checks that test users loaded from JSON are saved and removed, by reading the surnames table
 * after each step. It also checks that a stubbed mock HTTP server answers.
 */
import entity.User
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockserver.integration.ClientAndServer
import org.mockserver.model.HttpRequest.request
import org.mockserver.model.HttpResponse.response
import org.springframework.jdbc.core.JdbcTemplate
import run.smt.ktest.db.db

class SetupTest {
    /**
     * Opens the named database on each call and returns only the surname column.
     */
    private fun surnames() = testDb.db { JdbcTemplate(this).queryForList("SELECT surname FROM users", String::class.java) }

    @Test
    fun savesUpdatesAndRemovesLoadedUsers() {
        val user = testData.load(User::class, "user.json")!!
        assertEquals(User(1, "A", "B", "C", 1), user)
        testData.save(user)
        assertEquals(listOf("C"), surnames())
        testData.loadAll(User::class, "users.json").forEach { testData.save(it) }
        // C is gone after the second set of saves, so one user from users.json overwrote the first
        // row and another has a null surname.
        assertEquals(listOf(null, "F"), surnames())
        testData.remove(user)
        // Removing user drops the null-surname row, so that row belongs to user.
        assertEquals(listOf("F"), surnames())
    }

    /**
     * save takes any type at compile time, so a String is rejected only at run time.
     */
    @Test(expected = IllegalArgumentException::class)
    fun rejectsSavingOtherTypes() = testData.save("user")

    @Test
    fun mockServerAnswersExpectation() {
        // use closes the server when the block ends, even when the assertion fails.
        ClientAndServer.startClientAndServer(10010).use {
            mockServer.`when`(request().withPath("/ping")).respond(response().withBody("pong"))
            assertEquals("pong", URL("http://localhost:10010/ping").readText())
        }
    }
}
