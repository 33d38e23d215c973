package net.torterel.api.database.schema

import net.torterel.api.generateEnumSqlType
import org.jetbrains.exposed.v1.core.Column
import org.jetbrains.exposed.v1.core.Table

/**
 * An ENUM column of [T]'s constants; the database holds their names.
 */
internal inline fun <reified T : Enum<T>> Table.enumColumn(name: String): Column<T> =
    customEnumeration(name, generateEnumSqlType(enumValues<T>().map { it.name }), { enumValueOf<T>(it as String) }, { it.name })
