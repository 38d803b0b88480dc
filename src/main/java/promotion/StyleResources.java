/*
 * Six named int style constants in alphabetical order with ascending values. They are public
 * static but not final, so any code can read or reassign them.
 */
package promotion;

public final class StyleResources {
    public static int CornerImage = 2132017451;
    public static int NonAllCapsText = 2132017573;
    public static int PromoteActivityDetailTitle = 2132017596;
    public static int PromoteActivityDetailTitle_Description = 2132017597;
    public static int PromoteActivityDetailTitle_Description_Red = 2132017598;
    public static int PromoteActivityTitleDetailTitle = 2132017599;
}
