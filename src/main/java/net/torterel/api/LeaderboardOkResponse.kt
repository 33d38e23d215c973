/*
 * Fills in OpenAPI documentation for a successful leaderboard reply: when invoked on a response
 * builder, it sets the description and a Leaderboard body schema.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.data.KTypeDescriptor
import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import kotlin.reflect.typeOf
import net.torterel.api.response.Leaderboard

object LeaderboardOkResponse : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "Successful request."
        response.body(KTypeDescriptor(typeOf<Leaderboard>()), EmptySimpleBody)
    }
}
