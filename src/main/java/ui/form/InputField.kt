package ui.form

import android.text.InputType

/**
 * Each subtype derives value once at construction as normalize(state); copy with a new state
 * recomputes it.
 */
sealed class InputField<T>(
    open val state: FieldStyle,
    val value: T,
    open val inputType: Int
) {
    /**
     * Only normalize lacks a default. Shared no-op instances keep data class equality stable, as
     * lambdas compare by identity.
     */
    data class Text<T>(
      override val state: FieldStyle.TextStyle = FieldStyle.TextStyle(),
      val onStateChanged: (FieldStyle.TextStyle) -> Unit = NoOpTextStateConsumer.instance,
      val onTextChanged: (String) -> Unit = NoOpStringConsumer.instance,
      val normalize: (FieldStyle.TextStyle) -> T,
      val onFieldFocusChanged: (Boolean) -> Unit = IgnoreBooleanCallback.instance,
      override val inputType: Int = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    ) : InputField<T>(
      state, normalize(state), inputType
    ) {
        /**
         * Reading value before it is assigned throws UninitializedPropertyAccessException.
         */
        class TextFieldRef<T: Any> {
            lateinit var value: Text<T>
        }
    }

    /**
     * Unlike Text, every parameter here must be supplied.
     */
    data class Select<T>(
      override val state: FieldStyle.SelectStyle,
      val onStateChanged: (FieldStyle.SelectStyle) -> Unit,
      val onSelected: (List<SelectOption>) -> Unit,
      val normalize: (FieldStyle.SelectStyle) -> T,
      val onFieldFocusChanged: (Boolean) -> Unit,
      val onCheckMarkPressed: () -> Unit,
      override val inputType: Int
    ) : InputField<T>(
      state, normalize(state), inputType
    ) {
        class SelectFieldRef<T> {
            lateinit var value: Select<T>
        }
    }

    data class Email<T>(
      override val state: FieldStyle.EmailStyle,
      val onStateChanged: (FieldStyle.EmailStyle) -> Unit,
      val onEmailChanged: (String) -> Unit,
      val normalize: (FieldStyle.EmailStyle) -> T,
      val onFieldFocusChanged: (Boolean) -> Unit,
      override val inputType: Int
    ) : InputField<T>(
      state, normalize(state), inputType
    ) {
        class EmailFieldRef<T> {
            lateinit var value: Email<T>
        }
    }

}
