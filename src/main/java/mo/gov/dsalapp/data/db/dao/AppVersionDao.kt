/*
 * Queries the app_version table by app name, id or bundle URL, and deletes rows by name or in
 * bulk; single-record inserts, updates and deletes come from BaseDao. List queries return an empty
 * list when nothing matches, while single-row lookups return null.
 */
package mo.gov.dsalapp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import mo.gov.dsalapp.data.db.base.BaseDao
import mo.gov.dsalapp.data.domain.AppVersion

@Dao
interface AppVersionDao : BaseDao<AppVersion> {
    /**
     * Ordered by version_code descending, so the first element is the highest version for that
     * name.
     */
    @Query("select * from app_version where app_name = :appName and type != 'TYPE_MAIN' order by version_code desc")
    fun findByName(appName: String): MutableList<AppVersion>

    @Query(
        "select * from app_version where app_name = :appName " +
                "and type = 'TYPE_MAIN' " +
                "order by version_code desc"
    )
    fun findByMain(appName: String, versionCode: Int = 201): MutableList<AppVersion>

    /**
     * id is the primary key, so this yields at most one row.
     */
    @Query("select * from app_version where id = :id")
    fun findById(id: String): AppVersion?

    @Query("select * from app_version where app_name = :appName and type = :type")
    fun findByName(appName: String, type: String): AppVersion?

    @Query("select * from app_version where bundle_url = :bundleUrl")
    fun findByBundleUrl(bundleUrl: String): MutableList<AppVersion>


    /**
     * Room binds the Boolean as 1 or 0, matching how the downloaded column is stored.
     */
    @Query("select * from app_version where bundle_url = :bundleUrl and downloaded = :downloaded")
    fun findByBundleUrl(bundleUrl: String, downloaded: Boolean): MutableList<AppVersion>

    @Query("select * from app_version")
    fun loadAll(): MutableList<AppVersion>

    /**
     * Removes every stored version of the app at once.
     */
    @Query("delete from app_version where app_name = :appName")
    fun deleteByName(appName: String)

    @Query("delete from app_version")
    fun deleteAll()
}
