package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentHashMap

/**
 * The configs an app's machines have loaded (the init config, pages and components by machine id)
 * and the machines still loading theirs (waiting items): the app is settled when none waits.
 */
class ConfigStore {
    @Volatile
    private var initConfig: DCReadInitConfigTypeRaw? = null
    private val pageConfigs = ConcurrentHashMap<String, PageConfig>()
    private val componentConfigs = ConcurrentHashMap<String, DCReadComponentRelatedTypeRaw>()
    private val waiting = MutableStateFlow<Set<String>>(emptySet())

    /** The ids of the machines whose config is still loading. */
    val waitingItems: StateFlow<Set<String>> get() = waiting

    fun getInitConfig(): DCReadInitConfigTypeRaw? = initConfig

    fun setInitConfig(config: DCReadInitConfigTypeRaw?) {
        initConfig = config
    }

    fun addWaitingItem(id: String) {
        waiting.update { it + id }
    }

    fun removeWaitingItem(id: String) {
        waiting.update { it - id }
    }

    /** A null config takes the page's entry away. */
    fun addPageConfig(id: String, config: PageConfig?) {
        if (config == null) pageConfigs.remove(id) else pageConfigs[id] = config
    }

    fun getPageConfig(id: String): PageConfig? = pageConfigs[id]

    fun addComponentConfig(id: String, config: DCReadComponentRelatedTypeRaw?) {
        if (config == null) componentConfigs.remove(id) else componentConfigs[id] = config
    }

    fun getComponentConfig(id: String): DCReadComponentRelatedTypeRaw? = componentConfigs[id]
}
