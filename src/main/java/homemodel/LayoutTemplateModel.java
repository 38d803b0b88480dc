package homemodel;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.List;

/**
 * All entries of a template shown as one row, such as the banners of a carousel.
 */
public final class LayoutTemplateModel implements HomeModel {
    public final List<LayoutTemplateData> templates;

    public LayoutTemplateModel(List<LayoutTemplateData> templates) {
        this.templates = templates;
    }

    @Override
    public List<LayoutTemplateData> getData() {
        return templates;
    }
}
