package sequence;

public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
