package king.master.mater;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favorites store: one table, column 0 the id and column 1 the text, in the order stored.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "favorites.db";
    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // text is UNIQUE, so storing the same text twice fails; AUTOINCREMENT ids only rise, so
        // ordering by id gives insertion order.
        db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getAllItems() {
        // The caller must close the returned cursor.
        return getReadableDatabase().rawQuery("SELECT id, text FROM favorite ORDER BY id", null);
    }

    public boolean isFavorite(String text) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM favorite WHERE text = ?", new String[]{text});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns true when the text was stored, false when it could not be (it is already there).
     */
    public boolean addFavorite(String text) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        // insert returns -1 rather than throwing when the row is refused, as on a duplicate text.
        return getWritableDatabase().insert("favorite", null, values) != -1;
    }

    public void removeFavorite(String text) {
        getWritableDatabase().delete("favorite", "text = ?", new String[]{text});
    }
}
