/*
 * Collects every element of a sequence into a List, reading it through one iterator.
 */
package sequence;

import kotlin.sequences.Sequence;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceListKt extends SequencesKt {
    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object e = iterator.next();
            arrayList.add(e);
        }
        // The ArrayList is only a buffer; Kotlin's toList copies it into the returned list, so the
        // result is never that same ArrayList.
        return CollectionsKt.toList(arrayList);
    }
}
