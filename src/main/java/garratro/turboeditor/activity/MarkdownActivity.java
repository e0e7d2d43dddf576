/*
 * Title-less activity that renders the intent's "text" extra as Markdown in a MarkdownView, styled
 * by a bundled asset stylesheet.
 */
package garratro.turboeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import app.markdown.view.MarkdownView;

public class MarkdownActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        MarkdownView webView = new MarkdownView(this);
        setContentView(webView);

        String data = getIntent().getStringExtra("text");
        webView.loadMarkdown(data, "file:///android_asset/classic_theme_markdown.css");
    }
}
