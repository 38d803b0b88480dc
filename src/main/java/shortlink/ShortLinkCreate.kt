package shortlink

import app.shortlink.ShortLinkService as ShopShortLinkService
import app.shortlink.ShortLinkRequest as ShopShortLinkRequest

/** The shop's short link of the request's long link with its campaign tags on it. */
suspend fun shortLinkCreate(request: ShortLinkRequest): String {
    val longLink = request.longLink.orEmpty()
    return ShopShortLinkService.shorten(ShopShortLinkRequest(request.utmParams?.appendTo(longLink) ?: longLink))
}
