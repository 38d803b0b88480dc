/*
 * Copies every sidebarFlow state into mutableContentState. For an ExpandItem state it launches
 * setContentCustomItem in a separate coroutine, so loading custom items never blocks this
 * collector, which does not return on its own.
 */
package garlero

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import zi.ContentState

internal suspend fun GarleRoViewModel.collectGarleRo() {
    repo.sidebarFlow.asStateFlow().collect { state ->
            mutableContentState.value = state
            if (state is ContentState.ExpandItem) {
                viewModelScope.launch {
                    setContentCustomItem(false, state)
                }
            }
        }
}
