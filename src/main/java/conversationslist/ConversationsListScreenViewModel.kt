/*
 * Drives the conversations list screen through one state flow that the screen observes and a
 * channel of one-shot events, such as closing the screen or requesting permissions. On creation it
 * fetches the user and the first page, then decides whether to show the list or close. A client
 * event listener added in init keeps the state current until onCleared removes it. Screen input
 * enters through dispatchAction, which changes state at once and launches suspending work in
 * viewModelScope. Most state transforms are delegated to the repository and to helper coroutine
 * classes that receive this view model.
 */
package conversationslist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.ConversationListItem
import collections.ConversationListFactory
import conversation.core.LorlaVex
import conversation.core.ConversationResult
import conversation.core.EventListener
import conversationslist2.ConversationsListRepository
import conversationslist2.withState
import feature.flags.FeatureFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import messaging.VisibleScreenTracker
import settings.MessagingSettings
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.User

class ConversationsListScreenViewModel(
    messagingSettings: MessagingSettings,
    val lorlaVex: LorlaVex,
    savedStateHandle: SavedStateHandle,
    val repository: ConversationsListRepository,
    visibleScreenTracker: VisibleScreenTracker,
    featureFlagManager: FeatureFlags,
) : ViewModel() {

	/**
	 * The channel is unbuffered, so each send suspends until the screen collects it and
	 * CloseScreen is taken before ClearConversation; receiveAsFlow hands each event to one
	 * collector only.
	 */
	val channel = Channel<ScreenEvent>()
	val events: Flow<ScreenEvent> = channel.receiveAsFlow()

	/**
	 * Holds the failed-list refresh, so that repeated retries while one refresh is running start
	 * no second one.
	 */
	private var job: Job? = null

	/**
	 * Starts in LOADING. The two flags are read once here, and later checks use these copies.
	 */
	val mutableState = MutableStateFlow(
		ConversationsListScreenState(
			title = messagingSettings.title,
			description = messagingSettings.description,
			logoUrl = messagingSettings.logoUrl,
			isMultiConvoEnabled = featureFlagManager.isMultiConvoEnabled,
			canUserCreateMoreConversations = featureFlagManager.canUserCreateMoreConversations,
			conversationsListState = ConversationsLoadState.LOADING
		)
	)
	val state = mutableState.asStateFlow()

	/**
	 * Forwards only the six event types below, launching one coroutine per event; every other
	 * event is logged and dropped.
	 */
	private val lorlaVexListener = object : EventListener {
		override fun onEvent(event: ConversationKitEvent) {
			when (event) {
				is ConversationKitEvent.MessageReceived,
				is ConversationKitEvent.MessageUpdated,
				is ConversationKitEvent.ConnectionStatusChanged,
				is ConversationKitEvent.ConversationAdded,
				is ConversationKitEvent.ConversationRemoved,
				is ConversationKitEvent.ActivityEventReceived -> {

					viewModelScope.launch {
						updateStateFromEvent(event)
					}
				}
				else -> {
					Logger.v(
						"${javaClass.simpleName} ignoring $event as it's not relevant to this viewModel"
					)
				}
			}
		}
	}

	/**
	 * The listener is added in the same init, without waiting for the launched entry check to
	 * finish.
	 */
	init {
		Logger.v("${javaClass.simpleName} is checking the entry point state")
		viewModelScope.launch {
			checkEntryPointStateForUser(fetchUser())
		}
		lorlaVex.addEventListener(lorlaVexListener)
	}
	suspend fun checkEntryPointStateForUser(user: User?) {
		val currentState = state.value
		// The first page is fetched from offset 0 only when multi-conversation is on and a user is
		// present; otherwise the screen is closed and the conversation cleared without fetching.
		val conversationsResult = if (currentState.isMultiConvoEnabled && user != null) {
			repository.fetchConversations(currentPaginationOffset = 0)
		} else {
			Logger.v(
				"${javaClass.simpleName} is closing the ConversationsListScreen because multiConvo is disabled or there is no user."
			)
			channel.send(ScreenEvent.CloseScreen)
			channel.send(ScreenEvent.ClearConversation)
			return
		}

		if (conversationsResult is ConversationResult.Success) {
			val conversationsPagination = conversationsResult.value!!
			val conversationsList = conversationsPagination.conversations

			// Picks the outcome by list size. With 1 conversation the screen stays only if the
			// user may create more, with 0 it closes, and with 2 or more it shows the list and
			// asks for permissions; for example, 3 conversations fall to the else branch.
			when (conversationsList.size) {
				NUMBER_OF_CONVERSATIONS_EXPECTED -> {
					if (currentState.canUserCreateMoreConversations) {
						Logger.v(
							"${javaClass.simpleName} is showing the only conversation as the user can create more conversations."
						)
						showConversations(conversationsList, conversationsPagination.hasMore)
						channel.send(ScreenEvent.RequestPermissions)
					} else {
						Logger.v(
							"${javaClass.simpleName} is closing the ConversationsListScreen as only one conversation exists."
						)
						showConversations(conversationsList, conversationsPagination.hasMore)
						channel.send(ScreenEvent.CloseScreen)
						channel.send(ScreenEvent.ClearConversation)
					}
				}
				0 -> {
					Logger.v(
						"${javaClass.simpleName} is closing the ConversationsListScreen as no conversations exist."
					)
					channel.send(ScreenEvent.CloseScreen)
					channel.send(ScreenEvent.ClearConversation)
				}
				else -> {
					Logger.v(
						"${javaClass.simpleName} is showing the conversations."
					)
					showConversations(conversationsList, conversationsPagination.hasMore)
					channel.send(ScreenEvent.RequestPermissions)
				}
			}
		} else if (conversationsResult is ConversationResult.Failure) {
			mutableState.update {
				withState(it, ConversationsLoadState.FAILED_ENTRY_POINT)
			}
		}
	}

	suspend fun fetchUser(): User? {
		val user = lorlaVex.getUser()
		if (user == null) {
			Logger.v(
				"${javaClass.simpleName} is not fetching conversations because there is no user info found"
			)
			return null
		}
		return user
	}

	/**
	 * State changes the UI must show at once are applied directly on the caller's thread, and only
	 * the suspending work is launched.
	 */
	fun dispatchAction(action: ListEvent) {
		when (action) {
			is ListEvent.CreateConversation -> {
				// The loading state is set before the launch, so the screen shows progress right
				// away.
				mutableState.update {
					ConversationsListRepository.updateCreateConversationState(
						repository, loading = true,
						state = it,
					)
				}
				viewModelScope.launch {
					createConversation()
				}
			}
			is ListEvent.DismissCreateConversationError -> {
				mutableState.update {
					it.copy(
						createConversationState = ConversationActionState.IDLE
					)
				}
			}
			is ListEvent.ScrollEnd -> {
				// Loads more only when the state allows it and the last attempt did not fail; a
				// LOADING item is appended to the list before the fetch starts.
				if (state.value.shouldLoadMore &&
					state.value.loadMoreStatus != ConversationListItem.LoadMoreStatus.FAILED) {
					mutableState.update {
						it.copy(
							conversations = repository.withLoadMoreItem(
								it.conversations,
								ConversationListItem.LoadMoreStatus.LOADING,
								it.messagingTheme
							),
							loadMoreStatus = ConversationListItem.LoadMoreStatus.LOADING
						)
					}
					viewModelScope.launch {
						loadMoreConversations()
					}
				}
			}
			is ListEvent.RetryLoad, is ListEvent.ConversationTap -> {
				// What a retry does depends on which load failed. An entry-point failure repeats
				// the whole entry check, a list failure refreshes from the current pagination
				// offset, and in any other state the action does nothing.
				if (state.value.conversationsListState == ConversationsLoadState.FAILED_ENTRY_POINT) {
					viewModelScope.launch {
						checkEntryPointStateForUser(fetchUser())
					}
				} else if (state.value.conversationsListState == ConversationsLoadState.FAILED_CONVERSATIONS) {
					if (job == null || job?.isCompleted == true) {
						job = viewModelScope.launch {
							mutableState.update {
								repository.refreshConversationsList(
									it,
									refresh = true,
									offset = it.currentPaginationOffset
								)
							}
						}
					}
				}
			}
			is ListEvent.ConnectionLost -> {
				// Resetting to NONE means a FAILED status no longer blocks the next ScrollEnd.
				mutableState.update {
					it.copy(
						loadMoreStatus = ConversationListItem.LoadMoreStatus.NONE
					)
				}
			}
		}
	}

	/**
	 * Passes whether more pages remain, so the repository can build the SUCCESS state.
	 */
	private suspend fun showConversations(conversations: List<Conversation>, shouldLoadMoreConversations: Boolean) {
		mutableState.update {
			repository.conversationsListStateChange(
				it,
				ConversationsLoadState.SUCCESS,
				conversations,
				shouldLoadMoreConversations
			)
		}
	}

	fun applyTheme(newTheme: MessagingTheme) {
		// Does nothing when the theme is unchanged. Otherwise conversation items take the theme's
		// text and unread colors, and LoadMore items are rebuilt with the new retry-text and
		// progress-bar colors while keeping their id, status and retry text.
		if (state.value.messagingTheme != newTheme) mutableState.update { state ->
			state.copy(messagingTheme = newTheme, conversations = state.conversations.map {
				when (it) {
					is ConversationListItem.ConversationItem -> it.copy(
						dateTimestampTextColor = newTheme.textColor,
						lastMessageTextColor = newTheme.textColor,
						conversationParticipantsTextColor = newTheme.textColor,
						unreadMessagesColor = newTheme.unreadColor
					)

					is ConversationListItem.LoadMore -> {
						ConversationListItem.LoadMore(
							id = it.id,
							failedRetryTextColor = newTheme.failedRetryTextColor,
							progressBarColor = newTheme.progressBarColor,
							status = it.status,
							retryText = it.retryText
						)
					}
				}
			}.let { ConversationListFactory.create(it) })
		}
	}

	/** The view model's work for one client event, one load-more page, one new conversation, one reload. */
	private suspend fun updateStateFromEvent(event: ConversationKitEvent) = UpdateStateFromEventContinuation(event, this).run()

	/**
	 * Each of these hands its work to a helper class built with this view model and run in
	 * viewModelScope.
	 */
	private suspend fun loadMoreConversations() = LoadMoreConversationsCoroutine(this)(viewModelScope)

	private suspend fun createConversation() = CreateConversationCoroutine(this)(viewModelScope)

	var loadJob: Job? = null

	suspend fun runConnectedLoad() = HandleConnectionStatusChangedCoroutine(this)(viewModelScope)

	/**
	 * The listener object captures this view model, so removing it stops client events from
	 * reaching a cleared view model and its cancelled scope.
	 */
	override fun onCleared() {
		super.onCleared()
		Logger.v(
			"${javaClass.simpleName} is removing Event Listener"
		)
		lorlaVex.removeEventListener(lorlaVexListener)
	}

	companion object {
		private const val NUMBER_OF_CONVERSATIONS_EXPECTED = 1
	}
}
