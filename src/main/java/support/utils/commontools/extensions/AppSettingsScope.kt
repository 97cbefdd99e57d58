/*
 * Contract for a component that can open the app's settings screen.
 */
package support.utils.commontools.extensions

interface AppSettingsScope {
    fun launchAppSettings()
}
