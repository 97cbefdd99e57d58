package support.utils.commontools.file.provider

import androidx.core.content.FileProvider

/**
 * sample in  app/src/main/AndroidManifest.xml
 *  <application>
 *         <provider
 *             android:name="support.utils.commontools.file.provider.CustomFileProvider"
 *             android:authorities="${applicationId}.provider"
 *             android:exported="false"
 *             android:grantUriPermissions="true">
 *             <meta-data
 *                 android:name="android.support.FILE_PROVIDER_PATHS"
 *                 android:resource="@xml/file_paths" />
 *         </provider>
 *     </application>
 * sample in  app/src/main/res/xml/file_paths.xml
 *     <paths xmlns:android="http://schemas.android.com/apk/res/android">
 *     <root-path name="root" path="" />
 *     <files-path name="files" path="" />
 *     <external-path name="external" path="" />
 *     <external-files-path name="external_files" path="" />
 *     <external-cache-path name="external_caches" path="" />
 *     <cache-path name="caches" path="" />
 *     <external-media-path name="external_media" path="" />
 * </paths>
 */
class CustomFileProvider :  FileProvider() {
}
