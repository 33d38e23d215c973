/*
 * Builds two Exposed databases over Hikari pools, one for the main data and one for the
 * permissions data, and serves them through a Ktor module behind HTTP basic authentication.
 * Building an ApiServer builds both pools, each with a configurer that finishes its HikariConfig.
 * The module installs authentication and Swagger before it declares routes. The root, docs and 404
 * routes are public, while every data route under /v3 sits in the authenticate block. main reads
 * the connection settings from the config file and runs the module on Netty.
 */
package net.torterel.api

import com.zaxxer.hikari.HikariConfig
import com.zaxxer.hikari.HikariDataSource
import io.github.smiley4.ktorswaggerui.SwaggerUI
import io.github.smiley4.ktorswaggerui.dsl.routing.get
import io.github.smiley4.ktorswaggerui.routing.openApiSpec
import io.github.smiley4.ktorswaggerui.routing.swaggerUI
import io.ktor.http.ContentType
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.auth.Authentication
import io.ktor.server.auth.authenticate
import io.ktor.server.auth.basic
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.serialization.json.Json
import net.torterel.api.database.DatabaseController
import org.jetbrains.exposed.v1.jdbc.Database

/**
 * The API server: the central database, the LuckPerms permissions database and the routes that
 * serve them.
 */
class ApiServer(private val connectionInfo: DatabaseController.ConnectionInfo) {

    /**
     * Initialized in declaration order, so the main pool is built before the permissions pool;
     * each configurer receives this server.
     */
    val database = connect(connectionInfo.database, DatabaseConfigurer(this))
    val permissionsDatabase = connect(connectionInfo.permissionDatabase, PermissionsDatabaseConfigurer(this))

    /**
     * Sets the MySQL JDBC URL first and then lets the configurer finish the config, so anything
     * the configurer sets, a different URL included, wins.
     */
    private fun connect(databaseName: String, configurer: (HikariConfig) -> Unit): Database {
        val config = HikariConfig()
        config.jdbcUrl = "jdbc:mysql://${connectionInfo.address}/$databaseName"
        configurer(config)
        return Database.connect(HikariDataSource(config))
    }

    /**
     * The settings both pools share.
     */
    fun configureDb(config: HikariConfig) {
        config.username = connectionInfo.user
        config.password = connectionInfo.password
    }

    /**
     * Declared as an extension inside the class so the routes can read database; callers enter it
     * with with(server) { module() }, as main and the tests do.
     */
    fun Application.module() {
        install(Authentication) {
            // The username is the player id and the password is the API key.
            basic {
                // A null result rejects the request with 401, as the tests see for a wrong key or
                // for a key used by another player; this provider has no name, so the bare
                // authenticate block below uses it.
                validate { credentials -> checkApiKey(this, credentials, database) }
            }
        }
        install(SwaggerUI)
        routing {
            get("/") { RootRouteHandler().handle(this) }
            // api.json and docs sit outside authenticate, so the spec and the UI load without
            // credentials.
            route("/v3") {
                route("api.json") { openApiSpec() }
                route("docs") { swaggerUI("/v3/api.json") }
                authenticate {
                    get("leaderboard/ids", { response(StringListResponses) }) { leaderboardIdsRoute(this) }
                    get("leaderboard/{board}", { response(LeaderboardResponses) }) { respondLeaderboard(database) }
                    get("leaderboard", { response(LeaderboardResponsesAlt) }) { LeaderboardRoute(this@ApiServer).handle(this) }
                    get("messages/{uuid}", {
                        request { pathParameter<String>("uuid", PathParameterBlock) }
                        response(ResponsesDoc)
                    }) { messageCountRoute(this) }
                    get("partnerships", { response(ResponsesConfig) }) { partnershipsRoute(database) }
                    get("profile/{uuid}", {
                        request { pathParameter<String>("uuid", ProfilePathParameterBlock) }
                        response(ProfileResponses)
                    }) { profileRoute(this) }
                    get("ranks", { response(RankSetResponses) }) { RankRoute().handle(this) }
                    get("sessions", { response(SessionListResponses) }) { sessionsRoute(this) }
                }
                // Catches any other path under /v3 without asking for credentials; Ktor prefers
                // the more specific routes above, so it answers only when none of them match.
                route("{...}") { handle { respondRouteNotFound() } }
            }
            // Catches everything outside /v3; the root route above still wins for "/".
            route("{...}") { handle { respondPageNotFound() } }
        }
    }

    companion object {
        suspend fun respondJson(call: ApplicationCall, json: String) = call.respondText(json, ContentType.Application.Json)

        @JvmName("respondJsonTo")
        suspend fun ApplicationCall.respondJson(json: String) = respondJson(this, json)
    }

}

fun main() {
    // Reads the settings from DatabaseController.DATABASE_CONFIG_PATH; a missing or malformed file
    // stops startup with an exception.
    val connectionInfo = Json.decodeFromString<DatabaseController.ConnectionInfo>(file(DatabaseController.DATABASE_CONFIG_PATH).readText())
    val server = ApiServer(connectionInfo)
    // wait = true blocks main until the server stops.
    embeddedServer(Netty, port = 8080) { with(server) { module() } }.start(wait = true)
}
