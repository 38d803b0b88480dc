package com.torlanix

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalScaffoldUIContent
import com.quasatra.app.androiduicore.presentation.context.NavigationProvider
import com.quasatra.app.androiduicore.presentation.context.ProvidesDCCommonCompositionLocals
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.dialog.Dialogs
import com.quasatra.app.androiduicore.presentation.navigation.DefaultNavigator
import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.androiduicore.ui.error.ErrorDialog
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.infra.app.AppState
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldState
import com.quasatra.app.morpheus.model.AppEvent
import com.quasatra.app.morpheus.model.ScaffoldEvent
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.NyRouter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import router.routes.QuasaTraActivityBundleBuilder
import router.routes.QuasaTraRoute

/**
 * A design-cloud screen run by the engine: the app machine loads the init config and spawns the
 * scaffold (a failed load shows the error dialog, whose confirm tries again); each destination asks
 * the scaffold for a body that runs the page of its path, and draws it with its dialogs. The app
 * runs the page's platform events. An href inside the page set stays here; any other opens the
 * design-cloud route with its URL. The design-cloud route (QuasaTraActivity) shows its URL's page the same way.
 */
@Composable
fun QuasaTraHomePage(mainViewModel: DCAppViewModel, hostActivity: ComponentActivity) {
    val appMachine = mainViewModel.appMachine ?: return
    val appGlobal = appMachine.context.appGlobal
    val scope = rememberCoroutineScope()
    // The app's executors of the page's platform events (add to cart, checkout) while it shows.
    DisposableEffect(appGlobal) {
        val center = PlatformEventCenter(appGlobal)
        val events = DesignCloudPlatformEvents(hostActivity)
        events.register(center)
        onDispose { events.unregister(center) }
    }
    val appState by appMachine.state.collectAsState()
    (appState as? AppState.Failure)?.let { failure ->
        ErrorDialog(
            errorCode = failure.error.status?.toString() ?: failure.error.endpoint.name,
            onConfirmClick = { scope.launch { appMachine.machine.dispatchEvent(AppEvent.Retry) } },
            onDismissClick = { hostActivity.finish() },
        )
    }
    val scaffold by appGlobal.scaffoldFlow.collectAsState()
    val scaffoldMachine = scaffold ?: return
    val home = mainViewModel.pagePath
    val navController = rememberNavController()
    val navigator = remember(navController) {
        DefaultNavigator(navController) { info ->
            info?.uri?.let { url ->
                NyRouter.build(QuasaTraRoute.instance.key)
                    .withInfo(QuasaTraActivityBundleBuilder(QuasaTraActivityArgs(url)))
                    .navigate(hostActivity, null)
            }
        }
    }
    val dialogRefs by scaffoldMachine.context.dialogRefs.collectAsState()
    CompositionLocalProvider(LocalAppGlobal provides appGlobal) {
        ProvidesDCCommonCompositionLocals(ElementUIProvider(), ScaffoldUIProvider(), null) {
            NavigationProvider(appGlobal.id, setOf(home), appGlobal.eventEmitter, navigator) {
                NavHost(navController, startDestination = home) {
                    composable(home) { entry -> DCBody(scaffoldMachine, entry.id, home) }
                }
                Dialogs(navigator, dialogRefs)
                // the scaffold's drawer (opened by its SHOW) and bottom sheet over the page
                LocalScaffoldUIContent.current.drawer()
                scaffoldMachine.context.bottomSheetRef?.let { DCScaffoldItem(scaffoldItem = it, slotId = "bottomSheet") }
            }
        }
    }
}

/** The body of one destination: made by the scaffold (once it is ready) for the path, gone with the destination. */
@Composable
private fun DCBody(scaffold: ScaffoldMachine, viewId: String, path: String) {
    LaunchedEffect(scaffold, viewId) {
        scaffold.state.first { it == ScaffoldState.Ready }
        scaffold.machine.dispatchEvent(ScaffoldEvent.CreateView(viewId, path))
    }
    DisposableEffect(scaffold, viewId) {
        onDispose { appScope.launch { scaffold.machine.dispatchEvent(ScaffoldEvent.DestroyView(viewId)) } }
    }
    val bodies by scaffold.context.bodyRefsFlow.collectAsState()
    val body = bodies["${scaffold.context.appGlobal.id}.body.$viewId"] ?: return
    DCScaffoldItem(scaffoldItem = body, slotId = "body")
}
