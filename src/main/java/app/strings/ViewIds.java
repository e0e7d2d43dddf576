package app.strings;

import app.R;

/**
 * Ids of the editor's views that its tasks look up.
 */
public final class ViewIds {

    public static final int fabNext = R.id.fabNext;

    private ViewIds() {
    }
}
