/*
 * Gathers the string resource ids used by form fields, guide articles, search results and message
 * loading as read-only properties of one singleton object. Each value is an int id from the
 * generated R class, so the text itself is resolved later against a Context and its locale.
 */
package ui.state

import com.torlanix.R

/** The cells' string resources. */
object UiStrings {
    /**
     * Each property only copies an int id, read when the object is first used; no text is loaded
     * here.
     */
    val zuia_form_dropdown_menu_accessibility_label = R.string.zuia_form_dropdown_menu_accessibility_label
    val zuia_form_field_invalid_email_error = R.string.zuia_form_field_invalid_email_error
    /**
     * The max and min character errors are separate ids, so each limit can have its own message.
     */
    val zuia_form_field_max_character_error = R.string.zuia_form_field_max_character_error
    val zuia_form_field_min_character_error = R.string.zuia_form_field_min_character_error
    val zuia_form_field_required_accessibility_label = R.string.zuia_form_field_required_accessibility_label
    val zuia_form_field_required_label = R.string.zuia_form_field_required_label
    val zuia_form_next_button = R.string.zuia_form_next_button
    val zuia_guide_article_view_article_failed_to_load_label = R.string.zuia_guide_article_view_article_failed_to_load_label
    /**
     * These three ids are the attachment carousel's accessibility action, label and value texts.
     */
    val zuia_guide_article_view_attachment_carousel_accessibility_action = R.string.zuia_guide_article_view_attachment_carousel_accessibility_action
    val zuia_guide_article_view_attachment_carousel_accessibility_label = R.string.zuia_guide_article_view_attachment_carousel_accessibility_label
    val zuia_guide_article_view_attachment_carousel_accessibility_value = R.string.zuia_guide_article_view_attachment_carousel_accessibility_value
    val zuia_guide_article_view_tap_to_retry_label = R.string.zuia_guide_article_view_tap_to_retry_label
    val zuia_no_matches_found_label = R.string.zuia_no_matches_found_label
    val zuia_load_more_messages_failed_to_load = R.string.zuia_load_more_messages_failed_to_load
}
