/*
 * Holds one FAQ entry as string resource ids and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same field order, or every
 * field after the first mismatch is read into the wrong slot.
 */
package faq;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One FAQ entry as string resource ids: question, answer, analytics label and an optional action
 * label (0 when none).
 */
public class FaqItem implements Parcelable {

    private final int questionRes;
    private final int answerRes;
    private final int analyticsRes;
    /**
     * Not final, because the Parcel constructor sets it after delegating to the three-argument
     * constructor; it stays 0 unless setActionRes or the parcel supplies a value.
     */
    private int actionRes;
    private final int[] answerArgs = new int[0];

    public FaqItem(int questionRes, int answerRes, int analyticsRes) {
        this.questionRes = questionRes;
        this.answerRes = answerRes;
        this.analyticsRes = analyticsRes;
    }

    protected FaqItem(Parcel in) {
        // Java evaluates the arguments left to right, so the ints are read as question, answer and
        // analytics, the order writeToParcel writes them, and actionRes is read fourth.
        this(in.readInt(), in.readInt(), in.readInt());
        actionRes = in.readInt();
    }

    public static final Creator<FaqItem> CREATOR = new Creator<FaqItem>() {
        @Override
        public FaqItem createFromParcel(Parcel in) {
            return new FaqItem(in);
        }

        @Override
        public FaqItem[] newArray(int size) {
            return new FaqItem[size];
        }
    };

    public int getQuestionRes() {
        return questionRes;
    }

    public int getAnswerRes() {
        return answerRes;
    }

    public int[] getAnswerArgs() {
        return answerArgs;
    }

    public void setActionRes(int actionRes) {
        this.actionRes = actionRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionRes);
        dest.writeInt(answerRes);
        dest.writeInt(analyticsRes);
        dest.writeInt(actionRes);
    }
}
