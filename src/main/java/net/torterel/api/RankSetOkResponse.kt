/*
 * Documents a successful reply whose body is a set of Rank; typeOf keeps the element type, so the
 * schema can describe each Rank.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.data.KTypeDescriptor
import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import kotlin.reflect.typeOf
import net.torterel.api.response.Rank

object RankSetOkResponse : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "Successful request."
        response.body(KTypeDescriptor(typeOf<Set<Rank>>()), EmptySimpleBody)
    }
}
