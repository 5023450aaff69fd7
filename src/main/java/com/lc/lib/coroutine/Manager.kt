/*
 * Run a block with its receiver on the IO or Main dispatcher, suspending until it returns its
 * result.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T, R> T.withIO(block: suspend T.() -> R): R = withContext(Dispatchers.IO){ block.invoke(this@withIO) }

suspend fun <T, R> T.withMain(block: suspend T.() -> R): R = withContext(Dispatchers.Main){ block.invoke(this@withMain) }
