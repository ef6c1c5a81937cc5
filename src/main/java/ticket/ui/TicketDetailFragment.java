/*
 * Shows and edits one lottery ticket (a Draw) held in a TicketDetailsState that the data-bound
 * layout reads and writes through this fragment's DetailViewModel callbacks. onCreate reads the
 * ticket id argument, where -1 means a new ticket. onCreateView then builds, restores or rebinds
 * the state, and for an existing id fills it through a one-shot loader. Insert, update and delete
 * are sent to TicketService as intents, and their outcome comes back on EventBus as ChangeHolder
 * or ChangeException. While resumed, the fragment also receives grid and extra edits from other
 * screens as sticky events and applies them to the shared ticket state. It also drives a one-time
 * save tutorial and, when notifications are enabled, the notification permission request, keeping
 * their flags in shared preferences.
 */
package ticket.ui;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import app.changes.ChangeException;
import app.changes.ChangeHolder;
import app.changes.ChangeType;
import app.listeners.IntValue;
import app.lottery.Draw;
import app.tables.DrawCalculator;
import app.ui.binding.FragmentTicketDetailBinding;
import base.BaseActivity;
import base.BaseFragment;
import lottery.Lottery;
import app.country.CountryDetector;
import app.country.CountryProvider;
import detail.DetailViewModel;
import detail.TicketDetailsState;
import app.delete.ConfirmDeletionDialogFragment;
import app.changes.ExtraEvent;
import app.changes.GridEvent;
import app.changes.TicketDeletionEvent;
import app.changes.TicketExtraClickEvent;
import events.TicketsChangedEvent;
import lottery.calvoro.TicketPrizeResolver;
import refresh.TicketsReloadEvent;
import drawlist.DrawListRefreshEvent;
import storage.items.ItemQuery;
import storage.items.ItemsLoader;
import tutorial.ShowcaseTarget;
import ui.datepicker.DatePickerFragment;
import ui.datepicker.DateSelectedEvent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.preference.PreferenceManager;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.lotterylibrary.core.service.ticket.management.TicketService;

import java.util.Currency;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class TicketDetailFragment extends BaseFragment implements DetailViewModel {

  /**
   * Creates an ItemsLoader filtered by the ticket id passed in the bundle. When loading ends, the
   * first returned item becomes the model's ticket and loading is cleared. Loader 50 is then
   * destroyed, so a later initLoader with that id starts a fresh load instead of handing back the
   * cached result.
   */
  private final LoaderManager.LoaderCallbacks<List<Draw>>
      ticketLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<Draw>>() {

        @androidx.annotation.NonNull
        @Override
        public Loader<List<Draw>> onCreateLoader(int id, @androidx.annotation.Nullable Bundle args) {
          // The args bundle is the one built in initTicketModel under this key, so it must not be
          // null here.
          ItemQuery query = new ItemQuery.Builder().setTicketId(args.getLong("BundleTicketIdLoader")).build();
          return new ItemsLoader(requireContext(), query);
        }

        @Override
        public void onLoaderReset(@androidx.annotation.NonNull Loader<List<Draw>> loader) {
        }

        @Override
        public void onLoadFinished(@androidx.annotation.NonNull Loader<List<Draw>> loader, List<Draw> tickets) {
          // With an empty result the placeholder Draw built in initTicketModel stays in place and
          // the model remains in its loading state.
          if (tickets.size() > 0) {
            ticketModel.setTicket(tickets.get(0));
            ticketModel.setLoading(false);
          }
          LoaderManager.getInstance(TicketDetailFragment.this).destroyLoader(50);
        }
      };
  /**
   * Assigned in the constructor because an activity result launcher has to be registered before
   * the fragment is created; requestNotificationPermission only launches it.
   */
  private final ActivityResultLauncher<String> notificationPermissionLauncher;
  private TicketDetailsState ticketModel;
  private FragmentTicketDetailBinding viewBinder;
  private FloatingActionButton newGridButton;
  private TextView ticketNameView;
  private ScrollView scrollView;
  /**
   * -1 marks a new, unsaved ticket; it is the same sentinel that saveTicket and the menu code
   * compare against the Draw id.
   */
  private long ticketId = -1;
  private CountryProvider countryProvider;
  private FirebaseAnalytics analytics;
  /**
   * Non-null only after the save tutorial was built; dismissSaveTutorial uses it to tell whether a
   * save tap should only close the tutorial.
   */
  private ShowcaseView showcaseView = null;

  /**
   * Constructor.
   *
   * <p>callback to the notification permission
   */
  public TicketDetailFragment() {
    // Only a denial is handled. Unless the user chose to stop being asked, the settings dialog is
    // shown. The time of this denial is then always recorded in the no-backup preference file.
    notificationPermissionLauncher =
        registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
              if (!isGranted) {
                SharedPreferences nonBackupPrivateSharedPref =
                    requireContext().getSharedPreferences(
                        getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
                boolean stopAsk =
                    nonBackupPrivateSharedPref.getBoolean(
                        getString(R.string.param_stop_ask_permission),
                        false);
                if (!stopAsk) {
                  showNotificationSettingsDialog();
                }
                SharedPreferences.Editor editor = nonBackupPrivateSharedPref.edit();
                // The system reports that a rationale should be shown after a first plain denial,
                // so the first-ask-done flag is set only in that case.
                if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                  editor.putBoolean(
                      getString(R.string.param_first_time_ask_notification_done),
                      true);
                }
                // Stores the start of today in local time as epoch millis, so every denial on the
                // same day records the same value.
                editor.putLong(
                    getString(R.string.param_previous_ask_notification_permission),
                    (new LocalDate()).toDateTimeAtStartOfDay().toInstant().getMillis());
                editor.apply();
              }
            });
  }

  /**
   * Return instance of this fragment for a new ticket.
   */
  public static TicketDetailFragment newInstance() {
    // -1 is the id that initTicketModel and saveTicket treat as a new ticket.
    return newInstanceWithId(-1L);
  }

  /**
   * Return instance of this fragment.
   */
  public static TicketDetailFragment newInstanceWithId(final long ticketId) {
    // remove the sticky grid event
    EventBus.getDefault().removeStickyEvent(GridEvent.class);
    // The id is read back in onCreate under the same key. The sticky GridEvent was cleared first
    // so that onGridSaved, once this fragment registers, does not apply a grid left over from an
    // earlier ticket.
    Bundle args = new Bundle();
    args.putLong("BundleArgsTicketId", ticketId);
    TicketDetailFragment fragment = new TicketDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Scrolls back to the saved position once the view is laid out.
   */
  private void restoreScrollPosition(@Nullable Bundle savedInstanceState) {
    // The array holds {scrollX, scrollY} as written in onSaveInstanceState. Posting defers the
    // scroll until the view has been laid out and has content to scroll over.
    if (savedInstanceState != null && savedInstanceState.containsKey("BundleScrollviewPosition")) {
      final int[] position = savedInstanceState.getIntArray("BundleScrollviewPosition");
      scrollView.post(() -> scrollView.scrollTo(position[0], position[1]));
    }
  }

  /**
   * A valid ticket is sent to TicketService together with a DrawCalculator in the currency of the
   * detected country on the ticket's start date and a prize resolver. An invalid ticket is not
   * sent; focus goes to the new-grid button instead. The service result arrives later as
   * onTicketServiceSuccess or onTicketServiceError.
   */
  private void saveTicket() {
    // verify ticket before saving it
    if (ticketModel.isValid()) {
      Intent changeIntent = new Intent(requireActivity(), TicketService.class);
      changeIntent.putExtra("ticket_key", ticketModel.getTicket());
      Currency ticketCurrency =
          countryProvider.getCountry().getCurrency(requireContext(), ticketModel.getTicket().getStartDate());
      changeIntent.putExtra(
          "draw_calculator_key", new DrawCalculator(ticketCurrency));

      // An id of -1 means the ticket has never been stored, so it is inserted; any other id
      // updates the stored ticket.
      if (ticketModel.getTicket().getId() == -1) {
        changeIntent.putExtra("action_key", ChangeType.INSERT);
      } else {
        changeIntent.putExtra("action_key", ChangeType.UPDATE);
      }
      changeIntent.putExtra("extra_calculator_key",
          new lottery.calvoro.TicketPrizeResolver());
      requireActivity().startService(changeIntent);
    } else {
      // Focus is requested through the button's parent, which moves the user toward the new-grid
      // action rather than saving.
      newGridButton.getParent().requestChildFocus(newGridButton, newGridButton);
    }
  }

  /**
   * An existing picker found under the tag is reused. It is shown only when no dialog of it is
   * already on screen, so repeated taps do not stack pickers. The current date is passed as
   * start-of-day epoch millis.
   */
  private void showDatePicker(String tag, LocalDate currentDate) {
    DatePickerFragment fragment = (DatePickerFragment) getChildFragmentManager().findFragmentByTag(tag);
    if (fragment == null) {
      fragment = DatePickerFragment.newInstance();
    }

    if (fragment.getDialog() == null || !fragment.getDialog().isShowing()) {
      Bundle args = new Bundle();
      args.putLong(
          "dateBundle",
          currentDate
              .toDateTimeAtStartOfDay()
              .getMillis());
      fragment.setArguments(args);
      fragment.show(getChildFragmentManager(), tag);
    }
  }

  /**
   * Offers three choices: open this app's notification settings, dismiss, or stop asking. Stop
   * asking writes the flag that the permission denial callback checks before showing this dialog
   * again.
   */
  private void showNotificationSettingsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    builder.setMessage(getString(R.string.notification_permission_needed));
    builder.setPositiveButton(
        getString(R.string.ask_notif_yes),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface,
                              int i) {
            // NEW_TASK is added because the settings screen is started from a dialog click, and
            // the package extra makes it open this app's own notification page.
            Intent intent =
                new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
            TicketDetailFragment.this.startActivity(intent);
          }
        });
    builder.setNegativeButton(
        getString(R.string.ask_notif_no),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // just don't do anything
          }
        });
    builder.setNeutralButton(
        getString(R.string.ask_notif_stop),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            SharedPreferences nonBackupPrivateSharedPref =
                requireContext().getSharedPreferences(
                    TicketDetailFragment.this.getString(R.string.preference_file_nobackup_key),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = nonBackupPrivateSharedPref.edit();
            editor.putBoolean(
                TicketDetailFragment.this.getString(R.string.param_stop_ask_permission),
                true);
            editor.apply();
          }
        });
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Runs only while the done flag is false and the activity has a toolbar holding the save item.
   * Hiding the showcase marks the tutorial done through the listener. If building it throws, any
   * partly shown view is hidden and the tutorial is still marked done, so it is not retried on
   * every visit.
   */
  private void showSaveTicketTutorial() {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());
    boolean saveTutorialDone =
        pref.getBoolean(
            getString(R.string.param_tutorial_save_ticket_done),
            false);
    if (!saveTutorialDone) {
      Toolbar toolbar = ((BaseActivity) requireActivity()).getToolbar();

      // only show the tutorial when a toolbar is available
      if (toolbar != null) {
        try {
          showcaseView =
              new ShowcaseView.Builder(requireActivity())
                  .withMaterialShowcase()
                  .setStyle(R.style.CustomShowcaseTheme)
                  .setTarget(
                      new ShowcaseTarget(
                          toolbar, R.id.menu_save_ticket))
                  .hideOnTouchOutside()
                  .setContentTitle(getString(R.string.tutorial_save_ticket_title))
                  .setContentText(getString(R.string.tutorial_save_ticket_content))
                  .setShowcaseEventListener(
                      new SimpleShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewHide(ShowcaseView view) {
                          markSaveTutorialDone();
                        }
                      })
                  .build();
          showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
          showcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
        } catch (Exception e) {
          if (showcaseView != null && showcaseView.isShowing()) {
            showcaseView.hide();
          }
          markSaveTutorialDone();
        }
      }
    }
  }

  /**
   * Only the tag used by onDatePickerClick updates the start date; results from any other picker
   * key are ignored.
   */
  private void handleDateSet(DateSelectedEvent event) {
    switch (event.getKey()) {
      case "DatePickerFromTag":
        ticketModel.setStartDate(event.getDate());

        break;

      default:
        break;
    }
  }

  /**
   * POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the check
   * entirely. When it is not granted, a rationale dialog comes first if the system asks for one;
   * otherwise the permission is requested directly.
   */
  private void checkNotificationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), POST_NOTIFICATIONS)
          != PackageManager.PERMISSION_GRANTED) {
        if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
          showNotificationRationale();
        } else {
          requestNotificationPermission();
        }
      }
    }
  }

  /**
   * onTicketDeletionConfirmation acts only on a TicketDeletionEvent whose item is the TICKET
   * target passed here.
   */
  private void showDeleteConfirmation() {
    FragmentManager fm = requireActivity().getSupportFragmentManager();
    ConfirmDeletionDialogFragment.newInstance(
        ConfirmDeletionDialogFragment.DeletionTarget.TICKET)
        .show(fm, "ConfirmDeletionDialogFragment");
  }

  /**
   * The copy replaces the ticket in the model and is not sent to the service until the user saves.
   */
  private void duplicateTicket() {
    Draw savedTicket = ticketModel.getTicket();
    Draw newTicket = savedTicket.copy();
    ticketModel.setTicket(newTicket);
    Toast.makeText(requireContext(), getString(R.string.message_ticket_duplicated), Toast.LENGTH_LONG)
        .show();
  }

  /**
   * Errors are logged and recorded in Crashlytics instead of thrown, because this runs from the
   * showcase listener and from the tutorial's catch path.
   */
  private void markSaveTutorialDone() {
    try {
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());
      SharedPreferences.Editor editor = pref.edit();
      editor.putBoolean(
          getString(R.string.param_tutorial_save_ticket_done), true);
      editor.apply();
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().log("Error while flagging save ticket tutorial done");
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  /**
   * Applies an extra edited on another screen to the model. DELETE has no break and falls through
   * to default, which only breaks.
   */
  private void handleExtraEvent(ExtraEvent event) {
    switch (event.getType()) {
      case NEW:
        this.ticketModel.addExtra(event.getExtra());
        break;

      case UPDATE:
        this.ticketModel.updateExtra(event.getExtra());
        break;

      case DELETE:
        this.ticketModel.removeExtra(event.getExtra());
      default:
        break;
    }
  }

  /**
   * Applies a grid edited on another screen to the model. As with extras, DELETE falls through to
   * a default that only breaks.
   */
  private void handleGridEvent(GridEvent event) {
    switch (event.getType()) {
      case NEW:
        this.ticketModel.addGrid(event.getGrid());
        break;

      case UPDATE:
        this.ticketModel.updateGrid(event.getGrid());
        break;

      case DELETE:
        this.ticketModel.removeGrid(event.getGrid());
      default:
        break;
    }
  }

  /**
   * Three cases are handled. A model that already exists, because the fragment outlived its view,
   * is only rebound. An existing id gets a placeholder Draw with that id and loading set to true
   * until the loader fills it. Id -1 gets an empty Draw and is ready at once.
   */
  private void initTicketModel() {
    if (this.ticketModel != null) {
      this.ticketModel.setLoading(false);
      this.viewBinder.setTicketState(this.ticketModel);
    } else {
      this.ticketModel = new TicketDetailsState(requireContext(), this.countryProvider);
      this.viewBinder.setTicketState(this.ticketModel);
      if (ticketId != -1) {
        this.ticketModel.setLoading(true);
        Lottery lotteryConfig =
            ((App) requireContext().getApplicationContext()).getLotteryConfig();
        this.ticketModel.setTicket(new Draw(lotteryConfig, ticketId));
        // load ticket info
        Bundle args = new Bundle();
        args.putLong("BundleTicketIdLoader", ticketId);
        // Loader id 50 is the one destroyed in onLoadFinished, so each ticket load runs once.
        LoaderManager.getInstance(this).initLoader(50, args, this.ticketLoaderCallbacks);
      } else {
        Lottery lotteryConfig =
            ((App) requireContext().getApplicationContext()).getLotteryConfig();
        this.ticketModel.setTicket(new Draw(lotteryConfig, -1));
        this.ticketModel.setLoading(false);
      }
    }
  }

  private void restoreTicket(@Nullable Bundle savedInstanceState) {
    // A saved ticket is preferred over reloading, which keeps unsaved edits across recreation; an
    // existing model is left as it is and only bound to the new view.
    if (savedInstanceState != null && savedInstanceState.containsKey("BundleTicketData")) {
      if (this.ticketModel == null) {
        this.ticketModel = new TicketDetailsState(requireContext(), this.countryProvider);
        // The ticket comes from the parcelable written under the same key in onSaveInstanceState.
        Draw ticket = savedInstanceState.getParcelable("BundleTicketData");
        ticketModel.setTicket(ticket);
        this.ticketModel.setLoading(false);
      }
      this.viewBinder.setTicketState(this.ticketModel);
    } else {
      initTicketModel();
    }
  }

  /**
   * Request notification permission to the user.
   */
  public void requestNotificationPermission() {
    // The outcome is handled by the callback registered in the constructor.
    notificationPermissionLauncher.launch(POST_NOTIFICATIONS);
  }

  /**
   * Show the rationale to better explain to the user why we need to use the notifications service.
   */
  public void showNotificationRationale() {
    // The dialog has only one button, and it leads to the system permission request.
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    builder.setMessage(getString(R.string.ask_notif_reason));
    builder.setPositiveButton(
        getString(R.string.ask_notif_ok),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface,
                              int i) {
            TicketDetailFragment.this.requestNotificationPermission();
          }
        });
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A failure here leaves analytics null.
    try {
      // Obtain the FirebaseAnalytics instance.
      analytics = FirebaseAnalytics.getInstance(requireContext());
    } catch (Exception e) {
      // this is not fatal
    }
    Bundle details = getArguments();
    if (details != null) {
      // A missing key defaults to -1, so the fragment opens as a new ticket.
      ticketId = details.getLong("BundleArgsTicketId", -1);
    }

    // Created here because TicketDetailsState needs it when onCreateView builds or restores the
    // model.
    countryProvider = new CountryDetector(requireContext());

    this.setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Inflate the menu; this adds items to the action bar if it is present.
    inflater.inflate(R.menu.menu_ticket, menu);

    // Relies on ticketModel having been set in onCreateView. A ticket not yet stored cannot be
    // deleted or duplicated, so those items are hidden.
    if (ticketModel.getTicket().getId() == -1) {
      menu.findItem(R.id.menu_delete_ticket).setVisible(false);
      menu.findItem(R.id.menu_duplicate_ticket).setVisible(false);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_ticket_detail, container, false);
    this.scrollView = rootView.findViewById(R.id.svTicket);
    newGridButton = rootView.findViewById(R.id.fabNewGrid);
    this.ticketNameView = rootView.findViewById(R.id.txtTicketName);
    // The binding receives this fragment as its detail state, and the layout's handlers call the
    // DetailViewModel methods below.
    viewBinder = FragmentTicketDetailBinding.bind(rootView);
    viewBinder.setDetailState(this);

    // Restore previous info or init information
    restoreTicket(savedInstanceState);

    // Restore scrollbar position
    restoreScrollPosition(savedInstanceState);

    // The ticket name reaches the model only when the field loses focus, with surrounding
    // whitespace removed.
    ticketNameView.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && v != null) {
              EditText eText = (EditText) v;
              if (eText.getText() != null) {
                ticketModel.setName(eText.getText().toString().trim());
              }
            }
          }
        });

    return rootView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    int itemId = item.getItemId();
    if (itemId == R.id.menu_save_ticket) {
      // If the tutorial is showing, the first tap only dismisses it; saving takes another tap.
      if (!dismissSaveTutorial(false)) {
        saveTicket();
      }
      return true;
    }
    if (itemId == R.id.menu_delete_ticket) {
      // ask before deleting the ticket
      showDeleteConfirmation();
      return true;
    }
    if (itemId == R.id.menu_duplicate_ticket) {
      duplicateTicket();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The fragment receives bus events only while resumed. Sticky events posted while it was
    // paused are delivered when onResume registers again.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onTuesdayToggled(View view) {
    boolean value = ((CheckBox) view).isChecked();
    this.ticketModel.setTuesdayChecked(value);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The ticket is saved so that restoreTicket can rebuild the model, unsaved edits included,
    // without reloading.
    if (this.ticketModel != null && this.ticketModel.getTicket() != null) {
      outState.putParcelable("BundleTicketData", this.ticketModel.getTicket());
    }
    // Save scrollbar position
    if (scrollView != null) {
      // Read back by restoreScrollPosition as {x, y}.
      int[] screenPosition = new int[] {scrollView.getScrollX(), scrollView.getScrollY()};
      outState.putIntArray("BundleScrollviewPosition", screenPosition);
    }
  }

  @Override
  public void onNewGridClick(View view) {
    ((MainActivity) requireActivity()).showDefaultGridFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // show the save ticket tutorial if not done yet
    showSaveTicketTutorial();
  }

  @Override
  public void onNumberFieldFocusChange(View view, boolean hasFocus) {
    // The count is committed on focus loss. Empty text gives 1, digits give their value (so "12"
    // gives 12), and any text that fails to parse, such as "1x", gives 999.
    if (!hasFocus) {
      int val = 1;
      if (((EditText) view).getText().toString().length() > 0) {
        val = 999;
        try {
          val = Integer.parseInt(((EditText) view).getText().toString());
        } catch (Exception ignored) {
        }
      }
      this.ticketModel.setDrawingsCount(val);
    }
  }

  @Override
  public void onNewExtraClick(View view) {
    ((MainActivity) requireActivity()).showDefaultJokerFragment();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDateSet(DateSelectedEvent event) {
    handleDateSet(event);
  }

  /**
   * Sticky, so an extra saved while this fragment was paused behind the extra screen is delivered
   * when it registers again. The event is removed after handling so it is not applied a second
   * time at the next registration.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onExtraSaved(ExtraEvent event) {
    handleExtraEvent(event);
    EventBus.getDefault().removeStickyEvent(ExtraEvent.class);
  }

  /**
   * Same sticky handling as onExtraSaved, but for grids. newInstanceWithId also clears this event
   * before a new fragment starts.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onGridSaved(GridEvent event) {
    handleGridEvent(event);
    EventBus.getDefault().removeStickyEvent(GridEvent.class);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTicketDeletionConfirmation(TicketDeletionEvent event) {
    if (event.getItem() == ConfirmDeletionDialogFragment.DeletionTarget.TICKET) {
      // A ticket whose id is still -1 was never stored, so no delete is sent.
      if (this.ticketModel.getTicket().getId() != -1) {
        Intent changeIntent = new Intent(requireActivity(), TicketService.class);
        changeIntent.putExtra("ticket_key", this.ticketModel.getTicket());
        changeIntent.putExtra("action_key", ChangeType.DELETE);
        requireActivity().startService(changeIntent);
      }
    }
  }

  /**
   * The event position is used directly as an index into the model's extras list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTicketExtraClick(TicketExtraClickEvent event) {
    // open the selected extra grid info
    ((MainActivity) requireActivity())
        .showJokerFragmentFor(this.ticketModel.extras.get(event.getPosition()));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTicketServiceError(ChangeException event) {
    // Logs under the error's class name. INSERT and DELETE get a toast, and any other type, UPDATE
    // included, gets none. Every error is still recorded in Crashlytics.
    Log.e(event.getError().getClass().getName(), "TicketTabFragment", event.getError());
    switch (event.getType()) {
      case INSERT:
        Toast.makeText(requireContext(), getString(R.string.error_save_ticket), Toast.LENGTH_SHORT)
            .show();
        break;

      case DELETE:
        Toast.makeText(requireContext(), getString(R.string.error_delete_ticket), Toast.LENGTH_SHORT)
            .show();
        break;

      default:
        break;
    }
    FirebaseCrashlytics.getInstance().recordException(event.getError());
  }

  /**
   * Posts three sticky events so the other screens pick up the change whenever they next register,
   * then asks the main activity to refresh its content.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTicketServiceSuccess(ChangeHolder changeInfo) {
    // notify the ticket change through EventBus
    EventBus.getDefault().postSticky(new TicketsChangedEvent());

    EventBus.getDefault().postSticky(new TicketsReloadEvent());
    // the draw cards show the ticket winnings
    EventBus.getDefault().postSticky(new DrawListRefreshEvent());

    ((MainActivity) requireActivity()).refreshContentWithAd(true);
  }

  /**
   * The int value is used as an index into the ticket's coupon list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserGridClick(IntValue event) {
    ((MainActivity) requireActivity())
        .showGridFragmentFor(
            this.ticketModel.getTicket().getCoupons().get(event.getValue()));
  }

  @Override
  public void onFridayToggled(View view) {
    boolean value = ((CheckBox) view).isChecked();
    this.ticketModel.setFridayChecked(value);
  }

  @Override
  public void onNotificationToggled(View view) {
    CheckBox checkBox = (CheckBox) view;
    // The permission is checked only when notifications are switched on. The model flag follows
    // the checkbox whatever the permission result is.
    if (checkBox.isChecked()) {
      checkNotificationPermission();
    }
    this.ticketModel.setNotificationEnabled(checkBox.isChecked());
  }

  @Override
  public void onDatePickerClick(View view) {
    showDatePicker("DatePickerFromTag", this.ticketModel.getTicket().getStartDate());
  }

  /**
   * Dismiss save ticket tutorial.
   */
  public boolean dismissSaveTutorial(boolean back) {
    // Returns true only when a showing tutorial was hidden, which lets the save menu handler skip
    // saving. With back true, the done flag is then written as false.
    if (this.showcaseView != null && this.showcaseView.isShowing()) {
      this.showcaseView.hide();
      if (back) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(
            getString(R.string.param_tutorial_save_ticket_done), false);
        editor.apply();
      }
      return true;
    }
    return false;
  }
}
