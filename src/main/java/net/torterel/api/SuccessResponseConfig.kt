/*
 * Configures an OpenAPI response with a success description and a body documented as a set of
 * partnership responses.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import net.torterel.api.response.PartnershipResponse

object SuccessResponseConfig : (OpenApiResponse) -> Unit by (fun OpenApiResponse.() {
    description = "Successful request."
    body<Set<PartnershipResponse>>()
})
