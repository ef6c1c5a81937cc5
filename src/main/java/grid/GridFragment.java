/*
 * Screen for entering, generating, saving and deleting a lottery grid (a Coupon) displayed by the
 * grid view in the binding. restoreState takes the grid and action type from saved state, or from
 * newInstanceWithGrid's arguments for an existing grid to update, or else starts an empty new
 * grid; the action type decides which menu item is hidden. Results leave as sticky GridEvents on
 * the default EventBus, after which the hosting MainActivity is asked to refresh. The fragment
 * listens on the bus only while resumed, for generation counts, deletion confirmations and number
 * taps. A showcase tutorial on the save item is shown until a flag in default shared preferences
 * marks it done.
 */
package grid;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.lotterylibrary.presentation.view.number.NumberSelectionEvent;

import base.BaseActivity;
import base.BaseFragment;

import calvoro.currency.EuroCountry;

import app.country.CountryDetector;
import app.country.CountryProvider;

import app.ui.binding.GridBinding;

import app.delete.ConfirmDeletionDialogFragment;

import events.GenerateGridEvent;

import app.changes.GridAction;
import app.changes.GridEvent;
import app.changes.TicketDeletionEvent;

import generation.NumberGenerator;

import app.lottery.Coupon;

import model.DrawNumber;
import model.NumberType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutorial.ShowcaseTarget;

public class GridFragment extends BaseFragment {
    private FirebaseAnalytics analytics;

    /**
     * The Coupon being edited; set by restoreState and replaced by generateGrid and saveGrid.
     */
    private Coupon grid;
    /**
     * NEW, UPDATE or DELETE; sent with each GridEvent and used to choose which menu items are
     * visible.
     */
    private GridAction actionType;

    private CountryProvider countryProvider;

    /**
     * Counts from the last generation, passed to the count dialog as its starting values and reset
     * to 5 and 2 when the dialog is skipped.
     */
    private int normalCount = 5;
    private int specialCount = 2;

    /**
     * Kept so that a save tap or dismissTutorial can hide the tutorial; stays null until
     * showTutorial builds one.
     */
    private ShowcaseView tutorial = null;

    private GridBinding binding = null;

    /**
     * Passes an upper bound of 50 for normal numbers or 12 for special ones to NumberGenerator,
     * along with the count, and adds each number it returns as a line of the current grid.
     */
    private void addNumbers(NumberType numberType, int count) {
        short maximum = (numberType == NumberType.NORMAL) ?
                (short) 50 :
                (short) 12;

        Iterable<DrawNumber> numbers = NumberGenerator.generate(numberType, maximum, count);

        for (DrawNumber number : numbers) {
            grid.addLine(number);
        }
    }

    private void showDeleteConfirmation() {
        // Shown through the activity's fragment manager; onGridDeletionConfirmation handles a
        // TicketDeletionEvent whose target is GRID.
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        ConfirmDeletionDialogFragment dialog = ConfirmDeletionDialogFragment.newInstance(ConfirmDeletionDialogFragment.DeletionTarget.GRID);
        dialog.show(fm, "ConfirmDeletionDialogFragment");
    }

    /**
     * Write errors are logged and recorded to Crashlytics rather than rethrown, so hiding the
     * tutorial cannot crash the screen.
     */
    private void markTutorialDone() {
        try {
            SharedPreferences.Editor prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
            prefs.putBoolean(getString(R.string.param_tutorial_save_grid_done), true);
            prefs.apply();
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Error while flagging save grid tutorial done");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Replaces the grid with a new Coupon instead of clearing the old one, then hands it to the
     * grid view, so numbers entered earlier are dropped.
     */
    private void generateGrid() {
        grid = new Coupon();
        addNumbers(NumberType.NORMAL, normalCount);
        addNumbers(NumberType.SPECIAL, specialCount);
        binding.grid.setGrid(grid);
    }

    /**
     * Does nothing while grid is already set. Saved state takes priority over arguments. Arguments
     * mean an existing grid opened for UPDATE; no arguments mean an empty grid marked NEW. For
     * example, a grid opened through newInstanceWithGrid and then rotated is read back from the
     * saved-state keys, not the bundle.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (grid == null) {
            if (savedInstanceState == null) {
                Bundle args = getArguments();

                if (args != null) {
                    grid = args.getParcelable("gridKeyBundle");
                    actionType = GridAction.UPDATE;
                }
                else {
                    grid = new Coupon();
                    actionType = GridAction.NEW;
                }
            }
            else {
                grid = savedInstanceState.getParcelable("gridKeySavedInstance");
                actionType = (GridAction)savedInstanceState.getSerializable("actionKeySavedInstance");
            }
        }
    }

    public static GridFragment newInstance() {
        return new GridFragment();
    }

    public static GridFragment newInstanceWithGrid(Coupon grid) {
        Bundle args = new Bundle();
        args.putParcelable("gridKeyBundle", grid);

        GridFragment fragment = new GridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showGenerateDialog() {
        // The child fragment manager attaches the dialog to this fragment; the chosen counts come
        // back as a GenerateGridEvent to onGenerateGrid.
        FragmentManager fm = getChildFragmentManager();
        GenerateGridDialogFragment dialog = GenerateGridDialogFragment.newInstance(normalCount, specialCount);
        dialog.show(fm, "GenerateGridDialogFragment");
    }

    private void saveGrid() {
        if (binding.grid.isValid()) {
            grid = binding.grid.getGrid();
            // Posted as sticky so the event is kept for a subscriber that registers after the
            // post; onCreate removes any leftover GridEvent before a new grid screen starts.
            EventBus.getDefault().postSticky(new GridEvent(grid, actionType));
            ((MainActivity)requireActivity()).refreshContent();
        }
        else {
            // An invalid grid is not saved; the view scrolls back to the top instead.
            binding.scrollView.smoothScrollTo(0, 0);
        }
    }

    private void showTutorial() {
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean tutorialDone = prefs.getBoolean(getString(R.string.param_tutorial_save_grid_done), false);

        // The tutorial is offered until the flag is stored; the hide listener below stores it
        // whenever the showcase closes.
        if (!tutorialDone) {
            Toolbar toolbar = ((BaseActivity)requireActivity()).getToolbar();

            // With no toolbar there is no save item to point at, so nothing is shown and the flag
            // stays unset for a later visit.
            if (toolbar != null) {
                try {
                    tutorial =
                            new ShowcaseView.Builder(requireActivity())
                                    .withMaterialShowcase()
                                    .setStyle(R.style.CustomShowcaseTheme)
                                    .setTarget(new ShowcaseTarget(toolbar, R.id.menu_save_grid))
                                    .hideOnTouchOutside()
                                    .setContentTitle(getString(R.string.tutorial_save_grid_title))
                                    .setContentText(getString(R.string.tutorial_save_grid_content))
                                    .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                                        @Override
                                        public void onShowcaseViewHide(ShowcaseView showcaseView) {
                                            markTutorialDone();
                                        }
                                    })
                                    .build();

                    tutorial.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
                    tutorial.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
                } catch (Exception e) {
                    if (tutorial != null && tutorial.isShowing()) {
                        tutorial.hide();
                    }

                    markTutorialDone();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops a GridEvent left sticky by an earlier save or delete, so it is not delivered a
        // second time.
        EventBus.getDefault().removeStickyEvent(GridEvent.class);
        restoreState(savedInstanceState);
        countryProvider = new CountryDetector(requireContext());

        setHasOptionsMenu(true);

        // A failure here is ignored and leaves analytics null.
        try {
            analytics = FirebaseAnalytics.getInstance(requireContext());
        }
        catch (Exception ex) {
            // Do nothing
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_grid, menu);

        // A NEW grid can be generated but not deleted; any other action type can be deleted but
        // not regenerated.
        if (actionType == GridAction.NEW) {
            menu.findItem(R.id.menu_delete_grid).setVisible(false);
        }
        else {
            menu.findItem(R.id.menu_generate_grid).setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GridBinding.inflate(getLayoutInflater());
        ScrollView rootView = binding.getRoot();

        // grid was already set by restoreState in onCreate, which runs before the view is created.
        binding.grid.setGrid(grid);
        binding.grid.refresh();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_save_grid) {
            // While the tutorial is showing, a save tap only closes it; the grid is saved on the
            // next tap.
            if (!dismissTutorial(false)) {
                saveGrid();
            }
            return true;
        }
        else if (id == R.id.menu_delete_grid) {
            showDeleteConfirmation();
            return true;
        }
        else if (id == R.id.menu_generate_grid) {
            // Only Germany and other countries choose the counts; elsewhere a 5 + 2 grid is generated directly
            if (countryProvider.getCountry() == EuroCountry.GERMANY || countryProvider.getCountry() == EuroCountry.OTHER) {
                showGenerateDialog();
            }
            else {
                normalCount = 5;
                specialCount = 2;

                generateGrid();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here, paired with registering in onResume, means bus events reach this
        // fragment only while it is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the grid from the view, including edits not yet saved, rather than the grid field,
        // which changes only on generation or save.
        outState.putParcelable("gridKeySavedInstance", binding.grid.getGrid());
        outState.putSerializable("actionKeySavedInstance", actionType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTutorial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenerateGrid(GenerateGridEvent event) {
        // Keeps the chosen counts so the dialog opens on them next time.
        normalCount = event.getNormalCount();
        specialCount = event.getSpecialCount();

        generateGrid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGridDeletionConfirmation(TicketDeletionEvent event) {
        // Confirmations for any other deletion target are ignored.
        if (event.getItem() == ConfirmDeletionDialogFragment.DeletionTarget.GRID) {
            actionType = GridAction.DELETE;
            // Sends the grid currently shown in the view, marked DELETE, then asks the activity to
            // refresh, as a save does.
            EventBus.getDefault().postSticky(new GridEvent(binding.grid.getGrid(), actionType));
            ((MainActivity)requireActivity()).refreshContent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGridNumberClick(NumberSelectionEvent event) {
        // Converts the tapped value and its type into a DrawNumber for the grid view.
        DrawNumber newNumber = new DrawNumber();
        newNumber.setNumber(event.getNumber());
        newNumber.setType(event.getNumberType());
        binding.grid.addNumber(newNumber);
    }

    /**
     * Returns true only when a visible tutorial was hidden, which lets the caller treat the action
     * as handled. With deleteIfDone the done flag is written as false, so showTutorial offers the
     * tutorial again on a later visit.
     */
    public boolean dismissTutorial(boolean deleteIfDone) {
        if (tutorial != null && tutorial.isShowing()) {
            tutorial.hide();

            if (deleteIfDone) {
                SharedPreferences.Editor prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
                prefs.putBoolean(getString(R.string.param_tutorial_save_grid_done), false);
                prefs.apply();
            }

            return true;
        }
        else {
            return false;
        }
    }
}
