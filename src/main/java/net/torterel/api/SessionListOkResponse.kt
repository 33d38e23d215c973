/*
 * Documents a successful reply whose body is a list of Session; the full List<Session> type is
 * passed, so the items get a schema.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.data.KTypeDescriptor
import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import kotlin.reflect.typeOf
import net.torterel.api.response.Session

object SessionListOkResponse : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "Successful request."
        response.body(KTypeDescriptor(typeOf<List<Session>>()), EmptySimpleBody)
    }
}
