/*
 * Maps a KotlinClass to a Java Class that is never primitive, taking the class behind the receiver
 * and swapping primitives for their java.lang wrapper.
 */
package app.reflect

import app.util.KotlinClass
import kotlin.jvm.internal.ClassBasedDeclarationContainer

// Primitive classes are replaced by their wrapper classes
@Suppress("UNCHECKED_CAST")
fun <T : Any> KotlinClass<T>.getBoxedClass(): Class<T> {
    // The cast throws ClassCastException if the receiver does not implement
    // ClassBasedDeclarationContainer.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    // Matching is by primitive name, so an Int class whose jClass is int yields Integer; an
    // unlisted name returns jClass unchanged.
    return when (jClass.name) {
        "int" -> java.lang.Integer::class.java
        "boolean" -> java.lang.Boolean::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "short" -> java.lang.Short::class.java
        "double" -> java.lang.Double::class.java
        "void" -> java.lang.Void::class.java
        "long" -> java.lang.Long::class.java
        "float" -> java.lang.Float::class.java
        else -> jClass
    } as Class<T>
}
