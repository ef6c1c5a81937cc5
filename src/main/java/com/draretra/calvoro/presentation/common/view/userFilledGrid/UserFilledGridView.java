/*
 * Shows the numbers of one lottery result in a fixed row of 18 cells and, in winnings mode, a
 * prize amount below them. The XML attribute ufgv_mode picks the mode: 1 or absent gives ticket
 * mode, any other value gives draw-winnings mode. Data arrives through the StatsCallback setters,
 * which the static apply helpers call from outside. Each setter stores its value and redraws
 * through updateNumberViews, which does nothing until the data its mode needs is present. In
 * ticket mode a click posts the grid id on the default EventBus.
 */
package com.draretra.calvoro.presentation.common.view.userFilledGrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draretra.calvoro.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.listeners.IntValue;
import app.listeners.StatsCallback;

import app.lottery.Coupon;
import format.CurrencyFormatter;

import model.DrawNumber;
import model.NumberType;

import app.model.BetLine;

import org.greenrobot.eventbus.EventBus;

public class UserFilledGridView extends RelativeLayout implements View.OnClickListener, StatsCallback {

    /**
     * Cells in display order: normal numbers fill the first cells and special numbers follow them.
     */
    private List<TextView> ticketTextViews;
    private TextView winningsView;
    /**
     * The label's text colour as inflated; it is restored when the shown amount is not positive.
     */
    private int defaultWinningsColor;
    private RelativeLayout gridLayout;
    private int gridId;

    private enum GridMode {
        DRAW_WINNINGS,
        TICKET;
    }

    private Coupon drawResult = null;
    private List<DrawNumber> foundNumbers = null;
    private List<BetLine> ticketNumbers = null;
    private UserFilledGridView.GridMode mode;

    /**
     * The view passed in must implement StatsCallback, otherwise the cast throws
     * ClassCastException.
     */
    public static void applyFoundNumbers(View view, List<DrawNumber> foundNumbers) {
        ((StatsCallback)view).setPlayedNumbers(foundNumbers);
    }

    public static void applyTicketNumbers(View view, List<BetLine> ticketNumbers) {
        ((StatsCallback)view).setBetLines(ticketNumbers);
    }

    public static void applyDrawResult(View view, Coupon couponResult) {
        ((StatsCallback)view).setPrizeInfo(couponResult);
    }

    /**
     * Inflation must come first, because readAttributes sets visibility and a background on the
     * inflated winnings label and grid layout.
     */
    public UserFilledGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        readAttributes(attrs);
        setOnClickListener(this);
    }

    /**
     * Exactly 18 cells are bound, and updateNumberViews indexes them by position, so a result may
     * hold at most 18 normal and special numbers in total.
     */
    private void bindNumberViews(View root) {
        if (ticketTextViews != null)
            ticketTextViews.clear();
        else
            ticketTextViews = new ArrayList<>();
        ticketTextViews.add(root.findViewById(R.id.txtNumber1));
        ticketTextViews.add(root.findViewById(R.id.txtNumber2));
        ticketTextViews.add(root.findViewById(R.id.txtNumber3));
        ticketTextViews.add(root.findViewById(R.id.txtNumber4));
        ticketTextViews.add(root.findViewById(R.id.txtNumber5));
        ticketTextViews.add(root.findViewById(R.id.txtNumber6));
        ticketTextViews.add(root.findViewById(R.id.txtNumber7));
        ticketTextViews.add(root.findViewById(R.id.txtNumber8));
        ticketTextViews.add(root.findViewById(R.id.txtNumber9));
        ticketTextViews.add(root.findViewById(R.id.txtNumber10));
        ticketTextViews.add(root.findViewById(R.id.txtNumber11));
        ticketTextViews.add(root.findViewById(R.id.txtNumber12));
        ticketTextViews.add(root.findViewById(R.id.txtNumber13));
        ticketTextViews.add(root.findViewById(R.id.txtNumber14));
        ticketTextViews.add(root.findViewById(R.id.txtNumber15));
        ticketTextViews.add(root.findViewById(R.id.txtNumber16));
        ticketTextViews.add(root.findViewById(R.id.txtNumber17));
        ticketTextViews.add(root.findViewById(R.id.txtNumber18));
    }

    private void updateNumberViews() {
        // Ticket mode needs only the draw result; winnings mode also needs the found numbers and
        // the bet lines to be set. Until then the cells keep their previous content.
        if (mode == GridMode.TICKET && drawResult != null || (mode == GridMode.DRAW_WINNINGS && drawResult != null && foundNumbers != null && ticketNumbers != null)) {
            int pos = 0;
            // Two passes over the same lines put every NORMAL number before every SPECIAL one,
            // whatever their order in the result; lines normal 5, special 2, normal 9 fill cells
            // 0, 1 and 2 with 5, 9 and 2.
            for (DrawNumber resultNumber : drawResult.getLines()) {
                if (resultNumber.getType() == NumberType.NORMAL) {
                    ticketTextViews.get(pos).setText(String.valueOf(resultNumber.getNumber()));
                    Drawable numberDrawable = ContextCompat.getDrawable(getContext(), R.drawable.border_draw_number);
                    // Found numbers are matched with List.contains, so the match relies on
                    // DrawNumber equality; the found list is consulted only in winnings mode.
                    if (foundNumbers != null && mode == GridMode.DRAW_WINNINGS && foundNumbers.contains(resultNumber))
                        numberDrawable = ContextCompat.getDrawable(getContext(), R.drawable.border_draw_number_found);
                    setNumberBackground(ticketTextViews.get(pos), numberDrawable);
                    pos += 1;
                }
            }
            for (DrawNumber resultNumber : drawResult.getLines()) {
                if (resultNumber.getType() == NumberType.SPECIAL) {
                    ticketTextViews.get(pos).setText(String.valueOf(resultNumber.getNumber()));
                    Drawable numberDrawable = ContextCompat.getDrawable(getContext(), R.drawable.border_draw_special_number);
                    if (foundNumbers != null && mode == GridMode.DRAW_WINNINGS && foundNumbers.contains(resultNumber))
                        numberDrawable = ContextCompat.getDrawable(getContext(), R.drawable.border_draw_special_number_found);
                    setNumberBackground(ticketTextViews.get(pos), numberDrawable);
                    pos += 1;
                }
            }

            // Unused slots are hidden; setNumberBackground shows the used ones again.
            while (pos < ticketTextViews.size()) {
                ticketTextViews.get(pos).setVisibility(View.GONE);
                pos += 1;
            }

            // The winnings label is refreshed on every redraw of the numbers in this mode.
            if (mode == GridMode.DRAW_WINNINGS)
                updateWinningsText();
        }
    }

    private void updateWinningsText() {
        if (drawResult != null) {
            // fields are separated by ';', the third one is the currency code
            String[] priceParts = drawResult.getPrize().getRankDetails().split(";");
            Currency priceCurrency = Currency.getInstance("EUR");
            // A third field that is not a currency code known to java.util.Currency makes
            // getInstance throw; this call is outside the try below.
            if (priceParts.length > 2)
                priceCurrency = Currency.getInstance(priceParts[2]);
            BigDecimal priceWinOrJackPot = BigDecimal.ZERO;
            // The fourth field decides the amount. "a;b;GBP;ADDITIONAL" shows zero in GBP,
            // "a;b;USD;3:x" shows the prize amount, and "a;b;USD;q:x" also shows it, through the
            // catch block, because Integer.valueOf("q") throws.
            if (priceParts.length > 3)
                try {
                    String[] jackpotOrRankParts = priceParts[3].split(":");
                    if (jackpotOrRankParts[0].equals("ADDITIONAL")) {
                        priceWinOrJackPot = BigDecimal.ZERO;
                    } else if (jackpotOrRankParts.length == 2) {
                        // throws when the rank is not a number
                        Integer.valueOf(jackpotOrRankParts[0]);
                        priceWinOrJackPot = drawResult.getPrize().getAmount();
                    } else {
                        priceWinOrJackPot = drawResult.getPrize().getAmount();
                    }
                } catch (Exception ex) {
                    priceWinOrJackPot = drawResult.getPrize().getAmount();
                }
            else
                priceWinOrJackPot = drawResult.getPrize().getAmount();
            String text = getResources().getString(R.string.lbl_draw_detail_grid_winnings, CurrencyFormatter.formatPriceShort(getContext(), priceCurrency, priceWinOrJackPot));
            winningsView.setText(text);
            // The highlight colour is applied only to positive amounts; other amounts get the
            // layout's colour back, so a reused view does not keep it.
            if (priceWinOrJackPot.compareTo(BigDecimal.ZERO) > 0)
                winningsView.setTextColor(ContextCompat.getColor(getContext(), R.color.lotlib_text_winnings_details_amount));
            else
                winningsView.setTextColor(defaultWinningsColor);
        }
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.user_filled_grid_view, this);
        bindNumberViews(rootView);
        winningsView = rootView.findViewById(R.id.txtGridWinnings);
        defaultWinningsColor = winningsView.getCurrentTextColor();
        gridLayout = rootView.findViewById(R.id.Rlufgv);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attrStyled = null;
        try {
            attrStyled = getContext().obtainStyledAttributes(attrs, R.styleable.UserFilledGridView);
            // The grid id posted on click; -1 when absent.
            gridId = attrStyled.getInt(R.styleable.UserFilledGridView_ufgv_gridId, -1);
            // An absent attribute reads as 1, ticket mode, which hides the winnings label; any
            // other value shows the label and swaps the grid background.
            int modeId = attrStyled.getInt(R.styleable.UserFilledGridView_ufgv_mode, 1);
            if (modeId == 1) {
                mode = GridMode.TICKET;
                winningsView.setVisibility(View.GONE);
            } else {
                mode = GridMode.DRAW_WINNINGS;
                gridLayout.setBackgroundResource(R.drawable.filled_grid_no_action_background);
                winningsView.setVisibility(View.VISIBLE);
            }
        } finally {
            if (attrStyled != null) {
                // A TypedArray must be recycled after use; the finally block does this even when
                // reading an attribute throws.
                attrStyled.recycle();
            }
        }
    }

    private void setNumberBackground(TextView numberView, Drawable background) {
        numberView.setBackground(background);
        numberView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPlayedNumbers(List<DrawNumber> foundNumbers) {
        this.foundNumbers = foundNumbers;
        updateNumberViews();
    }

    @Override
    public void setBetLines(List<BetLine> betLines) {
        this.ticketNumbers = betLines;
        updateNumberViews();
    }

    /**
     * A new result redraws the grid at once in ticket mode; in winnings mode the redraw waits for
     * the other two setters.
     */
    @Override
    public void setPrizeInfo(Coupon coupon) {
        this.drawResult = coupon;
        updateNumberViews();
    }

    @Override
    public void onClick(View view) {
        // Only ticket mode reacts to clicks; subscribers tell grids apart by the gridId carried in
        // the IntValue.
        if (mode == GridMode.TICKET)
            EventBus.getDefault().post(new IntValue(gridId));
    }
}
