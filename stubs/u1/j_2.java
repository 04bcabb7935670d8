// Stand-in for a minified Kotlin standard library call: hands on to kotlin-stdlib.
package u1;

import kotlin.text.StringsKt;

public final class j_2 {

    /** Whether text contains other. */
    public static boolean D(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
