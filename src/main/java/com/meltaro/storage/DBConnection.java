package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.utility.L;

import java.io.IOException;

/**
 * Schema handling is manual: tables come from createTables, and onCreate and onUpgrade stay empty
 * at version 1.
 */
public class DBConnection extends SQLiteOpenHelper {
	private static final String TAG = DBConnection.class.getSimpleName();

	// PROPERTIES FOR SQLLITE DATABASE
	private static String DB_PATH = "";
	private static final String DB_NAME = "Dining Table Setting";
	private SQLiteDatabase myDataBase;
	private AppActivity myContext;
	public String errorMsg;

	// TABLE NAME
	public static final String TABLE_FAVORITES = "tblFavorites";

	// COMMON QUERIES
	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS " + TABLE_FAVORITES + " (ID integer primary key autoincrement, ImageResourceID text);";

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DBConnection(AppActivity context) {
		super(context, DB_NAME, null, 1);
		myContext = context;

		// DB_PATH is static, so each constructor overwrites it for every instance.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	private Context context;

	public DBConnection(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates the database with its tables on the system if it doesn't exist
	 * yet.
	 * */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			// By calling this method an empty database will be created into
			// the default system path of the application.
			this.getReadableDatabase();

			try {
				// createNewDataBase passes a failure to open the new file on to this catch.
				createNewDataBase();
			} catch (Exception e) {
				e.printStackTrace();
				throw new Error("Error creating database");
			}
		}
	}

	/**
	 * Check if the database already exist, creating missing tables when it
	 * does.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		try {
			String myPath = DB_PATH + DB_NAME;
			// openDatabase throws SQLiteException when the file is missing, leaving myDataBase
			// null on a new instance.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

			if (!isAllTableAvailable()) {
				createTables(); // Create all necessary tables if it's not
								// available
			}
		} catch (SQLiteException e) {
			// database does't exist yet.
		} catch (Exception e) {
			Log.i("Log", "Exception while checkDatabase()...");
		}

		if (myDataBase != null) {
			myDataBase.close();
		}
		// Existence is taken from whether myDataBase was ever assigned, even though the handle is
		// closed just above.
		return myDataBase != null;
	}

	/**
	 * To check whether all tables are available.
	 * 
	 * @return
	 */
	private boolean isAllTableAvailable() {
		boolean isAll = true;

		// Names are passed already quoted because they go straight into the IN list.
		String sTableName = "'" + TABLE_FAVORITES + "'";
		isAll = isAll && isTableExists(sTableName, false);
		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + isAll);
		return isAll;
	}

	/**
	 * To check whether a table exists on database
	 * 
	 * @param sTableNames
	 * @param openDb
	 * @return
	 */
	public boolean isTableExists(String sTableNames, boolean openDb) {
		Cursor myCursor;
		String sQry;
		int iRecCount;
		boolean isExists = false;

		// With openDb set, myDataBase ends up as the helper's readable handle; otherwise the
		// current handle must already be open.
		if (openDb) { // Check if database is open.
			if (myDataBase == null || !myDataBase.isOpen()) {
				myDataBase = getReadableDatabase();
			}
			if (!myDataBase.isReadOnly()) {
				myDataBase.close();
				myDataBase = getReadableDatabase();
			}
		}

		sQry = "select count(tbl_name) from sqlite_master where tbl_name IN (" + sTableNames + ")";
		L.debug("sQry --> " + sQry);
		myCursor = myDataBase.rawQuery(sQry, null);
		if (myCursor != null && myCursor.moveToNext()) {
			iRecCount = myCursor.getInt(0);
			L.debug("count --> " + iRecCount);
			// Exactly one matching row is required, so a list of several names yields false.
			isExists = (iRecCount == 1);
		}
		if (myCursor != null) {
			myCursor.close();
		}
		// * Check for table existence ends *//

		return isExists;
	}

	/**
	 * Create all neccessary tables
	 */
	public void createTables() {
		L.debug("Creating neccessary tables....");

		// Table favorite list
		executeUpdate(CREATE_TABLE_FAVORITES);
	}

	/**
	 * Creates an empty database file, opens it and creates all necessary
	 * tables.
	 * */
	void createNewDataBase() {
		try {
			// Uses whichever context the constructor stored. The first handle is closed and
			// reopened through open() so that myDataBase is the read-write handle createTables
			// writes through.
			SQLiteDatabase db = myContext != null ? myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null) : context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			db.close();
			open();
			createTables();
		} catch (Exception e) {
			throw new SQLException("Error creating database", e);
		}
	}

	/**
	 * To open the database.
	 * 
	 * @throws SQLException
	 */
	public void open() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Closes the direct handle first, then any handle the helper opened.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	// -----------------------------------------------------------//
	// -------------------- General Purposes ---------------------//
	// -----------------------------------------------------------//

	/**
	 * To execute query on database to retreive data.
	 * 
	 * @param sQuery
	 * @return
	 * @throws SQLException
	 */
	public Cursor executeQuery(String sQuery) throws SQLException {
		L.debug("sql --> " + sQuery);
		Cursor myCursor = null;
		try {
			// errorMsg is reset on each call, so it describes only the most recent query.
			errorMsg = "";
			// A null return means the query failed; errorMsg then holds the exception text.
			myCursor = myDataBase.rawQuery(sQuery, null);
		} catch (Exception e) {
			errorMsg += e.toString();
			e.printStackTrace();
		}
		return myCursor;
	}

	/**
	 * To execute Query on database for insert, update and delete operations
	 * 
	 * @param sQuery
	 * @return
	 * @throws SQLException
	 */
	public boolean executeUpdate(String sQuery) throws SQLException {
		L.debug("DBConnection::executeUpdate()::sql --> " + sQuery);
		boolean isSuccess = true;
		try {
			errorMsg = "";
			myDataBase.execSQL(sQuery);
		} catch (Exception e) {
			errorMsg += e.toString();
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * To get number of rows
	 * 
	 * @param sTablename
	 * @return
	 */
	public int countRecords(String sTablename) {
		return countRecords(sTablename, "");
	}

	/**
	 * To get number of rows
	 * 
	 * @param sTablename
	 * @param sWhere
	 * @return
	 */
	public int countRecords(String sTablename, String sWhere) {
		// sWhere is appended as raw SQL; null or blank means no WHERE clause.
		String sSelect = "SELECT COUNT(*) FROM " + sTablename;
		if (sWhere != null && sWhere.trim().length() > 0) {
			sSelect += " WHERE " + sWhere;
		}

		Cursor myCursor = executeQuery(sSelect);
		// -1 signals that the query failed, distinct from a real count of 0.
		int iCount = -1;
		if (myCursor != null) {
			myCursor.moveToNext();
			iCount = myCursor.getInt(0);
			myCursor.close();
		}
		return iCount;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
