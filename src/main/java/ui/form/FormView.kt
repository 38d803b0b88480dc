package ui.form

import accessibility.AccessibilityFocusRunnable
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.FocusRequester
import app.ui.applyShapeBackground
import app.ui.resolveThemeColor
import app.ui.withAlpha
import ui.button.ButtonRendering
import ui.state.StateUpdater
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.conversation.form.DisplayedField
import zendesk.ui.android.R as UiAndroidR

/**
 * Shows a form one field at a time. Each call to addField appends the next field view, and update
 * rebuilds all field views from the current state.
 */
internal class FormView<T>(context: Context) : FrameLayout(context), StateUpdater<FormRendering<T>> {
    private var state: FormRendering<T> = FormRendering()
    private val formLayout: LinearLayout
    private var fieldsContainer: LinearLayout
    private val submitButton: ButtonView
    private val counterLabel: TextView
    private val fieldIds: ArrayList<T> = ArrayList<T>()
    private val fieldViews: ArrayList<FormFieldView> = ArrayList<FormFieldView>()
    private var borderAlpha: Float = 0F

    init {
        View.inflate(context, UiAndroidR.layout.zuia_view_form, this)
        fieldsContainer = findViewById(UiAndroidR.id.zuia_form_fields_container)
        submitButton = findViewById(UiAndroidR.id.zuia_submit_button)
        counterLabel = findViewById(UiAndroidR.id.zuia_form_field_counter_label)
        formLayout = findViewById(UiAndroidR.id.zuia_form_layout)
        val accessibilityManager: AccessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val enabledServices: List<AccessibilityServiceInfo> = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        // The delayed focus runnable is posted only when at least one accessibility service is
        // enabled, after 500 ms.
        if (!enabledServices.isEmpty()) {
            formLayout.postDelayed(AccessibilityFocusRunnable(formLayout), 500)
        }
    }

    /**
     * Adds the form field at [index] to the layout.
     * @param index Used to notify the correct field listener.
     * @param restoredField Used to insert the field data into the field when restoring state.
     * @param formFieldsSize Total number of fields, shown in [counterLabel].
     */
    fun addField(
        index: Int,
        restoredField: zendesk.ui.android.conversation.form.DisplayedField?,
        formFieldsSize: Int,
    ) {
        // A view already at this position is not added twice, so repeated load calls for the same
        // index do nothing.
        if (fieldViews.getOrNull(index) != null) {
            return
        }
        // An index at or past formFieldsSize adds nothing, so asking to load past the final field
        // has no effect.
        if (index < formFieldsSize) {
            val fieldIndex: Int = index
            // lastIndex is the index of the next field and also the count shown in the counter.
            // For example, index 2 of 5 fields gives 3 and 5.
            val lastIndex: Int = index + 1
            val isLastField = fieldIndex == formFieldsSize - 1
            val formFieldView: FormFieldView = FormFieldView(context)
            // The rendering is built in numbered steps. Each step copies the previous field, and
            // the last expression is what the field view renders.
            formFieldView.update {
                // A text field that already has a value is reported as displayed
                val fieldItem: InputField<T> = state.fieldRenderings[fieldIndex]
                val formId: String = state.formId
                if (fieldItem is InputField.TextField) {
                    val text = fieldItem.state.text
                    if (!text.isNullOrEmpty()) {
                        state.onFormDisplayedFieldsChanged(
                            zendesk.ui.android.conversation.form.DisplayedField(
                                fieldIndex,
                                text
                            ),
                            formId
                        )
                    }
                }

                val formConfig = state.formConfig
                val errorMessage = formConfig.fieldErrorMessage
                val counterDigits = formConfig.fieldCounterDigits
                val hintTextColor = formConfig.hintTextColor
                val textColor = formConfig.textColor

                // 1. Apply the form configuration to the field state
                val fieldRenderings: InputField<T> = when (fieldItem) {
                    is InputField.TextField -> {
                        val field: InputField.TextField<T> = fieldItem
                        // All three field types receive the same four form config values.
                        val newState = field.state.copy(errorMessage = errorMessage, fieldCounterDigits = counterDigits, hintTextColor = hintTextColor, textColor = textColor)
                        field.copy(state = newState)
                    }

                    is InputField.EmailField -> {
                        val field: InputField.EmailField<T> = fieldItem
                        val newState = field.state.copy(errorMessage = errorMessage, fieldCounterDigits = counterDigits, hintTextColor = hintTextColor, textColor = textColor)
                        field.copy(state = newState)
                    }

                    is InputField.SelectField -> {
                        val field: InputField.SelectField<T> = fieldItem
                        val newState = field.state.copy(errorMessage = errorMessage, fieldCounterDigits = counterDigits, hintTextColor = hintTextColor, textColor = textColor)
                        field.copy(state = newState)
                    }
                }

                // 2. The update part. This sets what data is updated when the user changes this field
                val onFormDisplayedFieldsChanged = state.onFormDisplayedFieldsChanged
                val currentFormId: String = state.formId
                val fieldUpdater = FieldRenderingUpdater(this, fieldIndex)
                val fieldRenderingsUpdate: InputField<T> = when (fieldRenderings) {
                    is InputField.TextField -> {
                        val textField = fieldRenderings
                        val onStateChanged = TextFieldChangeHandler(fieldIndex, currentFormId, fieldUpdater, onFormDisplayedFieldsChanged, textField)
                        textField.copy(onStateChanged = onStateChanged)
                    }

                    is InputField.EmailField -> {
                        val emailField = fieldRenderings
                        val onStateChanged = EmailFieldChangeHandler(fieldIndex, currentFormId, fieldUpdater, onFormDisplayedFieldsChanged, emailField)
                        emailField.copy(onStateChanged = onStateChanged)
                    }

                    is InputField.SelectField -> {
                        val selectField = fieldRenderings
                        val onStateChanged = SelectOptionsHandler(fieldIndex, currentFormId, fieldUpdater, onFormDisplayedFieldsChanged, selectField)
                        selectField.copy(onStateChanged = onStateChanged)
                    }
                }

                // 3. Selecting an option loads the next field
                val loadNextField = LoadNextFieldAction(this, lastIndex)
                // Only select fields get an option listener. Text and email fields pass through
                // unchanged.
                val phase3: InputField<T> = if (fieldRenderingsUpdate is InputField.SelectField) {
                    fieldRenderingsUpdate.copy(onOptionSelected = SelectFieldOptionListener(loadNextField, fieldRenderingsUpdate))
                } else {
                    fieldRenderingsUpdate
                }

                // 4. Forward focus changes of the field to the form
                val onFormFocusChanged = state.onFormFocusChanged
                val phase4: InputField<T> = when (phase3) {
                    is InputField.TextField -> phase3.copy(onFieldFocusChanged = TextFieldFocusListener(onFormFocusChanged))
                    is InputField.EmailField -> phase3.copy(onFieldFocusChanged = EmailFieldFocusListener(onFormFocusChanged))
                    is InputField.SelectField -> phase3.copy(onFieldFocusChanged = SelectFieldFocusListener(onFormFocusChanged))
                }

                // 5. Put the restored value back into the field
                val fieldToUpdate = FieldValueUpdater(this, fieldIndex)
                var phase5: InputField<T> = phase4
                val restoredValue: String? = restoredField?.b
                // Only a non-null restored value changes the field. Otherwise the step 4 result is
                // kept.
                if (restoredValue != null) {
                    phase5 = when (phase4) {
                        is InputField.TextField -> {
                            val newField: InputField.TextField<T> = phase4.copy(state = phase4.state.copy(text = restoredValue))
                            // The stored field value is updated from the new state, so it matches
                            // the text shown.
                            fieldToUpdate.invoke(phase4.valueOf(newField.state))
                            newField
                        }

                        is InputField.EmailField -> {
                            val newField: InputField.EmailField<T> = phase4.copy(state = phase4.state.copy(email = restoredValue))
                            fieldToUpdate.invoke(phase4.valueOf(newField.state))
                            newField
                        }

                        is InputField.SelectField -> {
                            val fieldState = phase4.state
                            // The selection is the options whose id equals the restored value. If
                            // none match, the selection is empty.
                            val selectedOptions = fieldState.options.filter {
                                it.id == restoredValue
                            }
                            val newField: InputField.SelectField<T> = phase4.copy(state = fieldState.copy(selected = selectedOptions))
                            fieldToUpdate.invoke(phase4.valueOf(newField.state))
                            newField
                        }
                    }
                }

                // 6. Completing a select field moves on to the next field
                val selectFieldCompletion = SelectFieldCompletion(isLastField, this, fieldIndex, lastIndex, formFieldsSize)
                if (phase5 is InputField.SelectField) {
                    phase5.copy(onSelectionCompleted = SelectFieldCompletionListener(selectFieldCompletion))
                } else {
                    phase5
                }
            }
            // Field views are appended in the order they are added. getOrNull(index) relies on
            // this order matching the field indices.
            fieldViews.add(formFieldView)

            val field = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            field.bottomMargin = resources.getDimensionPixelSize(UiAndroidR.dimen.zuia_vertical_spacing_xlarge)
            fieldsContainer.addView(formFieldView, field)

            // Loads the next field and moves input focus to it. Fields loaded fresh are then
            // reported as displayed with an empty value.
            val onLoadNextField: () -> Unit = {
                FieldLoader(this, lastIndex, formFieldsSize).invoke()
                fieldViews.getOrNull(lastIndex)?.requestInputFocus()
                val formId: String = state.formId
                if (restoredField == null) {
                    // Only fresh fields are reported here. Restored fields already have an entry
                    // carrying their value.
                    state.onFormDisplayedFieldsChanged(DisplayedField(lastIndex, ""), formId)
                }
            }

            // Handle the "Next" input method action on fields
            fieldViews.getOrNull(fieldIndex)?.findViewById<EditText>(UiAndroidR.id.zuia_field_input)?.let { editText ->
                if (editText.inputType != InputType.TYPE_TEXT_VARIATION_FILTER) {
                    editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    editText.setOnEditorActionListener(NextEditorActionListener(this, onLoadNextField))
                }
            }

            val onSubmitClicked = ButtonRenderMapper(this, onLoadNextField)
            // Every added field rebinds the submit button to its own onLoadNextField, so the most
            // recently added field controls the button.
            submitButton.i(onSubmitClicked)

            if (isLastField) {
                // On the last field the button is mapped again, after the mapping above.
                submitButton.i(LastFieldButtonRenderMapper(this))

                // The last field sends the form from the keyboard
                val editText: EditText = fieldViews.last().findViewById(UiAndroidR.id.zuia_field_input)
                editText.imeOptions = EditorInfo.IME_ACTION_SEND
                editText.setOnEditorActionListener(SendEditorActionListener(this))
            }

            // The counter uses the form text color at 65% opacity.
            val counterColor = withAlpha(0.65F, state.formConfig.textColor)
            counterLabel.setTextColor(counterColor)
            counterLabel.text = resources.getString(UiAndroidR.string.zuia_form_field_counter_label, lastIndex, formFieldsSize)
        }
    }

    private fun getTheFormBorderAlpha() {
        val outValue = TypedValue()
        // Reads the dimen as a float; the true flag follows resource references to the final
        // value.
        resources.getValue(UiAndroidR.dimen.zuia_form_border_alpha, outValue, true)
        borderAlpha = outValue.float
    }

    /** Verifies if all fields in the fieldViews are valid. */
    fun areAllFieldsValid(): Boolean {
        val fields = fieldViews
        // True only when every field passes validate. An empty form counts as valid.
        return fields.filter { field ->
            field.validate(field.state.value(), false)
        }.containsAll(fields)
    }

    /**
     * Replaces the state, then rebuilds every field view from it.
     */
    override fun update(renderingUpdate: (FormRendering<T>) -> FormRendering<T>) {
        state = renderingUpdate(state)

        submitButton.i { formButtonRendering: ButtonRendering ->
            val builder = formButtonRendering.toBuilder()
            builder.onButtonClicked(ClearFieldAction(this))
            ButtonRendering(builder)
        }

        // The alpha is re-read on every update, before the border color is built from it.
        getTheFormBorderAlpha()

        val onSurfaceColor = resolveThemeColor(com.google.android.material.R.attr.colorOnSurface, context)
        formLayout.applyShapeBackground(
            borderColor = withAlpha(borderAlpha, onSurfaceColor),
            backgroundColor = state.formConfig.backgroundColor,
        )

        // Views and lists are cleared first. Otherwise addField's getOrNull check would skip every
        // index that already has a view.
        fieldsContainer.removeAllViews()
        fieldViews.clear()
        fieldIds.clear()
        fieldIds.addAll(state.fieldRenderings.map { it.id })

        // Fields are restored only when the saved form for this formId has fields and the config
        // is not cached. Otherwise the form starts over.
        if (state.mapOfDisplayedForm.containsKey(state.formId) &&
            state.mapOfDisplayedForm[state.formId]?.fields?.isNotEmpty() == true &&
            !state.formConfig.cached
        ) {
            // Only the entry whose formId matches is used, and its fields are added in map
            // insertion order.
            state.mapOfDisplayedForm.forEach { (_, displayedForm) ->
                if (displayedForm.formId == state.formId) {
                    displayedForm.fields.forEach {
                        addField(it.value.a, it.value, state.fieldRenderings.size)
                    }
                }
            }
            // Validate the restored fields
            fieldViews.forEach {
                it.validate(it.state.value(), false)
            }
        } else {
            // A fresh form shows only field 0. Later fields appear through onLoadNextField.
            addField(0, null, state.fieldRenderings.size)
        }
    }

    private companion object {
        const val INITIAL_PAGE = 0

        /**
         * Focuses the field input. If the window lacks focus, a FocusRequester waits for window
         * focus instead.
         */
        fun FormFieldView.requestInputFocus() {
            findViewById<EditText>(UiAndroidR.id.zuia_field_input)?.let { inputText ->
                inputText.requestFocus()
                if (inputText.hasWindowFocus()) {
                    if (inputText.isFocused) {
                        inputText.post(androidx.activity.b_2(inputText, 3))
                    }
                } else {
                    inputText.viewTreeObserver.addOnWindowFocusChangeListener(FocusRequester(inputText))
                }
            }
        }
    }
}
