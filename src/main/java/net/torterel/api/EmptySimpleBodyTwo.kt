/*
 * A singleton no-op function that leaves an OpenAPI simple body's settings unchanged.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiSimpleBody

object EmptySimpleBodyTwo : (OpenApiSimpleBody) -> Unit {
    override fun invoke(body: OpenApiSimpleBody) {
        // no extra body configuration
    }
}
