/*
 * Hands a HikariConfig to ApiServer.configureDb, so the server's pool setup can be passed as a
 * plain function.
 */
package net.torterel.api

import com.zaxxer.hikari.HikariConfig

/**
 * Wrapper for calling [ApiServer.configureDb].
 */
internal class DatabaseConfigurer(private val receiver: ApiServer) : (HikariConfig) -> Unit {

    override fun invoke(config: HikariConfig) {
        receiver.configureDb(config)
    }

}
