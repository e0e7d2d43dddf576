package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.n_2;

/**
 * Builds a d_2 for f_2 in one of two ways. One takes a fixed pair of strings. The other declares
 * n_2.c(Context.class) and defers computing the second string to g_2, which uses the interface to
 * derive it from Context.
 */
public class h_2 {

    public interface a<T> {
        String a(T t);
    }

    public static com.google.firebase.components.d_2<?> a(String libraryName, String version) {
        return com.google.firebase.components.d_2.a(f_2.a(libraryName, version), f_2.class);
    }

    public static com.google.firebase.components.d_2<?> a(String libraryName, a<Context> versionExtractor) {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.b(f_2.class);
        builder.a(n_2.c(Context.class));
        builder.a(g_2.a(libraryName, versionExtractor));
        return builder.b();
    }
}
