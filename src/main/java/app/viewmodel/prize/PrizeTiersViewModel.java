package app.viewmodel.prize;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import java.util.Currency;
import java.util.List;
import app.viewmodel.BaseViewModel;
import prize.Prize;
import prize.PrizeGroup;

/**
 * Turns each prize of a group into a tier row, labelled by position from the names list.
 */
public abstract class PrizeTiersViewModel extends BaseViewModel {

    protected final Context context;
    private final Currency currency;

    private final List<String> names;

    protected final PrizeGroup prizeGroup;

    public final ObservableArrayList<PrizeTierViewModel> tiers = new ObservableArrayList<>();

    public PrizeTiersViewModel(Context context, Currency currency,PrizeGroup prizeGroup, List<String> names) {
        this.context = context;
        this.currency = currency;
        this.names = names;

        this.prizeGroup = prizeGroup;

        // Runs in the constructor, so prizeGroup must not be null here even though getTitle and
        // getSubtitle check for null.
        buildTiers(prizeGroup.getPrizes());
    }


    private void buildTiers(List<Prize> prizes) {
        tiers.clear();

        for(int index=0;index< prizes.size();index++) {

            // Tiers beyond the end of names, or every tier when names is null, get an empty label.
            String name = "";

            if(names != null &&  names.size()> index) {
                name = names.get(index);
            }

            tiers.add(
                    new PrizeTierViewModel(
                            context,
                            currency,
                            prizes.get(index),
                            name,
                            index
                    )
            );
        }
    }

    public String getTitle() {
        if(prizeGroup!=null)
            return prizeGroup.getTitle();
        else
            return "";
    }

    public String getSubtitle() {
        if(prizeGroup!=null)
            return prizeGroup.getSubtitle();
        else
          return "";
    }
}
