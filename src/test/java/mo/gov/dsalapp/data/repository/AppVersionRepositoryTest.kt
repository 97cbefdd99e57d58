/*
 * Robolectric tests of AppVersionRepository against the Room database. store inserts, upgrades or
 * updates entries and carries download state between them, and update reports whether a stored
 * version changed. findByMain picks the newest usable main app, updateDownloaded marks every entry
 * that shares a bundle URL, and deletion works by app name or for the whole table. Each test
 * starts from a table emptied by clear.
 */
package mo.gov.dsalapp.data.repository

import java.io.File
import mo.gov.dsalapp.data.db.AppDataBase
import mo.gov.dsalapp.data.domain.AppVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppVersionRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repo = AppVersionRepository.getInstance()
    private val dao get() = AppDataBase.getDatabase(context).appVersionDao()
    private val url = "http://localhost/bundles/news.zip"

    @Before
    fun clear() = repo.deleteAll(context)

    /**
     * Builds an Android REACT entry whose versionName follows name and code, so version("1", code
     * = 2) is named news-2 and points at news.zip.
     */
    private fun version(id: String, name: String = "news", code: Int = 1, bundleUrl: String = url) = AppVersion().apply {
        this.id = id; appName = name; versionCode = code; versionName = "$name-$code"; this.bundleUrl = bundleUrl
        bundleName = "news"; componentName = "News"; type = "REACT"; platform = "android"
    }

    /**
     * Creates the cache bundle folder holding news.android.bundle, so the entry's bundle exists on
     * disk. Deleting the folder later makes store mark the entry as not downloaded.
     */
    private fun bundleDir() = File(context.cacheDir, "bundle").apply {
        mkdirs()
        File(this, "news.android.bundle").writeText("bundle")
    }

    @Test
    fun storeInsertsNewAndReplacesChangedBundleKeepingIdAndFolder() {
        val dir = bundleDir().path
        repo.store(context, version("1").apply { downloaded = true; localBundleDir = dir; parameters = hashMapOf("page" to "home") })
        val inserted = dao.findById("1")!!
        assertEquals(hashMapOf<String, Any>("page" to "home"), inserted.parameters)
        assertTrue(inserted.downloaded)

        // higher version code, found by name and type: takes the stored id and folder, to be downloaded again
        repo.store(context, version("", code = 2))
        // single() fails if store inserted a second row instead of replacing the first.
        val newer = dao.loadAll().single()
        assertEquals(listOf("1", 2, dir, false), listOf(newer.id, newer.versionCode, newer.localBundleDir, newer.downloaded))

        // Marks the stored row as downloaded again. The next store then shows that a changed
        // component name at a higher code resets downloaded but keeps the folder.
        dao.insert(dao.findById("1")!!.apply { downloaded = true })
        repo.store(context, version("1", code = 2).apply { componentName = "Other" })
        val other = dao.findById("1")!!
        assertEquals(listOf("Other", dir, false), listOf(other.componentName, other.localBundleDir, other.downloaded))
    }

    @Test
    fun storeSameVersionUpdatesAttributesAndDropsMissingBundle() {
        val dir = bundleDir()
        repo.store(context, version("1").apply { downloaded = true; localBundleDir = dir.path })
        val maintained = version("1").apply { status = "MAINTAINED"; messageTc = "維護"; forcedUpgrade = true; parameters = hashMapOf("page" to "notice") }
        repo.store(context, maintained)
        val updated = dao.findById("1")!!
        assertEquals(listOf("MAINTAINED", "維護", true, hashMapOf("page" to "notice")),
            listOf(updated.status, updated.messageTc, updated.forcedUpgrade, updated.parameters))
        // At the same version code, the download state and the folder survive the attribute
        // update.
        assertEquals(listOf(true, dir.path), listOf(updated.downloaded, updated.localBundleDir))

        // Once the folder is gone, storing the same entry again clears downloaded.
        dir.deleteRecursively()
        repo.store(context, maintained)
        assertFalse(dao.findById("1")!!.downloaded)
    }

    @Test
    fun storeNewEntryTakesOverDownloadOfSameBundleUrl() {
        // Entry 1 holds a finished download of news.zip. Entry 2 has another name but the same
        // bundleUrl.
        repo.store(context, version("1").apply { downloaded = true; localBundleDir = "/bundles/news"; downloadTime = 42 })
        repo.store(context, version("2", name = "events"))
        val events = dao.findById("2")!!
        assertEquals(listOf(true, "/bundles/news", 42L), listOf(events.downloaded, events.localBundleDir, events.downloadTime))
    }

    @Test
    fun updateReportsStoredVersionOrAnyWrite() {
        repo.store(context, version("1"))
        // At the same version code, update writes the new status but returns false. A higher code
        // makes it return true.
        assertFalse(repo.update(context, "1", version("1").apply { status = "MAINTAINED" }))
        assertEquals("MAINTAINED", dao.findById("1")!!.status)
        assertTrue(repo.update(context, "1", version("1", code = 2)))
        assertEquals(2, dao.findById("1")!!.versionCode)

        // The overload without an id returns true when it writes a changed field or inserts an
        // unknown id, and false when nothing differs.
        assertTrue(repo.update(context, version("1", code = 2).apply { messageEn = "closed" }))
        assertEquals("closed", dao.findById("1")!!.messageEn)
        assertFalse(repo.update(context, version("1", code = 2).apply { messageEn = "closed" }))
        assertTrue(repo.update(context, version("2", name = "events")))
        assertEquals("events", dao.findById("2")!!.appName)
    }

    @Test
    fun findByMainTakesHighestAndroidVersionTheAppCanRun() {
        // Entry 4 is iOS and entry 5 is another app. Entry 3, at code 5, is skipped for its
        // minimum of 202, while entry 2, at code 4 with a minimum of 201, is the one taken.
        repo.store(context, version("1", name = "dsalapp", code = 3))
        repo.store(context, version("2", name = "dsalapp", code = 4).apply { minimumRequiredAppVersion = 201 })
        repo.store(context, version("3", name = "dsalapp", code = 5).apply { minimumRequiredAppVersion = 202 })
        repo.store(context, version("4", name = "dsalapp", code = 6).apply { platform = "ios" })
        repo.store(context, version("5", name = "other", code = 7))
        assertEquals("2", repo.findByMain(context, "dsalapp")!!.id)
        assertNull(repo.findByMain(context, ""))
    }

    @Test
    fun updateDownloadedMarksAllEntriesOfTheBundleUrl() {
        repo.store(context, version("1"))
        repo.store(context, version("2", name = "events"))
        repo.store(context, version("3", name = "other", bundleUrl = "http://localhost/bundles/other.zip"))
        // Id 3 has a different bundleUrl from the one passed, so nothing is returned for it.
        assertNull(repo.updateDownloaded(context, "3", url, "/bundles/x"))
        val marked = repo.updateDownloaded(context, "1", url, "/bundles/x")!!
        assertEquals(listOf(true, "/bundles/x"), listOf(marked.downloaded, marked.localBundleDir))
        // Both news.zip entries, 1 and 2, get the folder. Entry 3 stays not downloaded and maps to
        // null.
        assertEquals(mapOf("1" to "/bundles/x", "2" to "/bundles/x", "3" to null),
            dao.loadAll().associate { it.id to it.localBundleDir.takeIf { _ -> it.downloaded } })
    }

    @Test
    fun deleteByAppNameAndDeleteAll() {
        repo.store(context, version("1"))
        repo.store(context, version("2", code = 2))
        repo.store(context, version("3", name = "events"))
        // Removes both news rows, at codes 1 and 2, and leaves only events.
        repo.deleteByAppName(context, "news")
        assertEquals(listOf("3"), dao.loadAll().map { it.id })
        repo.deleteAll(context)
        assertTrue(dao.loadAll().isEmpty())
    }
}
