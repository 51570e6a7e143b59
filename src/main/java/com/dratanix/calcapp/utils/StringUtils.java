package com.dratanix.calcapp.utils;

import java.util.ArrayList;
import java.util.Locale;

public final class StringUtils {
    private static final String TAG = StringUtils.class.getSimpleName();

    private StringUtils() {
    }

    /**
     * Converts a human readable string to a java field name with an "m" prefix. Example: foo bar > mFooBar Example: OneTwo Three > mOnetwoThree
     *
     * @param humanReadable the string to convert to proper java property capitalization
     * @return a string formatted properly for a Java class field.
     */
    public static String humanReadableToJavaFormattedProperty(String humanReadable) {
        // Splits on single spaces. Runs of spaces give empty pieces, which the check below skips.
        String[] pieces = humanReadable.split(" ");

        StringBuilder sb = new StringBuilder("m");
        for (String s : pieces) {
            if (s != null && !s.trim().equals("")) {
                s = s.trim().replace(" ", "").toLowerCase();
                // Deal with duplicate values like 2/4, if we have this case convert
                // from "4/2" -> "4Or2"
                if (s.contains("/")) {
                    // Slash parts are joined with "Or", e.g. "2/4 wd" gives "m2Or4Wd". Empty parts
                    // are dropped, but an "Or" is still added once s is non-empty.
                    String[] slashParts = s.split("/");
                    s = "";
                    for (int i = 0; i < slashParts.length; i++) {
                        if (!s.equals("")) {
                            s += "Or";
                        }
                        if (slashParts[i] != null && !slashParts[i].equals("")) {
                            s += String.format(Locale.ENGLISH, "%s%s", slashParts[i].substring(0, 1).toUpperCase(),
                                    slashParts[i].substring(1));
                        }
                    }
                }
                if (!s.isEmpty()) {
                    sb.append(String.format(Locale.ENGLISH, "%s%s", s.substring(0, 1).toUpperCase(), s.substring(1)));
                }
            }
        }

        return sb.toString();
    }

    /**
     * The delimiter is added only after the builder holds text, so leading empty strings add none:
     * ["", "a", "b"] with "," gives "a,b".
     */
    public static String join(ArrayList<String> texts, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (String s : texts) {
            if (!sb.toString().isEmpty()) {
                sb.append(delimiter);
            }
            sb.append(s);
        }

        return sb.toString();
    }

    public static int characterCount(String s, char searchChar) {
        // Counts matches by removing them, e.g. "a,b,c" with ',' gives 5 - 3 = 2.
        return s.length() - s.replace(String.valueOf(searchChar), "").length();
    }

    public static String trim(String value, char[] trimElements) {
        return trimEnd(trimStart(value, trimElements), trimElements);
    }

    /**
     * Removes leading characters found in trimElements. A null or empty value is returned as is.
     */
    public static String trimStart(String value, char[] trimElements) {
        String result = value;

        if (value != null && !value.equals("")) {

            for (int i = 0; i < value.length(); i++) {
                if (ArrayUtils.arrayContains(trimElements, value.charAt(i))) {
                    // Trim start
                    result = result.substring(1, result.length());
                } else {
                    // Stop trimming the start of the string
                    break;
                }
            }
        }

        return result;
    }

    public static String trimEnd(String value, char[] trimElements) {
        String result = value;
        if (value != null && !value.equals("")) {

            for (int i = value.length() - 1; i >= 0; i--) {
                if (ArrayUtils.arrayContains(trimElements, value.charAt(i))) {
                    // Trim end
                    result = result.substring(0, result.length() - 1);
                } else {
                    // Stop trimming the end of the string
                    break;
                }
            }
        }

        return result;
    }
}
