package reflect.descriptor

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import org.jetbrains.kotlin.descriptors.ConstructorDescriptor

/**
 * The cast throws ClassCastException for a KClass that is not a KClassImpl.
 */
internal fun filterDescriptors(kClass: KClass<*>): ArrayList<Any?> {
    val iterable = (kClass as KClassImpl<*>).c.value.a()
    val list = ArrayList<Any?>()
    for (element in iterable) {
        val member = element as KCallableImpl<*>
        // Keeps members whose descriptor Y() returns null and that are also ct.o_2 instances.
        if (member.descriptor.Y() == null && member is ct.o_2<*, *>) {
            list.add(element)
        }
    }
    return list
}

/**
 * Returns the first constructor whose descriptor e0() is true, or null if none passes.
 */
internal fun <T : Any> findPrimaryConstructor(kClass: KClass<T>): KFunction<T>? {
    for (element in kClass.constructors) {
        val function = element as KFunctionImpl
        val desc = function.descriptor as ConstructorDescriptor
        if (desc.e0()) {
            return element
        }
    }
    return null
}
