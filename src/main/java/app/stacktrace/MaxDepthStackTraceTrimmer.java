package app.stacktrace;

/**
 * This {@link StackTraceTrimmer} implementation will trim stack traces down to a predetermined
 * depth, by keeping the head and tail ends of the stack.
 */
public class MaxDepthStackTraceTrimmer implements StackTraceTrimmer {

  public final int maxDepth;

  /**
   *
   * @param maxStackDepth The maximum number of stack trace elements to keep.
   */
  public MaxDepthStackTraceTrimmer(int maxStackDepth) {
    this.maxDepth = maxStackDepth;
  }

  /**
   * Assumes that {@code trace == null} has already been checked. Will return the trace unaltered if
   * {@code trace.length} is at most the max depth.
   *
   * @param trace The {@link StackTraceElement[] stack trace} to be trimmed.
   * @return either the trace unaltered, or a new array of max depth length holding the head and
   *     tail of the trace.
   */
  @Override
  public StackTraceElement[] trim(StackTraceElement[] trace) {
    // maxDepth is not checked. Zero gives an empty array for any non-empty trace, and a negative
    // value makes the allocation below throw.
    if (trace.length <= maxDepth) {
      return trace;
    }

    int updatedLength = maxDepth;
    int halfLength = updatedLength / 2;
    // With an odd maxDepth the head keeps the extra element. For maxDepth 5 on a trace of 10,
    // elements 0 to 2 and 8 to 9 are kept.
    int firstSliceLength = updatedLength - halfLength;
    StackTraceElement[] trimmedTrace = new StackTraceElement[updatedLength];
    System.arraycopy(trace, 0, trimmedTrace, 0, firstSliceLength);
    System.arraycopy(trace, trace.length - halfLength, trimmedTrace, firstSliceLength, halfLength);

    return trimmedTrace;
  }
}
