package com.draretra.calvoro.presentation.globalActivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.countryChooser.CountryChooserActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.LocalBackend;
import calvoro.currency.EuroCountry;

/**
 * The start command, not a test (surefire's default patterns skip it): launches StartAppActivity as
 * the launcher would, with the replacement backend running, and follows the app to the screens it
 * opens, saving each as target/start/N-name.png. Run with `mvn -B test -Dtest=StartApp`; pick the
 * country with -Dcountry=SLOVAKIA (default GERMANY).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @After
    public void tearDown() {
        Screens.closeAll();
    }
    @Rule
    public final LocalBackend backend = new LocalBackend();
    /**
     * Numbers the screenshots in the order they are taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        Screens.startWorkManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity start = Screens.launch(StartAppActivity.class, launcher).get();

        CountryChooserActivity chooser = Screens.next(start, CountryChooserActivity.class).get();
        shot(chooser, "country-chooser");
        ListView list = chooser.findViewById(android.R.id.list);
        ListAdapter countries = list.getAdapter();
        // valueOf throws on a name that is not a EuroCountry.
        EuroCountry wanted = EuroCountry.valueOf(System.getProperty("country", "GERMANY"));
        for (int i = 0; i < countries.getCount(); i++) {
            if (countries.getItem(i) == wanted) {
                // If no row matches, nothing is clicked and the next step fails, since no main
                // screen was started.
                list.performItemClick(countries.getView(i, null, list), i, i);
            }
        }

        MainActivity main = Screens.next(chooser, MainActivity.class).get();
        shot(main, "home-tutorial");
        // The user follows the tutorial and refreshes the draws, which come from the backend.
        shadowOf(main).clickMenuItem(R.id.menu_refresh_draws);
        Screens.runStartedServices();
        shot(main, "home-draws");
        ViewPager tabs = main.findViewById(R.id.home_pager);
        // Page 1 is tickets, page 2 stats.
        tabs.setCurrentItem(1);
        shot(main, "home-tickets");
        tabs.setCurrentItem(2);
        shot(main, "home-stats");
    }

    private void shot(Activity activity, String name) throws Exception {
        // Lets the loaders' background queries come back before drawing.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View view = activity.getWindow().getDecorView();
        // Sized by the qualifiers: 360 x 640 dp at xhdpi (2 px per dp) gives 720 x 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Pre-increment, so the first file is 1-name.png.
        File file = new File("target/start/" + (++shots) + "-" + name + ".png");
        // Creates target/start on the first shot.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
