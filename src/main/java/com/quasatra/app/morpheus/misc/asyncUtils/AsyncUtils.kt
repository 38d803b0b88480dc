package com.quasatra.app.morpheus.misc.asyncUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

// 工具函数：同时启动多个协程并等待所有协程完成
suspend fun awaitAll(vararg blocks: suspend () -> Unit) {
    // Returns only after every block finishes. One block failing does not cancel the others.
    supervisorScope { // 用于协程异常隔离（避免一个协程异常导致所有协程取消）
        blocks.forEach { block ->
            launch { block() } // 启动协程执行每个 block
        }
        // 不需要显式 join，supervisorScope 内部会等待所有 launch 的协程完成
    }
}
