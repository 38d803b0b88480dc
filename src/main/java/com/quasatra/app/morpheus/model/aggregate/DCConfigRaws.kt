package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.machine.infra.page.ConfigData
import com.quasatra.app.morpheus.machine.infra.page.ConfigState
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** What a page or component depends on: its processors and templates by id. */
@Serializable
data class DCDepsRaw(
    val processors: Map<String, DCProcessorRaw>? = null,
    val templates: Map<String, DCTemplateRaw>? = null,
)

/** What a scaffold slot shows: a page id, path or tag, or a component id (type) and the id itself. */
@Serializable
data class DCScaffoldItemRaw(val type: String, val id: String)

/** The scaffold's slots as the init config gives them; a missing slot has no item. */
@Serializable
data class DCScaffoldRaw(
    val drawer: DCScaffoldItemRaw? = null,
    val endDrawer: DCScaffoldItemRaw? = null,
    val bottomSheet: DCScaffoldItemRaw? = null,
    val modal: DCScaffoldItemRaw? = null,
    val toast: DCScaffoldItemRaw? = null,
    val fixNavBar: DCScaffoldItemRaw? = null,
    val appBar: DCScaffoldItemRaw? = null,
    val bottomNavBar: DCScaffoldItemRaw? = null,
    val dialog: Map<String, DCScaffoldItemRaw>? = null,
)

/** The app's theme: its globals, styles, the processors it preloads and its scaffold. */
@Serializable
data class DCThemeRaw(
    val globalVar: JsonObject? = null,
    val globalStyle: JsonObject? = null,
    val i18nSource: String? = null,
    val preload: List<String>? = null,
    val scaffold: DCScaffoldRaw? = null,
)

/** The workspace the app belongs to: its id, domains and dictionary. */
@Serializable
data class DCWorkspaceRaw(
    val _id: String? = null,
    val domain: List<String>? = null,
    val i18nDictionary: JsonObject? = null,
    val i18nSource: String? = null,
)

/** The init config: theme, workspace and the processors the theme's preload names. */
@Serializable
data class DCReadInitConfigTypeRaw(
    val theme: DCThemeRaw? = null,
    val workspace: DCWorkspaceRaw? = null,
    val deps: Map<String, DCProcessorRaw>? = null,
)

/** A component: its template, the processors it runs, its channel and the actions its events name. */
@Serializable
data class DCComponentRaw(
    val _id: String,
    val templateId: String? = null,
    val processorIds: List<String>? = null,
    val channelName: String? = null,
    val actions: Map<String, DCActionRaw> = emptyMap(),
)

/** What the server answers for a component id: the component and its dependencies. */
@Serializable
data class DCReadComponentRelatedTypeRaw(
    val component: DCComponentRaw? = null,
    val deps: DCDepsRaw? = null,
)

/** A component of a page: its state in the config, its data, and the ids of the page deps it uses. */
@Serializable
data class DCPageComponentRaw(
    val configState: ConfigState? = null,
    val componentData: ConfigData? = null,
    val deps: List<String>? = null,
)

/** What the server answers for a page id. */
@Serializable
data class DCReadPageRelatedTypeRaw(
    val page: DCPageRaw? = null,
    val deps: DCDepsRaw? = null,
)

/** What the server answers for a page tag. */
@Serializable
data class DCReadTagRelatedTypeRawData(
    val page: DCPageRaw? = null,
    val deps: DCDepsRaw? = null,
)
