/*
 * Documents a successful profile reply: sets a fixed description and declares the body schema from
 * the Kotlin type Profile.
 */
package net.torterel.api

import io.github.smiley4.ktorswaggerui.data.KTypeDescriptor
import io.github.smiley4.ktorswaggerui.dsl.routes.OpenApiResponse
import kotlin.reflect.typeOf
import net.torterel.api.response.Profile

object ProfileOkResponse : (OpenApiResponse) -> Unit {
    override fun invoke(response: OpenApiResponse) {
        response.description = "Successful request."
        response.body(KTypeDescriptor(typeOf<Profile>()), EmptySimpleBody)
    }
}
