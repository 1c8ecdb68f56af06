/*
 * Keeps the message being built in instance, and records in isBuilt that build() has handed it
 * out.
 */
package cacheproto;

/**
 * Builds one message: setters write into instance, build() hands it out, and a write after that
 * first calls copyOnWrite so the built message stays as it was.
 */
public final class MessageBuilder {
    public Message instance;
    public boolean isBuilt;

    MessageBuilder(Message instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        instance = instance.copy();
    }

    public Message build() {
        // build() does not copy: the caller gets the same object that instance points to until
        // copyOnWrite runs.
        isBuilt = true;
        return instance;
    }
}
