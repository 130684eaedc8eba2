/*
 * Declares how stored AR captures are added, observed as LiveData and removed. ARDatabase_Impl
 * builds the implementation once and hands it out through getArModelDao.
 */
package app.data.ar;

import androidx.lifecycle.LiveData;

import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.ARModel;

import java.util.List;

/**
 * Room DAO for the `ARModel` table; ArModelDaoImpl is its implementation.
 */
public interface ArModelDao {
  void insert(ARModel arModel);

  /** All rows, newest first (by created_at). */
  LiveData<List<ARModel>> getAll();

  /** Deletes the row with the model's id. */
  void delete(ARModel arModel);
}
