/*
 * Wraps one template entry for the home list and supplies its picture url in absolute form.
 */
package homemodel;

import com.torlanix.data.model.layout.LayoutTemplateData;

public final class TemplateModel implements HomeModel {
    public final LayoutTemplateData data;

    public TemplateModel(LayoutTemplateData data) {
        this.data = data;
    }

    @Override
    public LayoutTemplateData getData() {
        return data;
    }

    /** The picture's url; the API gives it without a scheme. */
    public String getImageUrl() {
        String url = data.getPicUrl();
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }
}
