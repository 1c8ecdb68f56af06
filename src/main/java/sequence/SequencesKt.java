/*
 * Turns an Iterator into a Sequence by wrapping it in IteratorSequence and then in OnceSequence,
 * unless it is already a OnceSequence.
 */
package sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public class SequencesKt {
    public static final Sequence asSequence(Iterator iterator) {
        Sequence iteratorSequence = new IteratorSequence(iterator);
        return iteratorSequence instanceof OnceSequence ? iteratorSequence : new OnceSequence<>(iteratorSequence);
    }
}
