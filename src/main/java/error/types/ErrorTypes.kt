/*
 * Creates and recognizes error types. createErrorTypeForKind builds an ErrorConstructor from the
 * kind and format arguments. createErrorTypeWithArguments then wraps it in an ErrorTypeWithArgs
 * with no type arguments, whose member scope is a plain ErrorType made through
 * createErrorTypeOfKind and createErrorType. isError tells such types apart from the rest.
 */
package error.types

import model.ErrorTypeMarker
import model.KotlinType
import model.TypeProjection
import names.Name
import types.TypeConstructor

object ErrorTypes {

    @JvmField
    val DEFAULT_KIND = ErrorModule.DEFAULT
    /**
     * The class name is the ERROR_CLASS debug text formatted with "unknown class" as its one
     * argument.
     */
    val ERROR_TYPE = ErrorClass(
        Name.special(
            String.format(
                ErrorMessages.ERROR_CLASS.debugText, "unknown class"
            )
        )
    )

    val CYCLIC_SUPERTYPES_ERROR: ErrorTypeWithArgs =
        createErrorTypeForKind(ErrorTypeKind.CYCLIC_SUPERTYPES)

    val ERROR_PROPERTY_TYPE: ErrorTypeWithArgs =
        createErrorTypeForKind(ErrorTypeKind.ERROR_PROPERTY_TYPE)

    val ERROR_TYPES_SET: Set<ErrorTypeMarker> = setOf(
        ErrorTypeMarkerImpl()
    )

    @JvmStatic
    fun isError(kotlinType: KotlinType?): Boolean {
        // Null gives false; otherwise a type counts as an error if it is an ErrorClass, if its
        // constructor is one, or if it is the very DEFAULT_KIND instance.
        return kotlinType != null && (kotlinType is ErrorClass ||
                kotlinType.constructor is ErrorClass || kotlinType === DEFAULT_KIND)
    }

    @JvmStatic
    fun createErrorType(kind: ErrorScope, isCopy: Boolean, vararg formatParams: String): ErrorType {
        return if (isCopy)
            // Each branch clones the arguments, so later writes to the caller's array do not reach
            // the type.
            ErrorTypeCopy(kind, formatParams.clone())
        else
            ErrorType(kind, formatParams.clone())
    }

    @JvmStatic
    fun createErrorTypeOfKind(
        kind: ErrorScope,
        vararg formatParams: String,
    ): ErrorType{
        return createErrorType(kind = kind, isCopy = false, *formatParams)
    }

    @JvmStatic
    fun createErrorTypeForKind(
        kind: ErrorTypeKind,
        vararg formatParams: String,
    ): ErrorTypeWithArgs =
        createErrorTypeWithArguments(
            kind = kind,
            arguments = emptyList(),
            typeConstructor = createErrorTypeConstructor(kind, *formatParams),
            formatParams = *formatParams
        )

    @JvmStatic
    fun createErrorTypeConstructor(
        kind: ErrorTypeKind,
        vararg formatParams: String,
    ): ErrorConstructor =
        ErrorConstructor(kind, formatParams.clone())


    @JvmStatic
    fun createErrorTypeWithArguments(
        kind: ErrorTypeKind,
        arguments: List<TypeProjection>,
        typeConstructor: TypeConstructor,
        vararg formatParams: String,
    ): ErrorTypeWithArgs {
        // The scope's one format argument is the constructor's string form.
        val delegate = createErrorTypeOfKind(ErrorScope.ERROR_TYPE_SCOPE, typeConstructor.toString())
        return ErrorTypeWithArgs(
            constructor = typeConstructor,
            memberScope = delegate,
            kind =  kind,
            arguments = arguments,
            isMarkedNullable = false,
            formatParams = formatParams.clone(),
        )
    }

}
