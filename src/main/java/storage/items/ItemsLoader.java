package storage.items;

import android.content.Context;

import app.ticket.db.TicketDao;
import app.db.DatabaseHelper;
import loader.BaseLoader;
import app.lottery.Draw;

import java.util.List;

/**
 * Loader that queries the readable database in the background.
 */
public class ItemsLoader extends BaseLoader<List<Draw>> {
	private final DatabaseHelper dbHelper;
	private final ItemQuery query;

	/**
	 * Instantiate a new loader.
	 *
	 * @param context The active context.
	 */
	public ItemsLoader(Context context, ItemQuery query) {
		super(context);
		// Uses the application context so the loader does not hold on to an activity.
		this.dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
		this.query = query;
	}

	@Override
	protected List<Draw> loadInBackground() {
		// A new DAO wraps the readable database on every load; the query is run on the loader's
		// background thread.
		return new TicketDao(dbHelper.getReadableDatabase()).query(query);
	}
}
