/*
 * Describes a successful response with a fixed description and a body schema derived from
 * MessageCountResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import net.torterel.api.response.MessageCountResponse

val SuccessResponseDoc: OpenApiResponse.() -> Unit = {
    description = "Successful request."
    body<MessageCountResponse>()
}
