/*
 * Shares a mock server client, a test database whose schema.sql DDL runs once on first access, and
 * the user registry.
 */
import org.mockserver.client.server.MockServerClient
import run.smt.ktest.db.db
import run.smt.ktest.db.query.ddl
import run.smt.ktest.util.resource.loadAsString

val mockServer = MockServerClient("localhost", 10010)

val testDb by lazy {
    "test".also { it.db { ddl(loadAsString("schema.sql")) } }
}
val testData = UserTestDataRegistry()
