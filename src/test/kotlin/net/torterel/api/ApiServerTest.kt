/*
 * Runs the real Ktor module against two throwaway databases, api_test and luckperms_test, created
 * on the server named in the shared config file. A @BeforeAll step drops and recreates both from
 * SQL scripts and then inserts a small fixed data set. Each test starts a test application over
 * the shared server and checks status codes and exact response bodies. The last test drives
 * DatabaseController directly over an AuthenticatableDatabase and checks that its statements get
 * closed.
 */
package net.torterel.api

import io.ktor.client.request.basicAuth
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.server.testing.ApplicationTestBuilder
import io.ktor.server.testing.testApplication
import java.sql.DriverManager
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.Json
import net.torterel.api.database.AuthenticatableDatabase
import net.torterel.api.database.DatabaseController
import net.torterel.api.database.schema.ApiKeys
import net.torterel.api.database.schema.ChatLogs
import net.torterel.api.database.schema.ChatResult
import net.torterel.api.database.schema.DbChatMode
import net.torterel.api.database.schema.ExperienceEntries
import net.torterel.api.database.schema.GameInstances
import net.torterel.api.database.schema.GameParticipants
import net.torterel.api.database.schema.PartnerStatus
import net.torterel.api.database.schema.Partnerships
import net.torterel.api.database.schema.Sessions
import net.torterel.api.database.schema.StatisticEvents
import net.torterel.api.leaderboard.LeaderboardGameType
import org.jetbrains.exposed.v1.jdbc.insert
import org.jetbrains.exposed.v1.jdbc.transactions.transaction
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/**
 * Drives the real module against databases of the tests' own on the MariaDB of database_config.json.
 */
class ApiServerTest {

    /**
     * Player ids as UUID strings. P4 is seeded nowhere, and the controller test gives it only an
     * experience row of 0, so its profile stays at defaults.
     */
    companion object {
        const val P1 = "00000000-0000-0000-0000-000000000001"
        const val P2 = "00000000-0000-0000-0000-000000000002"
        const val P3 = "00000000-0000-0000-0000-000000000003"
        const val P4 = "00000000-0000-0000-0000-000000000004"
        /**
         * The only API key seeded, and it is stored for P1 alone.
         */
        const val KEY = "key-1"

        /**
         * Read when the class loads, from the same file that main uses; the user in it needs the
         * right to drop and create databases.
         */
        val config = Json.decodeFromString<DatabaseController.ConnectionInfo>(file(DatabaseController.DATABASE_CONFIG_PATH).readText())
        /**
         * Keeps the server and credentials but swaps in test database names, so the drops below
         * hit only these two names.
         */
        val info = config.copy(database = "api_test", permissionDatabase = "luckperms_test")
        /**
         * Lazy, so the pools are built at the first transaction below, after both databases exist,
         * and are then shared by every test.
         */
        val server by lazy { ApiServer(info) }

        @JvmStatic
        @BeforeAll
        fun createDatabases() {
            // Connects without a database so it can drop and create them; allowMultiQueries lets a
            // whole script run in one execute call.
            DriverManager.getConnection("jdbc:mysql://${config.address}/?allowMultiQueries=true", config.user, config.password).use {
                val statement = it.createStatement()
                // Each database is dropped, recreated, selected and filled from its script, so
                // every run starts from the same schema.
                for ((name, script) in listOf(info.database to "schema.sql", info.permissionDatabase to "stubs/luckperms.sql")) {
                    statement.execute("DROP DATABASE IF EXISTS $name")
                    statement.execute("CREATE DATABASE $name")
                    statement.execute("USE $name")
                    statement.execute(file(script).readText())
                }
                // Gives P1 the moderator group, which the profile test reads back as its rank.
                val player = it.prepareStatement("INSERT INTO luckperms_players VALUES (?, ?, ?)")
                listOf(P1, "ann", "moderator").forEachIndexed { index, value -> player.setString(index + 1, value) }
                player.execute()
            }
            // Seeded through the server's own pool, so the rows land in api_test.
            transaction(server.database) {
                ApiKeys.insert { it[playerId] = P1; it[apiKey] = KEY }
                // P1 has two local successes, one global success and two filtered messages, and P2
                // has one local success. So the messages board counts P1 at 2 and P2 at 1, and
                // P1's profanity count is 2.
                for ((player, mode, result) in listOf(
                    Triple(P1, DbChatMode.LOCAL, ChatResult.SUCCESS), Triple(P1, DbChatMode.LOCAL, ChatResult.SUCCESS),
                    Triple(P1, DbChatMode.GLOBAL, ChatResult.SUCCESS), Triple(P1, DbChatMode.GLOBAL, ChatResult.FILTERED_PROFANITY),
                    Triple(P1, DbChatMode.LOCAL, ChatResult.FILTERED_PROFANITY), Triple(P2, DbChatMode.LOCAL, ChatResult.SUCCESS),
                )) ChatLogs.insert { it[playerId] = player; it[chatMode] = mode; it[chatResult] = result }
                // Experience totals are P1 15, P2 30 and P3 20.
                for ((player, amount) in listOf(P1 to 10, P1 to 5, P2 to 30, P3 to 20)) {
                    ExperienceEntries.insert { it[playerId] = player; it[experienceAmount] = amount }
                }
                fun event(player: String, game: LeaderboardGameType, cause: String, amount: Int) = StatisticEvents.insert {
                    it[playerId] = player; it[this.game] = game; it[this.cause] = cause; it[value] = amount
                }
                // For kill, P1 has two events worth 3 and 4 and P2 has one worth 10; the death
                // event checks that other causes are left out.
                event(P1, LeaderboardGameType.BRAWL, "kill", 3)
                event(P1, LeaderboardGameType.DUEL, "kill", 4)
                event(P2, LeaderboardGameType.BRAWL, "kill", 10)
                event(P2, LeaderboardGameType.BRAWL, "death", 1)
                // Good lists two player ids against two names and two user ids; Broken lists one
                // player id against two names, and the partnerships test expects it to be left
                // out.
                for ((name, ids) in listOf("Good" to "$P1,$P2", "Broken" to P1)) Partnerships.insert {
                    it[partnerName] = name; it[status] = PartnerStatus.ACTIVE; it[createdDate] = LocalDate(2026, 1, 2)
                    it[discordId] = "d-$name"; it[partneredUsers] = "ann,bob"; it[partneredPlayerIds] = ids; it[partneredUserIds] = "u1,u2"
                }
                // Two P1 sessions on consecutive days, each from 10:00 to 12:00.
                for (day in 1..2) Sessions.insert {
                    it[playerId] = P1; it[start] = LocalDateTime(2026, 1, day, 10, 0); it[end] = LocalDateTime(2026, 1, day, 12, 0)
                }
                // g1 lies inside the first session, g2 ends after it and g3 lies inside the second.
                fun game(game: String, day: Int, from: Int, to: Int) = GameInstances.insert {
                    // A game starts at half past its from hour and ends on its to hour, so g1 runs
                    // from 10:30 to 11:00 and g2 from 11:30 to 13:00.
                    it[uuid] = game; it[startedAt] = LocalDateTime(2026, 1, day, from, 30); it[endedAt] = LocalDateTime(2026, 1, day, to, 0)
                }
                game("g1", 1, 10, 11)
                game("g2", 1, 11, 13)
                game("g3", 2, 10, 11)
                // P1 plays all three games and P2 plays only g1; the sessions test expects one
                // game in each of P1's sessions, which leaves g2 out.
                for ((player, game) in listOf(P1 to "g1", P1 to "g2", P1 to "g3", P2 to "g1")) {
                    GameParticipants.insert { it[playerId] = player; it[instanceUuid] = game }
                }
            }
        }
    }

    /**
     * Each test gets a fresh test application over the shared server, so the pools and the seeded
     * data carry over between tests.
     */
    private fun api(block: suspend ApplicationTestBuilder.() -> Unit) = testApplication {
        application { with(server) { module() } }
        block()
    }

    /**
     * Authenticates as P1 with its key; the 401 checks build their requests by hand instead.
     */
    private suspend fun ApplicationTestBuilder.fetch(path: String): HttpResponse = client.get(path) { basicAuth(P1, KEY) }

    private suspend fun ApplicationTestBuilder.assertJson(path: String, expected: String) {
        val response = fetch(path)
        assertEquals(HttpStatusCode.OK, response.status)
        // Requires the bare JSON content type, with no charset parameter.
        assertEquals("application/json", response.headers["Content-Type"])
        assertEquals(expected, response.bodyAsText())
    }

    private suspend fun ApplicationTestBuilder.assertText(path: String, status: HttpStatusCode, expected: String) {
        val response = fetch(path)
        assertEquals(status, response.status)
        assertEquals(expected, response.bodyAsText())
    }

    /**
     * Builds the JSON of consecutive entries; positions start at offset + 1, which matches the
     * server's numbering after an offset.
     */
    private fun entries(vararg entries: Pair<String, Int>, offset: Int = 0) =
        entries.mapIndexed { index, (player, value) -> """{"uuid":"$player","position":${offset + index + 1},"value":$value}""" }.joinToString(",")

    @Test
    fun `root answers the API info`() = api {
        assertText("/", HttpStatusCode.OK, "Game Server API https://api.game-server.example - Docs: https://api.game-server.example/docs")
    }

    @Test
    fun `unknown paths get the two 404 texts`() = api {
        // One path outside /v3 and one inside it, which hit the two different catch-all routes.
        assertText("/nothing/here", HttpStatusCode.NotFound, "Page not found. Should you be using /v3?")
        assertText("/v3/nothing", HttpStatusCode.NotFound, "Requested route was not found. See docs at /v3/docs.")
    }

    @Test
    fun `data routes need the player's API key`() = api {
        // No credentials, a wrong key, and P1's key used by P2 all get 401.
        assertEquals(HttpStatusCode.Unauthorized, client.get("/v3/ranks").status)
        assertEquals(HttpStatusCode.Unauthorized, client.get("/v3/ranks") { basicAuth(P1, "wrong") }.status)
        assertEquals(HttpStatusCode.Unauthorized, client.get("/v3/ranks") { basicAuth(P2, KEY) }.status)
        assertEquals(HttpStatusCode.OK, fetch("/v3/ranks").status)
    }

    @Test
    fun `leaderboard ids lists the boards`() = api {
        // Ids come back in registration order.
        assertJson("/v3/leaderboard/ids", """["experience","messages"]""")
    }

    @Test
    fun `a board ranks highest first and pages by limit and offset`() = api {
        assertJson("/v3/leaderboard/experience", """{"id":"experience","title":"Experience","entries":[${entries(P2 to 30, P3 to 20, P1 to 15)}]}""")
        // The messages board is P1 at 2 and P2 at 1; offset 1 with limit 1 leaves only P2, at
        // position 2.
        assertJson("/v3/leaderboard/messages?limit=1&offset=1", """{"id":"messages","title":"Messages","entries":[${entries(P2 to 1, offset = 1)}]}""")
        assertText("/v3/leaderboard/unknown", HttpStatusCode.BadRequest, "Not a valid leaderboard name")
    }

    @Test
    fun `a cause leaderboard counts or sums its events`() = api {
        // Without a type the board counts events, giving P1 2 and P2 1. With value_sum, P2's 10
        // beats P1's 3 + 4, and game=duel keeps only P1's one duel kill.
        assertJson("/v3/leaderboard?cause=kill", """{"id":"kill","title":"kill","entries":[${entries(P1 to 2, P2 to 1)}]}""")
        assertJson("/v3/leaderboard?cause=kill&type=value_sum", """{"id":"kill","title":"kill","entries":[${entries(P2 to 10, P1 to 7)}]}""")
        assertJson("/v3/leaderboard?cause=kill&game=duel", """{"id":"kill","title":"kill","entries":[${entries(P1 to 1)}]}""")
        assertText("/v3/leaderboard?cause=kill&game=chess", HttpStatusCode.BadRequest, "Not a valid game type")
    }

    @Test
    fun `messages counts local successes and profanity of the player`() = api {
        // Both counts are 2: the first comes from P1's two local successes, the second from its
        // two filtered messages in either chat mode.
        assertJson("/v3/messages/$P1", """{"messageCount":2,"profanityCount":2}""")
        assertText("/v3/messages/not-a-uuid", HttpStatusCode.BadRequest, "Not a valid uuid: not-a-uuid")
    }

    @Test
    fun `partnerships pair partners by position and leave out broken rows`() = api {
        val partners = """{"name":"ann","uuid":"$P1","discordId":"u1"},{"name":"bob","uuid":"$P2","discordId":"u2"}"""
        // Broken is missing from the array; Good's partners pair ann with P1 and u1, and bob with
        // P2 and u2, by position.
        assertJson("/v3/partnerships", """[{"name":"Good","status":"ACTIVE","date":"2026-01-02","partners":[$partners],"discordId":"d-Good"}]""")
    }

    @Test
    fun `profile gives rank and experience`() = api {
        // The rank comes from the luckperms_test group, written as the RankSerializer id, and the
        // experience is P1's 10 + 5.
        assertJson("/v3/profile/$P1", """{"uuid":"$P1","rank":"moderator","experience":15}""")
        // P4 has no group row and no experience above 0, so it falls back to the default rank and
        // 0.
        assertJson("/v3/profile/$P4", """{"uuid":"$P4","rank":"default","experience":0}""")
        // Unlike the messages route, this error text leaves out the bad value.
        assertText("/v3/profile/not-a-uuid", HttpStatusCode.BadRequest, "Not a valid uuid")
    }

    @Test
    fun `ranks lists every rank`() = api {
        // Here ranks appear as enum names in declaration order, while the profile route writes the
        // lowercase id.
        assertJson("/v3/ranks", """["DEFAULT","VIP","MODERATOR","ADMIN"]""")
    }

    @Test
    fun `sessions come newest first with the games played inside them`() = api {
        // The newest session comes first, and each session counts only games lying wholly inside
        // it, so g2, which ends after the first session, is not counted.
        assertJson("/v3/sessions", """[{"uuid":"$P1","start":"2026-01-02T10:00","end":"2026-01-02T12:00","gamesPlayed":1},""" +
            """{"uuid":"$P1","start":"2026-01-01T10:00","end":"2026-01-01T12:00","gamesPlayed":1}]""")
    }

    @Test
    fun `the docs describe the routes`() = api {
        // Fetched without credentials; the spec has to list these paths and the shared 500
        // description.
        val spec = client.get("/v3/api.json").bodyAsText()
        for (path in listOf("/v3/leaderboard/{board}", "/v3/messages/{uuid}", "/v3/profile/{uuid}", "/v3/sessions")) assertContains(spec, "\"$path\"")
        assertContains(spec, "An unexpected error happened on the server.")
        // The Swagger UI page is served under /v3/docs.
        assertContains(client.get("/v3/docs/index.html").bodyAsText(), "swagger")
    }

    @Test
    fun `the database controller runs prepared statements and queries`() = runBlocking {
        // Points the shared DatabaseController at api_test through a plain JDBC connection with
        // the mysql driver name.
        DatabaseController.database = AuthenticatableDatabase(info.address, info.database, "mysql", info.user, info.password)
        DatabaseController.connect()
        val statements = mutableListOf<java.sql.Statement>()
        // The first lambda prepares the statement and the second binds its parameters; this adds
        // an experience row of 0 for P4, which leaves P4's total at 0.
        DatabaseController.executePrepared({ it.prepareStatement("INSERT INTO experience_entries VALUES (?, ?)").also(statements::add) }, {
            setString(1, P4)
            setInt(2, 0)
        })
        // Each statement the controller hands out is recorded, so the final check can see that it
        // was closed.
        DatabaseController.executeStatement { statements.add(this); executeUpdate("UPDATE experience_entries SET experience_amount = 0 WHERE experience_amount = 0") }
        DatabaseController.execute("UPDATE experience_entries SET experience_amount = 0 WHERE experience_amount = 0") { statements.add(this); executeUpdate(it) }
        // A failing update is wrapped in runCatching, and its statement still has to end up
        // closed.
        runCatching { DatabaseController.executeStatement { statements.add(this); executeUpdate("UPDATE no_such_table SET a = 1") } }
        // The result set is read here, after executeQuery has returned.
        val rows = DatabaseController.executeQuery("SELECT player_id FROM experience_entries WHERE experience_amount = 0")
        assertTrue(rows.next())
        assertEquals(P4, rows.getString(1))
        // Only a returned result set keeps its statement open.
        assertTrue(statements.all { it.isClosed })
        DatabaseController.disconnect()
    }

}
