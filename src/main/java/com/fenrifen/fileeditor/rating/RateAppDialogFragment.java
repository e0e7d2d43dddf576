/*
 * Shows a star-rating dialog built from dialogue_rate_me. Cancel only dismisses it, while OK
 * dismisses it and acts on the rating: zero gives a refusal toast, up to three gives a thanks
 * toast, and above three records the app as rated in AppSettings and opens its store listing.
 * onStart sizes the window to wrap its content over a transparent background.
 */
package com.fenrifen.fileeditor.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.etb.json.jsoneditor.jsonviewer.codeeditor.codeedit.fileeditor.R;
import com.lorlenex.jsonviewer.AppSettings;
import com.lorlenex.jsonviewer.application.MyApp;

public class RateAppDialogFragment extends DialogFragment {

    RatingBar ratingBar;
    Button cancelButton;
    Button okButton;

    AppSettings prefs;


    private void bindListeners(View view) {
        okButton = view.findViewById(R.id.ok_);
        cancelButton = view.findViewById(R.id.cancel_);
        ratingBar = view.findViewById(R.id.ratingBar);
        cancelButton.setOnClickListener(
                view1 -> dismiss()
        );
        okButton.setOnClickListener(
                this::onSubmit
        );

    }

    /**
     * The dialog is dismissed before the rating is checked. For example, 3.0 falls in the thanks
     * branch, while 3.5 is above three and opens the store.
     */
    private void onSubmit(View view) {

        dismiss();
        if (ratingBar.getRating() == 0) {
            Toast.makeText(getContext(), "0 rating can not be applied", Toast.LENGTH_SHORT).show();
        } else if (ratingBar.getRating() <= 3) {
            Toast.makeText(getContext(), "Thanks for your rating", Toast.LENGTH_SHORT).show();
        } else {
            // The rated flag is set only in this branch, so low ratings leave it unchanged.
            prefs.setRated(true);
            String appPackageName = getActivity().getPackageName();
            try {
                // The market URI needs an installed app that handles it. When none does,
                // ActivityNotFoundException leads to the https store page instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }


    public static RateAppDialogFragment newInstance() {

        // The bundle stays empty; no arguments are read anywhere in this fragment.
        Bundle args = new Bundle();

        RateAppDialogFragment fragment = new RateAppDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart, when the dialog already exists, so requireDialog does
        // not throw here.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialogue_rate_me, container, false);

        // prefs must be set before any click, because onSubmit writes to it.
        prefs = MyApp.getSettings();

        bindListeners(view);
        return view;
    }
}
