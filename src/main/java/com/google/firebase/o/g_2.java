package com.google.firebase.o;

import android.content.Context;

/**
 * Factory that gets Context from the container, turns it into a string with the extractor, and
 * returns f_2.a of the stored name and that string.
 */
final class g_2 implements com.google.firebase.components.g_2 {
    private final String a;
    private final h_2.a<Context> b;

    private g_2(String libraryName, h_2.a<Context> versionExtractor) {
        this.a = libraryName;
        this.b = versionExtractor;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 componentContainer) {
        Context applicationContext = (Context) componentContainer.a(Context.class);
        return f_2.a(this.a, this.b.a(applicationContext));
    }

    public static com.google.firebase.components.g_2 a(String libraryName, h_2.a<Context> versionExtractor) {
        return new g_2(libraryName, versionExtractor);
    }
}
