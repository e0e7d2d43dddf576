/*
 * Produces a space-separated string from two sources. One is the set of f_2 entries passed to the
 * constructor, formatted once. The other is the entries d_2 returns, formatted again on every a()
 * call. b() builds the registration, and access$700 creates an instance from a container's f_2 set
 * and d_2.b().
 */
package com.google.firebase.o;

import com.google.firebase.components.n_2;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {
    private final d_2 b;
    private final String a;

    // Joins the entries as "name/version", separated by spaces
    private static String a(Set<f_2> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<f_2> it = libraryVersions.iterator();
        while (it.hasNext()) {
            f_2 libraryVersion = it.next();
            sb.append(libraryVersion.a());
            sb.append('/');
            sb.append(libraryVersion.b());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public static com.google.firebase.components.d_2<i_2> b() {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(i_2.class);
        builder.a(n_2.d(f_2.class));
        builder.a(b_2.a());
        return builder.b();
    }

    @Override
    public String a() {
        // When the dynamic set is empty, only the fixed part is returned, with no trailing space.
        // For example, fixed "x/1" plus dynamic {"y/2"} gives "x/1 y/2".
        if (this.b.a().isEmpty()) {
            return this.a;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.a);
        sb.append(' ');
        sb.append(a(this.b.a()));
        return sb.toString();
    }

    c_2(Set<f_2> versions, d_2 versionSource) {
        // Formatted once here, so later changes to the passed set do not affect the result.
        this.a = a(versions);
        this.b = versionSource;
    }

    static i_2 access$700(com.google.firebase.components.e_2 container) {
        return new c_2(container.b(f_2.class), d_2.b());
    }
}
