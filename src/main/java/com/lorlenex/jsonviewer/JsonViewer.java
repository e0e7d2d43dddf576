package com.lorlenex.jsonviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlenex.jsonviewer.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Shows a JSONObject or JSONArray as a tree: one line per key (or array index) with its value;
 * the entries of a nested object or array follow its line, indented one step further.
 */
public class JsonViewer extends LinearLayout {

    public JsonViewer(Context context) {
        super(context);
    }

    public JsonViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies the view: a vertical, empty list. */
    public void clear() {
        setOrientation(VERTICAL);
        removeAllViews();
    }

    /** Shows the tree of json (a JSONObject or JSONArray), then calls callback with it. */
    public void showJson(Object json, ResultCallback callback) {
        clear();
        addEntries(json, 0);
        callback.onResult(json);
    }

    private void addEntries(Object json, int depth) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                addEntry(key, object.opt(key), depth);
            }
        } else {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                addEntry(String.valueOf(i), array.opt(i), depth);
            }
        }
    }

    private void addEntry(String key, Object value, int depth) {
        TextView line = new TextView(getContext());
        int indent = (int) (16 * getResources().getDisplayMetrics().density);
        line.setPadding(indent * depth, 0, 0, 0);
        addView(line);
        if (value instanceof JSONObject) {
            line.setText(key + " {" + ((JSONObject) value).length() + "}");
            addEntries(value, depth + 1);
        } else if (value instanceof JSONArray) {
            line.setText(key + " [" + ((JSONArray) value).length() + "]");
            addEntries(value, depth + 1);
        } else {
            line.setText(key + " : " + (value instanceof String ? JSONObject.quote((String) value) : value));
        }
    }
}
