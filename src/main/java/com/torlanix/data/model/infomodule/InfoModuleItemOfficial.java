/*
 * Plain data holder whose public fields are also exposed through getters returning them unchanged;
 * any field may be null, including the boxed ModuleId.
 */
package com.torlanix.data.model.infomodule;

/**
 * An official article (blog, video, album) of the shop.
 */
public final class InfoModuleItemOfficial {
    public Integer ModuleId;
    public String InfoModuleTypeDesc;
    public String Title;
    public String PicUrl;

    public Integer getModuleId() {
        return ModuleId;
    }

    public String getInfoModuleTypeDesc() {
        return InfoModuleTypeDesc;
    }

    public String getTitle() {
        return Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}
