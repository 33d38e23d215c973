package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiRequestParameter

/**
 * Empty like PathParameterBlock31, so applying it changes no parameter settings.
 */
object PathParameterBlock36 : (OpenApiRequestParameter) -> Unit by(
    fun OpenApiRequestParameter.() {}
)
