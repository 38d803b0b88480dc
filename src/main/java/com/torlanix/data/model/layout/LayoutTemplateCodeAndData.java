package com.torlanix.data.model.layout;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * A home template's entries under its code; the official blog template lists info modules and the
 * official recommended-category template sale pages instead.
 */
public final class LayoutTemplateCodeAndData {
    public String Code;
    public ArrayList<LayoutTemplateData> Data;
    public ArrayList<InfoModuleItemOfficial> InfoModules;
    public ArrayList<SalePageShort> SalePages;
}
