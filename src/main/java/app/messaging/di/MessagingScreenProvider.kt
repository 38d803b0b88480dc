/*
 * Dagger factory that gathers messaging settings, a LorlaVex, the current activity, a
 * conversations list repository and feature flags from their providers and passes them to a new
 * ConversationsListViewModelFactory. Each get resolves every provider again in that order, so
 * every call yields a newly constructed view model factory.
 */
package app.messaging.di

import androidx.appcompat.app.AppCompatActivity
import conversation.core.LorlaVex
import conversationslist.ConversationsListViewModelFactory
import conversationslist2.ConversationsListRepository
import conversationslist2.PresenterFactory as ConversationsListRepositoryFactory
import dagger.internal.Factory
import javax.inject.Provider as DependencyProvider
import feature.flags.FeatureFlags
import messaging.VisibleScreenTracker
import messaging.modules.MessagingModule
import javax.inject.Provider
import settings.MessagingSettings

public class MessagingScreenProvider(
  private val module: MessagingModule,
  private val settingsProvider: DependencyProvider<MessagingSettings>,
  private val lorlaVexProvider: DependencyProvider<LorlaVex>,
  private val activityProvider: Provider<AppCompatActivity>,
  private val repositoryProvider: ConversationsListRepositoryFactory,
  private val featureFlagProvider: DependencyProvider<FeatureFlags>
) : Factory<ConversationsListViewModelFactory> {
  override fun get(): ConversationsListViewModelFactory {
    val messagingSettings: MessagingSettings = settingsProvider.get()
    val lorlaVex: LorlaVex = lorlaVexProvider.get()
    val appCompatActivity: AppCompatActivity = activityProvider.get()
    // repositoryProvider is a conversationslist2.PresenterFactory imported under another name; its
    // get yields the repository.
    val conversationsListRepository: ConversationsListRepository = repositoryProvider.get()
    val featureFlagManager: FeatureFlags = featureFlagProvider.get()
    val visibleScreenTracker: VisibleScreenTracker = VisibleScreenTracker
    // Argument order must match the ConversationsListViewModelFactory constructor: settings,
    // LorlaVex, activity, repository, then feature flags.
    return ConversationsListViewModelFactory(
        messagingSettings, lorlaVex, appCompatActivity, conversationsListRepository,
        featureFlagManager)
  }
}
