/*
 * Shares a list between threads by copy-on-write: each change copies the current list, edits the
 * copy and swaps it in atomically, and reads use whichever list is current as a snapshot.
 */
package com.quasatra.app.morpheus.misc

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.updateAndGet

/**
 *
 * <p/> 类描述：线程安全并发安全的可变列表
 */
class AtomicMutableList<T>{
    private val atomicList = atomic<List<T>>(ArrayList())

    // 添加元素（线程安全）
    fun add(item: T) {
        // The lambda can rerun when another thread swaps first, so it builds a fresh copy rather
        // than editing current.
        atomicList.updateAndGet { current ->
            current.toMutableList().apply { add(item) }
        }
    }

    // 移除元素（线程安全）
    fun remove(item: T) {
        // Removes only the first equal element; when none matches, an unchanged copy is still
        // swapped in.
        atomicList.updateAndGet { current ->
            current.toMutableList().apply { remove(item) }
        }
    }

    fun any(predicate: (T) -> Boolean): Boolean {
        val current = atomicList.value
        return current.any (predicate)
    }

    // 删除满足条件的元素（原子操作，避免并发遍历异常）
    fun removeAll(predicate: (T) -> Boolean) {
        atomicList.updateAndGet { current ->
            current.toMutableList().apply { removeAll(predicate) }
        }
    }

    // 安全遍历（不加锁，但基于快照数据）
    fun forEach(action: (T) -> Unit) {
        val current = atomicList.value // 获取当前快照
        // 遍历过程中数据变更不影响当前快照的遍历
        current.forEach(action)
    }


    // 获取当前所有元素
    fun getAll(): List<T> = atomicList.value

    // 返回列表当前元素数量（线程安全，返回快照大小）
    fun size(): Int {
        return atomicList.value.size
    }

}
