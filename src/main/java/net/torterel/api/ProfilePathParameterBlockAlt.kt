package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiRequestParameter

/**
 * Empty like MessageCountPathParameterBlock, so applying it changes no parameter settings.
 */
object ProfilePathParameterBlockAlt : (OpenApiRequestParameter) -> Unit by(
    fun OpenApiRequestParameter.() {}
)
