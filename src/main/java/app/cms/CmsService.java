package app.cms;

/**
 * The app's CMS content service, as AppGlobals holds it.
 */
public interface CmsService {
}
