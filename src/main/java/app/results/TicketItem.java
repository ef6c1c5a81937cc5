package app.results;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.draretra.calvoro.R;

import java.util.Currency;

import app.country.CountryDetector;
import app.details.TicketInfo;
import app.model.Draw;

public class TicketItem extends TicketInfo {

    public TicketItem(Context context, Currency currency, Draw draw) {
        super(context, currency, draw);
    }

    @Override
    public void addFields() {
        // These fields are added in exactly this order, one call per code.
        addField(73);
        addField(22);
        addField(21);
        addField(2);
        addField(3);
        addField(7);
        addField(20);
    }

    public String getJokerTitle() {
        String country;
        // The country is detected on every call; Slovakia, Iceland and Finland get their own
        // header, every other country the default name, which then fills the template.
        switch (new CountryDetector(this.getContext()).detect())
        {
            case SLOVAKIA:
                country = this.getContext().getString(R.string.lbl_draw_detail_joker_slovakia_header);
                break;
            case ICELAND:
                country = this.getContext().getString(R.string.lbl_draw_detail_joker_iceland_header);
                break;
            case FINLAND:
                country = this.getContext().getString(R.string.lbl_draw_detail_joker_finland_header);
                break;
            default:
                country = this.getContext().getString(R.string.lbl_additional_game_default_name);
                break;
        }

        return this.getContext().getString(R.string.lbl_additional_game_template, country);
    }

    public String getWinnersText() {

        // Stays empty only when prizes is null; one prize shows its description, while any other
        // size, including an empty list, gives the multi-winner text with that count.
        String text = "";

        if (draw.getPrizeGroups() != null) {
            if (draw.getPrizeGroups().size() == 1) {
                text = draw.getPrizeGroups().get(0).getValue();
            } else {
                text = getContext().getString(R.string.lbl_additional_game_multi_winners, draw.getPrizeGroups().size());
            }
        }

        return text;
    }

    public boolean isJokerSupported() {
        boolean result = false;
        // True only with at least one prize and a detected country of Slovakia, Finland or
        // Iceland.
        int winners = draw.getPrizeGroups() != null ? draw.getPrizeGroups().size() : 0;

        if (winners > 0) {
            switch (new CountryDetector(this.getContext()).detect()) {
                case SLOVAKIA:
                case FINLAND:
                case ICELAND:
                    result = true;
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    public boolean isJokerOrWinners() {
        // True for a highlighted joker in an active draw, or for any inactive draw.
        return isHighlighted() || isNotWinner();
    }

    public boolean isHighlighted() {
        return isJoker() && draw.isActive();
    }

    public boolean isNotWinner() {
        return !draw.isActive();
    }

    public int getAmountColor() {
        return this.isWinner()
                ? ContextCompat.getColor(this.getContext(), R.color.lotlib_text_winnings_details_amount)
                : ContextCompat.getColor(this.getContext(), R.color.primaryTextLightBackground);
    }
}
