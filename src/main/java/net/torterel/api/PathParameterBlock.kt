/*
 * A parameter configurator with an empty body: applying it leaves the parameter's documentation
 * exactly as the caller set it.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiRequestParameter

@Suppress("UNUSED_PARAMETER")
object PathParameterBlock : (OpenApiRequestParameter) -> Unit {
    override fun invoke(parameter: OpenApiRequestParameter) {
    }
}
