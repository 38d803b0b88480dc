/*
 * Shows the shop's fan page posts as a scrolling column, each post with its text and a share
 * button. onCreateView builds the empty column, and onViewCreated then fetches the posts for
 * AppConfig.getShopId() off the main thread and adds one view per post, so the column stays empty
 * until the fetch ends. A tap on a share button calls onClick, passing the button's id as the
 * click type.
 */
package com.torlanix.fanpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.share.ShareRequest
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.facebook.model.FBData
import com.torlanix.fanpage.event.FanpageViewClickEvent
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The shop's fan page from the side menu: its posts, each with a share button. The arg
 * "bundle.ismodifytitle" makes the page set the screen's title.
 */
class FanPageFragment : Fragment() {
    data class PostsResponse(val data: List<FBData>?)

    interface Api {
        @GET("api/shops/{shopId}/fanpage/posts")
        fun posts(@Path("shopId") shopId: Int): Call<PostsResponse>
    }

    /**
     * Set in onCreateView, which runs before onViewCreated; the coroutine there adds the post
     * views to it once the fetch ends.
     */
    private lateinit var postsView: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        postsView = LinearLayout(requireContext()).apply {
            id = R.id.fan_page_posts
            orientation = LinearLayout.VERTICAL
        }
        return ScrollView(requireContext()).apply { addView(postsView) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean("bundle.ismodifytitle") == true) activity?.setTitle(R.string.fan_page_title)
        // Scoped to the view's lifecycle, so the fetch is cancelled when the view is destroyed and
        // never adds views to a column that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val posts = try {
                // execute() blocks, so it runs on the IO dispatcher; the list comes back to the
                // main thread before any view is added.
                withContext(Dispatchers.IO) {
                    TorlaNixApiClient.instance.retrofit().create(Api::class.java)
                        .posts(AppConfig.getShopId()).execute().body()?.data.orEmpty()
                }
            } catch (e: Exception) {
                // Any exception leaves the page empty and shows no message; a null body or null
                // data also gives an empty list.
                emptyList()
            }
            // Posts keep the server's order, and position is the list index, so the third post
            // gets 2.
            posts.forEachIndexed { position, post -> postsView.addView(postView(post, position)) }
        }
    }

    private fun postView(post: FBData, position: Int): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        tag = post.id
        addView(TextView(context).apply { text = post.message.orEmpty() })
        addView(Button(context).apply {
            // The id also serves as the click type: it.id below equals FB_SHARE_TYPE, so onClick
            // takes its share branch.
            id = FanpageViewClickEvent.FB_SHARE_TYPE
            setText(R.string.fan_page_share)
            setOnClickListener { onClick(FanpageViewClickEvent(post, position), it.id) }
        })
    }

    /** A click on a post: its share button shares the post's link. */
    fun onClick(event: FanpageViewClickEvent, type: Int) {
        // Any other type does nothing.
        if (type == FanpageViewClickEvent.FB_SHARE_TYPE) {
            ShareRequest.ShareRequestBuilder()
                .shareTitle(event.fbData.message)
                .shareUrl(event.fbData.link)
                .build()
                .share(activity)
        }
    }
}
