/*
 * Creates the data-binding object for each of this module's sixteen tagged layouts. It maps a
 * layout resource id to a local index and checks the root view's tag. It then builds the binding
 * class listed for that index. Layouts not in the table get null. The reverse tag lookup in
 * getLayoutId uses the same sixteen tag strings, so the two tables must be kept in step when a
 * layout is added or renamed.
 */
package com.draretra.calvoro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DetailRowBinding;
import databinding.DrawDetailChildWinningsBindingImpl;
import app.ui.binding.DrawNumbersBindingImpl;
import app.ui.binding.FeedbackFragmentBindingImpl;
import app.ui.binding.HighlightRowBinding;
import app.ui.binding.JackpotCardBindingImpl;
import app.ui.binding.ListRowBindingImpl;
import app.ui.binding.RateFirstStepBinding;
import app.ui.binding.RateStepBinding;
import app.ui.binding.StatsItemBindingImpl;
import app.ui.binding.DrawDetailAdditionalChildPrizeBindingImpl;
import app.ui.binding.StatsSummaryBinding;
import app.ui.binding.TextItemBindingImpl;
import app.ui.binding.TicketDetailsBinding;
import app.ui.binding.DrawDetailChildPrizeBindingImpl;
import app.ui.binding.TicketItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to a dense local index from 1 to 16 that the switch in
   * getDataBinder uses; 0 is reserved because SparseIntArray.get returns 0 for an absent key,
   * which is how unknown layouts are detected.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(16);

  static {
    // Each index put here must equal the case label in both getDataBinder switches that builds the
    // binding for that layout; reordering or renumbering these entries without changing the cases
    // would make a layout build the wrong binding class.
    layoutIdMap.put(com.draretra.calvoro.R.layout.activity_probabilites, 1);
    layoutIdMap.put(com.draretra.calvoro.R.layout.draw_detail_additional_child_prize, 2);
    layoutIdMap.put(com.draretra.calvoro.R.layout.draw_detail_additional_child_value, 3);
    layoutIdMap.put(com.draretra.calvoro.R.layout.draw_detail_child_prize, 4);
    layoutIdMap.put(com.draretra.calvoro.R.layout.draw_detail_child_result, 5);
    layoutIdMap.put(com.draretra.calvoro.R.layout.draw_detail_child_winnings, 6);
    layoutIdMap.put(com.draretra.calvoro.R.layout.draw_item, 7);
    layoutIdMap.put(com.draretra.calvoro.R.layout.fragment_ask_feedback, 8);
    layoutIdMap.put(com.draretra.calvoro.R.layout.fragment_ask_rating, 9);
    layoutIdMap.put(com.draretra.calvoro.R.layout.fragment_enjoy_app, 10);
    layoutIdMap.put(com.draretra.calvoro.R.layout.fragment_ticket_detail, 11);
    layoutIdMap.put(com.draretra.calvoro.R.layout.jackpot_item, 12);
    layoutIdMap.put(com.draretra.calvoro.R.layout.jackpot_stat_item, 13);
    layoutIdMap.put(com.draretra.calvoro.R.layout.row_euronumber_stat_number_item, 14);
    layoutIdMap.put(com.draretra.calvoro.R.layout.row_number_stat_number_item, 15);
    layoutIdMap.put(com.draretra.calvoro.R.layout.ticket_item, 16);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the two mappers this one depends on, the base adapters mapper and the library
    // module's mapper, so layouts that are not in layoutIdMap can be resolved by them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draretra.lotterylibrary.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id that is not in the table yields 0, skips the whole block and falls through to
    // the final return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read, and a tagged layout is required: a known layout with an
      // untagged root fails fast instead of returning a half-bound object.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag string for its own layout with the suffix _0, for example
      // index 7 requires "layout/draw_item_0"; any other tag, even one that belongs to another
      // known layout, throws IllegalArgumentException naming the received value.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_probabilites_0".equals(tag)) {
            return new StatsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_probabilites is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/draw_detail_additional_child_prize_0".equals(tag)) {
            return new DrawDetailAdditionalChildPrizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draw_detail_additional_child_prize is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/draw_detail_additional_child_value_0".equals(tag)) {
            return new TextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draw_detail_additional_child_value is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/draw_detail_child_prize_0".equals(tag)) {
            return new DrawDetailChildPrizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draw_detail_child_prize is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/draw_detail_child_result_0".equals(tag)) {
            return new StatsSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draw_detail_child_result is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/draw_detail_child_winnings_0".equals(tag)) {
            return new DrawDetailChildWinningsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draw_detail_child_winnings is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/draw_item_0".equals(tag)) {
            return new DrawNumbersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for draw_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_ask_feedback_0".equals(tag)) {
            return new FeedbackFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ask_feedback is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_ask_rating_0".equals(tag)) {
            return new RateStepBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ask_rating is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_enjoy_app_0".equals(tag)) {
            return new RateFirstStepBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enjoy_app is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_ticket_detail_0".equals(tag)) {
            return new TicketDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_detail is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/jackpot_item_0".equals(tag)) {
            return new JackpotCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jackpot_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/jackpot_stat_item_0".equals(tag)) {
            return new HighlightRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jackpot_stat_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/row_euronumber_stat_number_item_0".equals(tag)) {
            return new DetailRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_euronumber_stat_number_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/row_number_stat_number_item_0".equals(tag)) {
            return new ListRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_number_stat_number_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/ticket_item_0".equals(tag)) {
            return new TicketItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ticket_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdMap, because every listed index either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so the tag lookup below cannot
    // index past the end.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index lookup as the single-view overload; an unknown layout id yields 0 and returns
    // null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No index has a case here, so every known layout that passes the tag check ends at return
      // null; only a missing tag on the first view changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: an exact tag string such as
    // "layout/ticket_item_0" yields the ticket_item resource id, and any unmatched string yields 0
    // because the boxed null is never unboxed.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag map in a nested class so the sixteen entries are built on the first getLayoutId
   * call, when the JVM initialises this class, not when the mapper is loaded.
   */
  private static class LayoutTagMap {

    /**
     * Keys are the exact root-view tag strings that getDataBinder compares against, and values are
     * the matching layout resource ids; each key appears once.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(16);

    static {
      tagToLayoutId.put("layout/activity_probabilites_0", com.draretra.calvoro.R.layout.activity_probabilites);
      tagToLayoutId.put("layout/draw_detail_additional_child_prize_0", com.draretra.calvoro.R.layout.draw_detail_additional_child_prize);
      tagToLayoutId.put("layout/draw_detail_additional_child_value_0", com.draretra.calvoro.R.layout.draw_detail_additional_child_value);
      tagToLayoutId.put("layout/draw_detail_child_prize_0", com.draretra.calvoro.R.layout.draw_detail_child_prize);
      tagToLayoutId.put("layout/draw_detail_child_result_0", com.draretra.calvoro.R.layout.draw_detail_child_result);
      tagToLayoutId.put("layout/draw_detail_child_winnings_0", com.draretra.calvoro.R.layout.draw_detail_child_winnings);
      tagToLayoutId.put("layout/draw_item_0", com.draretra.calvoro.R.layout.draw_item);
      tagToLayoutId.put("layout/fragment_ask_feedback_0", com.draretra.calvoro.R.layout.fragment_ask_feedback);
      tagToLayoutId.put("layout/fragment_ask_rating_0", com.draretra.calvoro.R.layout.fragment_ask_rating);
      tagToLayoutId.put("layout/fragment_enjoy_app_0", com.draretra.calvoro.R.layout.fragment_enjoy_app);
      tagToLayoutId.put("layout/fragment_ticket_detail_0", com.draretra.calvoro.R.layout.fragment_ticket_detail);
      tagToLayoutId.put("layout/jackpot_item_0", com.draretra.calvoro.R.layout.jackpot_item);
      tagToLayoutId.put("layout/jackpot_stat_item_0", com.draretra.calvoro.R.layout.jackpot_stat_item);
      tagToLayoutId.put("layout/row_euronumber_stat_number_item_0", com.draretra.calvoro.R.layout.row_euronumber_stat_number_item);
      tagToLayoutId.put("layout/row_number_stat_number_item_0", com.draretra.calvoro.R.layout.row_number_stat_number_item);
      tagToLayoutId.put("layout/ticket_item_0", com.draretra.calvoro.R.layout.ticket_item);
    }
  }
}
