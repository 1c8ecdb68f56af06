/*
 * Turns a BitSet into a new list of boxed long words; an empty set gives an empty list.
 */
package app.cache;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

final class BitSetUtils {
    private BitSetUtils() {
    }

    /** The bit set as its 64-bit words, lowest bits first, without trailing zero words. */
    static List<Long> toList(BitSet bits) {
        List<Long> words = new ArrayList<>();
        // Bits 0 and 65 give [1, 2], because bit 65 is bit 1 of the second word.
        for (long word : bits.toLongArray()) {
            words.add(word);
        }
        return words;
    }
}
