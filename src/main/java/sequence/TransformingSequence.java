package sequence;

import java.util.Iterator;

import callback.ValueCallback;

public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final ValueCallback<T, R> transform;

    public TransformingSequence(Sequence<? extends T> sequence, ValueCallback<? super T, ? extends R> valueCallback) {
        this.source = (Sequence<T>) sequence;
        this.transform = (ValueCallback<T, R>) valueCallback;
    }

    @Override
    public Iterator<R> iterator() {
        return new TransformingIterator(this);
    }
}
