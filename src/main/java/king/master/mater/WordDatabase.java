/*
 * Gives shared access to the bundled SQLite database opened through WordDatabaseHelper; the
 * instance is created on first request. Callers must call open before any query, because database
 * is only assigned there, and close when they are done. Queries look up the cat table by a name
 * pattern and the english table by category number, turning rows into Item objects.
 */
package king.master.mater;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class WordDatabase {
	
	private static WordDatabase instance;
	private SQLiteDatabase database;
	private SQLiteOpenHelper helper;
	
	private WordDatabase(Context context){
		helper = new WordDatabaseHelper(context);
	}
	
	/**
	 * Keeps the Context from the first call; later calls ignore their argument and return the same
	 * instance.
	 */
	public static WordDatabase getInstance(Context context){
		if(instance == null){
			instance = new WordDatabase(context);
		}
		return instance;
	}
	public void open(){
		database =  helper.getWritableDatabase();	
	}
	public void close(){
		if(database != null){
			database.close();
		}
	}
	
	/**
	 * qry is bound as a LIKE pattern, so any % or _ in it work as wildcards. The caller must close
	 * the returned cursor.
	 */
	public Cursor findCategoryByName(String qry) {
        final String sql = "SELECT * FROM cat WHERE name LIKE ?";
        return database.rawQuery(sql, new String[]{String.valueOf(qry)});
    }
	
	public List<Item>  getEntriesByCategory( int cat  ){
        ArrayList<Item> entries = new ArrayList<Item>();
        // With no wildcard, LIKE compares text, so category 3 matches a stored 3 but not 30.
        String sql = "SELECT * FROM english WHERE cat LIKE " + cat;
        Cursor cursor = database.rawQuery( sql , null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
        	// Takes column 0 as the int argument and column 1 as the text, so it relies on the
        	// column order of english under SELECT *.
        	Item entry = new Item( cursor.getInt(0), cursor.getString(1));
        	entries.add(entry);
            cursor.moveToNext();
        }
        cursor.close();
        return entries;
    }
	
	public List<Item>  getWordsByCategory( int cat  ){
        List<Item> entries = new ArrayList<Item>();
        String sql = "SELECT * FROM english WHERE cat LIKE " + cat;
        Cursor cursor = database.rawQuery( sql , null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
        	// Keeps only the text; every Item gets 0 as its int argument, unlike
        	// getEntriesByCategory.
        	Item words = new Item(  0, "");
        	words.setText(cursor.getString(1));
        	entries.add(words);
            cursor.moveToNext();
        }
        cursor.close();
        return entries;
    }
}
