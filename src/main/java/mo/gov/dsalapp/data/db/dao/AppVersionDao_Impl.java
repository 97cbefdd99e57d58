/*
 * Maps AppVersion objects to rows of the AppVersion table and back, running every statement on one
 * RoomDatabase. Writes go through three adapters built in the constructor (insert-or-replace,
 * delete by id, update by id) and two reusable delete statements, and each write method wraps its
 * work in its own begin/mark-successful/end transaction so that a thrown exception discards the
 * work. Reads bind their arguments into a pooled query and look up every column by name. They then
 * copy each row field by field into a new AppVersion, turning stored integers into booleans and
 * the parameters text into a map through the shared Converters instance. The order of bind
 * positions in each adapter must match the column order in its SQL string, and cursors and pooled
 * queries are released in finally blocks so a failing read still gives them back.
 */
package mo.gov.dsalapp.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import mo.gov.dsalapp.data.domain.AppVersion;
import mo.gov.dsalapp.data.domain.Converters;

/**
 * Implements AppVersionDao over a single RoomDatabase. Every field is final and set at
 * construction, so the adapters and shared statements are created once and reused by every call on
 * this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppVersionDao_Impl implements AppVersionDao {
  // Database that every method runs on. It opens and ends the transactions, compiles the
  // statements and performs the suspending-transaction check that each blocking method makes
  // before touching the table.
  private final RoomDatabase __db;

  // Holds the insert-or-replace statement and binds one AppVersion into it per row. rxInsert and
  // both insert overloads share it, so any change to its column list affects all three.
  private final EntityInsertionAdapter<AppVersion> __insertionAdapterOfAppVersion;

  // One converter object serves both directions: fromHashMap turns the parameters map into text
  // for the writes, and toHashMap turns the stored text back into a map for every reader. A row's
  // parameters read back as they were written only if these two calls undo each other.
  private final Converters __converters = new Converters();

  // Delete adapter that identifies a row by its id column alone. delete(AppVersion) and
  // delete(List) both use it.
  private final EntityDeletionOrUpdateAdapter<AppVersion> __deletionAdapterOfAppVersion;

  // Update adapter that rewrites every stored column of the row whose id matches the object's id.
  // update(AppVersion) and update(List) both use it.
  private final EntityDeletionOrUpdateAdapter<AppVersion> __updateAdapterOfAppVersion;

  // Reusable no-argument statement that empties the table. deleteAll acquires it for a call and
  // hands it back when the call ends.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable one-argument statement for deleteByName. Its single placeholder is rebound on every
  // call, so a value left from a previous call is always replaced before execution.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  // Only creates the adapters and shared statements here. Each one compiles its SQL from
  // createQuery when it is first acquired, so a typo in a query string shows up on first use
  // rather than at construction.
  public AppVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that a new row which breaks a uniqueness constraint removes the
    // conflicting stored row and takes its place, rather than raising an error. Inserting an
    // object whose key already exists therefore overwrites the whole stored row, including the
    // downloaded flag and localBundleDir.
    this.__insertionAdapterOfAppVersion = new EntityInsertionAdapter<AppVersion>(__db) {
      @Override
      protected String createQuery() {
        // The 24 placeholders follow the column list from left to right, and bind() fills
        // positions 1 to 24 in the same order. Adding, removing or moving a column means changing
        // this string and every bind position after it together.
        return "INSERT OR REPLACE INTO `AppVersion` (`id`,`appName`,`displayNameTc`,`displayNameEn`,`type`,`versionCode`,`versionName`,`forcedUpgrade`,`bundleName`,`componentName`,`bundleUrl`,`webUrlTc`,`webUrlSc`,`webUrlPt`,`webUrlEn`,`status`,`messageTc`,`messageEn`,`minimumRequiredAppVersion`,`platform`,`downloaded`,`downloadTime`,`localBundleDir`,`parameters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppVersion value) {
        // Each String field is tested for null first. A null field is bound as SQL NULL, and
        // bindString is only reached with a non-null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getDisplayNameTc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayNameTc());
        }
        if (value.getDisplayNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayNameEn());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // versionCode is bound with bindLong without a null test, so the column always receives an
        // integer from the object.
        stmt.bindLong(6, value.getVersionCode());
        if (value.getVersionName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVersionName());
        }
        final int _tmp;
        // SQLite has no boolean type, so forcedUpgrade is stored as 1 for true and 0 for false.
        // The readers turn any non-zero value back into true, so a row holding 2 would also read
        // as forced.
        _tmp = value.getForcedUpgrade() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getBundleName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBundleName());
        }
        if (value.getComponentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getComponentName());
        }
        if (value.getBundleUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBundleUrl());
        }
        if (value.getWebUrlTc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWebUrlTc());
        }
        if (value.getWebUrlSc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWebUrlSc());
        }
        if (value.getWebUrlPt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWebUrlPt());
        }
        if (value.getWebUrlEn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWebUrlEn());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
        if (value.getMessageTc() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMessageTc());
        }
        if (value.getMessageEn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMessageEn());
        }
        // minimumRequiredAppVersion goes to position 19 as an integer. findByMain compares it with
        // the caller's version code using <=.
        stmt.bindLong(19, value.getMinimumRequiredAppVersion());
        if (value.getPlatform() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPlatform());
        }
        final int _tmp_1;
        // downloaded is stored as 1 or 0. These are exactly the values that
        // findByBundleUrl(String, boolean) binds when it filters on this column.
        _tmp_1 = value.getDownloaded() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        // downloadTime is bound as a 64-bit long and read back with getLong, so large values such
        // as millisecond timestamps keep every bit.
        stmt.bindLong(22, value.getDownloadTime());
        if (value.getLocalBundleDir() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocalBundleDir());
        }
        // The parameters map is turned into text through the shared converter before binding. If
        // the converter returns null, the column gets SQL NULL instead of a string.
        final String _tmp_2 = __converters.fromHashMap(value.getParameters());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
      }
    };
    // Deletes by id alone: every other field of the passed AppVersion is ignored. An object that
    // carries only the right id is therefore enough to remove the stored row.
    this.__deletionAdapterOfAppVersion = new EntityDeletionOrUpdateAdapter<AppVersion>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `AppVersion` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppVersion value) {
        // A null id is bound as NULL. In SQL, `id = NULL` is never true, so an object with a null
        // id deletes no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT rewrites all 24 columns of the row whose id matches. If a constraint is
    // violated, the statement is aborted and the exception propagates to the caller. An id that
    // matches no row changes nothing and raises no error.
    this.__updateAdapterOfAppVersion = new EntityDeletionOrUpdateAdapter<AppVersion>(__db) {
      @Override
      protected String createQuery() {
        // The 25th placeholder, in the WHERE clause, is separate from the 24 placeholders in SET,
        // even though both end up holding the id.
        return "UPDATE OR ABORT `AppVersion` SET `id` = ?,`appName` = ?,`displayNameTc` = ?,`displayNameEn` = ?,`type` = ?,`versionCode` = ?,`versionName` = ?,`forcedUpgrade` = ?,`bundleName` = ?,`componentName` = ?,`bundleUrl` = ?,`webUrlTc` = ?,`webUrlSc` = ?,`webUrlPt` = ?,`webUrlEn` = ?,`status` = ?,`messageTc` = ?,`messageEn` = ?,`minimumRequiredAppVersion` = ?,`platform` = ?,`downloaded` = ?,`downloadTime` = ?,`localBundleDir` = ?,`parameters` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AppVersion value) {
        // Positions 1 to 24 repeat the insert adapter's binding field for field. When a column
        // changes, both bind methods have to change in the same way, or an insert and an update of
        // the same object would store different data.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getDisplayNameTc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayNameTc());
        }
        if (value.getDisplayNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayNameEn());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        stmt.bindLong(6, value.getVersionCode());
        if (value.getVersionName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVersionName());
        }
        final int _tmp;
        _tmp = value.getForcedUpgrade() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getBundleName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBundleName());
        }
        if (value.getComponentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getComponentName());
        }
        if (value.getBundleUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBundleUrl());
        }
        if (value.getWebUrlTc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWebUrlTc());
        }
        if (value.getWebUrlSc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWebUrlSc());
        }
        if (value.getWebUrlPt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWebUrlPt());
        }
        if (value.getWebUrlEn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWebUrlEn());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
        if (value.getMessageTc() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMessageTc());
        }
        if (value.getMessageEn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMessageEn());
        }
        stmt.bindLong(19, value.getMinimumRequiredAppVersion());
        if (value.getPlatform() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPlatform());
        }
        final int _tmp_1;
        _tmp_1 = value.getDownloaded() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindLong(22, value.getDownloadTime());
        if (value.getLocalBundleDir() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocalBundleDir());
        }
        final String _tmp_2 = __converters.fromHashMap(value.getParameters());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        // The id is bound again at position 25 for the WHERE clause. Because position 1 sets id to
        // that same value, this update never changes a row's id; moving a row to a new id takes a
        // delete and an insert.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    // Deletes every row of the table. The statement has no arguments, so the compiled form can be
    // reused without any rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table is written here in lowercase. SQLite compares table names without regard to
        // case, so this is the same table that the adapters write as `AppVersion`.
        final String _query = "DELETE FROM appVersion";
        return _query;
      }
    };
    // Deletes all rows whose appName equals the single bound argument. There is no uniqueness
    // assumption, so several versions of one app are removed together.
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appVersion WHERE appName = ?";
        return _query;
      }
    };
  }

  // Returns a Completable that does nothing until it is subscribed to. On each subscription it
  // inserts element in its own transaction on the subscribing thread, then completes, or emits the
  // thrown exception as an error. Unlike the blocking methods, it does not call
  // assertNotSuspendingTransaction.
  @Override
  public Completable rxInsert(final AppVersion element) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction begins before the insert so that endTransaction in the finally block can
        // discard a partial write if insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppVersion.insert(element);
          __db.setTransactionSuccessful();
          // A Callable<Void> has to return a value. null is the only Void value, and the
          // Completable only needs the call to finish without throwing.
          return null;
        } finally {
          // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
          // discards the insert. The exception still leaves call() and reaches the subscriber as
          // an error.
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking insert of one row inside its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped, endTransaction discards the write, and the exception
  // reaches the caller.
  @Override
  public void insert(final AppVersion element) {
    // Room's guard against running this blocking call inside a suspending transaction. It is
    // checked before the transaction opens, so a misuse fails before any write happens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppVersion.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction covers the whole list. Either every row is written, or, if one insert throws,
  // none of them are. An empty list runs no statement. Because of INSERT OR REPLACE, a later
  // element whose key clashes with an earlier one replaces it within the same call.
  @Override
  public void insert(final List<? extends AppVersion> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppVersion.insert(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the stored row whose id equals element's id. The count returned by handle is dropped,
  // so deleting an object that is not stored finishes silently.
  @Override
  public void delete(final AppVersion element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppVersion.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each element by id within one transaction, so a failure part way leaves the table
  // unchanged. Listing the same id twice is harmless: the second delete finds no row.
  @Override
  public void delete(final List<AppVersion> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppVersion.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has element's id. The affected-row count from handle is dropped,
  // so updating an object that was never inserted does nothing and reports nothing; insert is the
  // call that creates rows.
  @Override
  public void update(final AppVersion element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppVersion.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every element inside one transaction. If any update aborts on a constraint, the
  // exception skips setTransactionSuccessful, so the updates already applied to earlier elements
  // are discarded as well.
  @Override
  public void update(final List<AppVersion> elements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppVersion.handleMultiple(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement before the transaction opens and releases it in the outer
  // finally block. This way the statement is returned for reuse whether the delete succeeds,
  // fails, or the transaction cannot begin.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of removed rows, and this method ignores it.
        // Calling deleteAll on an empty table simply removes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes every row whose appName equals the argument. A null argument is bound as NULL, and
  // `appName = NULL` is never true, so nothing is deleted in that case.
  @Override
  public void deleteByName(final String appName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    // SQLite argument positions start at 1. This statement has only the one placeholder from the
    // WHERE clause.
    int _argIndex = 1;
    if (appName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appName);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  // Returns the rows for appName whose platform is 'android' and whose minimumRequiredAppVersion
  // does not exceed versionCode, with the highest versionCode first. Example: with stored rows
  // (versionCode 12, minimum 5) and (versionCode 10, minimum 3), an argument of 4 returns only the
  // 10 row because 5 > 4. An argument of 5 returns both, ordered [12, 10].
  @Override
  public List<AppVersion> findByMain(final String appName, final int versionCode) {
    // platform is compared with the literal 'android' rather than with a parameter, so rows whose
    // platform is null or any other text never appear. APPVERSION resolves to the same table as
    // appVersion because SQLite table names ignore case.
    final String _sql = "SELECT * FROM APPVERSION WHERE appName = ? AND platform = 'android' AND minimumRequiredAppVersion <= ? ORDER BY versionCode DESC";
    // The 2 reserves two argument positions, one for each placeholder. acquire may hand back a
    // pooled query object, which is why release() is called in the finally block after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    _argIndex = 2;
    // The int versionCode is widened to a long for binding. The comparison with
    // minimumRequiredAppVersion is done in SQL, on integers.
    _statement.bindLong(_argIndex, versionCode);
    // Checked only after binding and before the query runs, so a misuse fails without opening a
    // cursor.
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied and null passes no cancellation signal. The cursor
    // therefore reads from the database until it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so it does not matter in
      // what order SELECT * returns the columns. A column missing from the table throws instead of
      // filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDisplayNameTc = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTc");
      final int _cursorIndexOfDisplayNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfForcedUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedUpgrade");
      final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleName");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfBundleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleUrl");
      final int _cursorIndexOfWebUrlTc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlTc");
      final int _cursorIndexOfWebUrlSc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlSc");
      final int _cursorIndexOfWebUrlPt = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlPt");
      final int _cursorIndexOfWebUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMessageTc = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTc");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEn");
      final int _cursorIndexOfMinimumRequiredAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumRequiredAppVersion");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfLocalBundleDir = CursorUtil.getColumnIndexOrThrow(_cursor, "localBundleDir");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      // The list is sized from the cursor's row count. When nothing matches, the method returns an
      // empty list, never null.
      final List<AppVersion> _result = new ArrayList<AppVersion>(_cursor.getCount());
      // Each step of the cursor builds a fresh AppVersion through its setters. No object is shared
      // between rows, so callers can change one entry without affecting the others.
      while(_cursor.moveToNext()) {
        final AppVersion _item;
        _item = new AppVersion();
        final String _tmpId;
        // Each text column is tested with isNull before getString, so a SQL NULL becomes a Java
        // null instead of depending on how the cursor reports a null string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpDisplayNameTc;
        if (_cursor.isNull(_cursorIndexOfDisplayNameTc)) {
          _tmpDisplayNameTc = null;
        } else {
          _tmpDisplayNameTc = _cursor.getString(_cursorIndexOfDisplayNameTc);
        }
        _item.setDisplayNameTc(_tmpDisplayNameTc);
        final String _tmpDisplayNameEn;
        if (_cursor.isNull(_cursorIndexOfDisplayNameEn)) {
          _tmpDisplayNameEn = null;
        } else {
          _tmpDisplayNameEn = _cursor.getString(_cursorIndexOfDisplayNameEn);
        }
        _item.setDisplayNameEn(_tmpDisplayNameEn);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpVersionCode;
        // versionCode is read with getInt without a null test, just as it was bound without one.
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final boolean _tmpForcedUpgrade;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpgrade);
        // Any non-zero stored value counts as true. For example, 1 becomes true and 0 becomes
        // false.
        _tmpForcedUpgrade = _tmp != 0;
        _item.setForcedUpgrade(_tmpForcedUpgrade);
        final String _tmpBundleName;
        if (_cursor.isNull(_cursorIndexOfBundleName)) {
          _tmpBundleName = null;
        } else {
          _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
        }
        _item.setBundleName(_tmpBundleName);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _item.setComponentName(_tmpComponentName);
        final String _tmpBundleUrl;
        if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
          _tmpBundleUrl = null;
        } else {
          _tmpBundleUrl = _cursor.getString(_cursorIndexOfBundleUrl);
        }
        _item.setBundleUrl(_tmpBundleUrl);
        final String _tmpWebUrlTc;
        if (_cursor.isNull(_cursorIndexOfWebUrlTc)) {
          _tmpWebUrlTc = null;
        } else {
          _tmpWebUrlTc = _cursor.getString(_cursorIndexOfWebUrlTc);
        }
        _item.setWebUrlTc(_tmpWebUrlTc);
        final String _tmpWebUrlSc;
        if (_cursor.isNull(_cursorIndexOfWebUrlSc)) {
          _tmpWebUrlSc = null;
        } else {
          _tmpWebUrlSc = _cursor.getString(_cursorIndexOfWebUrlSc);
        }
        _item.setWebUrlSc(_tmpWebUrlSc);
        final String _tmpWebUrlPt;
        if (_cursor.isNull(_cursorIndexOfWebUrlPt)) {
          _tmpWebUrlPt = null;
        } else {
          _tmpWebUrlPt = _cursor.getString(_cursorIndexOfWebUrlPt);
        }
        _item.setWebUrlPt(_tmpWebUrlPt);
        final String _tmpWebUrlEn;
        if (_cursor.isNull(_cursorIndexOfWebUrlEn)) {
          _tmpWebUrlEn = null;
        } else {
          _tmpWebUrlEn = _cursor.getString(_cursorIndexOfWebUrlEn);
        }
        _item.setWebUrlEn(_tmpWebUrlEn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpMessageTc;
        if (_cursor.isNull(_cursorIndexOfMessageTc)) {
          _tmpMessageTc = null;
        } else {
          _tmpMessageTc = _cursor.getString(_cursorIndexOfMessageTc);
        }
        _item.setMessageTc(_tmpMessageTc);
        final String _tmpMessageEn;
        if (_cursor.isNull(_cursorIndexOfMessageEn)) {
          _tmpMessageEn = null;
        } else {
          _tmpMessageEn = _cursor.getString(_cursorIndexOfMessageEn);
        }
        _item.setMessageEn(_tmpMessageEn);
        final int _tmpMinimumRequiredAppVersion;
        _tmpMinimumRequiredAppVersion = _cursor.getInt(_cursorIndexOfMinimumRequiredAppVersion);
        _item.setMinimumRequiredAppVersion(_tmpMinimumRequiredAppVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _item.setPlatform(_tmpPlatform);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        // downloaded goes through the same non-zero test as forcedUpgrade, which turns back into
        // booleans the 1 or 0 that bind() wrote.
        _tmpDownloaded = _tmp_1 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final long _tmpDownloadTime;
        // getLong keeps the full 64-bit downloadTime that bind() wrote with bindLong.
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _item.setDownloadTime(_tmpDownloadTime);
        final String _tmpLocalBundleDir;
        if (_cursor.isNull(_cursorIndexOfLocalBundleDir)) {
          _tmpLocalBundleDir = null;
        } else {
          _tmpLocalBundleDir = _cursor.getString(_cursorIndexOfLocalBundleDir);
        }
        _item.setLocalBundleDir(_tmpLocalBundleDir);
        final HashMap<String, Object> _tmpParameters;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParameters);
        }
        // toHashMap receives null whenever the column is NULL. What the item's parameters hold in
        // that case depends entirely on how Converters handles null.
        _tmpParameters = __converters.toHashMap(_tmp_2);
        _item.setParameters(_tmpParameters);
        _result.add(_item);
      }
      // The list keeps the cursor order, which here is versionCode from highest to lowest, so
      // index 0 holds the newest version the caller may use.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen in finally, so
      // an exception while mapping a row still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every stored row, across all apps, types and platforms, with no ORDER BY. The list
  // order is whatever SQLite produces, and the whole table is turned into objects at once.
  @Override
  public List<AppVersion> loadAll() {
    final String _sql = "SELECT * FROM appVersion";
    // Zero argument positions are reserved because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The blocking-call guard comes before the query is opened, as in the other readers.
    __db.assertNotSuspendingTransaction();
    // The uncopied cursor with no cancellation signal is read directly until the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name, so a change in the physical column order of the
      // table does not affect the mapping below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDisplayNameTc = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTc");
      final int _cursorIndexOfDisplayNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfForcedUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedUpgrade");
      final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleName");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfBundleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleUrl");
      final int _cursorIndexOfWebUrlTc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlTc");
      final int _cursorIndexOfWebUrlSc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlSc");
      final int _cursorIndexOfWebUrlPt = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlPt");
      final int _cursorIndexOfWebUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMessageTc = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTc");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEn");
      final int _cursorIndexOfMinimumRequiredAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumRequiredAppVersion");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfLocalBundleDir = CursorUtil.getColumnIndexOrThrow(_cursor, "localBundleDir");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      // An empty table yields an empty list rather than null.
      final List<AppVersion> _result = new ArrayList<AppVersion>(_cursor.getCount());
      // One new AppVersion is built per stored row and added in cursor order.
      while(_cursor.moveToNext()) {
        final AppVersion _item;
        _item = new AppVersion();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpDisplayNameTc;
        if (_cursor.isNull(_cursorIndexOfDisplayNameTc)) {
          _tmpDisplayNameTc = null;
        } else {
          _tmpDisplayNameTc = _cursor.getString(_cursorIndexOfDisplayNameTc);
        }
        _item.setDisplayNameTc(_tmpDisplayNameTc);
        final String _tmpDisplayNameEn;
        if (_cursor.isNull(_cursorIndexOfDisplayNameEn)) {
          _tmpDisplayNameEn = null;
        } else {
          _tmpDisplayNameEn = _cursor.getString(_cursorIndexOfDisplayNameEn);
        }
        _item.setDisplayNameEn(_tmpDisplayNameEn);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final boolean _tmpForcedUpgrade;
        final int _tmp;
        // forcedUpgrade is stored as an integer and turned back into a boolean by testing for
        // non-zero.
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpgrade);
        _tmpForcedUpgrade = _tmp != 0;
        _item.setForcedUpgrade(_tmpForcedUpgrade);
        final String _tmpBundleName;
        if (_cursor.isNull(_cursorIndexOfBundleName)) {
          _tmpBundleName = null;
        } else {
          _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
        }
        _item.setBundleName(_tmpBundleName);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _item.setComponentName(_tmpComponentName);
        final String _tmpBundleUrl;
        if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
          _tmpBundleUrl = null;
        } else {
          _tmpBundleUrl = _cursor.getString(_cursorIndexOfBundleUrl);
        }
        _item.setBundleUrl(_tmpBundleUrl);
        final String _tmpWebUrlTc;
        if (_cursor.isNull(_cursorIndexOfWebUrlTc)) {
          _tmpWebUrlTc = null;
        } else {
          _tmpWebUrlTc = _cursor.getString(_cursorIndexOfWebUrlTc);
        }
        _item.setWebUrlTc(_tmpWebUrlTc);
        final String _tmpWebUrlSc;
        if (_cursor.isNull(_cursorIndexOfWebUrlSc)) {
          _tmpWebUrlSc = null;
        } else {
          _tmpWebUrlSc = _cursor.getString(_cursorIndexOfWebUrlSc);
        }
        _item.setWebUrlSc(_tmpWebUrlSc);
        final String _tmpWebUrlPt;
        if (_cursor.isNull(_cursorIndexOfWebUrlPt)) {
          _tmpWebUrlPt = null;
        } else {
          _tmpWebUrlPt = _cursor.getString(_cursorIndexOfWebUrlPt);
        }
        _item.setWebUrlPt(_tmpWebUrlPt);
        final String _tmpWebUrlEn;
        if (_cursor.isNull(_cursorIndexOfWebUrlEn)) {
          _tmpWebUrlEn = null;
        } else {
          _tmpWebUrlEn = _cursor.getString(_cursorIndexOfWebUrlEn);
        }
        _item.setWebUrlEn(_tmpWebUrlEn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpMessageTc;
        if (_cursor.isNull(_cursorIndexOfMessageTc)) {
          _tmpMessageTc = null;
        } else {
          _tmpMessageTc = _cursor.getString(_cursorIndexOfMessageTc);
        }
        _item.setMessageTc(_tmpMessageTc);
        final String _tmpMessageEn;
        if (_cursor.isNull(_cursorIndexOfMessageEn)) {
          _tmpMessageEn = null;
        } else {
          _tmpMessageEn = _cursor.getString(_cursorIndexOfMessageEn);
        }
        _item.setMessageEn(_tmpMessageEn);
        final int _tmpMinimumRequiredAppVersion;
        _tmpMinimumRequiredAppVersion = _cursor.getInt(_cursorIndexOfMinimumRequiredAppVersion);
        _item.setMinimumRequiredAppVersion(_tmpMinimumRequiredAppVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _item.setPlatform(_tmpPlatform);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        // The stored downloaded flag becomes true for any non-zero integer.
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_1 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _item.setDownloadTime(_tmpDownloadTime);
        final String _tmpLocalBundleDir;
        if (_cursor.isNull(_cursorIndexOfLocalBundleDir)) {
          _tmpLocalBundleDir = null;
        } else {
          _tmpLocalBundleDir = _cursor.getString(_cursorIndexOfLocalBundleDir);
        }
        _item.setLocalBundleDir(_tmpLocalBundleDir);
        final HashMap<String, Object> _tmpParameters;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParameters);
        }
        // The stored parameters text is turned back into a map by the same converter that wrote
        // it.
        _tmpParameters = __converters.toHashMap(_tmp_2);
        _item.setParameters(_tmpParameters);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releasing the cursor and the pooled query in finally keeps a failure while mapping from
      // leaving either one open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single row whose id equals the argument, or null when there is none. A null id is
  // bound as NULL, which matches no row, so that call also returns null.
  @Override
  public AppVersion findById(final String id) {
    final String _sql = "SELECT * FROM appVersion WHERE id = ?";
    // One argument position is reserved, for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column position is resolved before the row is read. A missing column therefore
      // throws before any field is set.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDisplayNameTc = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTc");
      final int _cursorIndexOfDisplayNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfForcedUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedUpgrade");
      final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleName");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfBundleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleUrl");
      final int _cursorIndexOfWebUrlTc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlTc");
      final int _cursorIndexOfWebUrlSc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlSc");
      final int _cursorIndexOfWebUrlPt = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlPt");
      final int _cursorIndexOfWebUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMessageTc = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTc");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEn");
      final int _cursorIndexOfMinimumRequiredAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumRequiredAppVersion");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfLocalBundleDir = CursorUtil.getColumnIndexOrThrow(_cursor, "localBundleDir");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      // _result is final and is assigned on exactly one of the two branches below, either a filled
      // object or null.
      final AppVersion _result;
      // Only the first row is read. If several rows shared an id, the others would be ignored,
      // since there is no loop here.
      if(_cursor.moveToFirst()) {
        // A single AppVersion is built, and its fields are set one by one from the first row.
        _result = new AppVersion();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpDisplayNameTc;
        if (_cursor.isNull(_cursorIndexOfDisplayNameTc)) {
          _tmpDisplayNameTc = null;
        } else {
          _tmpDisplayNameTc = _cursor.getString(_cursorIndexOfDisplayNameTc);
        }
        _result.setDisplayNameTc(_tmpDisplayNameTc);
        final String _tmpDisplayNameEn;
        if (_cursor.isNull(_cursorIndexOfDisplayNameEn)) {
          _tmpDisplayNameEn = null;
        } else {
          _tmpDisplayNameEn = _cursor.getString(_cursorIndexOfDisplayNameEn);
        }
        _result.setDisplayNameEn(_tmpDisplayNameEn);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _result.setVersionCode(_tmpVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _result.setVersionName(_tmpVersionName);
        final boolean _tmpForcedUpgrade;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpgrade);
        // A non-zero stored value reads as a forced upgrade.
        _tmpForcedUpgrade = _tmp != 0;
        _result.setForcedUpgrade(_tmpForcedUpgrade);
        final String _tmpBundleName;
        if (_cursor.isNull(_cursorIndexOfBundleName)) {
          _tmpBundleName = null;
        } else {
          _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
        }
        _result.setBundleName(_tmpBundleName);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _result.setComponentName(_tmpComponentName);
        final String _tmpBundleUrl;
        if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
          _tmpBundleUrl = null;
        } else {
          _tmpBundleUrl = _cursor.getString(_cursorIndexOfBundleUrl);
        }
        _result.setBundleUrl(_tmpBundleUrl);
        final String _tmpWebUrlTc;
        if (_cursor.isNull(_cursorIndexOfWebUrlTc)) {
          _tmpWebUrlTc = null;
        } else {
          _tmpWebUrlTc = _cursor.getString(_cursorIndexOfWebUrlTc);
        }
        _result.setWebUrlTc(_tmpWebUrlTc);
        final String _tmpWebUrlSc;
        if (_cursor.isNull(_cursorIndexOfWebUrlSc)) {
          _tmpWebUrlSc = null;
        } else {
          _tmpWebUrlSc = _cursor.getString(_cursorIndexOfWebUrlSc);
        }
        _result.setWebUrlSc(_tmpWebUrlSc);
        final String _tmpWebUrlPt;
        if (_cursor.isNull(_cursorIndexOfWebUrlPt)) {
          _tmpWebUrlPt = null;
        } else {
          _tmpWebUrlPt = _cursor.getString(_cursorIndexOfWebUrlPt);
        }
        _result.setWebUrlPt(_tmpWebUrlPt);
        final String _tmpWebUrlEn;
        if (_cursor.isNull(_cursorIndexOfWebUrlEn)) {
          _tmpWebUrlEn = null;
        } else {
          _tmpWebUrlEn = _cursor.getString(_cursorIndexOfWebUrlEn);
        }
        _result.setWebUrlEn(_tmpWebUrlEn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpMessageTc;
        if (_cursor.isNull(_cursorIndexOfMessageTc)) {
          _tmpMessageTc = null;
        } else {
          _tmpMessageTc = _cursor.getString(_cursorIndexOfMessageTc);
        }
        _result.setMessageTc(_tmpMessageTc);
        final String _tmpMessageEn;
        if (_cursor.isNull(_cursorIndexOfMessageEn)) {
          _tmpMessageEn = null;
        } else {
          _tmpMessageEn = _cursor.getString(_cursorIndexOfMessageEn);
        }
        _result.setMessageEn(_tmpMessageEn);
        final int _tmpMinimumRequiredAppVersion;
        _tmpMinimumRequiredAppVersion = _cursor.getInt(_cursorIndexOfMinimumRequiredAppVersion);
        _result.setMinimumRequiredAppVersion(_tmpMinimumRequiredAppVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _result.setPlatform(_tmpPlatform);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        // The downloaded flag is read back as a boolean by testing for non-zero.
        _tmpDownloaded = _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _result.setDownloadTime(_tmpDownloadTime);
        final String _tmpLocalBundleDir;
        if (_cursor.isNull(_cursorIndexOfLocalBundleDir)) {
          _tmpLocalBundleDir = null;
        } else {
          _tmpLocalBundleDir = _cursor.getString(_cursorIndexOfLocalBundleDir);
        }
        _result.setLocalBundleDir(_tmpLocalBundleDir);
        final HashMap<String, Object> _tmpParameters;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParameters);
        }
        // The parameters column is turned into a map through the shared converter, and a NULL
        // column passes null to it.
        _tmpParameters = __converters.toHashMap(_tmp_2);
        _result.setParameters(_tmpParameters);
      } else {
        // No row matched, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when the mapping throws part way
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with this appName, whatever its type, platform or minimum version, with no
  // ORDER BY. Unlike findByMain, it applies no version filter and no sorting. A null appName
  // matches nothing and gives an empty list.
  @Override
  public List<AppVersion> findByName(final String appName) {
    final String _sql = "SELECT * FROM appVersion WHERE appName = ?";
    // One argument position, for appName.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name before the loop reads any row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDisplayNameTc = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTc");
      final int _cursorIndexOfDisplayNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfForcedUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedUpgrade");
      final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleName");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfBundleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleUrl");
      final int _cursorIndexOfWebUrlTc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlTc");
      final int _cursorIndexOfWebUrlSc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlSc");
      final int _cursorIndexOfWebUrlPt = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlPt");
      final int _cursorIndexOfWebUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMessageTc = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTc");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEn");
      final int _cursorIndexOfMinimumRequiredAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumRequiredAppVersion");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfLocalBundleDir = CursorUtil.getColumnIndexOrThrow(_cursor, "localBundleDir");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      // No match gives an empty list, not null.
      final List<AppVersion> _result = new ArrayList<AppVersion>(_cursor.getCount());
      // A new AppVersion is built and appended for each matching row.
      while(_cursor.moveToNext()) {
        final AppVersion _item;
        _item = new AppVersion();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpDisplayNameTc;
        if (_cursor.isNull(_cursorIndexOfDisplayNameTc)) {
          _tmpDisplayNameTc = null;
        } else {
          _tmpDisplayNameTc = _cursor.getString(_cursorIndexOfDisplayNameTc);
        }
        _item.setDisplayNameTc(_tmpDisplayNameTc);
        final String _tmpDisplayNameEn;
        if (_cursor.isNull(_cursorIndexOfDisplayNameEn)) {
          _tmpDisplayNameEn = null;
        } else {
          _tmpDisplayNameEn = _cursor.getString(_cursorIndexOfDisplayNameEn);
        }
        _item.setDisplayNameEn(_tmpDisplayNameEn);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final boolean _tmpForcedUpgrade;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpgrade);
        // forcedUpgrade is true for any non-zero stored integer.
        _tmpForcedUpgrade = _tmp != 0;
        _item.setForcedUpgrade(_tmpForcedUpgrade);
        final String _tmpBundleName;
        if (_cursor.isNull(_cursorIndexOfBundleName)) {
          _tmpBundleName = null;
        } else {
          _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
        }
        _item.setBundleName(_tmpBundleName);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _item.setComponentName(_tmpComponentName);
        final String _tmpBundleUrl;
        if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
          _tmpBundleUrl = null;
        } else {
          _tmpBundleUrl = _cursor.getString(_cursorIndexOfBundleUrl);
        }
        _item.setBundleUrl(_tmpBundleUrl);
        final String _tmpWebUrlTc;
        if (_cursor.isNull(_cursorIndexOfWebUrlTc)) {
          _tmpWebUrlTc = null;
        } else {
          _tmpWebUrlTc = _cursor.getString(_cursorIndexOfWebUrlTc);
        }
        _item.setWebUrlTc(_tmpWebUrlTc);
        final String _tmpWebUrlSc;
        if (_cursor.isNull(_cursorIndexOfWebUrlSc)) {
          _tmpWebUrlSc = null;
        } else {
          _tmpWebUrlSc = _cursor.getString(_cursorIndexOfWebUrlSc);
        }
        _item.setWebUrlSc(_tmpWebUrlSc);
        final String _tmpWebUrlPt;
        if (_cursor.isNull(_cursorIndexOfWebUrlPt)) {
          _tmpWebUrlPt = null;
        } else {
          _tmpWebUrlPt = _cursor.getString(_cursorIndexOfWebUrlPt);
        }
        _item.setWebUrlPt(_tmpWebUrlPt);
        final String _tmpWebUrlEn;
        if (_cursor.isNull(_cursorIndexOfWebUrlEn)) {
          _tmpWebUrlEn = null;
        } else {
          _tmpWebUrlEn = _cursor.getString(_cursorIndexOfWebUrlEn);
        }
        _item.setWebUrlEn(_tmpWebUrlEn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpMessageTc;
        if (_cursor.isNull(_cursorIndexOfMessageTc)) {
          _tmpMessageTc = null;
        } else {
          _tmpMessageTc = _cursor.getString(_cursorIndexOfMessageTc);
        }
        _item.setMessageTc(_tmpMessageTc);
        final String _tmpMessageEn;
        if (_cursor.isNull(_cursorIndexOfMessageEn)) {
          _tmpMessageEn = null;
        } else {
          _tmpMessageEn = _cursor.getString(_cursorIndexOfMessageEn);
        }
        _item.setMessageEn(_tmpMessageEn);
        final int _tmpMinimumRequiredAppVersion;
        _tmpMinimumRequiredAppVersion = _cursor.getInt(_cursorIndexOfMinimumRequiredAppVersion);
        _item.setMinimumRequiredAppVersion(_tmpMinimumRequiredAppVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _item.setPlatform(_tmpPlatform);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        // downloaded is true for any non-zero stored integer.
        _tmpDownloaded = _tmp_1 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _item.setDownloadTime(_tmpDownloadTime);
        final String _tmpLocalBundleDir;
        if (_cursor.isNull(_cursorIndexOfLocalBundleDir)) {
          _tmpLocalBundleDir = null;
        } else {
          _tmpLocalBundleDir = _cursor.getString(_cursorIndexOfLocalBundleDir);
        }
        _item.setLocalBundleDir(_tmpLocalBundleDir);
        final HashMap<String, Object> _tmpParameters;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParameters);
        }
        // The stored parameters text is turned back into a map through the shared converter.
        _tmpParameters = __converters.toHashMap(_tmp_2);
        _item.setParameters(_tmpParameters);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row matching both appName and type, or null. If several rows match, only the first
  // one the cursor yields is used, and without an ORDER BY the query does not fix which row that
  // is. A null for either argument binds NULL and therefore returns null.
  @Override
  public AppVersion findByName(final String appName, final String type) {
    final String _sql = "SELECT * FROM appVersion WHERE appName = ? AND type = ?";
    // Two argument positions: the first for appName, the second for type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    // The index moves to 2 so that type fills the second placeholder, after appName.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the single row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDisplayNameTc = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTc");
      final int _cursorIndexOfDisplayNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfForcedUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedUpgrade");
      final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleName");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfBundleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleUrl");
      final int _cursorIndexOfWebUrlTc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlTc");
      final int _cursorIndexOfWebUrlSc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlSc");
      final int _cursorIndexOfWebUrlPt = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlPt");
      final int _cursorIndexOfWebUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMessageTc = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTc");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEn");
      final int _cursorIndexOfMinimumRequiredAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumRequiredAppVersion");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfLocalBundleDir = CursorUtil.getColumnIndexOrThrow(_cursor, "localBundleDir");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      final AppVersion _result;
      // moveToFirst is false on an empty result, which leads to the null branch further down.
      if(_cursor.moveToFirst()) {
        _result = new AppVersion();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpDisplayNameTc;
        if (_cursor.isNull(_cursorIndexOfDisplayNameTc)) {
          _tmpDisplayNameTc = null;
        } else {
          _tmpDisplayNameTc = _cursor.getString(_cursorIndexOfDisplayNameTc);
        }
        _result.setDisplayNameTc(_tmpDisplayNameTc);
        final String _tmpDisplayNameEn;
        if (_cursor.isNull(_cursorIndexOfDisplayNameEn)) {
          _tmpDisplayNameEn = null;
        } else {
          _tmpDisplayNameEn = _cursor.getString(_cursorIndexOfDisplayNameEn);
        }
        _result.setDisplayNameEn(_tmpDisplayNameEn);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _result.setVersionCode(_tmpVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _result.setVersionName(_tmpVersionName);
        final boolean _tmpForcedUpgrade;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpgrade);
        // A non-zero stored integer reads as a forced upgrade.
        _tmpForcedUpgrade = _tmp != 0;
        _result.setForcedUpgrade(_tmpForcedUpgrade);
        final String _tmpBundleName;
        if (_cursor.isNull(_cursorIndexOfBundleName)) {
          _tmpBundleName = null;
        } else {
          _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
        }
        _result.setBundleName(_tmpBundleName);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _result.setComponentName(_tmpComponentName);
        final String _tmpBundleUrl;
        if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
          _tmpBundleUrl = null;
        } else {
          _tmpBundleUrl = _cursor.getString(_cursorIndexOfBundleUrl);
        }
        _result.setBundleUrl(_tmpBundleUrl);
        final String _tmpWebUrlTc;
        if (_cursor.isNull(_cursorIndexOfWebUrlTc)) {
          _tmpWebUrlTc = null;
        } else {
          _tmpWebUrlTc = _cursor.getString(_cursorIndexOfWebUrlTc);
        }
        _result.setWebUrlTc(_tmpWebUrlTc);
        final String _tmpWebUrlSc;
        if (_cursor.isNull(_cursorIndexOfWebUrlSc)) {
          _tmpWebUrlSc = null;
        } else {
          _tmpWebUrlSc = _cursor.getString(_cursorIndexOfWebUrlSc);
        }
        _result.setWebUrlSc(_tmpWebUrlSc);
        final String _tmpWebUrlPt;
        if (_cursor.isNull(_cursorIndexOfWebUrlPt)) {
          _tmpWebUrlPt = null;
        } else {
          _tmpWebUrlPt = _cursor.getString(_cursorIndexOfWebUrlPt);
        }
        _result.setWebUrlPt(_tmpWebUrlPt);
        final String _tmpWebUrlEn;
        if (_cursor.isNull(_cursorIndexOfWebUrlEn)) {
          _tmpWebUrlEn = null;
        } else {
          _tmpWebUrlEn = _cursor.getString(_cursorIndexOfWebUrlEn);
        }
        _result.setWebUrlEn(_tmpWebUrlEn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpMessageTc;
        if (_cursor.isNull(_cursorIndexOfMessageTc)) {
          _tmpMessageTc = null;
        } else {
          _tmpMessageTc = _cursor.getString(_cursorIndexOfMessageTc);
        }
        _result.setMessageTc(_tmpMessageTc);
        final String _tmpMessageEn;
        if (_cursor.isNull(_cursorIndexOfMessageEn)) {
          _tmpMessageEn = null;
        } else {
          _tmpMessageEn = _cursor.getString(_cursorIndexOfMessageEn);
        }
        _result.setMessageEn(_tmpMessageEn);
        final int _tmpMinimumRequiredAppVersion;
        _tmpMinimumRequiredAppVersion = _cursor.getInt(_cursorIndexOfMinimumRequiredAppVersion);
        _result.setMinimumRequiredAppVersion(_tmpMinimumRequiredAppVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _result.setPlatform(_tmpPlatform);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        // A non-zero stored integer reads as downloaded.
        _tmpDownloaded = _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _result.setDownloadTime(_tmpDownloadTime);
        final String _tmpLocalBundleDir;
        if (_cursor.isNull(_cursorIndexOfLocalBundleDir)) {
          _tmpLocalBundleDir = null;
        } else {
          _tmpLocalBundleDir = _cursor.getString(_cursorIndexOfLocalBundleDir);
        }
        _result.setLocalBundleDir(_tmpLocalBundleDir);
        final HashMap<String, Object> _tmpParameters;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParameters);
        }
        // The parameters text goes back through the shared converter to become a map.
        _tmpParameters = __converters.toHashMap(_tmp_2);
        _result.setParameters(_tmpParameters);
      } else {
        // No stored row has this appName and type pair.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit path, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose bundleUrl equals the argument, regardless of the downloaded flag, in
  // no defined order. A null URL matches nothing because `bundleUrl = NULL` is never true.
  @Override
  public List<AppVersion> findByBundleUrl(final String bundleUrl) {
    final String _sql = "SELECT * FROM appVersion WHERE bundleUrl = ?";
    // One argument position, for bundleUrl.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bundleUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bundleUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is found by name before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDisplayNameTc = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTc");
      final int _cursorIndexOfDisplayNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfForcedUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedUpgrade");
      final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleName");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfBundleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleUrl");
      final int _cursorIndexOfWebUrlTc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlTc");
      final int _cursorIndexOfWebUrlSc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlSc");
      final int _cursorIndexOfWebUrlPt = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlPt");
      final int _cursorIndexOfWebUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMessageTc = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTc");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEn");
      final int _cursorIndexOfMinimumRequiredAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumRequiredAppVersion");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfLocalBundleDir = CursorUtil.getColumnIndexOrThrow(_cursor, "localBundleDir");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      // If nothing matches, the method returns an empty list, never null.
      final List<AppVersion> _result = new ArrayList<AppVersion>(_cursor.getCount());
      // Each matching row becomes its own new AppVersion in the list.
      while(_cursor.moveToNext()) {
        final AppVersion _item;
        _item = new AppVersion();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpDisplayNameTc;
        if (_cursor.isNull(_cursorIndexOfDisplayNameTc)) {
          _tmpDisplayNameTc = null;
        } else {
          _tmpDisplayNameTc = _cursor.getString(_cursorIndexOfDisplayNameTc);
        }
        _item.setDisplayNameTc(_tmpDisplayNameTc);
        final String _tmpDisplayNameEn;
        if (_cursor.isNull(_cursorIndexOfDisplayNameEn)) {
          _tmpDisplayNameEn = null;
        } else {
          _tmpDisplayNameEn = _cursor.getString(_cursorIndexOfDisplayNameEn);
        }
        _item.setDisplayNameEn(_tmpDisplayNameEn);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final boolean _tmpForcedUpgrade;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForcedUpgrade);
        // The boolean comes from testing the stored integer for non-zero.
        _tmpForcedUpgrade = _tmp != 0;
        _item.setForcedUpgrade(_tmpForcedUpgrade);
        final String _tmpBundleName;
        if (_cursor.isNull(_cursorIndexOfBundleName)) {
          _tmpBundleName = null;
        } else {
          _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
        }
        _item.setBundleName(_tmpBundleName);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _item.setComponentName(_tmpComponentName);
        final String _tmpBundleUrl;
        if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
          _tmpBundleUrl = null;
        } else {
          _tmpBundleUrl = _cursor.getString(_cursorIndexOfBundleUrl);
        }
        _item.setBundleUrl(_tmpBundleUrl);
        final String _tmpWebUrlTc;
        if (_cursor.isNull(_cursorIndexOfWebUrlTc)) {
          _tmpWebUrlTc = null;
        } else {
          _tmpWebUrlTc = _cursor.getString(_cursorIndexOfWebUrlTc);
        }
        _item.setWebUrlTc(_tmpWebUrlTc);
        final String _tmpWebUrlSc;
        if (_cursor.isNull(_cursorIndexOfWebUrlSc)) {
          _tmpWebUrlSc = null;
        } else {
          _tmpWebUrlSc = _cursor.getString(_cursorIndexOfWebUrlSc);
        }
        _item.setWebUrlSc(_tmpWebUrlSc);
        final String _tmpWebUrlPt;
        if (_cursor.isNull(_cursorIndexOfWebUrlPt)) {
          _tmpWebUrlPt = null;
        } else {
          _tmpWebUrlPt = _cursor.getString(_cursorIndexOfWebUrlPt);
        }
        _item.setWebUrlPt(_tmpWebUrlPt);
        final String _tmpWebUrlEn;
        if (_cursor.isNull(_cursorIndexOfWebUrlEn)) {
          _tmpWebUrlEn = null;
        } else {
          _tmpWebUrlEn = _cursor.getString(_cursorIndexOfWebUrlEn);
        }
        _item.setWebUrlEn(_tmpWebUrlEn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpMessageTc;
        if (_cursor.isNull(_cursorIndexOfMessageTc)) {
          _tmpMessageTc = null;
        } else {
          _tmpMessageTc = _cursor.getString(_cursorIndexOfMessageTc);
        }
        _item.setMessageTc(_tmpMessageTc);
        final String _tmpMessageEn;
        if (_cursor.isNull(_cursorIndexOfMessageEn)) {
          _tmpMessageEn = null;
        } else {
          _tmpMessageEn = _cursor.getString(_cursorIndexOfMessageEn);
        }
        _item.setMessageEn(_tmpMessageEn);
        final int _tmpMinimumRequiredAppVersion;
        _tmpMinimumRequiredAppVersion = _cursor.getInt(_cursorIndexOfMinimumRequiredAppVersion);
        _item.setMinimumRequiredAppVersion(_tmpMinimumRequiredAppVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _item.setPlatform(_tmpPlatform);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        // The downloaded flag is read the same way, so 1 becomes true and 0 becomes false.
        _tmpDownloaded = _tmp_1 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _item.setDownloadTime(_tmpDownloadTime);
        final String _tmpLocalBundleDir;
        if (_cursor.isNull(_cursorIndexOfLocalBundleDir)) {
          _tmpLocalBundleDir = null;
        } else {
          _tmpLocalBundleDir = _cursor.getString(_cursorIndexOfLocalBundleDir);
        }
        _item.setLocalBundleDir(_tmpLocalBundleDir);
        final HashMap<String, Object> _tmpParameters;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParameters);
        }
        // The stored text is turned back into a parameters map through the shared converter.
        _tmpParameters = __converters.toHashMap(_tmp_2);
        _item.setParameters(_tmpParameters);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed on both the normal and the exceptional path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows with this bundleUrl whose downloaded flag equals the argument. Example:
  // passing true binds 1 and returns only rows stored with downloaded = 1, while passing false
  // binds 0. A row holding some other non-zero value would read as true but match neither call.
  @Override
  public List<AppVersion> findByBundleUrl(final String bundleUrl, final boolean downloaded) {
    final String _sql = "SELECT * FROM appVersion WHERE bundleUrl = ? AND downloaded = ?";
    // Two argument positions: bundleUrl first, then the flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bundleUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bundleUrl);
    }
    _argIndex = 2;
    final int _tmp;
    // The boolean is turned into 1 or 0 in the same way bind() stores downloaded, so the equality
    // test matches rows written by this DAO.
    _tmp = downloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved before the loop, and a missing column throws right away.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfDisplayNameTc = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameTc");
      final int _cursorIndexOfDisplayNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameEn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfForcedUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "forcedUpgrade");
      final int _cursorIndexOfBundleName = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleName");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfBundleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleUrl");
      final int _cursorIndexOfWebUrlTc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlTc");
      final int _cursorIndexOfWebUrlSc = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlSc");
      final int _cursorIndexOfWebUrlPt = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlPt");
      final int _cursorIndexOfWebUrlEn = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrlEn");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMessageTc = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTc");
      final int _cursorIndexOfMessageEn = CursorUtil.getColumnIndexOrThrow(_cursor, "messageEn");
      final int _cursorIndexOfMinimumRequiredAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumRequiredAppVersion");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfLocalBundleDir = CursorUtil.getColumnIndexOrThrow(_cursor, "localBundleDir");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      // An empty match gives an empty list, never null.
      final List<AppVersion> _result = new ArrayList<AppVersion>(_cursor.getCount());
      // A new AppVersion is built per matching row. Every returned item has downloaded equal to
      // the argument, because the WHERE clause compares against the stored 1 or 0.
      while(_cursor.moveToNext()) {
        final AppVersion _item;
        _item = new AppVersion();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpDisplayNameTc;
        if (_cursor.isNull(_cursorIndexOfDisplayNameTc)) {
          _tmpDisplayNameTc = null;
        } else {
          _tmpDisplayNameTc = _cursor.getString(_cursorIndexOfDisplayNameTc);
        }
        _item.setDisplayNameTc(_tmpDisplayNameTc);
        final String _tmpDisplayNameEn;
        if (_cursor.isNull(_cursorIndexOfDisplayNameEn)) {
          _tmpDisplayNameEn = null;
        } else {
          _tmpDisplayNameEn = _cursor.getString(_cursorIndexOfDisplayNameEn);
        }
        _item.setDisplayNameEn(_tmpDisplayNameEn);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final boolean _tmpForcedUpgrade;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfForcedUpgrade);
        // forcedUpgrade is true when the stored integer is non-zero.
        _tmpForcedUpgrade = _tmp_1 != 0;
        _item.setForcedUpgrade(_tmpForcedUpgrade);
        final String _tmpBundleName;
        if (_cursor.isNull(_cursorIndexOfBundleName)) {
          _tmpBundleName = null;
        } else {
          _tmpBundleName = _cursor.getString(_cursorIndexOfBundleName);
        }
        _item.setBundleName(_tmpBundleName);
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        _item.setComponentName(_tmpComponentName);
        final String _tmpBundleUrl;
        if (_cursor.isNull(_cursorIndexOfBundleUrl)) {
          _tmpBundleUrl = null;
        } else {
          _tmpBundleUrl = _cursor.getString(_cursorIndexOfBundleUrl);
        }
        _item.setBundleUrl(_tmpBundleUrl);
        final String _tmpWebUrlTc;
        if (_cursor.isNull(_cursorIndexOfWebUrlTc)) {
          _tmpWebUrlTc = null;
        } else {
          _tmpWebUrlTc = _cursor.getString(_cursorIndexOfWebUrlTc);
        }
        _item.setWebUrlTc(_tmpWebUrlTc);
        final String _tmpWebUrlSc;
        if (_cursor.isNull(_cursorIndexOfWebUrlSc)) {
          _tmpWebUrlSc = null;
        } else {
          _tmpWebUrlSc = _cursor.getString(_cursorIndexOfWebUrlSc);
        }
        _item.setWebUrlSc(_tmpWebUrlSc);
        final String _tmpWebUrlPt;
        if (_cursor.isNull(_cursorIndexOfWebUrlPt)) {
          _tmpWebUrlPt = null;
        } else {
          _tmpWebUrlPt = _cursor.getString(_cursorIndexOfWebUrlPt);
        }
        _item.setWebUrlPt(_tmpWebUrlPt);
        final String _tmpWebUrlEn;
        if (_cursor.isNull(_cursorIndexOfWebUrlEn)) {
          _tmpWebUrlEn = null;
        } else {
          _tmpWebUrlEn = _cursor.getString(_cursorIndexOfWebUrlEn);
        }
        _item.setWebUrlEn(_tmpWebUrlEn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpMessageTc;
        if (_cursor.isNull(_cursorIndexOfMessageTc)) {
          _tmpMessageTc = null;
        } else {
          _tmpMessageTc = _cursor.getString(_cursorIndexOfMessageTc);
        }
        _item.setMessageTc(_tmpMessageTc);
        final String _tmpMessageEn;
        if (_cursor.isNull(_cursorIndexOfMessageEn)) {
          _tmpMessageEn = null;
        } else {
          _tmpMessageEn = _cursor.getString(_cursorIndexOfMessageEn);
        }
        _item.setMessageEn(_tmpMessageEn);
        final int _tmpMinimumRequiredAppVersion;
        _tmpMinimumRequiredAppVersion = _cursor.getInt(_cursorIndexOfMinimumRequiredAppVersion);
        _item.setMinimumRequiredAppVersion(_tmpMinimumRequiredAppVersion);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _item.setPlatform(_tmpPlatform);
        final boolean _tmpDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
        // Because of the WHERE clause, this reads back as the downloaded value that was passed in.
        _tmpDownloaded = _tmp_2 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _item.setDownloadTime(_tmpDownloadTime);
        final String _tmpLocalBundleDir;
        if (_cursor.isNull(_cursorIndexOfLocalBundleDir)) {
          _tmpLocalBundleDir = null;
        } else {
          _tmpLocalBundleDir = _cursor.getString(_cursorIndexOfLocalBundleDir);
        }
        _item.setLocalBundleDir(_tmpLocalBundleDir);
        final HashMap<String, Object> _tmpParameters;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfParameters)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfParameters);
        }
        // The parameters column is turned back into a map through the shared converter, and a NULL
        // column passes null to it.
        _tmpParameters = __converters.toHashMap(_tmp_3);
        _item.setParameters(_tmpParameters);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released even if building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so this DAO asks the database for no externally supplied converter
  // instances. The Converters it uses is created in its own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
