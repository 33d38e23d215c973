/*
 * Manages one shared database connection as a singleton. Connection settings are read from a JSON
 * file into an AuthenticatableDatabase when the object is first used. Initialization then starts
 * an asynchronous connect and a loop that checks the connection every 5000 ms and reconnects when
 * it is invalid. Callers run JDBC work through execute, which forwards to the current database.
 */
package net.torterel.api.database

import java.sql.Connection
import kotlin.concurrent.thread
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import net.torterel.api.file
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object DatabaseController : DatabaseExecutable {
    private val logger: Logger = LoggerFactory.getLogger("Database Controller")
    const val DATABASE_CONFIG_PATH = "database_config.json"

    /**
     * Built during object initialization, so an unreadable or malformed config file makes first
     * use of the object fail with the rethrown exception.
     */
    var database = loadConfiguration()

    /**
     * Mirrors the JSON config keys; decoding fails if any of the five fields is missing.
     */
    @Serializable
    data class ConnectionInfo(
        val address: String,
        val database: String,
        val user: String,
        val password: String,
        val permissionDatabase: String
    )

    init {
        GlobalScope.async {
            connect()
        }

        // Periodically checks the connection and reconnects when it has been lost
        thread(
            name = "Brawls Database Heartbeat"
        ) {
            // The thread only launches this coroutine and then ends; the endless loop runs in
            // GlobalScope, sleeping between checks.
            GlobalScope.async {
                while (true) {
                    Thread.sleep(5000)
                    connectionHeartbeat()
                }
            }
        }
    }

    internal suspend fun connectionHeartbeat() {
        if (!database.isConnectionValid(3)) {
            logger.warn("No database connection found. Attempting to connect to the Brawls central database.")
            // Connection failures are logged and swallowed so that the loop retries on its next
            // pass.
            try {
                database.connect()
                logger.info("Connected to Brawls central database.")
            } catch (e: Exception) {
                logger.error("Something went wrong connecting to the database", e)
            }
        }
    }

    /**
     * Load the configuration file for connection to the database
     *
     * @return An AuthenticatableDatabase with the specified database address
     * and user credentials to connect
     */
    fun loadConfiguration(): AuthenticatableDatabase {
        val file = file(DATABASE_CONFIG_PATH)

        try {
            val json = file.readText()
            val connectionInfo = Json.decodeFromString<ConnectionInfo>(json)

            val connectionDatabase = AuthenticatableDatabase(
                address = connectionInfo.address,
                databaseName = connectionInfo.database,
                driver = "mysql",
                username = connectionInfo.user,
                password = connectionInfo.password
            )

            // Also replaces the current database, so calling this later switches execute and
            // connect to the reloaded settings.
            database = connectionDatabase
            return connectionDatabase
        } catch (ex: Exception) {
            logger.error("Could not load database information", ex)
            throw ex
        }
    }

    override suspend fun <T> execute(action: Connection.() -> T): T {
        // A null result from database.execute becomes a NullPointerException, so callers never
        // receive null.
        return database.execute(action) ?: throw NullPointerException("Database was null: $this")
    }

    suspend fun connect() {
        database.connect()
    }

    fun disconnect() = database.disconnect()
}
