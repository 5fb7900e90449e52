/*
 * Declares named int constants, one per layout name, which other code reads statically. All values
 * share the upper half 0x7f0a, which differs from the 0x7f06 and 0x7f0d used by the drawable and
 * string classes in the same package, so no layout constant equals one from those classes. The
 * values are compile-time constants, so readers get them inlined and see a change only after
 * recompiling.
 */
package ui.resources;

public final class LayoutRes {
    /**
     * Lower halves begin at 0x0000 and rise by one per field through abc_tooltip at 0x001b, 28
     * fields in all.
     */
    public static final int abc_action_bar_title_item = 0x7f0a0000;
    public static final int abc_action_bar_up_container = 0x7f0a0001;
    public static final int abc_action_menu_item_layout = 0x7f0a0002;
    public static final int abc_action_menu_layout = 0x7f0a0003;
    public static final int abc_action_mode_bar = 0x7f0a0004;
    public static final int abc_action_mode_close_item_material = 0x7f0a0005;
    public static final int abc_activity_chooser_view = 0x7f0a0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0a0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0a0008;
    public static final int abc_alert_dialog_material = 0x7f0a0009;
    public static final int abc_alert_dialog_title_material = 0x7f0a000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0a000b;
    public static final int abc_dialog_title_material = 0x7f0a000c;
    public static final int abc_expanded_menu_layout = 0x7f0a000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0a000e;
    public static final int abc_list_menu_item_icon = 0x7f0a000f;
    public static final int abc_list_menu_item_layout = 0x7f0a0010;
    public static final int abc_list_menu_item_radio = 0x7f0a0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0a0012;
    public static final int abc_popup_menu_item_layout = 0x7f0a0013;
    public static final int abc_screen_content_include = 0x7f0a0014;
    public static final int abc_screen_simple = 0x7f0a0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0016;
    public static final int abc_screen_toolbar = 0x7f0a0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0018;
    public static final int abc_search_view = 0x7f0a0019;
    public static final int abc_select_dialog_material = 0x7f0a001a;
    public static final int abc_tooltip = 0x7f0a001b;
    /**
     * 0x001c is skipped, so custom_dialog sits at 0x001d; after it the numbering jumps again, to
     * 0x0032 at notification_action.
     */
    public static final int custom_dialog = 0x7f0a001d;
    public static final int notification_action = 0x7f0a0032;
    public static final int notification_action_tombstone = 0x7f0a0033;
    public static final int notification_template_custom_big = 0x7f0a0034;
    public static final int notification_template_icon_group = 0x7f0a0035;
    public static final int notification_template_part_chronometer = 0x7f0a0036;
    public static final int notification_template_part_time = 0x7f0a0037;
    public static final int select_dialog_item_material = 0x7f0a0038;
    public static final int select_dialog_multichoice_material = 0x7f0a0039;
    public static final int select_dialog_singlechoice_material = 0x7f0a003a;
    /**
     * This is the highest value here, 0x7f0a003b; the ten fields from notification_action to this
     * one run without gaps from 0x0032.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0a003b;
}
