package app.rules;

import calvoro.currency.EuroCountry;
import model.BallSelection;

/**
 * A country's Joker lines are the extra lines its joker screen keys as JOKER_<COUNTRY>_CALVORO.
 */
public final class JokerRules {
    public static boolean isJoker(EuroCountry country, BallSelection line) {
        // Exact, case-sensitive match built from the enum name; renaming a constant stops matching
        // stored keys.
        return line.getKey().equals("JOKER_" + country.name() + "_CALVORO");
    }
}
