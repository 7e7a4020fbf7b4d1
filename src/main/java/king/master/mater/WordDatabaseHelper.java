/*
 * Opens data.db at version 1 through SQLiteAssetHelper, which copies a prepackaged database out of
 * the app's assets on first use.
 */
package king.master.mater;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class WordDatabaseHelper extends SQLiteAssetHelper{
	
	private static final String DB_NAME = "data.db";
	private static final int DB_VERSION = 1;


	public WordDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		
	}

	
}
