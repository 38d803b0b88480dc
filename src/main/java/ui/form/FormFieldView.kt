/*
 * Renders one form input of three kinds (text, email or dropdown select) with a label, an outlined
 * input and an error receipt under it. update() swaps in a new InputField, restyles the label and
 * box from its FieldStyle, and rewires the input's text watcher and its focus, click and editor
 * listeners for that kind. The previous watcher is removed first, so only one watcher stays
 * attached. Typing, losing focus or picking an option builds a new FieldStyle, which is sent
 * through the field's onStateChanged and checked by validate(). validate() shows or clears the
 * error text and recolors the border from the state property, which every color helper reads.
 */
package ui.form

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import app.ui.DropdownLayoutListener
import app.ui.Validators
import app.ui.applyShapeBackground
import com.google.android.material.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import ui.state.ResDimen
import ui.state.ResId
import ui.state.ResLayout
import ui.state.ResStyle
import ui.state.StateUpdater
import ui.state.UiStrings
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * The view has only a Context constructor, which the ViewConstructor lint check would otherwise
 * flag.
 */
@SuppressLint("ViewConstructor")
internal class FormFieldView(context: Context) : FrameLayout(context),
    StateUpdater<InputField<*>> {

    /**
     * Shows the error message under the field. It is driven only by showError and clearError.
     */
    private val receiptView: MessageReceiptView

    /**
     * The outline around the input. Its stroke and end icon tint show the normal, focused, error
     * and dropdown looks.
     */
    private val inputLayout: TextInputLayout

    private val labelView: TextView

    /**
     * One input serves all three kinds. For Select fields it also holds the option adapter and the
     * dropdown popup.
     */
    val inputView: MaterialAutoCompleteTextView

    /**
     * Holds the watcher currently attached to inputView, so update() can detach it before
     * attaching the watcher for the new state.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Starts as an empty text field using DefaultTextNormalizer. update() and selectOption()
     * replace it.
     */
    var state: InputField<*> = InputField.Text(state = FieldStyle.Text(), normalize = DefaultTextNormalizer)

    init {
        // The overlay goes onto the context theme before inflating, so the inflated children
        // resolve its attributes. Passing false keeps attributes the theme has already set.
        context.theme.applyStyle(
            ResStyle.ThemeOverlay_ZendeskComponents_Field,
            false
        )
        // The findViewById calls below throw NullPointerException through !! if the inflated
        // layout lacks any of these ids.
        inflate(context, ResLayout.zuia_view_field, this)

        // Lets children draw beyond this view's padding and bounds.
        clipToPadding = false
        clipChildren = false

        receiptView = findViewById<MessageReceiptView>(ResId.zuia_error_indicator)!!

        inputLayout = findViewById<TextInputLayout>(ResId.zuia_field_layout)!!
        // The focused stroke width is the shared border width dimension, truncated to whole
        // pixels.
        inputLayout.setBoxStrokeWidthFocused(
            resources.getDimension(ResDimen.zuia_border_width).toInt()
        )

        labelView = findViewById<TextView>(ResId.zuia_field_label)!!

        inputView = findViewById<MaterialAutoCompleteTextView>(ResId.zuia_field_input)!!

        // Looks up the Material end icon inside TextInputLayout by the library's id and raises its
        // minimum width and height to the control minimum size.
        val endIconView = inputLayout.findViewById<View>(R.id.text_input_end_icon)!!
        val endIconMinSize =
            endIconView.resources.getDimensionPixelSize(ResDimen.zuia_control_min_size)
        endIconView.minimumWidth = endIconMinSize
        endIconView.minimumHeight = endIconMinSize
        // Needed so the new minimum sizes are used on the next layout pass.
        endIconView.requestLayout()

        // No watcher is attached yet, so the first update() below removes nothing.
        textWatcher = null

        // Runs one update through DefaultStyleUpdate, so the starting state's colors, label and
        // listeners are applied during construction.
        update(DefaultStyleUpdate(this))
    }

    /**
     * Every instance inflates the same layout, so its children carry the same ids in each field.
     * Keeping them out of the container stops one field's saved child state from being restored
     * into another.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>?) {
        // Override the default implementation with a self-only implementation
        dispatchThawSelfOnly(container)
    }

    /**
     * Mirrors the restore override, so saving and restoring use the same self-only scope.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>?) {
        // Override the default implementation with a self-only implementation
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Focus is forwarded to the input, with or without a previous rect.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Returns the input's own result, so this view reports focus only when the input could
        // take it.
        return inputView.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Applies the transform and then restyles everything from the result. Listeners are rebuilt on
     * each call. In the Text and Email branches, setText runs before the new watcher is added, so
     * restoring the text does not echo back through onStateChanged.
     */
    override fun update(renderingUpdate: (InputField<*>) -> InputField<*>) {
        state = renderingUpdate(state)
        inputLayout.setBoxStrokeColor(state.state.borderColor)
        // Drops the layout's own error icon, because errors are shown through receiptView.
        inputLayout.setErrorIconDrawable(null)

        labelView.setTextColor(state.state.textColor)

        labelView.text = state.state.label
        labelView.visibility = if (state.state.label.isNullOrBlank()) GONE else VISIBLE
        // The required-field accessibility string is formatted with the label text, even when the
        // label itself is hidden.
        labelView.contentDescription =
            resources.getString(
                UiStrings.zuia_form_field_required_accessibility_label,
                labelView.text
            )
        (labelView.layoutParams as MarginLayoutParams).let {
            // There is no gap under a hidden label, so the input sits at the top. Assigning
            // layoutParams back makes the new margin take effect.
            it.bottomMargin = if (state.state.label.isNullOrBlank()) 0 else resources.getDimensionPixelSize(
                ResDimen.zuia_spacing_xsmall
            )
            labelView.layoutParams = it
        }

        val currentTextChangedListener = textWatcher
        inputView.apply {
            removeTextChangedListener(currentTextChangedListener)

            setTextColor(state.state.textColor)

            // Set first as a fallback that revalidates on blur. Every branch below replaces it
            // with a kind-specific listener.
            onFocusChangeListener = FieldFocusListener()

            inputType = state.inputType

            when (val state = state) {
                is InputField.Text<*> -> {
                    setText(state.state.text)

                    inputLayout.isEndIconVisible = false
                    inputLayout.applyShapeBackground(
                        strokeColor = this@FormFieldView.state.state.borderColor
                    )

                    // From here on, each edit copies the text into the style, reports it and
                    // recolors the border.
                    textWatcher = ui.form.FieldConfigWatcher(state, this@FormFieldView)
                    addTextChangedListener(textWatcher)

                    // Focus changes on text fields check the length bounds instead of calling
                    // revalidate().
                    onFocusChangeListener = RenderingFocusListener(state)
                }

                is InputField.Email<*> -> {
                    setText(state.state.email)

                    inputLayout.isEndIconVisible = false
                    inputLayout.applyShapeBackground(
                        strokeColor = this@FormFieldView.state.state.borderColor
                    )

                    // Email edits follow the same copy, report and recolor path as text edits.
                    textWatcher = ui.form.FieldStateWatcher(state, this@FormFieldView)
                    addTextChangedListener(textWatcher)

                    onFocusChangeListener = EmailFocusListener(state)
                }

                is InputField.Select<*> -> {
                    // Done on the keyboard is caught by SelectEditorActionListener, which commits
                    // the highlighted option.
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    inputLayout.endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
                    inputLayout.applyShapeBackground(
                        strokeColor = this@FormFieldView.state.state.borderColor
                    )
                    inputLayout.setEndIconTintList(
                        ColorStateList.valueOf(this@FormFieldView.state.state.textColor)
                    )
                    inputLayout.isEndIconCheckable = false
                    inputLayout.endIconContentDescription = resources.getString(
                        UiStrings.zuia_form_dropdown_menu_accessibility_label,
                        labelView.text
                    )

                    // The popup background is an elevation-aware shape with a divider-width stroke
                    // in the border color and the message-cell corner radius.
                    val background = MaterialShapeDrawable.createWithElevationOverlay(context)
                    background.strokeWidth = resources.getDimension(ResDimen.zuia_divider_size)
                    background.strokeColor =
                        ColorStateList.valueOf(this@FormFieldView.state.state.borderColor)
                    background.setCornerSize(
                        resources.getDimension(ResDimen.zuia_message_cell_radius)
                    )
                    setDropDownBackgroundDrawable(background)

                    // The adapter tracks the highlighted option and the last query. Its rows are
                    // drawn with the focused border color.
                    val adapter = SelectOptionAdapter(
                        context = context,
                        layoutResId = ResLayout.zuia_item_field_option,
                        allOptions = state.state.options,
                        color = this@FormFieldView.state.state.focusedBorderColor
                    )
                    setAdapter(adapter)

                    // Falls back to the last selected option, or to the first option when nothing
                    // is selected. first() throws NoSuchElementException if options is empty.
                    val defaultOption =
                        state.state.select.lastOrNull() ?: state.state.options.first()
                    // An option whose id matches the first selected id wins over the fallback.
                    // Example: with select [b] and options [a, b], findSelectedOption returns the
                    // b held in options.
                    val selectedOption = findSelectedOption(state) ?: defaultOption
                    // Commits on every update: the adapter, the state and the text are set, and
                    // the selection is reported through onStateChanged.
                    selectOption(adapter, state, selectedOption)

                    onItemClickListener = SelectItemClickListener(adapter, state)
                    onFocusChangeListener = SelectFocusListener(adapter, state)
                    setOnEditorActionListener(SelectEditorActionListener(adapter, state))
                    // Attached after selectOption's setText, so the initial label does not pass
                    // through this watcher.
                    textWatcher = ClearQueryWatcher(adapter)
                    addTextChangedListener(textWatcher)
                }
            }
        }

        // Keeps an open dropdown positioned when the layout of the input changes.
        if (state is InputField.Select<*>) {
            inputView.viewTreeObserver.addOnGlobalLayoutListener(
                DropdownLayoutListener(inputView)
            )
        }
    }

    /**
     * Puts the message into the receipt view through FormRenderingUpdate and paints the border in
     * the danger color.
     */
    private fun showError(errorText: String) {
        receiptView.update(FormRenderingUpdate(errorText, this@FormFieldView))
        updateBorderColor(error = true)
    }

    /**
     * Resets the receipt view with StateFactory and restores the focused or normal border.
     */
    private fun clearError() {
        receiptView.update(StateFactory)
        updateBorderColor(error = false)
    }

    /**
     * An error takes priority over focus. An error paints the danger stroke. A focused input gets
     * the focused stroke and icon tint. An unfocused input gets the plain border and a
     * text-colored icon.
     */
    private fun updateBorderColor(error: Boolean) {
        when {
            error -> inputLayout.applyShapeBackground(
                strokeColor = state.state.onDangerColor
            )

            // This branch changes only the box stroke and the icon tint, not the shape background.
            inputView.hasFocus() -> {
                inputLayout.setBoxStrokeColor(state.state.focusedBorderColor)
                inputLayout.setEndIconTintList(
                    ColorStateList.valueOf(state.state.focusedBorderColor)
                )
            }

            else -> {
                inputLayout.applyShapeBackground(
                    strokeColor = state.state.borderColor
                )
                inputLayout.setEndIconTintList(
                    ColorStateList.valueOf(state.state.textColor)
                )
            }
        }
    }

    /**
     * Revalidates the whole field when focus leaves. Gaining focus does nothing here.
     */
    private inner class FieldFocusListener : OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                this@FormFieldView.revalidate()
            }
        }
    }

    /**
     * Reads the text from the Text field captured when update() wired this listener.
     */
    private inner class RenderingFocusListener(
        private val fieldState: InputField.Text<*>
    ) : OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Only an unfocused field whose length is within [minLength, maxLength] counts as
            // valid. With minLength 2 and maxLength 5, "abcde" passes, while "a" and "abcdef" do
            // not.
            val valid = !hasFocus &&
                fieldState.state.maxLength >= fieldState.state.text.orEmpty().length &&
                fieldState.state.minLength <= fieldState.state.text.orEmpty().length
            updateBorderColor(!valid)
        }
    }

    /**
     * Copies each email edit into a new Email style and reports it. It then validates as a focus
     * change, so a focused field clears its error while the user types.
     */
    private inner class FieldStateWatcher(private val fieldState: InputField.Email<*>) : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            // A null editable gives a null email, which the checks read as an empty string.
            val newState = fieldState.state.copy(email = editable?.toString())
            fieldState.onStateChanged(newState)
            updateBorderColor(!validate(newState, true))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * On focus changes, matches the captured email against Validators.emailRegex and recolors the
     * border from the result.
     */
    private inner class EmailFocusListener(private val state: InputField.Email<*>) : OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val valid = !hasFocus && Validators.emailRegex.matches(state.state.email.orEmpty())
            updateBorderColor(!valid)
        }
    }

    /**
     * Gives text fields the same flow as email fields: copy the text, report it, then validate as
     * a focus change.
     */
    private inner class FieldConfigWatcher(private val fieldState: InputField.Text<*>) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val newState = fieldState.state.copy(text = s?.toString())
            fieldState.onStateChanged(newState)
            updateBorderColor(!validate(newState, true))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Tapping a row in the popup commits the adapter's option at that position.
     */
    private inner class SelectItemClickListener(
        private val adapter: SelectOptionAdapter,
        private val fieldState: InputField.Select<*>
    ) : OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Commits the option at the clicked position.
            selectOption(adapter, fieldState, adapter.getItem(position))
        }
    }

    /**
     * Gaining focus opens the popup if it is not already showing and draws the normal focused
     * border. Losing focus commits adapter.selectedOption, which update() has already set through
     * selectOption.
     */
    private inner class SelectFocusListener(
        private val adapter: SelectOptionAdapter,
        private val fieldState: InputField.Select<*>
    ) : OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus && !inputView.isPopupShowing) {
                inputView.showDropDown()
                updateBorderColor(false)
            } else if (!hasFocus) {
                selectOption(adapter, fieldState, adapter.selectedOption!!)
            }
        }
    }

    /**
     * Handles only IME_ACTION_DONE: it closes the popup, commits the highlighted option and
     * returns true to consume the action. Other actions return false and get the default handling.
     */
    private inner class SelectEditorActionListener(
        private val adapter: SelectOptionAdapter,
        private val fieldState: InputField.Select<*>
    ) : OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                inputView.dismissDropDown()
                selectOption(adapter, fieldState, adapter.selectedOption!!)
                return true
            }
            return false
        }
    }

    /**
     * Drops the stored query once the text differs from the selected label. Example: with the
     * label Red, the text Re clears lastQuery, while Red leaves it alone.
     */
    private inner class ClearQueryWatcher(private val adapter: SelectOptionAdapter) :
        TextWatcher {

        override fun afterTextChanged(query: Editable?) {
            if (query.toString() != adapter.selectedOption!!.label) {
                adapter.lastQuery = null
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Validates the current state as a focus change, so a field that still has focus clears its
     * error rather than showing one.
     */
    fun revalidate() {
        updateBorderColor(!validate(state.state, true))
    }

    /**
     * Returns whether fieldState passes, and as a side effect shows or clears the error text. With
     * isFocusChange set and the input focused, errors are suppressed, except for text over
     * maxLength, which is checked before the focus shortcut.
     */
    fun validate(fieldState: FieldStyle, isFocusChange: Boolean): Boolean {
        return when (fieldState) {
            is FieldStyle.Text -> {
                val hasFocus = inputView.hasFocus()
                val charCount = fieldState.text.orEmpty().length
                // Example: with maxLength 5, the text abcdef shows the max error even while
                // focused. With minLength 3, a focused field holding ab clears its error instead.
                if (charCount > fieldState.maxLength) {
                    showError(
                        resources.getString(
                            UiStrings.zuia_form_field_max_character_error,
                            fieldState.maxLength
                        )
                    )
                } else if (isFocusChange && hasFocus) {
                    clearError()
                    return true
                } else if (fieldState.text.isNullOrBlank()) {
                    showError(resources.getString(UiStrings.zuia_form_field_required_label))
                } else if (charCount < fieldState.minLength) {
                    showError(
                        resources.getString(
                            UiStrings.zuia_form_field_min_character_error,
                            fieldState.minLength
                        )
                    )
                } else {
                    clearError()
                    return true
                }
                return false
            }

            is FieldStyle.Email -> {
                val hasFocus = inputView.hasFocus()
                if (isFocusChange && hasFocus) {
                    clearError()
                    return true
                } else if (Validators.emailRegex.matches(fieldState.email.orEmpty())) {
                    clearError()
                    return true
                } else if (fieldState.email.isNullOrBlank()) {
                    showError(resources.getString(UiStrings.zuia_form_field_required_label))
                } else {
                    showError(resources.getString(UiStrings.zuia_form_field_invalid_email_error))
                }
                return false
            }

            is FieldStyle.Select -> {
                // Select validation is shared with selectOption through validateDropdown.
                return validateDropdown(fieldState, isFocusChange)
            }
        }
    }

    /**
     * Passes while the input is focused during a focus change. Otherwise it fails only when no
     * option is selected.
     */
    private fun validateDropdown(
        fieldState: FieldStyle.Select,
        isFocusChange: Boolean
    ): Boolean {
        val hasFocus = inputView.hasFocus()
        return if (isFocusChange && hasFocus) {
            clearError()
            true
        } else if (fieldState.select.isEmpty()) {
            showError(resources.getString(UiStrings.zuia_form_field_required_label))
            false
        } else {
            clearError()
            true
        }
    }

    /**
     * Finds the options entry whose id equals the first selected id and returns that entry from
     * options. Returns null when nothing is selected, when that id is null or empty, or when no
     * option has it.
     */
    fun findSelectedOption(fieldState: InputField.Select<*>): SelectOption? {
        return if (fieldState.state.select.firstOrNull()?.id.isNullOrEmpty()) {
            null
        } else {
            fieldState.state.options.find {
                it.id == fieldState.state.select.firstOrNull()?.id
            }
        }
    }

    /**
     * Commits one option. The adapter stores it and drops its query. state becomes a copy whose
     * select holds only this option, replacing any longer list. The copy is validated and
     * reported. The input then shows the label with the cursor at its end.
     */
    fun selectOption(
        adapter: SelectOptionAdapter,
        fieldState: InputField.Select<*>,
        displayedOption: SelectOption
    ) {
        adapter.selectedOption = displayedOption
        // Reset the query after the value was set
        adapter.lastQuery = null

        val newFieldState = fieldState.copy(
            state = fieldState.state.copy(
                select = listOf(displayedOption)
            )
        )
        // Assigned before validation, so the border colors come from the new state.
        state = newFieldState
        validateDropdown(newFieldState.state, true)
        newFieldState.onStateChanged(newFieldState.state)

        // false turns off filtering for this change, so the label is not used as a query.
        inputView.setText(displayedOption.label, false)
        // Set cursor to end
        inputView.setSelection(displayedOption.label.length)
    }
}
