// Stand-in for a minified Kotlin standard library call: hands on to kotlin-stdlib.
package g1;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class d_2 {

    /** The elements as a list. */
    public static <T> List<T> C(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
