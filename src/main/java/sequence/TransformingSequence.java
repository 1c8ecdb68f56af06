/*
 * Describes a lazily mapped sequence: it stores a source sequence and a transform, and each
 * iterator() call creates a TransformingIterator that applies the transform per element.
 */
package sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> valueCallback) {
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) valueCallback;
    }

    @Override
    public Iterator<R> iterator() {
        return new TransformingIterator(this);
    }
}
