/*
 * Models three kinds of form input, text, select and email, each bundling its FieldStyle state
 * with change and focus callbacks, a normalize function and an Android input type. Each subclass
 * runs normalize on its state while constructing the base class, so value is fixed for that
 * instance, and a new state needs a new field, for example through copy.
 */
package ui.form

import android.text.InputType

internal sealed class InputField<T>(
    open val state: FieldStyle,
    val value: T,
    open val inputType: Int
) {
    /**
     * Text is the only kind with defaults: callbacks that ignore their input, and text input that
     * capitalises the start of each sentence.
     */
    data class Text<T>(
      override val state: FieldStyle.Text = FieldStyle.Text(),
      val onStateChanged: (FieldStyle.Text) -> Unit = NoOpTextStateConsumer,
      val onTextChanged: (String) -> Unit = NoOpStringConsumer,
      val normalize: (FieldStyle.Text) -> T,
      val onFieldFocusChanged: (Boolean) -> Unit = IgnoreBooleanCallback,
      override val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    ) : InputField<T>(
      state, normalize(state), inputType
    ) {
        /**
         * Reading value before it is assigned throws UninitializedPropertyAccessException; only
         * this holder restricts T to non-null types.
         */
        class TextFieldRef<T: Any> {
            lateinit var value: Text<T>
        }
    }

    data class Select<T>(
      override val state: FieldStyle.Select,
      val onStateChanged: (FieldStyle.Select) -> Unit,
      val onSelected: (List<SelectOption>) -> Unit,
      val normalize: (FieldStyle.Select) -> T,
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
      override val state: FieldStyle.Email,
      val onStateChanged: (FieldStyle.Email) -> Unit,
      val onEmailChanged: (String) -> Unit,
      val normalize: (FieldStyle.Email) -> T,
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
