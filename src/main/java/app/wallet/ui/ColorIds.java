package app.wallet.ui;

import com.torlanix.R;

/**
 * The wallet screens' color resource ids. The fields are plain static ints, not final, like the
 * other id holders.
 */
public final class ColorIds {
    public static int black_100 = R.color.black_100;
    public static int black_200 = R.color.black_200;
    public static int black_300 = R.color.black_300;
    public static int black_400 = R.color.black_400;
    public static int black_500 = R.color.black_500;
    public static int black_600 = R.color.black_600;
    public static int black_700 = R.color.black_700;
    public static int black_800 = R.color.black_800;
    public static int black_900 = R.color.black_900;
    public static int blue_500 = R.color.blue_500;
    public static int red_500 = R.color.red_500;
}
