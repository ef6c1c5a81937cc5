/*
 * Turns a Draw into bindable lists. Its numbers are sorted into three observable lists by type,
 * and each bet line is wrapped in a BetLineViewModel, with a name taken by position. setBetSlip
 * rebuilds every list from scratch and then notifies bindings, both during construction and on
 * later calls.
 */
package app.viewmodel.prize;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import java.util.Currency;
import java.util.List;
import app.viewmodel.BaseViewModel;
import model.DrawNumber;
import app.model.BetLine;
import app.model.Draw;

public abstract class BetSlipViewModel extends BaseViewModel {

    private final Context context;
    private final Currency currency;

    protected Draw betSlip;

    private final List<String> names;

    public final ObservableArrayList<Short> normalNumbers = new ObservableArrayList<>();
    public final ObservableArrayList<Short> specialNumbers = new ObservableArrayList<>();
    public final ObservableArrayList<Short> refundNumbers = new ObservableArrayList<>();

    public final ObservableArrayList<BetLineViewModel> bets = new ObservableArrayList<>();


    /**
     * The names and the currency must be assigned before setBetSlip, because buildBets reads them.
     * setBetSlip runs while the subclass constructor has not yet finished.
     */
    public BetSlipViewModel(Context context, Currency currency, Draw betSlip, List<String> names) {
        this.context = context;
        this.currency = currency;
        this.names = names;

        setBetSlip(betSlip);
    }


    /**
     * Each list is cleared before refilling, so repeated calls do not pile up numbers; a type
     * other than these three is matched by no case and is dropped.
     */
    private void buildNumbers(List<DrawNumber> numbers) {
        normalNumbers.clear();
        specialNumbers.clear();
        refundNumbers.clear();

        for(DrawNumber number: numbers){
            switch (number.getType()) {
                case NORMAL:
                    normalNumbers.add(number.getNumber());
                    break;
                case SPECIAL:
                    specialNumbers.add(number.getNumber());
                    break;
                case REFUND:
                    refundNumbers.add(number.getNumber());
                    break;
            }
        }
    }

    /**
     * Names are matched to lines by position; with three lines and two names, the third line gets
     * an empty label. A null names list gives every line an empty label.
     */
    private void buildBets(List<BetLine> betLines) {
        bets.clear();

        for(int index=0;index< betLines.size();index++) {
            if(names != null &&  names.size()> index) {
                bets.add(
                        new BetLineViewModel(context, currency, betLines.get(index), names.get(index), index)
                );
            }
            else {
                bets.add(
                        new BetLineViewModel(context, currency, betLines.get(index), "", index)
                );
            }
        }
    }

    /**
     * The lists are rebuilt before notifyChange, so observers that react to the notification read
     * the new contents.
     */
    public void setBetSlip(Draw betSlip) {
        this.betSlip = betSlip;

        buildNumbers(betSlip.getNumbers());
        buildBets(betSlip.getBetLines());

        notifyChange();
    }
}
