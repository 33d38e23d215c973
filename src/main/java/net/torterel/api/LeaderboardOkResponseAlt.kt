/*
 * Applied as a response configurator, it documents a successful reply with a fixed description and
 * a Leaderboard body, matching LeaderboardOkResponse line for line.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.data.KTypeDescriptor
import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import kotlin.reflect.typeOf
import net.torterel.api.response.Leaderboard

object LeaderboardOkResponseAlt : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "Successful request."
        response.body(KTypeDescriptor(typeOf<Leaderboard>()), EmptySimpleBody)
    }
}
