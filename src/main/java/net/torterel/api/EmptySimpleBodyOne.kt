/*
 * A singleton no-op block for use where OpenAPI body configuration is expected.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiSimpleBody

object EmptySimpleBodyOne : (OpenApiSimpleBody) -> Unit {
    override fun invoke(body: OpenApiSimpleBody) {
        // no extra body configuration
    }
}
