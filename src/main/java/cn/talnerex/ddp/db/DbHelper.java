/*
 * Owns the app's single SQLite database file, ddp.db, at schema version 8, and defines its seven
 * tables. Android's SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored
 * version is lower than VERSION, and both lead into createTables. An upgrade drops every table and
 * rebuilds it, so local data does not survive a version bump. Failures during table creation
 * release the shared helper and report through the application's onError instead of throwing.
 */
package cn.talnerex.ddp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.talnerex.ddp.ApplicationDdp;

public final class DbHelper extends SQLiteOpenHelper
{

    /**
     * Created lazily by getInstance and cleared by releaseInstance, so the next getInstance after
     * a release builds a new helper.
     */
    private static DbHelper instance = null;

    /**
     * Raising this value makes the framework call onUpgrade on existing installs, which empties
     * all seven tables.
     */
    public static final int VERSION = 8;

    private DbHelper(Context context, String name)
    {
        super(context, name, null, VERSION);
    }

    /**
     * Builds the helper from the application context on the first call; the database file is not
     * opened until a readable or writable database is requested from it.
     */
    public static DbHelper getInstance()
    {
        if (instance == null)
            instance = new DbHelper(ApplicationDdp.getInstance(), "ddp.db");
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        createTables(db);
    }

    /**
     * Every statement uses CREATE TABLE IF NOT EXISTS, so running it over an existing table leaves
     * that table's old columns in place, and schema changes depend on onUpgrade dropping the table
     * first.
     */
    private static void createTables(SQLiteDatabase db)
    {
        try
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS t_ddp_p2p"
                    + "(" + "userId long primary key not null"
                    + "," + "accountId long" + "," + "sex int" + "," + "birthday varchar"
                    + "," + "nickname varchar " + "," + "zone varchar" + "," + "customPicCnt int"
                    + "," + "voiceIntro int" +","+ "longitude varchar" + "," + "latitude varchar"
                    + "," + "userLevel int" + "," + "lastChat int"
                    + "," + "regDate varchar" + "," + "inTotal int" + "," + "outTotal int"
                    + "," + "telType int" + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS t_ddp_room"
                    + "(" + "roomId int" + "," + "roomName varchar"
                    + "," + "maleNum int" + "," + "femaleNum int"
                    + "," + "ownerId long" + "," + "ownerPicCnt int"
                    + "," + "ownerSex int" + "," + "ownerBirthday varchar"
                    + "," + "roomType int" + ")");
            // Only this table and t_ddp_call_log have an autoincrement _id; the others are keyed
            // by a user id column or have no key.
            db.execSQL("CREATE TABLE IF NOT EXISTS t_ddp_friend ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ",user_id long default 0" + ",account_id long default 0"
                    + ",sex int default 0" + ",birthday varchar" + ",nickname varchar"
                    + ",zone varchar" + ",custom_Pic_Cnt int" + ",motto varchar"
                    + ",remark varchar"
                    + ",voice_intro int" +",longitude varchar" +",latitude varchar"
                    + ",user_lv int" +",last_chat int" + ",reg_dt varchar" +",in_total int"
                    + ",out_total int" + ",tel_type varchar" + ",user_Tel varchar" + ",sort_Key varchar"
                    + ",set_Top_Time long default 0" + ");");

            db.execSQL("CREATE TABLE IF NOT EXISTS t_ddp_call_log" + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + "," + "ddpUserId long" + "," + "accountId varchar" + "," + "nickName varchar"
                    + "," +"sex int" + "," + "birthday varchar" + ","
                    + "customPicCnt int" + "," + "zone varchar" + "," + "vip int"
                    + "," + "callTime varchar" + "," + "callDirection int" + ","
                    + "callDuration int" + "," + "userTel varchar" + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS t_ddp_rename"
                    + "(" + "ddpUserId long"
                    + "," + "rename varchar" + ")");
            // user_id is the primary key, so a second insert with the same id fails, and
            // UserDetailDbAdapter checks for an existing row and updates it instead.
            db.execSQL("CREATE TABLE IF NOT EXISTS t_ddp_user_detail(" +
                    "user_id long primary key not null" +
                    ",account_id long not null" +
                    ",sex int not null" +
                    ",birthday varchar" +
                    ",nickname varchar" +
                    ",zone varchar" +
                    ",custom_Pic_Cnt int" +
                    ",motto text" +
                    ",c_horoscope int" +
                    ",sign int" +
                    ",blood_type int" +
                    ",occupation varchar" +
                    ",self_intro text" +
                    ",address text" +
                    ",call_time varchar" +
                    ",voice_intro int" +
                    ",longitude varchar" +
                    ",latitude varchar" +
                    ",user_lv int" +
                    ",last_chat int" +
                    ",reg_dt varchar" +
                    ",in_total int" +
                    ",out_total int" +
                    ",friends_cnt int" +
                    ",tel_type varchar" +
                    ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS t_ddp_set_top_time" +
                    "(" +
                    "key long" +
                    ",value long" +
                    ")");
        }
        catch (Exception e)
        {
            // Closes and drops the shared helper so a later getInstance starts fresh, then
            // notifies the application.
            e.printStackTrace();
            if (instance != null)
            {
                DbHelper.releaseInstance();
            }
            ApplicationDdp.getInstance().onError();
        }
    }

    /**
     * oldVersion and newV are not read: any upgrade drops all seven tables and recreates them
     * empty. A new table must be added both here and in createTables, or an old copy keeps its
     * previous columns.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,int newV)
    {
        try
        {
            db.execSQL("DROP TABLE IF EXISTS t_ddp_p2p");
            db.execSQL("DROP TABLE IF EXISTS t_ddp_room");
            db.execSQL("DROP TABLE IF EXISTS t_ddp_friend");
            db.execSQL("DROP TABLE IF EXISTS t_ddp_call_log");
            db.execSQL("DROP TABLE IF EXISTS t_ddp_rename");
            db.execSQL("DROP TABLE IF EXISTS t_ddp_user_detail");
            db.execSQL("DROP TABLE IF EXISTS t_ddp_set_top_time");
            createTables(db);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (instance != null)
            {
                DbHelper.releaseInstance();
            }
            ApplicationDdp.getInstance().onError();
        }
    }

    /**
     * Closes the helper and clears the singleton; with no instance it does nothing.
     */
    public static void releaseInstance()
    {
        if (instance != null)
        {
            instance.close();
            instance = null;
        }
    }
}
