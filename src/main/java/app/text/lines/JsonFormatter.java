package app.text.lines;

import android.content.Context;

import java.util.List;

import app.paging.TextPaginator;

/**
 * The editor's text as pages (TextPaginator), under the names the editor's tasks use.
 */
public class JsonFormatter extends TextPaginator {

    public JsonFormatter(Context context, PageListener listener, String text) {
        super(context, listener, text);
    }

    public List<String> getItems() {
        return getLines();
    }

    /** The whole text, with the page the editor shows replaced by the given text. */
    public String prepareInput(String page) {
        return replaceCurrentLine(page);
    }

    /** Splits the formatted text into pages and shows the current one through the page listener. */
    public void showFormatted(Context context, String text) {
        reset(context, text);
        goToLine(getCurrentIndex());
    }
}
