/*
 * Shows a dialog with a URL field; a tap on the fetch button passes the typed text to the callback
 * given to newInstance, then closes the dialog.
 */
package com.fenrifen.fileeditor.fetch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.etb.json.jsoneditor.jsonviewer.codeeditor.codeedit.fileeditor.R;
import com.lorlenex.jsonviewer.callback.ResultCallback;

/**
 * Asks for a URL and hands the typed text to the callback, then closes.
 */
public class FetchUrlFragment extends DialogFragment {

    /**
     * Set only by newInstance and not kept in the fragment's arguments, so a dialog the framework
     * rebuilds through the no-argument constructor has none and the button only closes it.
     */
    private ResultCallback callback;

    public static FetchUrlFragment newInstance(ResultCallback callback) {
        FetchUrlFragment fragment = new FetchUrlFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogue_fetch_url, container, false);
        EditText urlInput = view.findViewById(R.id.urlInput);
        view.findViewById(R.id.fetchButton).setOnClickListener(v -> {
            if (callback != null) {
                // The text goes as typed: not trimmed, not checked, possibly empty.
                callback.onResult(urlInput.getText().toString());
            }
            dismiss();
        });
        return view;
    }
}
