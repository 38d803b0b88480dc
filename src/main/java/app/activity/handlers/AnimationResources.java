/*
 * Exposes animation resource IDs as public static ints; most are fixed literals, while
 * activity_enter_left, enter_bottom and enter_right copy com.torlanix.R.anim fields and so follow
 * that generated class.
 */
package app.activity.handlers;

/**
 * Animation resource IDs.
 */
public final class AnimationResources {
    public static int fade_in = 2130772002;
    public static int fade_out = 2130772003;
    public static int flipin = 2130772004;
    public static int flipin_reverse = 2130772005;
    public static int flipout = 2130772006;
    public static int flipout_reverse = 2130772007;
    public static int none_anim = 2130772040;
    public static int push_up_in = 2130772041;
    public static int push_up_out = 2130772042;
    public static int search_enter_top = 2130772043;
    public static int zoom_in = 2130772048;
    /**
     * Fields are not final, so any code can reassign them and every later reader sees the new
     * value; they also cannot serve as switch case labels.
     */
    public static int activity_enter_left = com.torlanix.R.anim.activity_enter_left;
    public static int enter_bottom = com.torlanix.R.anim.enter_bottom;
    public static int enter_right = com.torlanix.R.anim.enter_right;
}
