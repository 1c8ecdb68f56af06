/*
 * Yields an underlying sequence's elements after skipping its first count of them, lazily. Each
 * iterator() call opens a fresh source iterator with its own remaining counter, which hasNext and
 * next burn down before delegating, and drop folds extra skips into one count.
 */
package sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TakeSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final int count;
    public final Sequence<T> sequence;

    public TakeSequence(Sequence<? extends T> sequence, int n) {
        super();
        this.sequence = (Sequence<T>) sequence;
        this.count = n;
        // Negative counts are rejected, so the iterator's remaining starts at zero or more.
        boolean nonNegative = this.count >= 0;
        if (!nonNegative) {
            throw new IllegalArgumentException("count must be non-negative, but was " + this.count + '.');
        }
    }

    @Override
    public Sequence<T> drop(int n) {
        // For example, count 3 with drop(2) gives one TakeSequence skipping 5 of the source; if
        // the int sum overflows to a negative value, this sequence is wrapped instead so that each
        // skip count stays valid.
        int total = count + n;
        return total < 0 ? new TakeSequence<>(this, n) : new TakeSequence<>(sequence, total);
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            public final Iterator<T> iterator;
            public int remaining;
            {
                this.iterator = TakeSequence.this.sequence.iterator();
                this.remaining = TakeSequence.this.count;
            }

            // Skips the leading elements the first time the iterator is used.
            public final void drop() {
                while (this.remaining > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    --this.remaining;
                }
            }

            @Override
            public boolean hasNext() {
                this.drop();
                return this.iterator.hasNext();
            }

            @Override
            public T next() {
                this.drop();
                return this.iterator.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
