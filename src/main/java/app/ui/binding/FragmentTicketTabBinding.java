/*
 * Finds the five views of the ticket tab layout by id and holds them, together with the root
 * RelativeLayout, for typed access. bind does the lookup, and inflate inflates the layout first. A
 * missing view aborts with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draretra.calvoro.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTicketTabBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton newTicketButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView ticketList;

  @NonNull
  public final TextView tutorialContent;

  @NonNull
  public final TextView tutorialTitle;

  private FragmentTicketTabBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton newTicketButton, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView ticketList, @NonNull TextView tutorialContent,
      @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.newTicketButton = newTicketButton;
    this.loadingProgress = loadingProgress;
    this.ticketList = ticketList;
    this.tutorialContent = tutorialContent;
    this.tutorialTitle = tutorialTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, then adds
    // the view itself when asked; with attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ticket_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of the labelled block leaves id
    // pointing at the first view not found, and the checks stop there. Example: if
    // pgLoadingTickets is absent, id holds R.id.pgLoadingTickets and the lookups from rvTicketList
    // onward never run.
    missingId: {
      id = R.id.fabNewTicket;
      FloatingActionButton newTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (newTicketButton == null) {
        break missingId;
      }

      id = R.id.pgLoadingTickets;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rvTicketList;
      RecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.txtTutorialContent;
      TextView tutorialContent = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContent == null) {
        break missingId;
      }

      id = R.id.txtTutorialTitle;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; the lookups above search only the
      // root's descendants, not the root itself.
      return new FragmentTicketTabBinding((RelativeLayout) rootView, newTicketButton,
          loadingProgress, ticketList, tutorialContent, tutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
