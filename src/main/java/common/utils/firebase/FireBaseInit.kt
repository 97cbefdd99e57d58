/*
 * Initializes the default FirebaseApp with the given Application, which must happen before any
 * Firebase getInstance call.
 */
package common.utils.firebase

import android.app.Activity
import android.app.Application
import com.google.firebase.FirebaseApp

object FireBaseInit {

    fun init(application: Application, activityClass: Class<out Activity>) {
        FirebaseApp.initializeApp(application)
    }
}
