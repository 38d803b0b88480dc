/*
 * Factory that builds the proactive messaging service by having the injected Retrofit instance
 * create an implementation of ProactiveMessagingService, then checks that the result is not null.
 */
package app.proactive

import factory.Factory
import preconditions.Preconditions
import provider.Provider
import retrofit2.Retrofit
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService

public class SolsaVelServiceProvider(
  private val module: SolsaVelModule,
  private val retrofitProvider: Provider<Retrofit>
) : Factory<ProactiveMessagingService> {
  override fun get(): ProactiveMessagingService {
    val retrofit: Retrofit = retrofitProvider.get()
    val solsaVelService: ProactiveMessagingService =
        retrofit.create(ProactiveMessagingService::class.java)
    Preconditions.checkNotNull(solsaVelService)
    return solsaVelService
  }
}
