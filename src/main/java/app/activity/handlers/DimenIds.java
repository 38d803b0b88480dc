/*
 * Holds a set of named integer constants in public static fields, each set to a fixed hexadecimal
 * value for other code to read by name.
 */
package app.activity.handlers;

public final class DimenIds {
    public static int button_inset_horizontal_material = 0x7f07005c;
    public static int button_inset_vertical_material = 0x7f07005d;
    public static int button_padding_horizontal_material = 0x7f07005e;
    public static int button_padding_vertical_material = 0x7f07005f;
    public static int control_corner_material = 0x7f07007b;
    public static int control_padding_material = 0x7f07007c;
    public static int icon_layer_inset = 0x7f0700ee;
}
