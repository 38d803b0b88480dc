package com.torlanix

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.quasatra.app.androiduicore.presentation.DCPageViewModel
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.context.NavigationProvider
import com.quasatra.app.androiduicore.presentation.context.PageContextProvider
import com.quasatra.app.androiduicore.presentation.context.ProvidesDCCommonCompositionLocals
import com.quasatra.app.androiduicore.presentation.hoc.event.EventHandler
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.presentation.navigation.DefaultNavigator
import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.androiduicore.ui.error.ErrorDialog
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.quasatra.app.morpheus.model.aggregate.DCPageRaw
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.NyRouter
import router.routes.QuasaTraActivityBundleBuilder
import router.routes.QuasaTraRoute
import unnamed.ContentIds

/**
 * The home page from the design cloud: the server's page for the home path, its elements drawn by
 * the element renderers (a failed load shows the error dialog, whose confirm tries again); the app runs the page's platform events. An href inside the page set stays here; any other opens the design-cloud
 * route with its URL. The design-cloud route (QuasaTraActivity) shows its URL's page the same way.
 */
@Composable
fun QuasaTraHomePage(mainViewModel: DCPageViewModel, hostActivity: ComponentActivity) {
    val appGlobal = mainViewModel.appGlobal ?: return
    // The app's executors of the page's platform events (add to cart, checkout) while it shows.
    DisposableEffect(appGlobal) {
        val center = PlatformEventCenter(appGlobal)
        val events = DesignCloudPlatformEvents(hostActivity)
        events.register(center)
        onDispose { events.unregister(center) }
    }
    val page by mainViewModel.page.collectAsState()
    val errorCode by mainViewModel.errorCode.collectAsState()
    errorCode?.let {
        ErrorDialog(errorCode = it, onConfirmClick = { mainViewModel.load() }, onDismissClick = { mainViewModel.dismissError() })
    }
    val home = page ?: return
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
    CompositionLocalProvider(LocalAppGlobal provides appGlobal) {
        ProvidesDCCommonCompositionLocals(ElementUIProvider(), ScaffoldUIProvider(), null) {
            NavigationProvider(appGlobal.id, setOf(home.path), appGlobal.eventEmitter, navigator) {
                NavHost(navController, startDestination = home.path) {
                    composable(home.path) { DCPage(home) }
                }
            }
        }
    }
}

/** One page: its actions for its elements' events, anchors, and its elements in a scrolling column. */
@Composable
private fun DCPage(page: DCPageRaw) {
    PageContextProvider(ContentIds.PageUiState(0, mapOf("pageId" to page._id, "path" to page.path))) {
        CompositionLocalProvider(LocalComponentUIState provides ComponentUIState(page._id, page.actions)) {
            EventHandler {
                DCAnchorContainer {
                    val elementUI = LocalElementUIContent.current
                    Column(Modifier.fillMaxSize().verticalScroll(LocalScrollStateContext.current)) {
                        page.elements.forEach { elementUI.Element(it) }
                    }
                }
            }
        }
    }
}
