package app.stacktrace;

/** Cuts a stack trace down to what a crash report keeps; implemented by the trimmers beside it. */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] trace);
}
