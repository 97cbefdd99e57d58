/*
 * A process-wide stack of activities that callers push and remove, with the top entry treated as
 * the current activity. The finish helpers find entries by exact class or by position. They only
 * call finish on activities that are not already finishing. finishAllActivity also empties the
 * stack.
 */
package support.utils.commontools.manager

import android.app.Activity

import java.util.Stack

object AppManager {
    private val activityStack = Stack<Activity?>()

    fun addActivity(activity: Activity?) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity?) {
        if (activity != null) activityStack.remove(activity)
    }

    fun isActivity(): Boolean {
        return activityStack.isNotEmpty()
    }

    fun currentActivity(): Activity? {
        return activityStack.lastOrNull()
    }

    fun finishActivity() {
        // lastElement throws EmptyStackException on an empty stack, whereas currentActivity
        // returns null.
        finishActivity(activityStack.lastElement())
    }

    private fun finishActivity(activity: Activity?) {
        if (activity != null && !activity.isFinishing) activity.finish()
    }

    fun finishActivity(cls: Class<*>) {
        activityStack.forEach {
            // Matches the exact runtime class, not subclasses, and acts only on the first match
            // counted from the bottom of the stack.
            if (it!!.javaClass == cls) {
                finishActivity(it)
                return
            }
        }
    }

    fun finishAllActivity() {
        activityStack.indices.forEach {
            if (activityStack[it] != null) finishActivity(
                activityStack[it]
            )
        }
        // finish does not remove entries by itself, so the stack is cleared here explicitly.
        activityStack.clear()
    }

    fun getActivity(cls: Class<*>): Activity? {
        activityStack.forEach {
            if (it!!.javaClass == cls) return it
        }
        return null
    }

    fun doAppExit() {
        try {
            finishAllActivity()
        } catch (e: Exception) {
            // If finishing fails partway, the stack is still emptied.
            activityStack.clear()
            e.printStackTrace()
        }
    }

    /**
     * Returns the live stack, not a copy, so any change a caller makes affects the manager.
     */
    fun getActivityStack(): Stack<Activity?> {
        return activityStack
    }


}
