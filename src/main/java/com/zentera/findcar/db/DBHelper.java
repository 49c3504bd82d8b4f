/*
 * Opens findcar.db through ORMLite as one process-wide helper and owns four tables, one per item
 * class. save writes any of those items through its class's DAO. The query methods page through
 * rows, pick the newest row or filter by upload mark. Every SQLException is printed and turned
 * into a neutral result (nothing saved, an empty list, null or 0), so callers never see an
 * exception and must tell a failure by those values.
 */
package com.zentera.findcar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zentera.findcar.item.DeviceDataItem;
import com.zentera.findcar.item.PostAboardDataItem;
import com.zentera.findcar.item.PostSensorDataItem;
import com.zentera.findcar.item.StateChangeItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The local store: the tag's readings, the state changes, and the alighting (sensor) and boarding
 * (aboard) records with their upload marks.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "findcar.db";
    /**
     * Raising this runs onUpgrade, which drops all four tables and creates them again, so every
     * stored reading and record is lost.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Rows in one page of the log lists, newest first.
     */
    public static final int PAGE_SIZE = 20;
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the helper outlives any one screen.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DeviceDataItem.class);
            TableUtils.createTable(connectionSource, StateChangeItem.class);
            TableUtils.createTable(connectionSource, PostSensorDataItem.class);
            TableUtils.createTable(connectionSource, PostAboardDataItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors for a missing table, so an upgrade goes on even if
            // a table was never created.
            TableUtils.dropTable(connectionSource, DeviceDataItem.class, true);
            TableUtils.dropTable(connectionSource, StateChangeItem.class, true);
            TableUtils.dropTable(connectionSource, PostSensorDataItem.class, true);
            TableUtils.dropTable(connectionSource, PostAboardDataItem.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(database, connectionSource);
    }

    /**
     * Inserts a new item (its _id still 0) or updates the stored one.
     */
    @SuppressWarnings("unchecked")
    public void save(Object item) {
        try {
            // The DAO is chosen by the item's runtime class, so only the four classes with tables
            // can be saved. createOrUpdate looks at the id field to choose between insert and
            // update.
            Dao<Object, Integer> dao = getDao((Class<Object>) item.getClass());
            dao.createOrUpdate(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        try {
            // Deletes the rows but keeps the tables, so no onCreate is needed afterwards.
            TableUtils.clearTable(getConnectionSource(), DeviceDataItem.class);
            TableUtils.clearTable(getConnectionSource(), StateChangeItem.class);
            TableUtils.clearTable(getConnectionSource(), PostSensorDataItem.class);
            TableUtils.clearTable(getConnectionSource(), PostAboardDataItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<DeviceDataItem> queryDeviceDataPage(int page) {
        try {
            Dao<DeviceDataItem, Integer> dao = getDao(DeviceDataItem.class);
            // Page 0 gives offset 0, rows 0-19; page 2 gives offset 40, rows 40-59. The string
            // time names the column and must match DeviceDataItem's column. Readings with the same
            // time come in no fixed order.
            return dao.queryBuilder().orderBy("time", false)
                    .offset((long) page * PAGE_SIZE).limit((long) PAGE_SIZE).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<DeviceDataItem>();
        }
    }

    public List<StateChangeItem> queryStateChangePage(int page) {
        try {
            Dao<StateChangeItem, Integer> dao = getDao(StateChangeItem.class);
            // Changes stored in the same millisecond keep their order: the later one first.
            return dao.queryBuilder().orderBy("time", false).orderBy("_id", false)
                    .offset((long) page * PAGE_SIZE).limit((long) PAGE_SIZE).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<StateChangeItem>();
        }
    }

    /**
     * The newest reading, or null when none is stored.
     */
    public DeviceDataItem getLatestDeviceData() {
        try {
            Dao<DeviceDataItem, Integer> dao = getDao(DeviceDataItem.class);
            // Uses the same descending order as the pages, so this returns the first row of page
            // 0.
            return dao.queryBuilder().orderBy("time", false).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The lowest pressure read from from to to (both included), or 0 when no reading falls there.
     */
    public double getLowestPressure(long from, long to) {
        try {
            Dao<DeviceDataItem, Integer> dao = getDao(DeviceDataItem.class);
            // Sorts ascending by pressure, so the first row in the window is the lowest. SelectArg
            // binds from and to as query parameters.
            DeviceDataItem item = dao.queryBuilder().orderBy("pressure", true).where()
                    .between("time", new SelectArg(from), new SelectArg(to)).queryForFirst();
            return item == null ? 0 : item.pressure;
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The newest alighting record, or null when none is stored.
     */
    public PostSensorDataItem getLastSensorData() {
        try {
            Dao<PostSensorDataItem, Integer> dao = getDao(PostSensorDataItem.class);
            return dao.queryBuilder().orderBy("time", false).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The alighting records not yet uploaded, oldest first.
     */
    public List<PostSensorDataItem> getSensorDataList() {
        try {
            Dao<PostSensorDataItem, Integer> dao = getDao(PostSensorDataItem.class);
            // A failure gives null here, not an empty list as the page queries do, so a caller has
            // to check for null before looping.
            return dao.queryBuilder().orderBy("time", true).where()
                    .eq("is_upload", new SelectArg(false)).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The boarding records not yet uploaded, oldest first.
     */
    public List<PostAboardDataItem> getAboardDataList() {
        try {
            Dao<PostAboardDataItem, Integer> dao = getDao(PostAboardDataItem.class);
            // Same filter and order as getSensorDataList, on the boarding table.
            return dao.queryBuilder().orderBy("time", true).where()
                    .eq("is_upload", new SelectArg(false)).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
