/*
 * Converts small integer codes to fixed result codes and joins two strings. mapCode walks a chain
 * of tests, and each test sets a tentative result before checking the next input.
 */
package ads;

public final class CodeMapper {
    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    /**
     * Maps 1→100, 2→101, 3→301, 4→303, 5→400, 6→600 and 7→900. Any other input reaches throw null,
     * which raises NullPointerException.
     */
    public static int mapCode(int i) {
        int i2 = 100;
        if (i != 1) {
            i2 = 101;
            if (i != 2) {
                i2 = 301;
                if (i != 3) {
                    i2 = 303;
                    if (i != 4) {
                        i2 = 400;
                        if (i != 5) {
                            i2 = 600;
                            if (i != 6) {
                                if (i == 7) {
                                    i2 = 900;
                                } else {
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return i2;
    }
}
