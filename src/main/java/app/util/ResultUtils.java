package app.util;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Conversions from iterators to sequences and from sequences to lists.
 */
public final class ResultUtils
{
    /**
     * Both methods only delegate, so their behaviour follows kotlin.sequences.SequencesKt.
     */
    public static Sequence fromIterator(Iterator iterator) {
        return SequencesKt.asSequence(iterator);
    }

    public static List toList(Sequence result) {
        return SequencesKt.toList(result);
    }
}
