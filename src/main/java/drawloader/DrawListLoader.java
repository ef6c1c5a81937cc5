/*
 * Background loader that returns the stored draws a DrawFilter selects. Each load builds a new
 * DrawDao on the shared helper's readable database and queries it with the filter given at
 * construction.
 */
package drawloader;

import android.content.Context;

import java.util.List;

import app.db.DatabaseHelper;
import app.model.Draw;
import db.draw.DrawDao;
import filter.DrawFilter;
import loader.BaseLoader;

/**
 * Loads the stored draws that a DrawFilter selects.
 */
public class DrawListLoader extends BaseLoader<List<Draw>> {
    private final DatabaseHelper dbHelper;
    private final DrawFilter filter;

    public DrawListLoader(Context context, DrawFilter filter) {
        super(context);
        // Uses the application context so the helper holds no reference to the calling screen.
        this.dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
        this.filter = filter;
    }

    @Override
    protected List<Draw> loadInBackground() {
        return new DrawDao(dbHelper.getReadableDatabase()).find(filter);
    }
}
