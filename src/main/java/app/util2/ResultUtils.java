package app.util2;

import java.util.Iterator;
import java.util.List;

/**
 * Conversions from iterators to sequences and from sequences to lists.
 */
public final class ResultUtils extends SequenceConversions
{
    /**
     * Both methods only delegate, so their behaviour follows SequenceFactory and
     * SequenceConversions.
     */
    public static ItemSequence fromIterator(Iterator iterator) {
        return SequenceFactory.ofIterator(iterator);
    }

    public static List toList(ItemSequence result) {
        return SequenceConversions.collectToList(result);
    }
}
