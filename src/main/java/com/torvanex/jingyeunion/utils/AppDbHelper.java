/*
 * Keeps the home screen's app list in SQLite: a catalog table of apps (id, icon, name, category,
 * level) and an owner table that links an account to catalog ids in the order they were saved.
 * onCreate builds both tables, seeds the catalog plus a default list for the "visitor" account,
 * then replays onUpgrade from version 1 so a new install ends in the same state as an upgraded
 * one. Public methods read or change the catalog by app id and the per-account lists, with an
 * empty account treated as "visitor". Each one opens the database through the helper and stores
 * the handle in the shared field that closeDb closes.
 */
package com.torvanex.jingyeunion.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.torvanex.jingyeunion.bean.AppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页添加的app数据库操作
 */
public class AppDbHelper extends SQLiteOpenHelper {

    private static final String LOG_TAG = "DbHelper";

    // 数据库
    private static final String DB_NAME = "torvanex_union_db"; // 数据库名
    private static final int INITIAL_VERSION = 1; // 初始数据库版本
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, so a matching case
     * for the version being left belongs there; onCreate also replays every step up to this value.
     */
    private static final int DATABASE_VERSION = 5; // 当前数据库版本

    // table_home_app
    private static final String TABLE_HOME_APP = "table_home_app";
    /**
     * Autoincrement keys grow with each insert, so sorting by this column returns rows in the
     * order they were added.
     */
    private static final String COLUMN_AID = "aid"; //表主键
    private static final String COLUMN_APP_ID = "app_id";
    private static final String COLUMN_APP_ICON = "app_icon"; //图标名称
    private static final String COLUMN_APP_NAME = "app_name"; //app名称
    private static final String COLUMN_APP_SORT = "app_sort"; //app分类
    private static final String COLUMN_APP_GRADE = "app_grade"; //app层级

    // table_home_app_owne
    private static final String TABLE_HOME_APP_OWNER = "table_home_app_owne";
    private static final String COLUMN_BID = "bid"; //表主键
    /**
     * Methods that read or write this column store or look up an empty account as "visitor".
     */
    private static final String COLUMN_USER_ACCOUNT = "user_account"; //用户登录账号


    /**
     * Holds the last handle returned by getReadableDatabase or getWritableDatabase; each public
     * method overwrites it, and after closeDb closes it the next call reopens the database through
     * the helper.
     */
    private SQLiteDatabase database = null;

    public static AppDbHelper instance;

    /**
     * Lazily builds one shared helper from the first context passed in; later calls return that
     * instance and ignore their argument.
     */
    public static AppDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppDbHelper(context);
        }
        return instance;
    }

    public AppDbHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * 初始化数据库默认数据
     */
    private void insertDefaultApps(SQLiteDatabase db) {
        // Fifteen catalog rows go in through insertApps using the db passed in, because this runs
        // inside onCreate or onUpgrade, where the helper's own getWritableDatabase must not be
        // called.
        List<AppBean> apps = new ArrayList<>();
        apps.add(new AppBean("icon_app_steel", "home_app_steel_trade", "钢贸产品", "steel_trade", "", 0, false, null));
        apps.add(new AppBean("icon_app_not_steel", "home_app_not_steel", "非钢产品", "not_steel", "", 0, false, null));

        apps.add(new AppBean("icon_app_rebar", "home_app_rebar", "螺纹钢", "steel_trade", "", 1, false, null));
        apps.add(new AppBean("icon_round_steel", "home_app_round_steel", "圆钢", "steel_trade", "", 1, false, null));
        apps.add(new AppBean("icon_app_valve_snail", "home_app_valve_snail", "盘螺", "steel_trade", "", 1, false, null));
        apps.add(new AppBean("icon_app_cut_deal", "home_app_cut_deal", "中厚板", "steel_trade", "", 1, false, null));
        apps.add(new AppBean("icon_app_hot_rolled_coils", "home_app_hot_rolled_coils", "热轧卷板", "steel_trade", "", 1, false, null));
        apps.add(new AppBean("icon_app_ggbs", "home_app_ggbs", "矿渣微粉", "steel_trade", "", 1, false, null));
        apps.add(new AppBean("icon_app_square_tube", "home_app_square_tube", "方管", "steel_trade", "", 1, false, null));
        apps.add(new AppBean("icon_app_circular_tube", "home_app_circular_tube", "圆管", "steel_trade", "", 1, false, null));

        apps.add(new AppBean("icon_app_tickets", "home_app_tickets", "旅游", "not_steel", "", 1, false, null));
        apps.add(new AppBean("icon_app_realty", "home_app_realty", "房地产", "not_steel", "", 1, false, null));
        apps.add(new AppBean("icon_app_order_water", "home_app_order_water", "在线订水", "not_steel", "", 1, false, null));
        apps.add(new AppBean("icon_app_hotel", "home_app_hotel", "酒店套餐", "not_steel", "", 1, false, null));
        apps.add(new AppBean("icon_app_social_security", "home_app_social_security", "社保", "not_steel", "", 1, false, null));

        insertApps(apps, db);

        //游客默认app
        List<AppBean> visitorApps = new ArrayList<>();
        // Nine catalog ids are linked to the visitor account; only each bean's id reaches the
        // owner table, so these beans carry no icon or category, and the order they are added here
        // becomes the visitor's display order.
        visitorApps.add(new AppBean(null, "home_app_steel_trade", "钢贸产品"));
        visitorApps.add(new AppBean(null, "home_app_not_steel", "非钢产品"));

        visitorApps.add(new AppBean(null, "home_app_rebar", "螺纹钢"));
        visitorApps.add(new AppBean(null, "home_app_valve_snail", "盘螺"));
        visitorApps.add(new AppBean(null, "home_app_cut_deal", "中厚板"));
        visitorApps.add(new AppBean(null, "home_app_hot_rolled_coils", "热轧卷板"));

        visitorApps.add(new AppBean(null, "home_app_tickets", "旅游"));
        visitorApps.add(new AppBean(null, "home_app_order_water", "在线订水"));
        visitorApps.add(new AppBean(null, "home_app_hotel", "酒店套餐"));

        // Uses the same db as above; getUserApps sorts by the owner table's autoincrement key, so
        // this insertion order is the order it returns.
        saveUserApps(db, "visitor", visitorApps);
    }

    /**
     * 数据库升级到版本2
     */
    private void upgradeToVersion2(SQLiteDatabase db) {
        // Each update matches every row with that app id, so duplicate catalog rows all get the
        // new name, and an id that is not present changes nothing.
        ContentValues cv = new ContentValues();

        cv.put(COLUMN_APP_NAME, "旅游");
        db.update(TABLE_HOME_APP, cv, COLUMN_APP_ID + "='" + "home_app_tickets" + "'", null);

        ContentValues cv2 = new ContentValues();
        cv2.put(COLUMN_APP_NAME, "在线订水");
        db.update(TABLE_HOME_APP, cv2, COLUMN_APP_ID + "='" + "home_app_order_water" + "'", null);

        ContentValues cv3 = new ContentValues();
        cv3.put(COLUMN_APP_NAME, "酒店套餐");
        db.update(TABLE_HOME_APP, cv3, COLUMN_APP_ID + "='" + "home_app_hotel" + "'", null);

        LogUtils.debugTagged(LOG_TAG, "数据库升级到版本：" + 2);
    }

    /**
     * 数据库升级到版本3
     */
    private void upgradeToVersion3(SQLiteDatabase db) {

        //清空原首页app
        clearHomeApps(db);

        // 重新添加默认首页app
        insertDefaultApps(db);

        LogUtils.debugTagged(LOG_TAG, "数据库升级到版本：" + 3);
    }

    /**
     * 数据库升级到版本4
     */
    private void upgradeToVersion4(SQLiteDatabase db) {

        //清空原首页app
        clearHomeApps(db);

        // 重新添加默认首页app
        insertDefaultApps(db);

        LogUtils.debugTagged(LOG_TAG, "数据库升级到版本：" + 4);
    }

    /**
     * 清空原首页app
     */
    private void clearHomeApps(SQLiteDatabase db) {
        // Both tables are emptied, so every account's saved list is lost along with the catalog,
        // and only the visitor list comes back when insertDefaultApps reseeds. Deleting rows does
        // not reset the autoincrement counters, so reseeded rows get larger aid and bid values but
        // keep their relative order.
        db.delete(TABLE_HOME_APP, null, null);
        db.delete(TABLE_HOME_APP_OWNER, null, null);

        LogUtils.debugTagged(LOG_TAG, "首页App信息已清空");
    }

    /**
     * 清空用户原APP
     */
    public void clearUserApps(String userAccount) {

        // An empty account clears the visitor list, matching the rule used when that list is read
        // and written.
        if (TextUtils.isEmpty(userAccount)) {
            userAccount = "visitor"; //默认游客
        }

        database = getWritableDatabase();
        String whereClause = COLUMN_USER_ACCOUNT + "=?";
        // Only this account's links are removed; catalog rows stay for other accounts.
        database.delete(TABLE_HOME_APP_OWNER, whereClause, new String[]{userAccount});

        LogUtils.debugTagged(LOG_TAG, "用户原APP已清空");
    }

    /**
     * 关闭数据库
     */
    public void closeDb() {
        // Only the handle stored by the last public call is closed; resetting the field makes a
        // repeated call do nothing.
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
            LogUtils.debugTagged(LOG_TAG, "DbHelper is close");
        }
    }

    /**
     * 删除app
     */
    public void deleteApp(String appId) {
        database = getWritableDatabase();
        String whereClause = COLUMN_APP_ID + "=?";
        // Only the catalog row is deleted. Owner rows that still name this id stay, but
        // getUserApps no longer returns them because its join starts from the catalog.
        // String.valueOf turns a null id into the text "null".
        database.delete(TABLE_HOME_APP, whereClause, new String[]{String.valueOf(appId)});
        LogUtils.debugTagged(LOG_TAG, "应用已删除：" + appId);
    }

    /**
     * 补全app信息；表中没有的app不返回
     */
    public List<AppBean> fillAppDetails(List<AppBean> apps) {

        // Beans are filled in place and returned in input order, and any bean whose id has no
        // catalog row is dropped. One query runs per bean and only its first matching row is used;
        // for example, input ids [home_app_rebar, an unknown id] give a one-element list holding
        // the rebar bean with its stored icon, name, sort and grade.
        List<AppBean> known = new ArrayList<>();
        database = getReadableDatabase();
        for (AppBean app : apps) {
            Cursor cursor = database.query(
                    TABLE_HOME_APP,
                    null,
                    COLUMN_APP_ID + "=?",
                    new String[]{String.valueOf(app.getYyid())},
                    null,
                    null,
                    null
            );
            // moveToPosition(0) returns false on an empty cursor, which is how unknown ids are
            // skipped.
            if (cursor.moveToPosition(0)) {
                // Indexes follow the layout built in onCreate: 2 icon, 3 name, 4 sort, 5 grade.
                app.setAppIcon(cursor.getString(2));
                app.setAppName(cursor.getString(3));
                app.setAppSort(cursor.getString(4));
                app.setAppGrade(cursor.getInt(5));
                known.add(app);
            }

            // The cursor is closed whether or not the id matched, so none stays open after its
            // loop pass.
            cursor.close();
        }

        return known;
    }


    /**
     * 插入所有app数据
     */
    public void insertApps(List<AppBean> dataList, SQLiteDatabase db) {

        // Takes the db as a parameter so it can run during onCreate or onUpgrade. Each bean
        // becomes a plain insert with aid left out for SQLite to assign; nothing checks for an
        // existing id, so inserting one twice adds a second catalog row.
        for (AppBean app : dataList) {

            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_APP_ID, app.getYyid());
            contentValues.put(COLUMN_APP_ICON, app.getAppIcon());
            contentValues.put(COLUMN_APP_NAME, app.getAppName());
            contentValues.put(COLUMN_APP_SORT, app.getAppSort());
            contentValues.put(COLUMN_APP_GRADE, app.getAppGrade());

            db.insert(TABLE_HOME_APP, null, contentValues);
            LogUtils.debugTagged(LOG_TAG, "app_insert_success：" + app.getAppName());
        }
    }

    /**
     * 更新所有app数据
     */
    public void updateApps(List<AppBean> dataList) {
        // Rows are matched by app id, and only icon, name, sort and grade are overwritten; ids not
        // in the catalog update nothing and are not inserted.
        database = getWritableDatabase();

        for (AppBean app : dataList) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_APP_ICON, app.getAppIcon());
            cv.put(COLUMN_APP_NAME, app.getAppName());
            cv.put(COLUMN_APP_SORT, app.getAppSort());
            cv.put(COLUMN_APP_GRADE, app.getAppGrade());
            String whereClause = COLUMN_APP_ID + "=?";
            database.update(TABLE_HOME_APP, cv, whereClause, new String[]{String.valueOf(app.getYyid())});

            LogUtils.debugTagged(LOG_TAG, "app_modify_success：" + app.getAppName());
        }
    }

    /**
     * 获取所有首页app数据
     */
    public List<AppBean> getAllApps() {
        List<AppBean> apps = new ArrayList<>();

        database = getReadableDatabase();
        // 查询
        Cursor cursor = database.query(
                TABLE_HOME_APP,
                null,
                null,
                null,
                null,
                null,
                COLUMN_AID + " asc"
        );

        // Rows are read by position, and the aid ascending sort returns them in insertion order;
        // index 1 is app_id, and aid at index 0 is not copied.
        for (int i = 0; i < cursor.getCount(); i++) {

            cursor.moveToPosition(i);
            AppBean app = new AppBean();
            app.setYyid(cursor.getString(1));
            app.setAppIcon(cursor.getString(2));
            app.setAppName(cursor.getString(3));
            app.setAppSort(cursor.getString(4));
            app.setAppGrade(cursor.getInt(5));

            apps.add(app);
        }
        cursor.close();

        return apps;
    }

    /**
     * 创建数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表
        String sql1 = "Create table " + TABLE_HOME_APP + "(" + COLUMN_AID + " integer primary key autoincrement, " + COLUMN_APP_ID + " varchar(40)," + COLUMN_APP_ICON + " varchar(40)," + COLUMN_APP_NAME + " varchar(40)," + COLUMN_APP_SORT + " varchar(40)," + COLUMN_APP_GRADE + " integer)";
        // The column positions set here (0 aid, 1 app_id, 2 icon, 3 name, 4 sort, 5 grade) are
        // what every index-based cursor read in this class depends on; reordering them would shift
        // the values read.
        db.execSQL(sql1);

        // Owner rows hold only an account and an app id; details come from joining the catalog,
        // and bid records the order in which links were added.
        String sql2 = "Create table " + TABLE_HOME_APP_OWNER + "(" + COLUMN_BID + " integer primary key autoincrement, " + COLUMN_USER_ACCOUNT + " varchar(40)," + COLUMN_APP_ID + " varchar(40))";
        db.execSQL(sql2);

        // 添加默认数据
        insertDefaultApps(db);

        LogUtils.debugTagged(LOG_TAG, "数据库生成版本：" + INITIAL_VERSION);

        // 升级数据库
        onUpgrade(db, INITIAL_VERSION, DATABASE_VERSION);
    }

    /**
     * Each loop pass applies the step that leaves version i, so a database at version 2 upgraded
     * to 5 runs upgradeToVersion3 and then upgradeToVersion4 twice. Because those steps clear
     * before reseeding, repeats leave one copy of the defaults, and versions without a case are
     * skipped. onCreate calls this with 1 and DATABASE_VERSION, so a new install runs the rename
     * and then clears and reseeds three times.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    upgradeToVersion2(db);
                    break;
                case 2:
                    upgradeToVersion3(db);
                    break;
                case 3:
                case 4:
                    upgradeToVersion4(db);
                    break;
            }
        }
    }


    /**
     * 获取指定用户的apps数据
     */
    public List<AppBean> getUserApps(String userAccount) {

        if (TextUtils.isEmpty(userAccount)) {
            userAccount = "visitor"; //默认游客
        }

        List<AppBean> apps = new ArrayList<>();

        database = getReadableDatabase();

        // The where condition on b's account keeps only catalog rows linked to this account, so
        // the outer join returns just that account's apps, ordered by bid. Select * puts the
        // catalog's columns first, so indexes 1 to 5 read the same fields as in getAllApps. An id
        // that is linked twice, or present twice in the catalog, produces repeated entries.
        String sql = "select * from " + TABLE_HOME_APP + " as a left outer join " + TABLE_HOME_APP_OWNER + " as b on a." + COLUMN_APP_ID + " = b." + COLUMN_APP_ID + " where b." + COLUMN_USER_ACCOUNT + "= ? order by b." + COLUMN_BID;


        Cursor cursor = database.rawQuery(sql, new String[]{userAccount});
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            AppBean app = new AppBean();
            app.setYyid(cursor.getString(1));
            app.setAppIcon(cursor.getString(2));
            app.setAppName(cursor.getString(3));
            app.setAppSort(cursor.getString(4));
            app.setAppGrade(cursor.getInt(5));

            apps.add(app);
        }

        cursor.close();

        LogUtils.debugTagged(LOG_TAG, "获取用户app：" + apps.size());
        return apps;
    }

    /**
     * 保存用户app数据
     */
    public void saveUserApps(SQLiteDatabase db, String userAccount, List<AppBean> dataList) {
        // Takes the db as a parameter so insertDefaultApps can call it while the database is being
        // created; addUserApps does the same work with the helper's own writable handle.
        if (TextUtils.isEmpty(userAccount)) {
            userAccount = "visitor"; //默认游客
        }

        // Links are appended without removing existing ones or checking for duplicates, so
        // replacing a list takes clearUserApps first.
        for (AppBean app : dataList) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_USER_ACCOUNT, userAccount);
            cv.put(COLUMN_APP_ID, app.getYyid());
            db.insert(TABLE_HOME_APP_OWNER, null, cv);
            LogUtils.debugTagged(LOG_TAG, "saveUser_app_success：" + app.getAppName());
        }
    }


    /**
     * 增加用户app数据
     */
    public void addUserApps(String userAccount, List<AppBean> dataList) {

        if (TextUtils.isEmpty(userAccount)) {
            userAccount = "visitor"; //默认游客
        }

        database = getWritableDatabase();

        // An empty list writes nothing. New links sort after the account's existing ones in
        // getUserApps because bid keeps growing.
        for (AppBean app : dataList) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_USER_ACCOUNT, userAccount);
            cv.put(COLUMN_APP_ID, app.getYyid());
            database.insert(TABLE_HOME_APP_OWNER, null, cv);

            LogUtils.debugTagged(LOG_TAG, "saveUser_app_success：" + app.getAppName());
        }
    }

}
