/*
 * Adapts a Kotlin Sequence to Iterable for for-each loops, asking the sequence for a new iterator
 * on each call.
 */
package sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object> {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
