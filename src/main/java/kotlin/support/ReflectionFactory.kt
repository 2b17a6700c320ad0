/*
 * Default factory that turns compiler-generated references into Kotlin reflection objects without
 * full reflection. Function and property references are returned unchanged, and classes and
 * packages are wrapped in ClassReference and PackageReference. Lambda names come from the lambda's
 * first generic interface.
 */
package kotlin.support

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PackageReference
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1

/**
 * Reflection factory which is used to create Kotlin reflection objects.
 */
open class ReflectionFactory {

    open fun function(r: FunctionReference): KFunction<*> {
        return r
    }

    open fun getOrCreateKotlinClass(javaClass: Class<*>): KClass<*> {
        return ClassReference(javaClass)
    }

    open fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer {
        return PackageReference(javaClass, moduleName)
    }

    open fun property0(it: PropertyReference0): KProperty0<*> {
        return it
    }

    open fun mutableProperty1(it: MutablePropertyReference1): KMutableProperty1<*, *> {
        return it
    }

    open fun property1(it: PropertyReference1): KProperty1<*, *> {
        return it
    }

    open fun functionName(it: FunctionBase<*>): String {
        // For example, a lambda typed Function1<java.lang.String, kotlin.Unit> gives
        // kotlin.jvm.functions.Function1<...>; cutting the 21-character package prefix leaves
        // Function1<java.lang.String, kotlin.Unit>.
        val string = it.javaClass.genericInterfaces[0].toString()
        return if (string.startsWith("kotlin.jvm.functions.")) string.substring(21) else string
    }

    open fun renderLambdaToString(lambda: Lambda<*>): String {
        return functionName(lambda)
    }
}
