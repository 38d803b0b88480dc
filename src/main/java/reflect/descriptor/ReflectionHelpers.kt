package reflect.descriptor

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * The cast throws ClassCastException for a KClass that is not a KClassImpl.
 */
internal fun filterDescriptors(kClass: KClass<*>): ArrayList<Any?> {
    // KClassImpl's members filtered to non-extension KProperty1 (minified Y(), ct.o_2) are
    // kotlin-reflect's public memberProperties.
    return ArrayList<Any?>(kClass.memberProperties)
}

/**
 * Returns the first constructor whose descriptor e0() is true, or null if none passes.
 */
internal fun <T : Any> findPrimaryConstructor(kClass: KClass<T>): KFunction<T>? {
    // The descriptor's isPrimary (minified e0()) is kotlin-reflect's public primaryConstructor.
    return kClass.primaryConstructor
}
