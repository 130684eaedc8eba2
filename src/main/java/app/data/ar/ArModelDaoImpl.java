/*
 * Reads and writes ARModel rows in the ARModel table through Room. Insert, delete and update
 * adapters are built once in the constructor around the given database. Each adapter maps ARModel
 * getters to statement parameters in the same column order: id, created_at, arName,
 * arMeasureResult, isFavourite, arBitmap, arMeasureLength. insert and delete wrap their adapter
 * call in a database transaction. getAll instead returns LiveData that re-runs a query sorted
 * newest first each time the table is invalidated.
 */
package app.data.ar;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.ARModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArModelDaoImpl implements ArModelDao {
  /**
   * The database that every adapter, statement and query in this class runs against.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ARModel> __insertionAdapterOfARModel;

  public final EntityDeletionOrUpdateAdapter<ARModel> __deletionAdapterOfARModel;

  public final EntityDeletionOrUpdateAdapter<ARModel> __updateAdapterOfARModel;

  /**
   * Holds a reusable statement that deletes every row whose created_at equals the bound value, so
   * rows sharing a timestamp go together.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCreatedAt;

  public ArModelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfARModel = new EntityInsertionAdapter<ARModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new model with the default id lets the database
        // choose the key; OR ABORT makes a constraint clash throw instead of replacing a row.
        return "INSERT OR ABORT INTO `ARModel` (`id`,`created_at`,`arName`,`arMeasureResult`,`isFavourite`,`arBitmap`,`arMeasureLength`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ARModel entity) {
        // Parameter indices follow the column list above: 1 is id, 2 is created_at, and so on up
        // to 7.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getArTime());
        if (entity.getArName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getArName());
        }
        if (entity.getArMeasureResult() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getArMeasureResult());
        }
        // The boolean is stored as 1 or 0; getAll reads any nonzero value back as true.
        statement.bindLong(5, entity.isFavourite() ? 1 : 0);
        if (entity.getArBitmap() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getArBitmap());
        }
        // A null length binds SQL NULL; otherwise the value is widened and bound as a double.
        if (entity.getArMeasureLength() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getArMeasureLength());
        }
      }
    };
    this.__deletionAdapterOfARModel = new EntityDeletionOrUpdateAdapter<ARModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ARModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ARModel entity) {
        // Only the id is bound, so rows are matched by key alone and the other fields of the
        // passed model are ignored.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfARModel = new EntityDeletionOrUpdateAdapter<ARModel>(__db) {
      @Override
      public String createQuery() {
        // The eighth parameter is the WHERE id, so the row whose id matches the model's is
        // overwritten with the model's values, id included.
        return "UPDATE OR ABORT `ARModel` SET `id` = ?,`created_at` = ?,`arName` = ?,`arMeasureResult` = ?,`isFavourite` = ?,`arBitmap` = ?,`arMeasureLength` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ARModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getArTime());
        if (entity.getArName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getArName());
        }
        if (entity.getArMeasureResult() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getArMeasureResult());
        }
        statement.bindLong(5, entity.isFavourite() ? 1 : 0);
        if (entity.getArBitmap() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getArBitmap());
        }
        if (entity.getArMeasureLength() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getArMeasureLength());
        }
        // Binds the same id again for the WHERE clause; a model whose id matches no row changes
        // nothing.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByCreatedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ARModel WHERE created_at = ?";
      }
    };
  }

  // Inserts the given model through the insertion adapter.
  @Override
  public void insert(ARModel arModel) {
    // Throws if called from within a suspending transaction without being on its thread, because
    // this method blocks.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfARModel.insert(arModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the given model through the deletion adapter.
  @Override
  public void delete(ARModel arModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfARModel.handle(arModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ARModel>> getAll() {
    // Newest rows first, since created_at is sorted descending.
    final String _sql = "SELECT * FROM ARModel ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns the callable whenever the ARModel table changes; false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ARModel"}, false, new Callable<List<ARModel>>() {
      @Override
      public List<ARModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved once per run and throw if a column is missing from the
          // result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfArName = CursorUtil.getColumnIndexOrThrow(_cursor, "arName");
          final int _cursorIndexOfArMeasureResult = CursorUtil.getColumnIndexOrThrow(_cursor, "arMeasureResult");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfArBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "arBitmap");
          final int _cursorIndexOfArMeasureLength = CursorUtil.getColumnIndexOrThrow(_cursor, "arMeasureLength");
          // Sized to the row count up front; an empty table yields an empty list, not null.
          final List<ARModel> _result = new ArrayList<ARModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ARModel _item;
            _item = new ARModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpArTime;
            _tmpArTime = _cursor.getLong(_cursorIndexOfArTime);
            _item.setArTime(_tmpArTime);
            final String _tmpArName;
            if (_cursor.isNull(_cursorIndexOfArName)) {
              _tmpArName = null;
            } else {
              _tmpArName = _cursor.getString(_cursorIndexOfArName);
            }
            _item.setArName(_tmpArName);
            final String _tmpArMeasureResult;
            if (_cursor.isNull(_cursorIndexOfArMeasureResult)) {
              _tmpArMeasureResult = null;
            } else {
              _tmpArMeasureResult = _cursor.getString(_cursorIndexOfArMeasureResult);
            }
            _item.setArMeasureResult(_tmpArMeasureResult);
            final boolean _tmpIsFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            // Any nonzero stored value counts as favourite, for example 1 becomes true and 0
            // becomes false.
            _tmpIsFavourite = _tmp != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpArBitmap;
            if (_cursor.isNull(_cursorIndexOfArBitmap)) {
              _tmpArBitmap = null;
            } else {
              _tmpArBitmap = _cursor.getString(_cursorIndexOfArBitmap);
            }
            _item.setArBitmap(_tmpArBitmap);
            final Float _tmpArMeasureLength;
            if (_cursor.isNull(_cursorIndexOfArMeasureLength)) {
              _tmpArMeasureLength = null;
            } else {
              // Read as a float into a Float, so a SQL NULL stays null rather than becoming 0.
              _tmpArMeasureLength = _cursor.getFloat(_cursorIndexOfArMeasureLength);
            }
            _item.setArMeasureLength(_tmpArMeasureLength);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The acquired query is returned to Room's pool only when this callable is finalized,
        // since each re-run reuses it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
