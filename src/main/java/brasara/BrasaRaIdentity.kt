package brasara

import zendesk.ui.android.common.connectionbanner.ConnectionBannerRendering as a_2

/** Returns the given value unchanged. */
internal  object BrasaRaIdentity :
    (a_2) -> a_2 {

  /**
   * As an object, one shared instance serves all callers and keeps no state.
   */
  override  fun invoke(
      it: a_2
  ): a_2 {
    return it
  }
}
