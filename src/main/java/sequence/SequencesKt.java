package sequence;

import collections.ViewBindings;

import java.util.Iterator;

public class SequencesKt extends ViewBindings {
    public static final Sequence asSequence(Iterator iterator) {
        Sequence iteratorSequence = new IteratorSequence(iterator);
        return iteratorSequence instanceof OnceSequence ? iteratorSequence : new OnceSequence<>(iteratorSequence);
    }
}
