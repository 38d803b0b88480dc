/*
 * Base activity that puts a menu icon with an optional badge dot in the toolbar's navigation slot
 * and adds a hidden progress overlay over the content. onCreate builds the badge drawable, and
 * setSupportActionBar then installs it on the toolbar. A subclass must therefore set its toolbar
 * after super.onCreate, or the icon is set to null until refreshNavigationIcon runs. Each onResume
 * shows or hides the dot from a stored preference. The back and close variants replace both the
 * icon and the click handler until updateNavigationIcon restores the menu.
 */
package com.torlanix.activity

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.DrawableContainer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import app.drawable.BadgeDrawable
import binding.bindView
import app.activity.handlers.AppGlobals
import app.activity.handlers.LayoutIds
import notification.NotificationPreferences
import res.ColorRes
import res.StringRes
import router.routes.navigationPageRoute
import theme.AppTheme
import theme.DrawableIcons
import theme.ThemeSettings
import viewutils.ViewUtils

@StabilityInferred(parameters = 0)
abstract class NyBaseDrawerActivity : NyActionBarActivity() {

    /**
     * Shared with the toolbar as its navigation icon, so toggling showBadge in onResume changes
     * the toolbar without setting the icon again.
     */
    @JvmField
    var badgeIcon: BadgeDrawable? = null

    /**
     * Null until setSupportActionBar runs; the navigation methods do nothing while it is null.
     */
    private var toolbar: Toolbar? = null

    private val contentView: View by bindView(android.R.id.content)

    /**
     * Created in onCreate; onResume treats a null value as badge off.
     */
    private var notificationPreferences: NotificationPreferences? = null

    /**
     * Only assigned by setContentView(Int); while null, hideProgressBar does nothing.
     */
    private var progressBar: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        notificationPreferences = NotificationPreferences(this)

        // Menu icon tinted with the current theme's sub theme color; only its bitmap layer is kept
        // for the badge drawable.
        val menuDrawable = DrawableIcons.createIconDrawable(
            this,
            StringRes.ico_menu,
            null,
            null,
            0,
            AppTheme.getInstance().getThemeColor(ThemeSettings.current(), ColorRes.default_sub_theme_color),
            0,
            184
        )

        val badgeColor = Color.parseColor("#ff2750")
        val badgeIcon = BadgeDrawable().apply {
            showBadge = false
            // If the icon's state holds no BitmapDrawable child, the bitmap is read from this
            // empty drawable instead.
            var iconBitmapDrawable = BitmapDrawable()
            // mutate() gives this drawable its own constant state, so the children read below are
            // not shared with other copies of the icon.
            menuDrawable.mutate()
            // The last bitmap layer among the menu icon's states is drawn under the badge.
            val constantState = menuDrawable.constantState
            if (constantState is DrawableContainer.DrawableContainerState) {
                for (child in constantState.children) {
                    if (child is BitmapDrawable) {
                        iconBitmapDrawable = child
                    }
                }
            }
            bitmap = iconBitmapDrawable.bitmap
            bitmapPaint = Paint()
            badgePaint = Paint().apply {
                color = badgeColor
            }
            destRect = Rect()
            // Copies the fill paint, then overrides its color to white and its style to a 1 dp
            // stroke.
            badgeStrokePaint = Paint(badgePaint).apply {
                strokeWidth = ViewUtils.dpToPx(AppGlobals.context, 1f).toFloat()
                color = Color.parseColor("#ffffff")
                style = Paint.Style.STROKE
            }
        }
        this.badgeIcon = badgeIcon
    }

    override fun onResume() {
        super.onResume()
        val preferences = notificationPreferences
        // A missing key reads as false, so the dot stays hidden until the flag is stored. The
        // check runs on every resume, so a flag changed elsewhere shows when the user returns.
        if (preferences != null && preferences.sharedPreferences.getBoolean(SHOW_BADGE_NOTIFICATION, false)) {
            badgeIcon?.showBadge = true
        } else {
            badgeIcon?.showBadge = false
        }
    }

    /**
     * Each call records the toolbar and puts the badge menu icon and its handler in place,
     * replacing any icon the toolbar had.
     */
    @CallSuper
    final override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
        updateNavigationIcon()
    }

    /**
     * Overridable hook; by default it restores the badge menu icon, for example after
     * setBackNavigation.
     */
    open fun refreshNavigationIcon() {
        updateNavigationIcon()
    }

    /**
     * Only this overload adds the progress overlay. It is inflated with the content root as parent
     * for layout params but not attached. addView then appends it as the last child, so it draws
     * above the layout, and it starts hidden.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val inflater = layoutInflater
        val view = inflater.inflate(
            LayoutIds.progress_bar_layout,
            contentView as? ViewGroup,
            false
        )
        progressBar = view
        (contentView as? ViewGroup)?.addView(view)
        hideProgressBar()
    }

    /**
     * Swaps in a chevron icon and the given handler; a null listener leaves the icon with no click
     * action.
     */
    fun setBackNavigation(listener: View.OnClickListener?) {
        toolbar?.apply {
            val backIcon = DrawableIcons.createIconDrawable(
                this@NyBaseDrawerActivity,
                StringRes.ico_chevron_left,
                null,
                null,
                0,
                AppTheme.getInstance().getThemeColor(ThemeSettings.current(), ColorRes.default_sub_theme_color),
                0,
                184
            )
            navigationIcon = backIcon
            setNavigationOnClickListener(listener)
        }
    }

    /**
     * Like setBackNavigation but with a close icon and a required listener.
     */
    fun setCloseNavigation(onClickListener: View.OnClickListener) {
        toolbar?.apply {
            val closeIcon = DrawableIcons.createIconDrawable(
                this@NyBaseDrawerActivity,
                StringRes.ico_close,
                null,
                null,
                0,
                AppTheme.getInstance().getThemeColor(ThemeSettings.current(), ColorRes.default_sub_theme_color),
                0,
                184
            )
            navigationIcon = closeIcon
            setNavigationOnClickListener(onClickListener)
        }
    }

    fun updateNavigationIcon() {
        toolbar?.apply {
            navigationIcon = badgeIcon
            setNavigationContentDescription(StringRes.content_des_toolbar_navigation_icon)
            setNavigationOnClickListener {
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // With nothing focused, a new View stands in so the call still has a view to read
                // a token from.
                val focusedView = this@NyBaseDrawerActivity.currentFocus ?: View(this@NyBaseDrawerActivity)
                // Flags value 0 passes no hide options.
                inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, UNSET_VALUE)
                val routeMeta = navigationPageRoute()
                // NavigationCloseLambda applies RootTaskFlags, which adds the same value that
                // BackStackFlags adds in hideKeyboardAndNavigate.
                routeMeta.withInfo(NavigationCloseLambda)
                routeMeta.navigate(this@NyBaseDrawerActivity, null)
            }
        }
    }

    /**
     * Same steps as the navigation click, but the route info is built inline with BackStackFlags.
     */
    fun hideKeyboardAndNavigate() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val focusedView = currentFocus ?: View(this)
        inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, UNSET_VALUE)
        val routeMeta = navigationPageRoute()
        routeMeta.withInfo { activity(BackStackFlags) }
        routeMeta.navigate(this, null)
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    companion object {
        private const val UNSET_VALUE = 0
        /**
         * Preference key read in onResume to decide whether the badge dot shows.
         */
        private const val SHOW_BADGE_NOTIFICATION = "com.torlanix.notifymessage.has.new.notify.message"
    }
}
