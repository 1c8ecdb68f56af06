/*
 * Implements a zero-argument Kotlin function whose invoke returns Unit and changes nothing.
 * INSTANCE gives callers one shared object.
 */
package app.history;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Shared do-nothing action for alerts that need an action argument.
 */
public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
