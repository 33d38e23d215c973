/*
 * Configures an OpenAPI response as a successful request whose body schema is
 * MessageCountResponse.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.data.KTypeDescriptor
import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import net.torterel.api.response.MessageCountResponse
import kotlin.reflect.typeOf

object MessageCountResponseConfig : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "Successful request."
        // typeOf keeps the full Kotlin type, so the schema is derived from it by reflection.
        response.body(KTypeDescriptor(typeOf<MessageCountResponse>()), block = EmptySimpleBody)
    }
}
