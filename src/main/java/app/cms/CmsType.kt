package app.cms

/** Which kind of CMS page a module sits on. */
enum class CmsType {
    MainPage,
    HiddenPage,
    CustomPage,
}
