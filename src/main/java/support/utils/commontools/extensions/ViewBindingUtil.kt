/*
 * Builds a ViewBinding by reflection from the binding type that the object's class, or one of its
 * superclasses, passes as a generic argument. Both inflate overloads find that class first, then
 * call its static inflate method.
 */
package support.utils.commontools.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 依類的 ViewBinding 泛型反射創建 binding
 */
object ViewBindingUtil {

    /**
     * The receiver passed to invoke is null because inflate is static on the generated binding
     * class.
     */
    fun inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): ViewBinding =
        bindingClass(genericOwner).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ViewBinding

    /**
     * Boolean::class.java is the primitive boolean class, so this matches an
     * inflate(LayoutInflater, ViewGroup, boolean) signature.
     */
    fun inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewBinding =
        bindingClass(genericOwner).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, layoutInflater, parent, attachToParent) as ViewBinding

    /**
     * Walks up from the runtime class and checks the type arguments of each generic superclass.
     * The first argument that is a ViewBinding subclass wins, so one declared nearer the runtime
     * class comes first.
     */
    private fun bindingClass(genericOwner: Any): Class<*> {
        var clazz: Class<*>? = genericOwner.javaClass
        while (clazz != null) {
            (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
            clazz = clazz.superclass
        }
        // Reached when no class in the chain has such an argument. A type variable is not a Class,
        // so it is skipped.
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }
}
