/*
 * Applies no settings, so the path parameter's documentation keeps library defaults.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiRequestParameter

object MessageCountPathParameterBlock : (OpenApiRequestParameter) -> Unit by(
    fun OpenApiRequestParameter.() {}
)
