package app.stacktrace;

/**
 * {@link StackTraceTrimmer} for traces longer than 1024 elements: tries each given trimmer on the
 * original trace until a result fits, and cuts a result that is still too long with a
 * {@link MaxDepthStackTraceTrimmer}.
 */
public class CompositeStackTraceTrimmer implements StackTraceTrimmer {

  public final StackTraceTrimmer[] trimmers;
  public final MaxDepthStackTraceTrimmer fallbackTrimmer;

  public CompositeStackTraceTrimmer(int maxTraceDepth, StackTraceTrimmer... trimmers) {
    this.trimmers = trimmers;
    this.fallbackTrimmer = new MaxDepthStackTraceTrimmer(maxTraceDepth);
  }

  @Override
  public StackTraceElement[] trim(StackTraceElement[] trace) {
    // A trace of 1024 elements or fewer is returned as is, even when no trimmers are given.
    if (trace.length <= 1024) {
      return trace;
    }

    StackTraceElement[] trimmed = trace;
    for (StackTraceTrimmer trimmer : trimmers) {
      if (trimmed.length <= 1024) {
        break;
      }

      // Each trimmer gets the original trace, not the previous result, so their effects do not
      // stack. Only the last result tried is kept.
      trimmed = trimmer.trim(trace);
    }

    if (trimmed.length > 1024) {
      trimmed = fallbackTrimmer.trim(trimmed);
    }

    return trimmed;
  }
}
