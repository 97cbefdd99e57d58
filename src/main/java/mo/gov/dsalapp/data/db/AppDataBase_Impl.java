/*
 * Implements AppDataBase as a single AppVersion table in SQLite through Room. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, validates and opens that table for schema
 * version 201, using the identity hash that is also stored in room_master_table.
 * createInvalidationTracker watches AppVersion so that observers learn of writes. appVersionDao
 * lazily builds one DAO bound to this database. clearAllTables empties the table off the main
 * thread and then compacts the file.
 */
package mo.gov.dsalapp.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mo.gov.dsalapp.data.db.dao.AppVersionDao;
import mo.gov.dsalapp.data.db.dao.AppVersionDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // volatile, so the double-checked creation in appVersionDao publishes a fully built DAO to other
  // threads.
  private volatile AppVersionDao _appVersionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Room compares version 201 with the version stored on disk. A difference runs the registered
    // migrations or, where a destructive fallback is allowed, dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(201) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must match onValidateSchema exactly;
        // changing one without the other makes validation fail on open. Columns without NOT NULL
        // (the web URLs, messages, platform, localBundleDir, parameters) accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppVersion` (`id` TEXT NOT NULL, `appName` TEXT NOT NULL, `displayNameTc` TEXT NOT NULL, `displayNameEn` TEXT NOT NULL, `type` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `forcedUpgrade` INTEGER NOT NULL, `bundleName` TEXT NOT NULL, `componentName` TEXT NOT NULL, `bundleUrl` TEXT NOT NULL, `webUrlTc` TEXT, `webUrlSc` TEXT, `webUrlPt` TEXT, `webUrlEn` TEXT, `status` TEXT NOT NULL, `messageTc` TEXT, `messageEn` TEXT, `minimumRequiredAppVersion` INTEGER NOT NULL, `platform` TEXT, `downloaded` INTEGER NOT NULL, `downloadTime` INTEGER NOT NULL, `localBundleDir` TEXT, `parameters` TEXT, PRIMARY KEY(`id`))");
        // Unique on the pair (appName, versionName), so a second row with the same pair conflicts
        // even if its id differs.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppVersion_appName_versionName` ON `AppVersion` (`appName`, `versionName`)");
        // A non-unique index on id that exists alongside the primary key.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AppVersion_id` ON `AppVersion` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row holds the identity hash, which RoomOpenHelper checks on later opens
        // to detect a schema that changed without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e5ba42fa5b08ee4c9c1ac1718bf0648')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only AppVersion and leaves room_master_table in place. Each registered callback
        // then gets onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `AppVersion`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs once on a newly created database, after createAllTables, and forwards onCreate to
        // each registered callback.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback's
        // onOpen can already query and observe the table.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations change tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected schema. Each Column gives the name, type, not-null flag and primary-key
        // position: 1 for id, 0 for every other column. The capacity of 24 equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsAppVersion = new HashMap<String, TableInfo.Column>(24);
        _columnsAppVersion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("displayNameTc", new TableInfo.Column("displayNameTc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("displayNameEn", new TableInfo.Column("displayNameEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("forcedUpgrade", new TableInfo.Column("forcedUpgrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("bundleName", new TableInfo.Column("bundleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("componentName", new TableInfo.Column("componentName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("bundleUrl", new TableInfo.Column("bundleUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("webUrlTc", new TableInfo.Column("webUrlTc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("webUrlSc", new TableInfo.Column("webUrlSc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("webUrlPt", new TableInfo.Column("webUrlPt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("webUrlEn", new TableInfo.Column("webUrlEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("messageTc", new TableInfo.Column("messageTc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("messageEn", new TableInfo.Column("messageEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("minimumRequiredAppVersion", new TableInfo.Column("minimumRequiredAppVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("localBundleDir", new TableInfo.Column("localBundleDir", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVersion.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // There are no foreign keys. The two indices must match the CREATE INDEX statements,
        // including uniqueness and ASC order.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppVersion = new HashSet<TableInfo.Index>(2);
        _indicesAppVersion.add(new TableInfo.Index("index_AppVersion_appName_versionName", true, Arrays.asList("appName", "versionName"), Arrays.asList("ASC", "ASC")));
        _indicesAppVersion.add(new TableInfo.Index("index_AppVersion_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoAppVersion = new TableInfo("AppVersion", _columnsAppVersion, _foreignKeysAppVersion, _indicesAppVersion);
        // TableInfo.read inspects the table actually on disk, so a table that a migration left
        // different from the expected schema is caught here.
        final TableInfo _existingAppVersion = TableInfo.read(db, "AppVersion");
        if (!_infoAppVersion.equals(_existingAppVersion)) {
          // A mismatch gives an invalid result whose message lists the expected and found schemas,
          // and opening the database then fails with that message.
          return new RoomOpenHelper.ValidationResult(false, "AppVersion(mo.gov.dsalapp.data.domain.AppVersion).\n"
                  + " Expected:\n" + _infoAppVersion + "\n"
                  + " Found:\n" + _existingAppVersion);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1e5ba42fa5b08ee4c9c1ac1718bf0648", "1e5ba42fa5b08ee4c9c1ac1718bf0648");
    // Uses the configured database name and helper factory; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // AppVersion is the only observed table, with no FTS shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppVersion");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside Room's transaction, so endTransaction commits it and the
      // invalidation tracker sees the change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppVersion`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the changes into the main database file; the cursor is closed
      // at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the type converters its implementation declares it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppVersionDao.class, AppVersionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this schema declares no auto-migration specs, and getAutoMigrations returns no
    // migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AppVersionDao appVersionDao() {
    // Double-checked locking: an unlocked read first, then a re-check under the lock, so
    // concurrent first calls create only one AppVersionDao_Impl.
    if (_appVersionDao != null) {
      return _appVersionDao;
    } else {
      synchronized(this) {
        if(_appVersionDao == null) {
          _appVersionDao = new AppVersionDao_Impl(this);
        }
        return _appVersionDao;
      }
    }
  }
}
