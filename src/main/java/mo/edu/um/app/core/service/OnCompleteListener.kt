/*
 * Listener interface whose single callback receives a task whose result is a string-keyed map.
 */
package mo.edu.um.app.core.service

interface OnCompleteListener<T> {
    fun onComplete(task: Task<Map<String, Any?>>)
}
