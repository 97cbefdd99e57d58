/*
 * Declares the shared Room write operations that each entity DAO inherits by extending this with
 * its entity type; Room generates them per DAO.
 */
package mo.gov.dsalapp.data.db.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import io.reactivex.rxjava3.core.Completable

interface BaseDao<T> {

    /**
     * REPLACE deletes any row whose primary key or unique index conflicts and then inserts, so
     * insert also acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(element: T?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(elements: MutableList<out T>?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(element: T?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(elements: MutableList<T>?)

    @Delete
    fun delete(element: T?)

    @Delete
    fun delete(elements: MutableList<T>?)

    /**
     * Same replace insert, but deferred: nothing is written until the returned Completable is
     * subscribed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun rxInsert(element: T?): Completable
}
