/*
 * Wraps a sequence of HistoryResults elements, each read into a HistoryResult, that sit directly
 * under a HistoryResults root.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "HistoryResults", strict = false)
public final class HistoryResultList  implements Serializable  {

    /**
     * Inline means no wrapper element surrounds the entries. The no-argument constructor leaves
     * the list null, so getHistoryResults may return null.
     */
    @ElementList(required = false, inline = true, name = "HistoryResults")
    private ArrayList<HistoryResult> historyResults;

    public HistoryResultList(@ElementList(required = false, inline = true, name = "HistoryResults") ArrayList<HistoryResult> historyResults) {
        this.historyResults = historyResults;
    }

    public HistoryResultList(){
        this(null);
    }


    public final ArrayList<HistoryResult> getHistoryResults() {
        return this.historyResults;
    }

}
