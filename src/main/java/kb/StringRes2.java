package kb;

import com.torlanix.R;

/**
 * String resource ids of the reward point screens' analytics.
 */
public final class StringRes2 {
    public static int ga_category_reward_point = R.string.ga_category_reward_point;
    public static int ga_action_btn_press = R.string.ga_action_btn_press;
    public static int ga_label_reward_detail = R.string.ga_label_reward_detail;
    public static int ga_label_reward_gift_detail = R.string.ga_label_reward_gift_detail;
}
