package base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.draretra.calvoro.R;

/**
 * Activity whose layout is given by the subclass; the layout's Toolbar (id toolbar), if any,
 * becomes the support action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Nullable
    private Toolbar toolbar;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the toolbar lookup, which searches it.
        setContentView(getLayoutResId());
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Null when the layout has no view with id toolbar, and before onCreate.
     */
    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }
}
