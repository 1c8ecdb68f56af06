package app.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Iterator;

import app.ripple.RippleColorUtils;
import app.stacktrace.CompositeStackTraceTrimmer;
import app.stacktrace.MaxDepthStackTraceTrimmer;
import kotlin.sequences.Sequence;
import net.jalvovia.DaemonThreadFactory;
import sequence.SequenceListKt;
import sequence.SequencesKt;
import sequence.TakeSequence;
import sequence.TransformingSequence;

@RunWith(RobolectricTestRunner.class)
public class LibraryFilesTest {

    private static StackTraceElement[] trace(int length) {
        StackTraceElement[] trace = new StackTraceElement[length];
        for (int i = 0; i < length; i++) {
            trace[i] = new StackTraceElement("Frame", "method" + i, "Frame.java", i);
        }
        return trace;
    }

    @Test
    public void stackTracesAreTrimmedToTheirHeadAndTailThroughACompositeToo() {
        StackTraceElement[] ten = trace(10);
        StackTraceElement[] trimmed = new MaxDepthStackTraceTrimmer(5).trim(ten);
        assertArrayEquals(new StackTraceElement[]{ten[0], ten[1], ten[2], ten[8], ten[9]}, trimmed);
        assertTrue(new MaxDepthStackTraceTrimmer(10).trim(ten) == ten);

        StackTraceElement[] long1 = trace(2000);
        assertEquals(1000, new CompositeStackTraceTrimmer(1000).trim(long1).length);
        assertEquals(1024, new CompositeStackTraceTrimmer(10, new MaxDepthStackTraceTrimmer(1024)).trim(long1).length);
        assertTrue(new CompositeStackTraceTrimmer(10).trim(trace(1024)).length == 1024);
    }

    @Test
    public void sequencesSkipTheirFirstElementsMapAndListOnce() {
        Iterator<Object> numbers = Arrays.<Object>asList(1, 2, 3, 4, 5).iterator();
        Sequence once = SequencesKt.asSequence(numbers);
        Sequence<Object> skipped = new TakeSequence<>(once, 2);
        Sequence<Object> doubled = new TransformingSequence<>(skipped, n -> (Integer) n * 2);
        assertEquals(Arrays.asList(6, 8, 10), SequenceListKt.toList(doubled));
        assertThrows(IllegalStateException.class, () -> once.iterator());
        assertEquals(Arrays.asList(4, 5), SequenceListKt.toList(new TakeSequence<>(Arrays.asList(1, 2, 3, 4, 5)::iterator, 1).drop(2)));
        assertThrows(IllegalArgumentException.class, () -> new TakeSequence<>(Arrays.asList(1)::iterator, -1));
    }

    @Test
    public void rippleColourDoublesTheAlphaUpToOpaque() {
        ColorStateList colors = ColorStateList.valueOf(Color.argb(64, 10, 20, 30));
        assertEquals(Color.argb(128, 10, 20, 30), RippleColorUtils.getColorForStateWithAlpha(colors, RippleColorUtils.PRESSED_STATE));
        assertEquals(Color.argb(255, 10, 20, 30), RippleColorUtils.getColorForStateWithAlpha(ColorStateList.valueOf(Color.argb(200, 10, 20, 30)), RippleColorUtils.PRESSED_STATE));
        assertEquals(0, RippleColorUtils.getColorForStateWithAlpha(null, RippleColorUtils.PRESSED_STATE));
    }

    @Test
    public void daemonThreadFactoryNamesItsThreads() {
        Thread thread = new DaemonThreadFactory("OkHttp Dispatcher", true).newThread(() -> { });
        assertEquals("OkHttp Dispatcher", thread.getName());
        assertTrue(thread.isDaemon());
    }
}
