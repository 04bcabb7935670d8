// Stand-in for a minified Kotlin standard library call: appends a string, then a separator.
package u1;

public final class g_2 {

    public static void C(StringBuilder builder, String value, char separator) {
        builder.append(value);
        builder.append(separator);
    }
}
