package support.markdown.render;

import org.commonmark.parser.Parser;

/**
 * Renders Markdown text as HTML through commonmark. No text renders as an empty page.
 */
public class HtmlRenderer {

    private final Parser parser = Parser.builder().build();
    private final org.commonmark.renderer.html.HtmlRenderer renderer =
            org.commonmark.renderer.html.HtmlRenderer.builder().build();

    public String render(String markdown) {
        return renderer.render(parser.parse(markdown == null ? "" : markdown));
    }
}
