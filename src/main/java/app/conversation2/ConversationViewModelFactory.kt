/*
 * Builds the conversation screen's view model through the AndroidX saved-state factory, so each
 * ConversationScreenViewModel receives a SavedStateHandle tied to the owner's saved-state
 * registry. The constructor captures every other dependency once, and create passes them on
 * unchanged together with that handle. The key and modelClass arguments are ignored, so any
 * request returns a ConversationScreenViewModel cast to T.
 */
package app.conversation2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import feature.flags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import messaging.NewMessagesDividerHandler
import messaging.UploadFileResourceProvider
import messaging.VisibleScreenTracker
import settings.MessagingSettings

class ConversationViewModelFactory(
    private val myMessagingSettings: MessagingSettings,
    private val messageLogEntryMapper: MessageLogEntryMapper,
    private val newMessagesDividerHandler: NewMessagesDividerHandler,
    private val sdkCoroutineScope: CoroutineScope,
    private val conversationId: String?,
    private val featureFlagManager: FeatureFlagManager,
    private val uploadFileResourceProvider: UploadFileResourceProvider,
    private val conversationScreenRepository: ConversationScreenRepository,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Refers to the VisibleScreenTracker object itself rather than building a new instance, so
     * every view model made here shares one tracker.
     */
    private val visibleScreenTracker = VisibleScreenTracker

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // T is erased at runtime, so this cast cannot be checked and the warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        return ConversationScreenViewModel(
            myMessagingSettings,
            messageLogEntryMapper,
            newMessagesDividerHandler,
            handle,
            visibleScreenTracker,
            sdkCoroutineScope,
            conversationId,
            featureFlagManager,
            uploadFileResourceProvider,
            conversationScreenRepository
        )
                as T
    }
}
