/*
 * Handles a long press for NotifyTabFragment by collecting build, identity, server, module and
 * censor values into one text report and showing it in a dialog. The values come from the package
 * manager, fragment strings, preferences, AppConfig and several singletons, and are appended in a
 * fixed label order. From the dialog the user can select the text, share it through ShareAction,
 * dismiss it, or flip the wallet switch stored in WalletSwitchPreferences.
 */
package notify;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.config.AppConfig;
import com.torlanix.notify.NotifyTabFragment;
import com.torlanix.utils.DismissClickListener;
import com.torlanix.utils.ShareClickListener;

import ads.AdvertisingIdManager;
import app.StringRes2;
import core.ContextProvider;
import censor.BlurStatus;
import app.activity.handlers.AppGlobals;
import app.activity.handlers.LayoutIds;
import app.activity.handlers.AppPreferences;
import app.activity.handlers.R_StringRes;
import app.activity.handlers.ResId;
import app.wallet.WalletSwitchPreferences;
import modules.ModuleType;
import share.ShareAction;
import share.ShareContent;
import storage.AuthInfo;
import preference.AdultCensorPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceInfoLongClickListener implements View.OnLongClickListener {
    /**
     * Supplies the activity, the strings and the ad-tracking preferences for the report. Each
     * press reads them again, so the report shows current values.
     */
    public final NotifyTabFragment fragment;

    public DeviceInfoLongClickListener(NotifyTabFragment notifyTabFragment) {
        this.fragment = notifyTabFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        NotifyTabFragment notifyTabFragment = this.fragment;
        // Throws NullPointerException at once if the listener was built with a null fragment.
        notifyTabFragment.getClass();
        // These are the fallbacks when the package lookup fails: a blank name and package, and
        // version code -1. packageName starts as the same empty string.
        String versionName = "";
        int versionCode = -1;
        String packageName = versionName;
        try {
            // Flags 0 asks for no extra package details, and only the name, code and package
            // fields are read.
            PackageInfo packageInfo = notifyTabFragment.getActivity().getPackageManager().getPackageInfo(notifyTabFragment.getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        String gitVersion = notifyTabFragment.getString(StringRes2.git_version);
        String advertisingId = AdvertisingIdManager.getInstance().provider.getAdvertisingId();
        String androidId = Settings.Secure.getString(notifyTabFragment.getActivity().getContentResolver(), "android_id");
        AppPreferences preferenceStore = new AppPreferences();
        String guid = preferenceStore.getString("com.torlanix.app.guid");
        String fcmToken = preferenceStore.getString("com.torlanix.gcm.token");
        // The ad-tracking id defaults to an empty string and its time to -1, which means no time
        // is stored.
        String adTrackId = notifyTabFragment.adTrackingHelper.preferences.getString("AdTrackingHelper.adtrackid", "");
        long adTrackTime = notifyTabFragment.adTrackingHelper.preferences.getLong("AdTrackingHelper.timekey", -1L);
        String adTrackTimeText = "";
        // Only a stored time is formatted, so with -1 the FR Cookie TimeStamp line stays blank.
        // Date.setTime treats the stored long as epoch milliseconds, and it is printed with the
        // app's date pattern in the default locale.
        if (adTrackTime != -1) {
            String dateFormat = AppGlobals.context.getResources().getString(R_StringRes.date_format_yyyy_mm_dd_hh_mm);
            Date date = new Date();
            date.setTime(adTrackTime);
            adTrackTimeText = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(date);
        }
        AuthInfo authInfo = AuthInfo.from(notifyTabFragment.getActivity());
        String uAuth = authInfo.getUAuth();
        String auth = authInfo.getAuth();
        AppConfig config = AppConfig.INSTANCE;
        // Each entry is a label, a colon and its value, and two newlines put a blank line before
        // the next label. BrandIdentity prints the flag followed by a code in brackets. The code
        // is 0 with no brand identity, 1 when there is one but both left and right links are
        // empty, and 2 when at least one link is set. For example, links "" and "x" give "true
        // (2)".
        StringBuffer append = new StringBuffer("Shop Id: ").append(AppConfig.getShopId()).append("\n\nVersion Name: ").append(versionName).append("\n\nVersion Code: ").append(versionCode).append("\n\nVersion Git: ").append(gitVersion).append("\n\nGUID: ").append(guid).append("\n\nFCM Token: ").append(fcmToken).append("\n\nFR Cookie: ").append(adTrackId).append("\n\nFR Cookie TimeStamp: ").append(adTrackTimeText).append("\n\nPackage Name: ").append(packageName).append("\n\nAPI server: ").append(config.getApiBaseUrl()).append("\n\nWeb Server: ").append(config.getWebBaseUrl()).append("\n\nAPP Server: ").append(config.getAppServer()).append("\n\nPHP Server: ").append(config.getPhpServer()).append("\n\nCDN Server: ").append(config.getCdnServer()).append("\n\nCMS Server: ").append(config.getCmsServer()).append("\n\nFTS API Server: ").append(config.getFtsApiServer()).append("\n\nGraphQL Server: ").append(config.getGraphqlUrl()).append("\n\nFDL Domain: ").append((String) AppConfig.fdlDomain.getValue()).append("\n\nadvertising Id: ").append(advertisingId).append("\n\nandroidID: ").append(androidId).append("\n\nuAuth: ").append(uAuth).append("\n\nAuth: ").append(auth).append("\n\nECoupon: ").append(AppConfig.getModuleSetting(ModuleType.ECoupon)).append("\n\nLBS: ").append(((Boolean) AppConfig.lbsEnabled.getValue()).booleanValue()).append("\n\nBrandIdentity: ").append(AppConfig.hasBrandIdentity() + " (" + (AppConfig.hasBrandIdentity() ? (((String) AppConfig.leftLink.getValue()).isEmpty() && ((String) AppConfig.rightLink.getValue()).isEmpty()) ? 1 : 2 : 0) + ")").append("\n\nLeft Link: ").append((String) AppConfig.leftLink.getValue()).append("\n\nRight Link: ").append((String) AppConfig.rightLink.getValue()).append("\n\nArticle: ").append(AppConfig.getModuleSetting(ModuleType.Article)).append("\n\nAlbum: ").append(AppConfig.getModuleSetting(ModuleType.Album)).append("\n\nVideo: ").append(AppConfig.getModuleSetting(ModuleType.Video)).append("\n\nFanPage: ").append(AppConfig.getModuleSetting(ModuleType.FacebookPage)).append("\n\nLocationWizard: ").append(AppConfig.getModuleSetting(ModuleType.LocationWizard)).append("\n\nLocationMember: ").append(AppConfig.getModuleSetting(ModuleType.LocationMember)).append("\n\nReferee: ").append(AppConfig.getModuleSetting(ModuleType.Referee)).append("\n\nMember: ").append(AppConfig.getModuleSetting(ModuleType.MemberModule)).append("\n\nOfficialShopUrl: ").append(AppConfig.getModuleSetting(ModuleType.OfficialShopUrl)).append("\n\nOfficialShopUrl Host: ").append(AppConfig.getOfficialShopUrlHost()).append("\n\nFacebook Ref Scheme:").append(notifyTabFragment.getString(StringRes2.face_book_ref_scheme)).append("\n\nFacebookAppID:").append(notifyTabFragment.getString(StringRes2.fb_app_id)).append("\n\nFacebookClientToken:").append(notifyTabFragment.getString(StringRes2.fb_client_token)).append("\n\nFanpage display name: ").append(AppConfig.getModuleSetting(ModuleType.FacebookPage).getDisplayName()).append("\n\nSystem Notification: ").append(NotificationManagerCompat.from(notifyTabFragment.getActivity()).areNotificationsEnabled()).append("\n\nCensorType: ");
        // Censor expire time falls back to 0 when its key is absent, and four newlines end the
        // report.
        StringBuffer append2 = append.append(((Number) AppConfig.censorType.getValue()).intValue()).append("\n\nCensor expire time: ").append(AdultCensorPreferences.getInstance(ContextProvider.getInstance().getContext()).getSharedPreferences().getInt("com.torlanix.adultcensor.expiretime", 0)).append("\n\nIsNeedToBlur: ").append(BlurStatus.INSTANCE.isNeedToBlur()).append("\n\n\n\n");
        FragmentActivity activity = notifyTabFragment.getActivity();
        String deviceInfo = append2.toString();
        // Inflating with a null root leaves the layout params to the dialog that hosts the view.
        View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.alert_dialog, null);
        TextView textView = (TextView) dialogView.findViewById(ResId.text_view);
        // Selectable text lets the user copy single values, such as the FCM token.
        textView.setTextIsSelectable(true);
        textView.setText(deviceInfo);
        // The share payload is the same string shown in the dialog, so what is shared matches what
        // is read.
        ShareContent shareContent = new ShareContent();
        shareContent.text = deviceInfo;
        ShareAction shareAction = new ShareAction();
        shareAction.content = shareContent;
        shareAction.activity = activity;
        // Because the dialog is cancelable, back or a tap outside closes it without pressing any
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(true).setTitle("Device Info").setView(dialogView);
        builder.setPositiveButton(activity.getText(R_StringRes.share), new ShareClickListener(shareAction));
        builder.setNegativeButton(activity.getText(R_StringRes.ok), new DismissClickListener());
        // The wallet switch (app.wallet.WalletSwitchPreferences) turns the debug wallet menu of the wallet tab on and off.
        WalletSwitchPreferences walletSwitch = new WalletSwitchPreferences(activity);
        // The label shows the switch state at the time the dialog is built. Pressing the button
        // flips the stored value, and AlertDialog buttons close the dialog, so the new state
        // appears on the next long press.
        builder.setNeutralButton("Wallet menu: " + (walletSwitch.isEnable() ? "on" : "off"), (dialog, which) -> walletSwitch.setEnable(!walletSwitch.isEnable()));
        builder.show();
        // Returning true consumes the long press, so the view does not also fire a normal click
        // when the finger lifts.
        return true;
    }
}
