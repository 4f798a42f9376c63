// Stands in for an obfuscated internal of the com.mapbar.android.location device location SDK (not
// served by any registry): the text helpers ResultDispatcher.parseLocation parses a station
// response with. The response is read as '|'-separated tokens, "$#|<code>|<record>|<record>...",
// each record being "lon,lat;accuracy[;city[;address]]" with lon and lat in 1e-5 degree.
package com.mapbar.android.location;

import java.util.Vector;

public final class i_2 {

    private i_2() {
    }

    /** The whole number in text, e.g. "11639750" -> 11639750. */
    public static long a(String text) {
        return Long.parseLong(text.trim());
    }

    /** The response's tokens. */
    public static Vector<String> b(String message) {
        Vector<String> tokens = new Vector<>();
        for (String token : message.split("\\|", -1)) {
            tokens.add(token);
        }
        return tokens;
    }

    /**
     * Records of the tokens as String[]: record 0 is the header (marker and code), each further
     * token is one record split at ';'.
     */
    public static Vector<String[]> c(Vector<String> tokens) {
        Vector<String[]> records = new Vector<>();
        int headerSize = Math.min(2, tokens.size());
        records.add(tokens.subList(0, headerSize).toArray(new String[0]));
        for (int i = headerSize; i < tokens.size(); i++) {
            records.add(tokens.get(i).split(";", -1));
        }
        return records;
    }
}
