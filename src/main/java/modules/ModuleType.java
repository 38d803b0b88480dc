package modules;

/** The shop's optional modules; each has a setting (see AppConfig.getModuleSetting). */
public enum ModuleType {
    ECoupon, Article, Album, Video, FacebookPage, LocationWizard, LocationMember, Referee, MemberModule, OfficialShopUrl
}
