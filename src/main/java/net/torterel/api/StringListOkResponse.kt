/*
 * Documents a successful reply whose body is a plain list of strings, with the same fixed
 * description as the other OK responses.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.data.KTypeDescriptor
import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import kotlin.reflect.typeOf

object StringListOkResponse : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "Successful request."
        response.body(KTypeDescriptor(typeOf<List<String>>()), EmptySimpleBody)
    }
}
