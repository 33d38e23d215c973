/*
 * Configuration block for an OpenAPI simple body that sets nothing when applied.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiSimpleBody

val EmptySimpleBody: OpenApiSimpleBody.() -> Unit = {}
