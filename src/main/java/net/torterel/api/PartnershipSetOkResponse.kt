/*
 * Documents a successful reply carrying a set of PartnershipResponse items.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.data.KTypeDescriptor
import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import kotlin.reflect.typeOf
import net.torterel.api.response.PartnershipResponse

object PartnershipSetOkResponse : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "Successful request."
        // typeOf keeps the Set element type, so the schema can describe the PartnershipResponse
        // items and not just an untyped set.
        response.body(KTypeDescriptor(typeOf<Set<PartnershipResponse>>()), EmptySimpleBody)
    }
}
