// Stand-in for a minified Kotlin standard library call: hands on to kotlin-stdlib.
package o1;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
