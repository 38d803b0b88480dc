/*
 * Renders a form as a bordered panel whose input fields appear one at a time, with a submit button
 * and a position counter. update swaps in a new FormRendering, restyles the panel and discards
 * every field view. It then either re-adds the fields recorded for the current form id in
 * mapOfDisplayedForm, with their saved responses, or adds only the first field. addField builds
 * each field's rendering from the form state and wires its change, focus, option, keyboard and
 * check-mark callbacks, so finishing a field calls addField for the next index. fieldViews and
 * fieldIds are shared by these paths and are cleared on every update.
 */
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
import com.torlanix.R as UiAndroidR

internal class FormView<T>(context: Context) : FrameLayout(context), StateUpdater<FormRendering<T>> {
    /**
     * Current form rendering, replaced by update and read again each time addField rebuilds a
     * field's rendering.
     */
    var state: FormRendering<T> = FormRendering()
    private val formLayout: LinearLayout
    private var fieldsContainer: LinearLayout
    val submitButton: ButtonView
    private val counterLabel: TextView
    /**
     * Holds the value of each entry in state.fieldRenderings, refilled on every update.
     */
    val fieldIds: ArrayList<T> = ArrayList<T>()
    /**
     * Field views in the order they were added; addField treats position i as the view for field
     * i, which holds while fields are added in ascending order from 0.
     */
    val fieldViews: ArrayList<FormFieldView> = ArrayList<FormFieldView>()
    /**
     * Stroke alpha for the panel border; stays 0 until getTheFormBorderAlpha reads the dimension
     * resource.
     */
    private var borderAlpha: Float = 0F

    init {
        View.inflate(context, UiAndroidR.layout.zuia_view_form, this)
        // Each lookup uses !!, so a layout without these ids throws a NullPointerException during
        // construction.
        fieldsContainer = findViewById<LinearLayout>(UiAndroidR.id.zuia_form_fields_container)!!
        submitButton = findViewById<ButtonView>(UiAndroidR.id.zuia_submit_button)!!
        counterLabel = findViewById<TextView>(UiAndroidR.id.zuia_form_field_counter_label)!!
        formLayout = findViewById<LinearLayout>(UiAndroidR.id.zuia_form_layout)!!
        val accessibilityManager: AccessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val enabledServices: List<AccessibilityServiceInfo> = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        // When any accessibility service is enabled, AccessibilityFocusRunnable is posted on the
        // form layout to run 500 ms later.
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
        // A view already at this position means the field was loaded, so repeated Next presses or
        // restores add no duplicate.
        if (fieldViews.getOrNull(index) != null) {
            return
        }
        // Indices at or past formFieldsSize are skipped, so loading the field after the last one
        // does nothing; for example size 3 with index 3 returns here.
        if (index < formFieldsSize) {
            val fieldIndex: Int = index
            // lastIndex is index + 1, the next field's index and the 1-based position shown in the
            // counter; index 2 of 3 gives lastIndex 3 and isLastField true.
            val lastIndex: Int = index + 1
            val isLastField = fieldIndex == formFieldsSize - 1
            val formFieldView: FormFieldView = FormFieldView(context)
            // The rendering is rebuilt from the form's state.fieldRenderings[fieldIndex], not from
            // the rendering handed to this lambda; the value of the final if expression becomes
            // the field's new rendering.
            formFieldView.update {
                // A text field that already has a value is reported as displayed
                val fieldItem: InputField<T> = state.fieldRenderings[fieldIndex]
                val formId: String = state.formId
                if (fieldItem is InputField.Text) {
                    val text = fieldItem.state.text
                    if (!text.isNullOrEmpty()) {
                        // The prefilled text is reported again every time this rendering is
                        // rebuilt.
                        state.onFormDisplayedFieldsChanged(
                            zendesk.ui.android.conversation.form.DisplayedField(
                                fieldIndex,
                                text
                            ),
                            formId
                        )
                    }
                }

                val formConfig = state.state
                val onDangerColor = formConfig.onDangerColor
                val borderColor = formConfig.fieldBorderColor
                val focusedBorderColor = formConfig.focusedFieldBorderColor
                val textColor = formConfig.textColor

                // 1. Apply the form configuration to the field state
                val fieldRenderings: InputField<T> = when (fieldItem) {
                    is InputField.Text -> {
                        val field: InputField.Text<T> = fieldItem
                        // Each branch repeats the same copy because Text, Email and Select each
                        // carry their own state type; only the four colors change.
                        val newState = field.state.copy(onDangerColor = onDangerColor, borderColor = borderColor, focusedBorderColor = focusedBorderColor, textColor = textColor)
                        field.copy(state = newState)
                    }

                    is InputField.Email -> {
                        val field: InputField.Email<T> = fieldItem
                        val newState = field.state.copy(onDangerColor = onDangerColor, borderColor = borderColor, focusedBorderColor = focusedBorderColor, textColor = textColor)
                        field.copy(state = newState)
                    }

                    is InputField.Select -> {
                        val field: InputField.Select<T> = fieldItem
                        val newState = field.state.copy(onDangerColor = onDangerColor, borderColor = borderColor, focusedBorderColor = focusedBorderColor, textColor = textColor)
                        field.copy(state = newState)
                    }
                }

                // 2. The update part. This sets what data is updated when the user changes this field
                val onFormDisplayedFieldsChanged = state.onFormDisplayedFieldsChanged
                val currentFormId: String = state.formId
                // The setter is handed to each change handler below along with fieldIndex and the
                // form id; the cast to FormView<Any> is unchecked and relies on type erasure.
                val fieldUpdater = StateValueSetter(this as FormView<Any>, fieldIndex)
                val fieldRenderingsUpdate: InputField<T> = when (fieldRenderings) {
                    is InputField.Text -> {
                        val textField = fieldRenderings
                        val onStateChanged = TextFieldChangeHandler(fieldIndex, currentFormId, fieldUpdater, onFormDisplayedFieldsChanged, textField as InputField<Any>)
                        textField.copy(onStateChanged = onStateChanged)
                    }

                    is InputField.Email -> {
                        val emailField = fieldRenderings
                        val onStateChanged = EmailFieldChangeHandler(fieldIndex, currentFormId, fieldUpdater, onFormDisplayedFieldsChanged, emailField as InputField<Any>)
                        emailField.copy(onStateChanged = onStateChanged)
                    }

                    is InputField.Select -> {
                        val selectField = fieldRenderings
                        // FieldSelectionHandler takes the same inputs in another order, with the
                        // setter cast to (Any?) -> Unit.
                        val onStateChanged = FieldSelectionHandler(fieldUpdater as (Any?) -> Unit, selectField as InputField<Any?>, onFormDisplayedFieldsChanged, fieldIndex, currentFormId)
                        selectField.copy(onStateChanged = onStateChanged)
                    }
                }

                // 3. Selecting an option loads the next field
                val loadNextField = OptionSelectedLambda(this as FormView<Any>, lastIndex)
                // Only Select fields get onSelected; Text and Email fields advance through the
                // keyboard or the submit button instead.
                val withOptionListener: InputField<T> = if (fieldRenderingsUpdate is InputField.Select) {
                    fieldRenderingsUpdate.copy(onSelected = SelectOptionsHandler(loadNextField, fieldRenderingsUpdate as InputField<Any>))
                } else {
                    fieldRenderingsUpdate
                }

                // 4. Forward focus changes of the field to the form
                val onFormFocusChanged = state.onFormFocusChanged
                // Each variant wraps the same onFormFocusChanged in its own callback class.
                val withFocusListener: InputField<T> = when (withOptionListener) {
                    is InputField.Text -> withOptionListener.copy(onFieldFocusChanged = FieldFocusCallback(onFormFocusChanged))
                    is InputField.Email -> withOptionListener.copy(onFieldFocusChanged = FormFocusCallback(onFormFocusChanged))
                    is InputField.Select -> withOptionListener.copy(onFieldFocusChanged = FormResponseFocusCallback(onFormFocusChanged))
                }

                // 5. Put the restored value back into the field
                val fieldToUpdate = StateValueLambda(this as FormView<Any>, fieldIndex)
                var withRestoredValue: InputField<T> = withFocusListener
                // Only update passes a DisplayedField here; fields loaded through FieldLoader get
                // null and skip restoration.
                val restoredValue: String? = restoredField?.userResponse
                if (restoredValue != null) {
                    withRestoredValue = when (withFocusListener) {
                        is InputField.Text -> {
                            val newField: InputField.Text<T> = withFocusListener.copy(state = withFocusListener.state.copy(text = restoredValue))
                            // The normalized state is also passed to StateValueLambda for this
                            // index, besides appearing in the field.
                            fieldToUpdate.invoke(withFocusListener.normalize(newField.state) as Any)
                            newField
                        }

                        is InputField.Email -> {
                            val newField: InputField.Email<T> = withFocusListener.copy(state = withFocusListener.state.copy(email = restoredValue))
                            fieldToUpdate.invoke(withFocusListener.normalize(newField.state) as Any)
                            newField
                        }

                        is InputField.Select -> {
                            val fieldState = withFocusListener.state
                            // The restored value is matched against option ids; if no id matches,
                            // the selection becomes an empty list.
                            val selectedOptions = fieldState.options.filter {
                                it.id == restoredValue
                            }
                            val newField: InputField.Select<T> = withFocusListener.copy(state = fieldState.copy(select = selectedOptions))
                            fieldToUpdate.invoke(withFocusListener.normalize(newField.state) as Any)
                            newField
                        }
                    }
                }

                // 6. Completing a select field moves on to the next field
                val selectFieldCompletion = SelectFieldCompletion(isLastField, this, fieldIndex, lastIndex, formFieldsSize)
                if (withRestoredValue is InputField.Select) {
                    // Only Select fields get onCheckMarkPressed, wrapping SelectFieldCompletion
                    // built from isLastField, both indices and the total.
                    withRestoredValue.copy(onCheckMarkPressed = UnitActionLambda(selectFieldCompletion))
                } else {
                    withRestoredValue
                }
            }
            // The view is registered before the keyboard and submit wiring below, which find it by
            // fieldIndex and through last().
            fieldViews.add(formFieldView)

            val field = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Every field spans the full width with the extra-large vertical spacing below it.
            field.bottomMargin = resources.getDimensionPixelSize(UiAndroidR.dimen.zuia_vertical_spacing_xlarge)
            fieldsContainer.addView(formFieldView, field)

            // isFreshField is sampled before loading, so the empty DisplayedField is reported only
            // for a field that did not exist yet, and a repeat press just refocuses the existing
            // next field.
            val onLoadNextField: () -> Unit = {
                val isFreshField = fieldViews.getOrNull(lastIndex) == null
                FieldLoader(this, lastIndex, formFieldsSize).invoke()
                fieldViews.getOrNull(lastIndex)?.requestInputFocus()
                val formId: String = state.formId
                if (isFreshField) {
                    state.onFormDisplayedFieldsChanged(DisplayedField(lastIndex, ""), formId)
                }
            }

            // Handle the "Next" input method action on fields
            fieldViews.getOrNull(fieldIndex)?.findViewById<EditText>(UiAndroidR.id.zuia_field_input)?.let { editText ->
                if (editText.inputType != InputType.TYPE_TEXT_VARIATION_FILTER) {
                    editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    editText.setOnEditorActionListener(NextFieldEditorListener(this, onLoadNextField))
                }
            }

            // Each added field renders the submit button again with a mapper holding that field's
            // onLoadNextField.
            val onSubmitClicked = ButtonRenderMapper(this as FormView<Any>, onLoadNextField)
            submitButton.render(onSubmitClicked)

            // For the final field the button is rendered again after the mapper above, and the
            // keyboard action changes from Next to Send, replacing the listener set earlier.
            if (isLastField) {
                submitButton.render(FormButtonRenderingLambda(this as FormView<Any>))

                // The last field sends the form from the keyboard
                val editText: EditText = fieldViews.last().findViewById<EditText>(UiAndroidR.id.zuia_field_input)!!
                editText.imeOptions = EditorInfo.IME_ACTION_SEND
                editText.setOnEditorActionListener(ClickOnEnterListener(this))
            }

            // Counter text uses the form's text color at 0.65 alpha; index 0 of 3 passes 1 and 3
            // to the string.
            val counterColor = withAlpha(0.65F, state.state.textColor)
            counterLabel.setTextColor(counterColor)
            counterLabel.text = resources.getString(UiAndroidR.string.zuia_form_field_counter_label, lastIndex, formFieldsSize)
        }
    }

    /**
     * Reads zuia_form_border_alpha with reference resolution; outValue.float expects the resource
     * to hold a float value.
     */
    private fun getTheFormBorderAlpha() {
        val outValue = TypedValue()
        resources.getValue(UiAndroidR.dimen.zuia_form_border_alpha, outValue, true)
        borderAlpha = outValue.float
    }

    /** Verifies if all fields in the fieldViews are valid. */
    fun areAllFieldsValid(): Boolean {
        // filter keeps the fields that validate and containsAll checks that none was dropped, so
        // the result is true only when every field is valid, and true for an empty form; validate
        // runs on every field with no early exit.
        val fields = fieldViews
        return fields.filter { field ->
            field.validate(field.state.state, false)
        }.containsAll(fields)
    }

    override fun update(renderingUpdate: (FormRendering<T>) -> FormRendering<T>) {
        state = renderingUpdate(state)

        // Sets the button click to FocusFirstInvalidAction before any fields exist; addField below
        // renders the button again afterwards.
        submitButton.render { formButtonRendering: ButtonRendering ->
            val builder = formButtonRendering.toBuilder()
            builder.onButtonClicked(FocusFirstInvalidAction(this as FormView<Any>))
            ButtonRendering(builder)
        }

        // Must run before applyShapeBackground, since borderAlpha stays 0 until then.
        getTheFormBorderAlpha()

        val onSurfaceColor = context.resolveThemeColor(com.google.android.material.R.attr.colorOnSurface)
        formLayout.applyShapeBackground(
            strokeColor = withAlpha(borderAlpha, onSurfaceColor),
            fillColor = state.state.backgroundColor,
        )

        // All field views are discarded and rebuilt from the new state, so anything typed that is
        // held neither in state nor in mapOfDisplayedForm is lost on each update.
        fieldsContainer.removeAllViews()
        fieldViews.clear()
        fieldIds.clear()
        fieldIds.addAll(state.fieldRenderings.map { it.value })

        // Restore only when a DisplayedForm exists for the current form id and has at least one
        // field; otherwise start at field 0.
        if (state.mapOfDisplayedForm.containsKey(state.formId) &&
            state.mapOfDisplayedForm[state.formId]?.fields?.isNotEmpty() == true
        ) {
            // Entries are matched on displayedForm.formId, not the map key, and fields are added
            // in the LinkedHashMap's insertion order, each at its own fieldPosition with its saved
            // response.
            state.mapOfDisplayedForm.forEach { (_, displayedForm) ->
                if (displayedForm.formId == state.formId) {
                    displayedForm.fields.forEach {
                        addField(it.value.fieldPosition, it.value, state.fieldRenderings.size)
                    }
                }
            }
            // Validate the restored fields
            fieldViews.forEach {
                // Restored fields are validated once all are added, with the same false flag that
                // areAllFieldsValid uses.
                it.validate(it.state.state, false)
            }
        } else {
            // With no saved fields only the first field is shown; the rest load as the user
            // advances.
            addField(0, null, state.fieldRenderings.size)
        }
    }

    companion object {
        const val INITIAL_PAGE = 0

        /**
         * Focuses the field's input and shows the soft keyboard; if the window lacks focus, a
         * FocusRequester is attached as a window focus listener instead.
         */
        fun FormFieldView.requestInputFocus() {
            findViewById<EditText>(UiAndroidR.id.zuia_field_input)?.let { inputText ->
                inputText.requestFocus()
                if (inputText.hasWindowFocus()) {
                    if (inputText.isFocused) {
                        // The keyboard request is posted to a later turn of the UI message queue
                        // and made only when requestFocus actually focused the input.
                        inputText.post { inputText.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)?.showSoftInput(inputText, 0) }
                    }
                } else {
                    inputText.viewTreeObserver.addOnWindowFocusChangeListener(FocusRequester(inputText))
                }
            }
        }
    }
}
