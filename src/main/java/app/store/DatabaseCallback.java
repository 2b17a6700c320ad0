package app.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;

import ads.AdLoadCallback;

import androidx.emoji2.text.s_2;

import com.fenvaro.dalledor1.weight.RulerView;
import com.fenvaro.note.dialog.R$drawable;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import config.DatabaseConfig;

import kotlin.support.g_2;

import listener.ChangeListener;

import migration.SchemaMigration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import kotlin.collections.EmptyList;

import pipeline.PipelineConfig;
import pipeline.PipelineDelegate;

import registry.MigrationRegistry;

import result.EmptyResult;

import schema.SchemaDelegate;

import support.HelperDelegate;
import support.StringHelper;

import util.Dispatcher;

import validation.SchemaCheckResult;

/**
 * Serves several unrelated roles chosen by mode, and each constructor gives the shared fields its
 * own meaning: chained ad-source callback (1 and other values), Room open helper callback (5),
 * ruler touch handler (4), pipeline holder (3).
 */
public final class DatabaseCallback implements AdLoadCallback {
   public int mode;
   public Object payload;
   public Object store;
   public int version;
   public Object owner;
   public Object extra;

   @Override
   public void onFailed(String error) {
      // version is the index of the source that just failed; only the last source's failure
      // reaches the outer callback, and earlier failures move on to the next source.
      switch (mode) {
         case 1 -> {
            g_2.f(error, "errorMsg");
            AdsHelper mgr = (AdsHelper) store;
            AdLoadCallback callback = (AdLoadCallback) payload;
            if (version >= mgr.sources.size() - 1) {
               if (callback != null) {
                  callback.onFailed(error);
               }
            } else {
               mgr.loadNextSource((Context) extra, (ListIterator) owner, callback);
            }
         }
         default -> {
            g_2.f(error, "errorMsg");
            AdsHelper mgr = (AdsHelper) store;
            DatabaseCallback next = (DatabaseCallback) payload;
            if (version >= mgr.sources.size() - 1) {
               if (next != null) {
                  next.onFailed(error);
               }
            } else {
               mgr.loadNextSourceChained((Context) extra, (ListIterator) owner, next);
            }
         }
      }
   }

   public static void deleteDatabaseFile(String fileName) {
      // In-memory and blank names have no file to delete; any failure while deleting is ignored.
      if (!fileName.equalsIgnoreCase(":memory:") && fileName.trim().length() != 0) {
         try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
         } catch (Exception e) {
         }
      }
   }

   public void onConfigure(androidx.sqlite.db.framework.a_2 db) {
   }

   public void handleTouch(MotionEvent event) {
      RulerView self = (RulerView) this.owner;
      if (self.locked) {
         // When locked, extra is null, so the set below throws inside the try and no handle moves.
         this.extra = null;
      }

      // Events whose action pointer index exceeds 4 are dropped before any handle is read.
      if (event.getActionIndex() > 4) {
         return;
      }

      switch (event.getActionMasked()) {
         case 0:
         case 2:
            // All four handles 0 to 3 must exist here: getCoordinate throws NullPointerException
            // outside the try.
            self.topY = self.handles.getCoordinate(1, false);
            self.bottomY = self.handles.getCoordinate(3, false);
            self.leftX = self.handles.getCoordinate(0, true);
            self.rightX = self.handles.getCoordinate(2, true);

            // Each pointer reuses the single PointF in extra, and a failure for one pointer does
            // not stop the others.
            for (int pointer = 0; pointer < event.getPointerCount(); pointer++) {
               try {
                  ((PointF) this.extra).set(event.getX(event.getPointerId(pointer)), event.getY(event.getPointerId(pointer)));
                  this.snapToEdges((PointF) this.extra);
               } catch (Exception e) {
               }
            }
         case 1:
         case 3:
         default:
            break;
      }
   }

   public void snapToEdges(PointF point) {
      RulerView self = (RulerView) this.owner;
      self.touchPoint = point;
      if (self.touchPoint.x < 0.0F) {
         self.touchPoint.x = 0.0F;
      }

      if (self.touchPoint.x > (float) self.getWidth()) {
         self.touchPoint.x = (float) self.getWidth();
      }

      // The top edge is pushed down by topInset, while the other edges use the view bounds.
      if (self.touchPoint.y < 0.0F + (float) self.topInset) {
         self.touchPoint.y = 0.0F + (float) self.topInset;
      }

      if (self.touchPoint.y > (float) self.getHeight()) {
         self.touchPoint.y = (float) self.getHeight();
      }

      // Low two bits of the quantized distance hold the index of the nearest handle
      int closestQuad = Math.min(this.quantizedDistance(point, 1), this.quantizedDistance(point, 3));
      // Only mode 2 lets the side handles 0 and 2 compete; otherwise only handles 1 and 3 can be
      // picked.
      if (this.version == 2) {
         int temp = this.quantizedDistance(point, 2);
         int down = this.quantizedDistance(point, 0);
         closestQuad = Math.min(closestQuad, down);
         closestQuad = Math.min(closestQuad, temp);
      }

      SparseArray<PointF> points = (SparseArray<PointF>) this.payload;
      if (points.get(closestQuad & 3) != null) {
         points.get(closestQuad & 3).set(point);
         self.activeHandle = closestQuad & 3;
         if ((closestQuad & 3) == 0 || (closestQuad & 3) == 2) {
            // Dragging a side handle past the top or bottom handle drags that edge along.
            if (point.y < points.get(1).y) {
               points.get(1).y = point.y;
            } else if (point.y > points.get(3).y) {
               points.get(3).y = point.y;
            }
         } else if (point.x < points.get(0).x) {
            points.get(0).x = point.x;
         } else if (point.x > points.get(2).x) {
            points.get(2).x = point.x;
         }

         // point doubles as the swap temporary, so it may end up holding another handle's
         // coordinate.
         if (points.get(1).y > points.get(3).y) {
            point.y = points.get(1).y;
            points.get(1).y = points.get(3).y;
            points.get(3).y = point.y;
         }

         if (this.version == 2 && points.get(0).x > points.get(2).x) {
            point.x = points.get(0).x;
            points.get(0).x = points.get(2).x;
            points.get(2).x = point.x;
         }

         // Keeps side handles at the vertical midpoint and top/bottom at the horizontal one, e.g.
         // y 100 and 300 give 200.
         points.get(0).y = points.get(2).y = (points.get(3).y + points.get(1).y) / 2.0F;
         points.get(1).x = points.get(3).x = (points.get(2).x + points.get(0).x) / 2.0F;
      }

      try {
         ChangeListener snappedEvent = (ChangeListener) this.store;
         // Listeners are notified even when no handle was found; failures are only printed.
         Dispatcher.dispatch(new Object[]{points}, snappedEvent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Squared distance times 4 plus the index, so the minimum picks the nearest handle and keeps
    * its index; e.g. 25 from handle 3 gives 103, and 103 & 3 is 3. A missing handle returns 0,
    * which wins any minimum.
    */
   public int quantizedDistance(PointF point, int quadrant) {
      SparseArray<PointF> points = (SparseArray<PointF>) this.payload;
      if (points.get(quadrant) == null) {
         return 0;
      } else {
         int distance = (int)
               (Math.pow((double) (point.x - points.get(quadrant).x), 2.0) + Math.pow((double) (point.y - points.get(quadrant).y), 2.0));
         distance <<= 2;
         return distance + quadrant;
      }
   }

   public float getCoordinate(int quadrant, boolean x) {
      SparseArray<PointF> points = (SparseArray<PointF>) this.payload;
      if (points.get(quadrant) == null) {
         throw new NullPointerException("what");
      } else {
         return x ? points.get(quadrant).x : points.get(quadrant).y;
      }
   }

   /**
    * Returns null when handle 1 or 3 is missing or the two coincide.
    */
   public SparseArray getPoints() {
      SparseArray<PointF> points = (SparseArray<PointF>) this.payload;

      try {
         if (points.get(1).equals(points.get(3))) {
            return null;
         }
      } catch (NullPointerException e) {
         return null;
      }

      return points;
   }

   @Override
   public void onSuccess(Object result) {
      switch (mode) {
         case 1 -> {
            EmptyResult unit = EmptyResult.INSTANCE;
            AdLoadCallback callback = (AdLoadCallback) payload;
            if (callback != null) {
               callback.onSuccess(unit);
            }
         }
         default -> {
            EmptyResult unit = EmptyResult.INSTANCE;
            DatabaseCallback next = (DatabaseCallback) payload;
            if (next != null) {
               next.onSuccess(unit);
            }
         }
      }
   }

   /**
    * A database whose only table is android_metadata counts as empty and skips validation. The
    * identity hash is written before onCreate.
    */
   public void validateSchema(androidx.sqlite.db.framework.a_2 db) {
      boolean isEmptyDatabase;
      Cursor cursor = db.z("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'");

      try {
         isEmptyDatabase = cursor.moveToFirst() && cursor.getInt(0) == 0;
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            com.google.android.play.core.appupdate.c_2.l(cursor, e);
         }
      }

      com.google.android.play.core.appupdate.c_2.l(cursor, null);
      SchemaDelegate migrations = (SchemaDelegate) this.owner;
      migrations.createAllTables(db);
      if (!isEmptyDatabase) {
         SchemaCheckResult verification = migrations.validate(db);
         if (!verification.valid) {
            throw new IllegalStateException("Pre-packaged database has an invalid schema: " + (String) verification.message);
         }
      }

      this.writeIdentityHash(db);
      migrations.onCreate(db);
   }

   public void upgradeFrom(androidx.sqlite.db.framework.a_2 db, int oldVersion, int newVersion) {
      this.runMigrations(db, oldVersion, newVersion);
   }

   /**
    * A stored hash matching either the expected hash or the hash in store is accepted. Without
    * room_master_table, the schema must validate before the hash is written.
    */
   public void verifyIdentityHash(androidx.sqlite.db.framework.a_2 db) {
      boolean hasRoomMasterTable;
      Cursor cursor = db.z("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'");

      try {
         hasRoomMasterTable = cursor.moveToFirst() && cursor.getInt(0) != 0;
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            com.google.android.play.core.appupdate.c_2.l(cursor, e);
         }
      }

      com.google.android.play.core.appupdate.c_2.l(cursor, null);
      SchemaDelegate migrations = (SchemaDelegate) this.owner;
      if (hasRoomMasterTable) {
         Cursor roomCursor = db.u(new s_2("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 1));
         String identityHash = null;

         try {
            if (roomCursor.moveToFirst()) {
               identityHash = roomCursor.getString(0);
            }
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               com.google.android.play.core.appupdate.c_2.l(roomCursor, e);
            }
         }

         com.google.android.play.core.appupdate.c_2.l(roomCursor, null);
         if (!g_2.a((String) this.payload, identityHash) && !g_2.a((String) this.store, identityHash)) {
            throw new IllegalStateException(
                  StringHelper.join(
                        "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: ",
                        (String) this.payload,
                        ", found: ",
                        identityHash
                  )
            );
         }
      } else {
         SchemaCheckResult verification = migrations.validate(db);
         if (!verification.valid) {
            throw new IllegalStateException("Pre-packaged database has an invalid schema: " + (String) verification.message);
         }

         this.writeIdentityHash(db);
      }

      migrations.onOpen(db);
      // Dropping the config means a later runMigrations finds no container and takes the throwing
      // branch.
      this.extra = null;
   }

   public void runMigrations(androidx.sqlite.db.framework.a_2 db, int oldVersion, int newVersion) {
      Object migrationPath;
      DatabaseConfig migrationContainer = (DatabaseConfig) this.extra;
      SchemaDelegate migrations = (SchemaDelegate) this.owner;
      if (migrationContainer != null) {
         MigrationRegistry migrationsList = migrationContainer.migrations;
         migrationsList.getClass();
         // Equal versions give an empty path, which still runs onPreMigrate, validation and the
         // hash write.
         if (oldVersion == newVersion) {
            migrationPath = EmptyList.I;
         } else {
            // Walk from oldVersion towards newVersion, taking the farthest reachable step each time
            boolean upgrade = newVersion > oldVersion;
            ArrayList path = new ArrayList<>();
            int current = oldVersion;
            migrationPath = path;
            while (upgrade ? current < newVersion : current > newVersion) {
               TreeMap targets = (TreeMap) ((LinkedHashMap) migrationsList.byStartVersion).get(current);
               boolean found = false;
               if (targets != null) {
                  // Upgrades try the highest target first and downgrades the lowest, so each step
                  // goes as far as allowed. For example, 1→4 with steps 1→2, 1→3, 3→4 and 2→4 runs
                  // 1→3 and then 3→4.
                  Iterator keys = (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
                  while (keys.hasNext()) {
                     Integer targetVersion = (Integer) keys.next();
                     g_2.e(targetVersion, "targetVersion");
                     int target = targetVersion;
                     boolean inRange = upgrade
                           ? current + 1 <= target && target <= newVersion
                           : newVersion <= target && target < current;
                     if (inRange) {
                        Object step = targets.get(targetVersion);
                        g_2.c(step);
                        path.add(step);
                        current = targetVersion;
                        found = true;
                        break;
                     }
                  }
               }

               // One missing step discards the whole path, leaving the destructive fallback or the
               // exception.
               if (!found) {
                  migrationPath = null;
                  break;
               }
            }
         }

         if (migrationPath != null) {
            migrations.onPreMigrate(db);
            Iterator iterator = ((Iterable) migrationPath).iterator();

            while (iterator.hasNext()) {
               ((SchemaMigration) iterator.next()).migrate(db);
            }

            SchemaCheckResult verification = migrations.validate(db);
            if (!verification.valid) {
               throw new IllegalStateException("Migration didn't properly handle: " + (String) verification.message);
            }

            this.writeIdentityHash(db);
            return;
         }
      }

      DatabaseConfig container = (DatabaseConfig) this.extra;
      // The fallback drops and recreates every table, so existing data is lost.
      if (container == null || container.isMigrationRequired(oldVersion, newVersion)) {
         throw new IllegalStateException(
               "A migration from " + oldVersion + " to " + newVersion + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
         );
      } else {
         migrations.dropAllTables(db);
         migrations.createAllTables(db);
      }
   }

   public void writeIdentityHash(androidx.sqlite.db.framework.a_2 db) {
      db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      String hash = (String) this.payload;
      g_2.f(hash, "hash");
      // Fixed id 42 keeps a single row under INSERT OR REPLACE and matches the read in
      // verifyIdentityHash.
      String query = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + hash + "')";
      db.n(query);
   }

   /**
    * index becomes the mode and i is the position of the current source in the source list.
    */
   public DatabaseCallback(AdLoadCallback callback, int i, AdsHelper mgr, Context context, ListIterator iterator, int index) {
      this.mode = index;
      this.payload = callback;
      this.version = i;
      this.store = mgr;
      this.extra = context;
      this.owner = iterator;
   }

   public DatabaseCallback(DatabaseConfig container, SchemaDelegate migrations, String expectedIdentityHash, String individualHash) {
      this.mode = 5;
      int version1 = migrations.version;
      this.mode = 5;
      this.version = version1;
      this.extra = container;
      this.owner = migrations;
      this.payload = expectedIdentityHash;
      this.store = individualHash;
   }

   public DatabaseCallback() {
      this.mode = 0;
      this.store = "";
      this.version = R$drawable.ic_edit_text_clean;
   }

   /**
    * version holds the pointer count; a value of 2 enables the side handles.
    */
   public DatabaseCallback(RulerView self, int initialPointerCount) {
      this.mode = 4;
      this.owner = self;
      this.payload = new SparseArray();
      this.store = new ChangeListener();
      this.extra = new PointF();
      this.version = initialPointerCount;
      this.payload = new SparseArray();
   }

   public DatabaseCallback(PipelineConfig configuration, PipelineDelegate delegate, HelperDelegate mOpenHelperDelegate) {
      this.mode = 3;
      // Each instance creates its own single-thread executor.
      this.owner = Executors.newSingleThreadExecutor();
      this.payload = configuration;
      this.store = delegate;
      this.extra = mOpenHelperDelegate;
      this.version = configuration.getVersion();
   }
}
