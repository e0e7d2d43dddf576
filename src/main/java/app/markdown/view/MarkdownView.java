/*
 * Converts Markdown to HTML with HtmlRenderer and loads the result into this WebView; loadMarkdown
 * only delegates to renderMarkdown.
 */
package app.markdown.view;

import android.content.Context;
import android.webkit.WebView;

import support.markdown.render.HtmlRenderer;

public class MarkdownView extends WebView {

    public MarkdownView(Context context) {
        super(context);
    }

    private void renderMarkdown(String markdown, String cssUrl) {
        String html = new HtmlRenderer().render(markdown);
        // A non-null cssUrl prepends a stylesheet link tag to the HTML; a null cssUrl loads the
        // HTML alone.
        loadDataWithBaseURL("fake://", cssUrl != null ? String.format("<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\" />%s", cssUrl, html) : html, "text/html", "UTF-8", null);
    }

    public void loadMarkdown(String markdown, String cssUrl) {
        renderMarkdown(markdown, cssUrl);
    }
}
