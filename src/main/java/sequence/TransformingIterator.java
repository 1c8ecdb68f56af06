/*
 * Maps each element of a TransformingSequence's source through its transform, lazily on each next
 * call. The constructor opens one source iterator, so each instance is an independent pass;
 * hasNext only forwards and never calls the transform.
 */
package sequence;

import java.util.Iterator;

public final class TransformingIterator implements Iterator {
    public final Iterator iterator;
    public final TransformingSequence sequence;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.sequence = transformingSequence;
        this.iterator = this.sequence.source.iterator();
    }

    @Override
    public Object next() {
        return sequence.transform.invoke(iterator.next());
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
