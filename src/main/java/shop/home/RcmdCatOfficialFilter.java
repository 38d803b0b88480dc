/*
 * Accepts a layout template only when its Code is exactly MobileHome_SpRcmdCatOfficial, because
 * matches needs a full match and this pattern has no metacharacters.
 */
package shop.home;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

public final class RcmdCatOfficialFilter {
    public final boolean test(Object object) {
        object = (LayoutTemplateCodeAndData)object;
        return ((LayoutTemplateCodeAndData)object).Code.matches("MobileHome_SpRcmdCatOfficial");
    }
}
