/*
 * A parameter configurator with an empty body, so applying it adds nothing to a path parameter's
 * documentation.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiRequestParameter

@Suppress("UNUSED_PARAMETER")
object ProfilePathParameterBlock : (OpenApiRequestParameter) -> Unit {
    override fun invoke(parameter: OpenApiRequestParameter) {
    }
}
