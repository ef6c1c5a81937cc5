/*
 * Maps a count of chosen numbers to the largest allowed count of the other kind through fixed
 * tables, and maxNormalFor and maxSpecialFor only pass their argument on.
 */
package app.tables;

public final class NumberRules {
    public static int maxNormalNumbers(int numbers) {
        switch (numbers) {
            case 6:
            case 7:
            case 8:
                return 7;
            case 5:
            case 4:
                return 8;
            case 3:
                return 9;
            case 9:
            case 10:
            case 11:
            case 12:
                return 6;
            default:
                break;
        }
        // Any count outside 3 to 12, including 0 and negatives, falls through to 11.
        return 11;
    }

    public static int maxSpecialNumbers(int numbers) {
        switch (numbers) {
            case 7:
                return 8;
            case 8:
                return 5;
            case 9:
                return 3;
            case 10:
            case 11:
                return 2;
            default:
                break;
        }
        // Only counts 7 to 11 have entries, so any other input, such as 6 or 12, gives 12.
        return 12;
    }

    public static int maxNormalFor(int specialNumbers) {
        return maxNormalNumbers(specialNumbers);
    }

    public static int maxSpecialFor(int normalNumbers) {
        return maxSpecialNumbers(normalNumbers);
    }
}
