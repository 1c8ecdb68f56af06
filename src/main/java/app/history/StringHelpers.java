/*
 * Provides static string helpers. Some concatenate or append to a StringBuilder, one checks two
 * values for null and compares two strings, and two map small integer codes to fixed names. Each
 * mapping falls back to the literal text "null" for an unknown code.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class StringHelpers {
    public static final String concat(String str, Object obj) {
        // A null obj is appended as the text "null".
        return str + obj;
    }

    public static final String appendTwo(StringBuilder sb, String str, String str2) {
        // The caller's builder is changed, and its whole content is returned, not only the two
        // appended parts.
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static final String appendThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static final StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static final StringBuilder buildWithInt(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static final StringBuilder buildWithTwoInts(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);
    }

    /**
     * Appends only; the caller reads the builder afterwards.
     */
    public static final void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static final boolean requireNonNullAndEqual(String str, String str2, Bundle bundle, String str3, String str4, String str5) {
        // str2 and str3 are the parameter names reported if str or bundle is null. The result
        // depends only on str4 and str5, and two nulls count as equal.
        Intrinsics.checkNotNullParameter(str, str2);
        Intrinsics.checkNotNullParameter(bundle, str3);
        if (Intrinsics.areEqual(str4, str5)) {
            return true;
        }
        return false;
    }

    public static final String statusName(int i) {
        // 1 gives "OK" and 2 gives "BAD_CONFIG"; any other value gives the text "null".
        if (i == 1) {
            return "OK";
        }
        if (i != 2) {
            return "null";
        }
        return "BAD_CONFIG";
    }

    /**
     * Codes 1 to 4 each have a name; 0, negative values and values above 4 give "null".
     */
    public static final String numberSourceName(int i) {
        if (i == 1) {
            return "FROM_NUMBER_WITH_PLUS_SIGN";
        }
        if (i == 2) {
            return "FROM_NUMBER_WITH_IDD";
        }
        if (i == 3) {
            return "FROM_NUMBER_WITHOUT_PLUS_SIGN";
        }
        if (i != 4) {
            return "null";
        }
        return "FROM_DEFAULT_COUNTRY";
    }
}
