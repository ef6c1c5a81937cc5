package latestdraw;

import android.content.Context;

import java.util.List;

import app.db.DatabaseHelper;
import jackpotdao.JackpotDao;
import loader.BaseLoader;
import pricing.Quote;

/**
 * Loads the latest stored jackpot of the requested lottery (an empty list when none is stored).
 */
public class LatestDrawLoader extends BaseLoader<List<Quote>> {
    private final DatabaseHelper dbHelper;
    private final LatestDrawRequest request;

    public LatestDrawLoader(Context context, LatestDrawRequest request) {
        super(context);
        // The application context is passed so that nothing the helper keeps ties it to an
        // activity.
        this.dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
        this.request = request;
    }

    @Override
    protected List<Quote> loadInBackground() {
        // Runs on BaseLoader's worker thread. The request's lottery must be set, since loadLatest
        // calls getId on it.
        return new JackpotDao(dbHelper.getReadableDatabase()).loadLatest(request.getLottery());
    }
}
