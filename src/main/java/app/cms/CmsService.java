/*
 * Retrofit declarations of the CMS endpoints; each method returns a Call that the caller executes,
 * with the ids filled into the path.
 */
package app.cms;

import com.torlanix.data.model.cms.model.CmsModuleResponse;
import com.torlanix.data.model.cms.model.CmsPageResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The app's CMS content service, as AppGlobals holds it.
 */
public interface CmsService {
    @GET("api/shops/{shopId}/cms/pages/{pageId}")
    Call<CmsPageResponse> getPage(@Path("shopId") int shopId, @Path("pageId") int pageId);

    /**
     * Fetches one module of a page, identified by its uuid string.
     */
    @GET("api/shops/{shopId}/cms/pages/{pageId}/modules/{uuid}")
    Call<CmsModuleResponse> getModule(@Path("shopId") int shopId, @Path("pageId") int pageId, @Path("uuid") String uuid);
}
