/*
 * Abstract result holder: subclasses supply result, while the status flags default to successful,
 * complete and not canceled.
 */
package mo.edu.um.app.core.service

abstract class Task<T> {
    open val isSuccessful: Boolean
        get() = true


    open val isComplete: Boolean
        get() = true

    abstract val result: T

    open val isCanceled: Boolean
        get() = false
}
