/*
 * Wraps a sequence and gives out its iterator a single time, then forgets the wrapped sequence.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** A sequence that can be iterated only once, as an iterator turned into a sequence is. */
public final class OnceSequence<T> implements Sequence<T> {
    private Sequence<T> sequence;

    public OnceSequence(Sequence<T> sequence) {
        this.sequence = sequence;
    }

    @Override
    public synchronized Iterator<T> iterator() {
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        // If the wrapped iterator() throws, sequence is not yet cleared, so a later call tries
        // again.
        Iterator<T> iterator = sequence.iterator();
        // Clearing the field under the lock makes a second or concurrent call hit the null check.
        sequence = null;
        return iterator;
    }
}
