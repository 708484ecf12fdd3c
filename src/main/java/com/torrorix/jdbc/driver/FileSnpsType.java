/*
 * Maps the column datatype codes used by the fixed-file table classes to their names and back.
 * FileSnpsTableFix.insertRowPaddValue picks its padding by these codes, insertRow writes no field
 * for columns of codes 17 to 24, and loadValuesFromLine trims values of codes 0, 3 and 4.
 * AsciiDatatypeToDatatype and DatatypeToAsciiDatatype convert between a code and its name,
 * comparing against or returning strings built by unscramble9 rather than reading the
 * ASCII_DATATYPE_NAME constants.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.core.SnpsObject;

public class FileSnpsType extends SnpsObject
{
    /**
     * Code 0; DATATYPE_0_D has the same value, so once a type is stored as an int the two can no
     * longer be told apart.
     */
    public static final int DATATYPE_0_C = 0;
    public static final int DATATYPE_0_D = 0;
    /**
     * Codes 0 to 4 are right-padded with spaces up to the column length when a row is written.
     */
    public static final int DATATYPE_1 = 1;
    public static final int DATATYPE_2 = 2;
    /**
     * Codes 3 and 4 whose column has no precision of at least 1 are first cut to a whole number,
     * e.g. "12.7" in a length-5 column becomes "12" plus three spaces.
     */
    public static final int DATATYPE_3 = 3;
    public static final int DATATYPE_4 = 4;
    /**
     * Codes 5 and 6 are right-padded with '@', e.g. "AB" in a length-4 column gives "AB@@".
     */
    public static final int DATATYPE_5 = 5;
    public static final int DATATYPE_6 = 6;
    public static final int DATATYPE_7 = 7;
    public static final int DATATYPE_8 = 8;
    public static final int DATATYPE_9 = 9;
    public static final int DATATYPE_10 = 10;
    public static final int DATATYPE_11 = 11;
    public static final int DATATYPE_12 = 12;
    /**
     * Codes 13 to 16 are left-padded with '\0', with no marker for an empty value.
     */
    public static final int DATATYPE_13 = 13;
    public static final int DATATYPE_14 = 14;
    public static final int DATATYPE_15 = 15;
    public static final int DATATYPE_16 = 16;
    /**
     * FileSnpsTableFix.insertRow writes no field for columns of codes 17 to 24.
     */
    public static final int DATATYPE_17 = 17;
    public static final int DATATYPE_18 = 18;
    public static final int DATATYPE_19 = 19;
    public static final int DATATYPE_20 = 20;
    public static final int DATATYPE_21 = 21;
    public static final int DATATYPE_22 = 22;
    public static final int DATATYPE_23 = 23;
    public static final int DATATYPE_24 = 24;
    /**
     * These 26 name constants are read by neither conversion method below.
     */
    public static final String ASCII_DATATYPE_NAME_C = "";
    public static final String ASCII_DATATYPE_NAME_D = "";
    public static final String ASCII_DATATYPE_NAME_E = "";
    public static final String ASCII_DATATYPE_NAME_F = "";
    public static final String ASCII_DATATYPE_NAME_G = "";
    public static final String ASCII_DATATYPE_NAME_H = "";
    public static final String ASCII_DATATYPE_NAME_I = "";
    public static final String ASCII_DATATYPE_NAME_J = "";
    public static final String ASCII_DATATYPE_NAME_K = "";
    public static final String ASCII_DATATYPE_NAME_L = "";
    public static final String ASCII_DATATYPE_NAME_M = "";
    public static final String ASCII_DATATYPE_NAME_N = "";
    public static final String ASCII_DATATYPE_NAME_O = "";
    public static final String ASCII_DATATYPE_NAME_P = "";
    public static final String ASCII_DATATYPE_NAME_Q = "";
    public static final String ASCII_DATATYPE_NAME_R = "";
    public static final String ASCII_DATATYPE_NAME_S = "";
    public static final String ASCII_DATATYPE_NAME_T = "";
    public static final String ASCII_DATATYPE_NAME_U = "";
    public static final String ASCII_DATATYPE_NAME_V = "";
    public static final String ASCII_DATATYPE_NAME_W = "";
    public static final String ASCII_DATATYPE_NAME_X = "";
    public static final String ASCII_DATATYPE_NAME_Y = "";
    public static final String ASCII_DATATYPE_NAME_Z = "";
    public static final String ASCII_DATATYPE_NAME_BA = "";
    public static final String ASCII_DATATYPE_NAME_BB = "";
    /**
     * Returns the code whose name equals the case-folded argument, testing names in code order so
     * the first match wins; null or an unknown name gives -1, which is outside the 0 to 24 code
     * range.
     */
    public static final int AsciiDatatypeToDatatype(String pDatatypeAscii_p)
    {
        // Guards the case-folding calls below, which would throw on null.
        if (pDatatypeAscii_p == null) {
            return -1;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_0_C;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_1;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_2;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_3;
        } else if (pDatatypeAscii_p.toLowerCase().equals (unscramble9 ("")) ) {
            return DATATYPE_4;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_5;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_6;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_7;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_8;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_9;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_10;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_11;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_12;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_13;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_14;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_15;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_16;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_17;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_18;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_19;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_20;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_21;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_22;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_23;
        } else if (pDatatypeAscii_p.toUpperCase().equals (unscramble9 ("")) ) {
            return DATATYPE_24;
        } else {
            return -1;
        }
    }
    /**
     * Returns the name for a code; negative codes and codes above 24 each fall into their own
     * branch, and 0 is answered by the DATATYPE_0_C branch since it is tested first.
     */
    public static final String DatatypeToAsciiDatatype(int pDatatype_p)
    {
        if (pDatatype_p < 0)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_0_C)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_1)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_2)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_3)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_4)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_5)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_6)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_7)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_8)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_9)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_10)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_11)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_12)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_13)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_14)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_15)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_16)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_17)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_18)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_19)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_20)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_21)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_22)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_23)
            return unscramble9 ("");
        else if (pDatatype_p == DATATYPE_24)
            return unscramble9 ("");
        else
            return unscramble9 ("");
    }

        /**
         * Rebuilds a stored name by XOR-ing each char with a key chosen by its position modulo 5,
         * cycling 29, 58, 31, 62, 63; position 7 gives 7 % 5 = 2 and uses 31. XOR with the same
         * key twice restores a char, so the same function both builds and reverses the stored
         * form.
         */
        private static String unscramble9(String s)
        {
            char[] cA = s.toCharArray();
            int nCA = cA.length;
            // All keys are below 64, so only the low six bits of each char change and the length
            // stays the same.
            for (int kmi = 0; kmi < nCA; kmi++)
                cA[kmi] = (char)(cA[kmi] ^ (kmi % 5 == 0 ? 29 : kmi % 5 == 1 ? 58 : kmi % 5 == 2 ? 31 : kmi % 5 == 3 ? 62 : 63));
            return new String(cA);
        }
}
