package com.quasatra.app.morpheus

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The platform the engine runs on. */
data class Platform(val name: String, val deviceSdk: Int, val isDebugBuild: Boolean)

fun getPlatform(): Platform = Platform("Android", Build.VERSION.SDK_INT, Build.TYPE != "user")

/** The engine's own scope: its machines and publishing outlive any one screen. */
val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/** A machine's own scope under this one: cancelling it ends what the machine launched (its bus subscription), not the parent. */
fun CoroutineScope.childScope(): CoroutineScope = CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))

/** The design-cloud server an app talks to; only Production pins certificates. */
enum class ServerType { Development, Staging, Production }
