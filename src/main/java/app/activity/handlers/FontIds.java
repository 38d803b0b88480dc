/*
 * Holds named integer constants, one per static field, each set to a fixed hexadecimal value that
 * other code reads by field name.
 */
package app.activity.handlers;

public final class FontIds {
    public static int adihausdin_bold = 0x7f090000;
    public static int adihausdin_bolditalic = 0x7f090001;
    public static int adihausdin_italic = 0x7f090002;
    public static int adihausdin_medium = 0x7f090003;
    public static int adihausdin_mediumitalic = 0x7f090004;
    public static int adihausdin_regular = 0x7f090005;
    public static int custom_font = 0x7f090006;
}
