/*
 * A second OpenAPI simple-body block whose empty lambda leaves every setting untouched.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiSimpleBody

val EmptySimpleBodyOther: OpenApiSimpleBody.() -> Unit = {}
