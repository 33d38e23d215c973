/*
 * Runs suspend blocks on one shared scope that lets at most two run at once on IO threads, and
 * builds files and SQL enum type strings.
 */
package net.torterel.api

import java.io.File
import java.nio.file.Path

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@PublishedApi
internal val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(2))

inline fun runAsync(crossinline block: suspend CoroutineScope.() -> Unit) {
    scope.launch { block() }
}

fun file(path: String): File = Path.of(path).toFile()

/**
 * Ids a and b give enum('a', 'b').
 */
fun generateEnumSqlType(ids: Collection<String>) = "enum(${ids.joinToString { "'$it'" }})"
