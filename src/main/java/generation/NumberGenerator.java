/*
 * Picks distinct random numbers by shuffling every value from 1 to max and taking the first ones
 * from the shuffled list.
 */
package generation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.DrawNumber;
import model.NumberType;

/**
 * Draws count distinct random numbers from 1 to max, each as a DrawNumber of the given type.
 */
public final class NumberGenerator {
    private NumberGenerator() {
    }

    public static Iterable<DrawNumber> generate(NumberType type, short max, int count) {
        List<Short> pool = new ArrayList<>();
        for (short i = 1; i <= max; i++) {
            pool.add(i);
        }
        Collections.shuffle(pool);

        List<DrawNumber> numbers = new ArrayList<>();
        // Math.min caps the count at the pool size, so generate(type, 5, 8) returns all five
        // numbers 1 to 5 in shuffled order.
        for (Short value : pool.subList(0, Math.min(count, max))) {
            DrawNumber number = new DrawNumber();
            number.setNumber(value);
            number.setType(type);
            numbers.add(number);
        }
        return numbers;
    }
}
