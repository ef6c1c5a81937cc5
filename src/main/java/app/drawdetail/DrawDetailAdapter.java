/*
 * Feeds an expandable list that shows one draw's details: a result group, a prize group, optional
 * joker groups for three countries and a winnings group. The constructor builds a DrawViewModel
 * from the draw, winnings and rank titles, then buildGroups records each group's position in int
 * fields, leaving -1 for any group that is not shown. getChildrenCount, getChild and getChildType
 * compare a group position against those fields to pick a count, a model item and a child type.
 * getChildView dispatches on that type to one inflate-or-reuse method per layout, and each row
 * keeps its holder in its tag so its data binding is created once per view.
 */
package app.drawdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draretra.calvoro.R;

import app.model.Draw;
import app.viewmodel.draw.DrawItemViewModel;
import app.viewmodel.draw.DrawViewModel;
import app.viewmodel.draw.TicketViewModel;
import app.viewmodel.prize.BetLineViewModel;
import app.viewmodel.prize.PrizeTierViewModel;
import calvoro.currency.EuroCountry;

import java.util.ArrayList;
import java.util.List;

public class DrawDetailAdapter extends BaseExpandableListAdapter {

    private Context context;

    private EuroCountry country;
    private Draw draw;
    private List<app.lottery.Draw> winnings;
    private LayoutInflater inflater;
    private List<String> groupTitles;
    /**
     * Group positions filled in by buildGroups. A value of -1 marks a group that is absent and
     * never equals a real position, so lookups fall through to the next case or to the defaults.
     * These fields are package-private because the fragment reads resultGroup and winningsGroup to
     * expand them.
     */
    int resultGroup = -1;
    int prizeGroup = -1;
    int winningsGroup = -1;
    int jokerGroup = -1;
    int jokerWinningsGroup = -1;
    private DrawViewModel model;

    public DrawDetailAdapter(Context context, Draw draw, List<app.lottery.Draw> winnings, EuroCountry country, List<String> rankTitles) {
        this(context, draw, winnings, country, rankTitles, null);
    }

    public DrawDetailAdapter(Context context, Draw draw, List<app.lottery.Draw> winnings, EuroCountry country, List<String> rankTitles, List<String> rankTitlesJoker) {
        this.context = context;
        this.country = country;
        this.draw = draw;
        this.winnings = winnings;
        // The view model must exist before buildGroups runs, because hasJokerWinnings reads its
        // ticket items.
        this.model = new DrawViewModel(context, country, draw, winnings, rankTitles, rankTitlesJoker);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buildGroups();
    }

    /**
     * Each holder keeps the binding from DataBindingUtil.bind, so a recycled row is rebound
     * without binding its layout again.
     */
    static class AdditionalPrizeHolder {

        private final ViewDataBinding binding;

        public AdditionalPrizeHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    static class AdditionalValueHolder {
        private final ViewDataBinding binding;

        public AdditionalValueHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    static class GroupHeaderHolder {
        private TextView groupHeaderText;
        private ImageView groupIndicator;

        public GroupHeaderHolder(View view) {
            groupHeaderText = view.findViewById(R.id.txtGroupHeader);
            groupIndicator = view.findViewById(R.id.ivGroupState);
        }
    }

    static class ChildPrizeHolder {
        private final ViewDataBinding binding;

        public ChildPrizeHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds nothing: the waiting row has no data to bind and is reused exactly as inflated.
     */
    static class WaitingResultHolder {
        public WaitingResultHolder(View view) {
        }
    }

    static class ChildResultHolder {
        private final ViewDataBinding binding;

        public ChildResultHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    static class WinningsHolder {
        private final ViewDataBinding binding;

        public WinningsHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a position that matches no group, and for both joker groups when the
        // model has no ticket items.
        Object result = null;
        if (groupPosition == resultGroup) {
            // The result group's single child is the whole view model, not an item from one of its
            // lists.
            result = model;
        } else if (groupPosition == prizeGroup) {
            result = model.bets.get(childPosition);
        } else if (groupPosition == jokerGroup) {
            // Both joker groups read only the first ticket item.
            if (model.ticketItems.size() > 0)
                result = model.ticketItems.get(0);
        } else if (groupPosition == jokerWinningsGroup) {
            if (model.ticketItems.size() > 0)
                result = model.ticketItems.get(0).tiers.get(childPosition);
        } else if (groupPosition == winningsGroup) {
            result = model.drawItems.get(childPosition);
        }
        return result;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type numbers are 1 result, 2 bet line, 3 winnings, 4 joker prize tier, 5 joker ticket, 6
        // waiting, and 0 when no group matches. getChildView dispatches on the same numbers.
        int returnValue = 0;
        if (groupPosition == resultGroup) {
            returnValue = 1;
        } else if (groupPosition == prizeGroup) {
            // Bet-line rows appear only when the draw has bet lines and is active; otherwise the
            // prize group's child is the waiting row. For example, an active draw with three bet
            // lines gives three type-2 children, and an inactive one gives a single type-6 child.
            // getChildrenCount applies the same test.
            returnValue = draw.getBetLines().size() > 0 && draw.isActive() ? 2 : 6;
        } else if (groupPosition == jokerGroup) {
            returnValue = 5;
        } else if (groupPosition == jokerWinningsGroup) {
            returnValue = 4;
        } else if (groupPosition == winningsGroup) {
            returnValue = 3;
        }
        return returnValue;
    }

    @Override
    public int getChildTypeCount() {
        // Seven covers the type values 0 to 6. The list then keeps a separate recycling pool per
        // type, so each convertView handed to a getter already carries the matching holder for the
        // cast.
        return 7;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View resultView = convertView;
        int type = getChildType(groupPosition, childPosition);
        switch (type) {
            case 1:
                resultView = getChildResultView(groupPosition, childPosition, convertView, parent);
                break;
            case 2:
                resultView = getChildPrizeView(groupPosition, childPosition, convertView, parent);
                break;
            case 3:
                resultView = getWinningsChildView(groupPosition, childPosition, convertView, parent);
                break;
            case 4:
                resultView = getAdditionalPrizeChildView(groupPosition, childPosition, convertView, parent);
                break;
            case 5:
                resultView = getAdditionalValueChildView(groupPosition, childPosition, convertView, parent);
                break;
            case 6:
                resultView = getWaitingResultView(convertView, parent);
                break;
        }
        return resultView;
    }

    private View getAdditionalValueChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View resultView = convertView;
        AdditionalValueHolder holder;
        // A new row is inflated without being attached to parent, because the list attaches it. A
        // reused row already holds this holder type, since views are recycled only within their
        // own type.
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.draw_detail_additional_child_value, parent, false);
            holder = new AdditionalValueHolder(resultView);
            resultView.setTag(holder);
        } else {
            holder = (AdditionalValueHolder) resultView.getTag();
        }
        TicketViewModel item = (TicketViewModel) getChild(groupPosition, childPosition);
        // executePendingBindings applies the item at once rather than on the next frame, so a
        // recycled row never briefly shows the previous item.
        holder.getBinding().setVariable(1, item);
        holder.getBinding().executePendingBindings();
        return resultView;
    }

    private View getAdditionalPrizeChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View resultView = convertView;
        AdditionalPrizeHolder holder;
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.draw_detail_additional_child_prize, parent, false);
            holder = new AdditionalPrizeHolder(resultView);
            resultView.setTag(holder);
        } else {
            holder = (AdditionalPrizeHolder) resultView.getTag();
        }
        PrizeTierViewModel item = (PrizeTierViewModel) getChild(groupPosition, childPosition);
        // Joker prize-tier rows bind their item under the same variable id as the bet-line rows.
        holder.getBinding().setVariable(37, item);
        holder.getBinding().executePendingBindings();
        return resultView;
    }

    private View getWinningsChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View resultView = convertView;
        WinningsHolder holder;
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.draw_detail_child_winnings, parent, false);
            holder = new WinningsHolder(resultView);
            resultView.setTag(holder);
        } else {
            holder = (WinningsHolder) resultView.getTag();
        }
        DrawItemViewModel item = (DrawItemViewModel) getChild(groupPosition, childPosition);
        holder.getBinding().setVariable(72, item);
        holder.getBinding().executePendingBindings();
        return resultView;
    }

    private View getWaitingResultView(View convertView, ViewGroup parent) {
        View resultView = convertView;
        WaitingResultHolder holder;
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.draw_detail_waiting_result_child, parent, false);
            holder = new WaitingResultHolder(resultView);
            resultView.setTag(holder);
        } else {
            holder = (WaitingResultHolder) resultView.getTag();
        }
        return resultView;
    }

    private View getChildResultView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View resultView = convertView;
        ChildResultHolder holder;
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.draw_detail_child_result, parent, false);
            holder = new ChildResultHolder(resultView);
            resultView.setTag(holder);
        } else {
            holder = (ChildResultHolder) resultView.getTag();
        }
        DrawViewModel item = (DrawViewModel) getChild(groupPosition, childPosition);
        holder.getBinding().setVariable(6, item);
        holder.getBinding().executePendingBindings();
        return resultView;
    }

    private View getChildPrizeView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View resultView = convertView;
        ChildPrizeHolder holder;
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.draw_detail_child_prize, parent, false);
            holder = new ChildPrizeHolder(resultView);
            resultView.setTag(holder);
        } else {
            holder = (ChildPrizeHolder) resultView.getTag();
        }
        BetLineViewModel item = (BetLineViewModel) getChild(groupPosition, childPosition);
        holder.getBinding().setVariable(37, item);
        holder.getBinding().executePendingBindings();
        return resultView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int returnValue = 0;
        if (groupPosition == resultGroup) {
            returnValue = 1;
        } else if (groupPosition == prizeGroup) {
            // This must agree with getChildType. When bet lines are shown there is one child per
            // line; otherwise there is one waiting child.
            returnValue = draw.getBetLines().size() > 0 && draw.isActive() ? draw.getBetLines().size() : 1;
        } else if (groupPosition == jokerGroup) {
            returnValue = 1;
        } else if (groupPosition == jokerWinningsGroup) {
            // The count comes from the draw's first prize group. buildGroups only creates this
            // group when the draw has at least one prize group, so get(0) is reached only in that
            // case.
            returnValue = draw.getPrizeGroups().get(0).getPrizes().size();
        } else if (groupPosition == winningsGroup) {
            // One winnings row per draw item in the view model.
            returnValue = model.drawItems.size();
        }
        return returnValue;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Because hasStableIds reports false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        int result = 0;
        // Yields zero groups if called before buildGroups has set the titles.
        if (groupTitles != null) {
            result = groupTitles.size();
        }
        return result;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHeaderHolder holder;
        View resultView = convertView;

        // A reused header already carries its holder in its tag, so only its text and indicator
        // are updated.
        if (resultView != null) {
            holder = (GroupHeaderHolder) convertView.getTag();
        } else {
            resultView = inflater.inflate(R.layout.draw_detail_group_header,
                    parent, false);
            holder = new GroupHeaderHolder(resultView);
            resultView.setTag(holder);
        }
        String groupTitle = (String) getGroup(groupPosition);
        holder.groupHeaderText.setText(groupTitle);
        // The arrow image follows the expanded state that the list passes in on every call.
        if (isExpanded) {
            holder.groupIndicator
                    .setImageResource(R.drawable.expander_open_accent_color);
        } else {
            holder.groupIndicator
                    .setImageResource(R.drawable.expander_close_accent_color);
        }
        return resultView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are display-only, and no child can be selected.
        return false;
    }

    /***
     * Builds the group titles and their positions.
     */
    private void buildGroups() {
        groupTitles = new ArrayList<>();
        groupTitles.add(context.getString(R.string.lbl_draw_detail_result_header));
        resultGroup = 0;
        groupTitles.add(context.getString(R.string.lbl_draw_detail_prize_header));
        prizeGroup = 1;
        // Next free position after result at 0 and prize at 1. Each optional group takes it and
        // then increments it.
        int groupToAddIndex = 2;
        // for countries with a Joker game -> add Joker group followed by joker winnings group...
        switch (country) {
            case SLOVAKIA: {
                // Joker groups appear only when the draw has prize groups. The joker value group
                // also needs a ticket with a non-empty header for the country's game type, but the
                // joker winnings group does not. For example, Finland with such a ticket gets
                // joker at 2 and joker winnings at 3; without it, joker winnings takes 2 and
                // jokerGroup stays -1.
                if (draw.getPrizeGroups().size() > 0) {
                    if (hasJokerWinnings("JOKER_SLOVAKIA_CALVORO")) {
                        groupTitles.add(context.getString(R.string.lbl_draw_detail_joker_slovakia_header));
                        jokerGroup = groupToAddIndex;
                        groupToAddIndex += 1;
                    }
                    groupTitles.add(context.getString(R.string.lbl_draw_detail_joker_slovakia_winnings_header));
                    jokerWinningsGroup = groupToAddIndex;
                    groupToAddIndex += 1;
                }
                break;
            }
            case FINLAND: {
                if (draw.getPrizeGroups().size() > 0) {
                    if (hasJokerWinnings("JOKER_FINLAND_CALVORO")) {
                        groupTitles.add(context.getString(R.string.lbl_draw_detail_joker_finland_header));
                        jokerGroup = groupToAddIndex;
                        groupToAddIndex += 1;
                    }
                    groupTitles.add(context.getString(R.string.lbl_draw_detail_joker_finland_winnings_header));
                    jokerWinningsGroup = groupToAddIndex;
                    groupToAddIndex += 1;
                }
                break;
            }
            case ICELAND: {
                if (draw.getPrizeGroups().size() > 0) {
                    if (hasJokerWinnings("JOKER_ICELAND_CALVORO")) {
                        groupTitles.add(context.getString(R.string.lbl_draw_detail_joker_iceland_header));
                        jokerGroup = groupToAddIndex;
                        groupToAddIndex += 1;
                    }
                    groupTitles.add(context.getString(R.string.lbl_draw_detail_joker_iceland_winnings_header));
                    jokerWinningsGroup = groupToAddIndex;
                    groupToAddIndex += 1;
                }
                break;
            }
            default:
                break;
        }
        // The winnings group always comes last, and only when there are winnings. For example, a
        // country with no joker game places it at 2. No increment follows because nothing is added
        // after it.
        if (winnings.size() > 0) {
            groupTitles.add(context.getString(R.string.lbl_draw_detail_winnings));
            winningsGroup = groupToAddIndex;
        }
    }

    private boolean hasJokerWinnings(String gameType) {
        // Stops at the first ticket whose title matches, so a later ticket with the same title is
        // never checked. Returns false when no title matches.
        for (TicketViewModel ticket : model.ticketItems) {
            if (ticket.getTitle().equals(gameType)) {
                return ticket.getHeader() != null && !ticket.getHeader().equals("");
            }
        }
        return false;
    }
}
