/*
 * A Sequence offering drop(n); TakeSequence implements it by adding skips.
 */
package sequence;

import kotlin.sequences.Sequence;

public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
