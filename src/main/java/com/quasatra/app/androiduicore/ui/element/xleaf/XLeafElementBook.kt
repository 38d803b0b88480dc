/*
 * Lists element kinds, and from maps a type string to a constant by name, ignoring case.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

enum class XLeafElementBook {
    Box,       // 容器
    Button,    // 按钮
    Link,      // 链接
    Column,    // 列
    Row,       // 行
    Grid,      // 网格
    MeshArea;

    companion object {
        fun from(type: String?): XLeafElementBook? {
            // "row" and "ROW" both give Row; a null or unknown string gives null.
            return entries.firstOrNull {
                it.name.equals(other = type, ignoreCase = true)
            }
        }
    }
}
