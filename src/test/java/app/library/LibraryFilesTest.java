/*
 * Robolectric unit tests that each exercise one helper class on its own: stack-trace trimmers,
 * lazy sequences, ripple alpha, a thread factory, an IPv6 text parser, OkHttp bodies, a
 * theme-tinted radio button, coroutine thread-context save and restore, a data-collection flag, a
 * JSON encoder, a per-page file cache state and a flag supplier. Inputs are built inline, and
 * results are compared with exact expected values. The trace and ipv4Mapped helpers only prepare
 * inputs. The one test that replaces a process-wide registry sets it again in a finally block.
 */
package app.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import app.widget.MaterialThemeRadioButton;
import app.stacktrace.CompositeStackTraceTrimmer;
import app.stacktrace.MaxDepthStackTraceTrimmer;
import kotlin.sequences.Sequence;
import net.jalvovia.ByteArrayRequestBody;
import net.jalvovia.ByteStringRequestBody;
import net.jalvovia.DaemonThreadFactory;
import net.jalvovia.InetAddressParser;
import net.jalvovia.SourceResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ByteString;
import sequence.SequenceListKt;
import sequence.SequencesKt;
import sequence.TakeSequence;
import sequence.TransformingSequence;

@RunWith(RobolectricTestRunner.class)
public class LibraryFilesTest {

    /**
     * Each frame has a distinct method name and a line number equal to its index, so array
     * equality can tell which positions survived trimming.
     */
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
        // Five of ten frames are kept: here the head gets the first three and the tail the last
        // two.
        assertArrayEquals(new StackTraceElement[]{ten[0], ten[1], ten[2], ten[8], ten[9]}, trimmed);
        // At or under the limit, the same array instance comes back; == checks identity, not
        // contents.
        assertTrue(new MaxDepthStackTraceTrimmer(10).trim(ten) == ten);

        StackTraceElement[] long1 = trace(2000);
        // With only a number, 2000 frames come out as 1000.
        assertEquals(1000, new CompositeStackTraceTrimmer(1000).trim(long1).length);
        // When a MaxDepth trimmer of 1024 is given, its limit decides the length, and the 10 does
        // not cut it further. A 1024-frame trace then passes through whole.
        assertEquals(1024, new CompositeStackTraceTrimmer(10, new MaxDepthStackTraceTrimmer(1024)).trim(long1).length);
        assertTrue(new CompositeStackTraceTrimmer(10).trim(trace(1024)).length == 1024);
    }

    @Test
    public void sequencesSkipTheirFirstElementsMapAndListOnce() {
        Iterator<Object> numbers = Arrays.<Object>asList(1, 2, 3, 4, 5).iterator();
        // asSequence wraps a single iterator, so this sequence can be walked only once.
        Sequence once = SequencesKt.asSequence(numbers);
        // TakeSequence with 2 leaves out the first two elements, so 3, 4 and 5 remain; doubling
        // them gives 6, 8 and 10.
        Sequence<Object> skipped = new TakeSequence<>(once, 2);
        Sequence<Object> doubled = new TransformingSequence<>(skipped, n -> (Integer) n * 2);
        assertEquals(Arrays.asList(6, 8, 10), SequenceListKt.toList(doubled));
        // toList has already used the wrapped iterator up, so asking again throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> once.iterator());
        // The skips add up: 1 by the TakeSequence, then 2 by drop. So 1, 2 and 3 go, and 4 and 5
        // remain.
        assertEquals(Arrays.asList(4, 5), SequenceListKt.toList(new TakeSequence<>(Arrays.asList(1, 2, 3, 4, 5)::iterator, 1).drop(2)));
        // A negative count is refused at construction, not when the sequence is walked.
        assertThrows(IllegalArgumentException.class, () -> new TakeSequence<>(Arrays.asList(1)::iterator, -1));
    }

    @Test
    public void rippleColourDoublesTheAlphaUpToOpaque() {
        ColorStateList colors = ColorStateList.valueOf(Color.argb(64, 10, 20, 30));
        // In the pressed state the alpha is doubled, 64 to 128, while the RGB channels stay.
        assertEquals(Color.argb(128, 10, 20, 30), RippleColorUtils.getColorForStateWithAlpha(colors, RippleColorUtils.PRESSED_STATE));
        // An alpha of 200 would double to 400, so it is capped at 255, fully opaque.
        assertEquals(Color.argb(255, 10, 20, 30), RippleColorUtils.getColorForStateWithAlpha(ColorStateList.valueOf(Color.argb(200, 10, 20, 30)), RippleColorUtils.PRESSED_STATE));
        // A null list yields 0, a transparent colour, rather than an exception.
        assertEquals(0, RippleColorUtils.getColorForStateWithAlpha(null, RippleColorUtils.PRESSED_STATE));
    }

    @Test
    public void daemonThreadFactoryNamesItsThreads() {
        // The second argument makes the thread a daemon, so it cannot keep the JVM alive. The name
        // is used as given, with no suffix added.
        Thread thread = new DaemonThreadFactory("OkHttp Dispatcher", true).newThread(() -> { });
        assertEquals("OkHttp Dispatcher", thread.getName());
        assertTrue(thread.isDaemon());
    }

    @Test
    public void addressTextParsesToItsBytesAndAMalformedOneIsRefused() throws Exception {
        // Each address is checked against the java.net parse of the same text.
        for (String address : new String[]{"::1", "2001:db8::ff00:42:8329", "::ffff:192.168.1.10", "1:2:3:4:5:6:7:8"}) {
            // For the IPv4-mapped address, java.net returns a 4-byte Inet4Address. It is rebuilt
            // in the 16-byte mapped form before comparing, while the others already give 16 bytes.
            assertArrayEquals(address, java.net.InetAddress.getByName(address).getAddress().length == 16
                    ? java.net.InetAddress.getByName(address).getAddress()
                    : java.net.Inet6Address.getByAddress(null, ipv4Mapped(java.net.InetAddress.getByName(address).getAddress()), -1).getAddress(),
                    InetAddressParser.parseIpv6(address, 0, address.length()));
        }
        // Rejected inputs: a triple colon, two "::" runs, a group longer than four hex digits,
        // nine groups, an embedded IPv4 octet over 255 or with a leading zero, and a trailing lone
        // colon. Each gives null rather than throwing.
        for (String malformed : new String[]{"1:::2", "1::2::3", "12345::", "1:2:3:4:5:6:7:8:9", "::ffff:256.1.1.1", "::ffff:01.1.1.1", "1:"}) {
            assertNull(malformed, InetAddressParser.parseIpv6(malformed, 0, malformed.length()));
        }
        // matches accepts both IPv4 and IPv6 literals and rejects a host name.
        assertTrue(InetAddressParser.matches("192.168.1.10"));
        assertTrue(InetAddressParser.matches("fe80::1"));
        assertFalse(InetAddressParser.matches("tracker.example"));
    }

    /**
     * Builds the standard IPv4-mapped layout: ten zero bytes, two 0xff bytes, then the four IPv4
     * bytes.
     */
    private static byte[] ipv4Mapped(byte[] ipv4) {
        byte[] mapped = new byte[16];
        mapped[10] = (byte) 0xff;
        mapped[11] = (byte) 0xff;
        System.arraycopy(ipv4, 0, mapped, 12, 4);
        return mapped;
    }

    @Test
    public void requestAndResponseBodiesWriteAndReadTheirBytes() throws Exception {
        MediaType text = MediaType.get("text/plain");
        Buffer sink = new Buffer();
        // The arguments are read as byte count 3 and then offset 2, so of "abcdef" only c, d and e
        // are written.
        RequestBody slice = new ByteArrayRequestBody(text, 3, "abcdef".getBytes(), 2);
        slice.writeTo(sink);
        assertEquals("cde", sink.readUtf8());
        assertEquals(3, slice.contentLength());
        RequestBody whole = new ByteStringRequestBody(text, ByteString.encodeUtf8("hello"));
        // readUtf8 emptied the sink, so the same buffer serves for the next body.
        whole.writeTo(sink);
        assertEquals("hello", sink.readUtf8());
        assertEquals(5, whole.contentLength());
        // The declared length 4 matches "body"; string() reads the source to its end.
        ResponseBody response = new SourceResponseBody(text, 4, new Buffer().writeUtf8("body"));
        assertEquals("body", response.string());
        assertEquals(text, response.contentType());
    }

    @Test
    public void radioButtonTintsItselfWithTheMaterialThemeWhenAsked() {
        // A real activity supplies the themed context from which the Material colours are
        // resolved.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        android.util.AttributeSet attrs = org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(com.sylerix.pocketfinder.R.attr.useMaterialThemeColors, "true").build();
        MaterialThemeRadioButton button = new MaterialThemeRadioButton(activity, attrs);
        // No tint is set before the button is attached. It appears only once the button is placed
        // in the activity's content.
        assertNull(androidx.core.widget.CompoundButtonCompat.getButtonTintList(button));
        activity.setContentView(button);
        ColorStateList tint = androidx.core.widget.CompoundButtonCompat.getButtonTintList(button);
        // The enabled-checked and enabled-unchecked states must resolve to different colours. 0 is
        // returned for a state with no entry.
        int checked = tint.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        int unchecked = tint.getColorForState(new int[]{android.R.attr.state_enabled}, 0);
        assertTrue(checked != unchecked);
        // Turning the option off removes the tint again, back to null.
        button.setUseMaterialThemeColors(false);
        assertNull(androidx.core.widget.CompoundButtonCompat.getButtonTintList(button));
    }

    @Test
    public void threadContextElementsAreSetForTheCoroutineAndRestoredAfter() {
        ThreadLocal<String> user = new ThreadLocal<>();
        ThreadLocal<String> screen = new ThreadLocal<>();
        // Starting values let the test show that restore brings them back, rather than just
        // clearing the ThreadLocals.
        user.set("before");
        screen.set("list");
        kotlin.coroutines.CoroutineContext one = kotlinx.coroutines.ThreadContextElementKt.asContextElement(user, "demo");
        // updateThreadContext installs the element's value on this thread and returns the state
        // that restore needs to put the old value back.
        Object state = app.threadcontext.ThreadContextKt.updateThreadContext(one, null);
        assertEquals("demo", user.get());
        app.threadcontext.ThreadContextKt.restoreThreadContext(one, state);
        assertEquals("before", user.get());

        // With two elements in the context, both ThreadLocals switch together and both come back
        // together.
        kotlin.coroutines.CoroutineContext both = one.plus(kotlinx.coroutines.ThreadContextElementKt.asContextElement(screen, "map"));
        state = app.threadcontext.ThreadContextKt.updateThreadContext(both, null);
        assertEquals("demo map", user.get() + " " + screen.get());
        app.threadcontext.ThreadContextKt.restoreThreadContext(both, state);
        assertEquals("before list", user.get() + " " + screen.get());

        // The empty context changes nothing, and restoring with its state leaves the earlier value
        // in place.
        Object none = app.threadcontext.ThreadContextKt.updateThreadContext(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, null);
        app.threadcontext.ThreadContextKt.restoreThreadContext(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, none);
        assertEquals("before", user.get());
    }

    @Test
    public void dataCollectionFlagIsTrueUnlessItsStoreSaysOtherwise() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // With nothing stored for the name "first", collection defaults to on.
        assertTrue(new app.firebase.CollectionConfigStore(app, "first", event -> { }).dataCollectionEnabled);
        // The flag is written in device-protected storage, under a preferences file named after
        // the store. commit() writes synchronously, so the next constructor reads false.
        androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(app)
                .getSharedPreferences("com.google.firebase.common.prefs:second", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", false).commit();
        assertFalse(new app.firebase.CollectionConfigStore(app, "second", event -> { }).dataCollectionEnabled);
        // Each name has its own preferences file, so "first" is unaffected.
        assertTrue(new app.firebase.CollectionConfigStore(app, "first", event -> { }).dataCollectionEnabled);
    }

    /** A value with fields, for the encoder test. */
    static final class Fix {
        final String name = "Max";
        final double latitude = 32.5;
        final java.util.Date time = new java.util.Date(0);
        /**
         * A null field is written as JSON null, not left out.
         */
        final Object missing = null;
    }

    @Test
    public void encoderConfigurationRegistersEncodersAndWritesJson() throws Exception {
        app.encoding.EncoderConfig config = new app.encoding.EncoderConfig();
        // The ObjectEncoder adds each field under its key, and the output keeps that order.
        config.registerEncoder(Fix.class, (com.google.firebase.encoders.ObjectEncoder<Fix>) (fix, context) -> context
                .add("name", fix.name).add("latitude", fix.latitude).add("time", fix.time).add("missing", fix.missing));
        app.encoding.StreamEncoder encoder = new app.encoding.StreamEncoder(config);
        // The Date is written as ISO-8601 in UTC with milliseconds, so epoch 0 gives
        // 1970-01-01T00:00:00.000Z.
        assertEquals("{\"name\":\"Max\",\"latitude\":32.5,\"time\":\"1970-01-01T00:00:00.000Z\",\"missing\":null}", encoder.encode(new Fix()));
        // A list needs no registration and becomes a JSON array of its encoded elements.
        assertEquals("[1,\"two\",true]", encoder.encode(Arrays.asList(1, "two", true)));
        // A plain Object has no registered encoder, so encoding fails with EncodingException.
        assertThrows(com.google.firebase.encoders.EncodingException.class, () -> encoder.encode(new Object(), new java.io.StringWriter()));
    }

    @Test
    public void fileCacheStateMergesUpdatesPerPageAndSavesThemAsAnEntry() {
        // A value of 1 under "files/history_deduplication" makes a repeated history time for a
        // page count once. The restored state below is built without it.
        app.cache.ConfigReader dedupe = new app.cache.ConfigReader(java.util.Collections.singletonMap("files/history_deduplication", 1L));
        app.cache.FileCacheState state = new app.cache.FileCacheState(new app.cache.ApiService(new app.cache.ServiceHolder(dedupe)), "files");
        // Pages 3 and 70 each get two updates. The third argument sets pinned (pages 3 and 70),
        // the second sets visited (page 3 only, since page 70 was given false), and null leaves a
        // flag unchanged. Millisecond times are kept in seconds.
        state.mergeUpdate(new app.cache.CacheUpdate(3, true, null, 5_000L, 120_000L, false, false));
        state.mergeUpdate(new app.cache.CacheUpdate(3, null, true, 4_000L, 120_400L, false, false));
        state.mergeUpdate(new app.cache.CacheUpdate(70, false, true, null, 90_000L, false, false));
        state.mergeUpdate(new app.cache.CacheUpdate(70, null, null, null, 60_000L, false, true));
        cacheproto.CacheEntryProto entry = state.toProto(9);
        assertEquals(9, entry.cacheId);
        assertTrue(entry.complete);
        assertNull(entry.storedState);
        // Flags are packed into 64-bit words: page 3 is bit 3 of word 0, and page 70 is bit 6 of
        // word 1 (70 − 64).
        assertEquals(Arrays.asList(1L << 3, 1L << 6), entry.state.pinned);
        assertEquals(Arrays.asList(1L << 3), entry.state.visited);
        assertEquals(1, entry.state.timestamps.size());
        // Of page 3's times 5,000 and 4,000 ms, the larger, 5 seconds, is kept.
        assertEquals(5L, entry.state.timestamps.get(0).timestamp);
        // 120,000 and 120,400 ms both become 120 s, and deduplication keeps just one.
        assertEquals(Arrays.asList(120L), entry.state.history.get(0).timestamps);
        assertEquals(70, entry.state.history.get(1).page);
        // Page 70 was sent 90,000 and then 60,000 ms, but only the later 60 s remains.
        assertEquals(Arrays.asList(60L), entry.state.history.get(1).timestamps);

        java.util.Map<Integer, Long> latest = new java.util.HashMap<>();
        latest.put(3, 5L);
        // Rebuilt from the saved state with empty bit sets, page 3's latest timestamp of 5 and its
        // history time of 120, and with no deduplication setting.
        app.cache.FileCacheState restored = new app.cache.FileCacheState(new app.cache.ApiService(new app.cache.ServiceHolder(
                new app.cache.ConfigReader(java.util.Collections.emptyMap()))), "files", entry.state, new java.util.BitSet(), new java.util.BitSet(),
                latest, java.util.Collections.singletonMap(3, 120L));
        // 6,000 ms is newer than the stored 5 s, so it replaces it.
        restored.mergeUpdate(new app.cache.CacheUpdate(3, null, null, 6_000L, 120_000L, false, true));
        // After page 4's update, the only one here whose sixth argument is true, the entry is no
        // longer complete.
        restored.mergeUpdate(new app.cache.CacheUpdate(4, null, null, null, 30_000L, true, false));
        cacheproto.CacheEntryProto again = restored.toProto(10);
        assertFalse(again.complete);
        // The earlier state is carried by reference as storedState.
        assertTrue(again.storedState == entry.state);
        assertEquals(6L, again.state.timestamps.get(0).timestamp);
        // Without deduplication, the repeated 120 s is appended rather than merged.
        assertEquals(Arrays.asList(120L, 120L), again.state.history.get(0).timestamps);
        assertEquals(Arrays.asList(30L), again.state.history.get(1).timestamps);
        // The saved entry's history is unchanged, so merging built new lists instead of writing
        // into the stored ones.
        assertEquals(Arrays.asList(120L), entry.state.history.get(0).timestamps);
    }

    @Test
    public void flagSupplierReadsTheRegistryEachTime() {
        try {
            cacheproto.FlagRegistry.INSTANCE.set(new cacheproto.FlagRegistry(7));
            // The second read must see the replaced registry, so the supplier cannot keep the
            // first value.
            assertEquals(7, app.cache.FlagSupplier.INSTANCE.get());
            cacheproto.FlagRegistry.INSTANCE.set(new cacheproto.FlagRegistry(8));
            assertEquals(8, app.cache.FlagSupplier.INSTANCE.get());
        } finally {
            // Leaves the shared singleton holding 0, so later tests do not read 8.
            cacheproto.FlagRegistry.INSTANCE.set(new cacheproto.FlagRegistry(0));
        }
    }
}
