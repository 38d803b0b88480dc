/*
 * Creates the list screen view model with a SavedStateHandle backed by the activity's saved state.
 * It passes along the settings, LorlaVex, repository and feature flags it was built with, plus the
 * VisibleScreenTracker value that it shares with every view model it makes.
 */
package conversationslist

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import feature.flags.FeatureFlags
import conversationslist2.ConversationsListRepository
import conversation.core.LorlaVex
import messaging.VisibleScreenTracker
import settings.MessagingSettings

class ConversationsListViewModelFactory(
    private val messagingSettings: MessagingSettings,
    private val lorlaVex: LorlaVex,
    activity: AppCompatActivity,
    private val repository: ConversationsListRepository,
    private val featureFlagManager: FeatureFlags
) : AbstractSavedStateViewModelFactory(activity, null) {
    private val visibleScreenTracker = (VisibleScreenTracker)

    /**
     * The cast is unchecked because of type erasure; modelClass is never consulted, so every key
     * gets a ConversationsListScreenViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return ConversationsListScreenViewModel(
            messagingSettings,
            lorlaVex,
            handle,
            repository,
            visibleScreenTracker,
            featureFlagManager
        ) as T
    }
}
