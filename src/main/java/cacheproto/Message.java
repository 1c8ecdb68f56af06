/*
 * Gives every message a shallow copy through Object.clone. List fields stay shared, which holds
 * because the setters replace lists instead of changing them.
 */
package cacheproto;

/**
 * A cache message. Its fields are set through its builder; copy gives a message with the same
 * values to write on, so a built message does not change.
 */
abstract class Message implements Cloneable {
    final Message copy() {
        try {
            return (Message) clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while Message implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
