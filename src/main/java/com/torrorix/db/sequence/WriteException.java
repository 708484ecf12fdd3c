/*
 * A checked exception whose message joins the table name and the given message between two decoded
 * text fragments.
 */
package com.torrorix.db.sequence;

public class WriteException extends Exception {

    public WriteException(String tableName, String message) {
        super(new StringBuffer().append(decode("")).append(tableName)
                .append(decode("")).append(message)
                .append("").toString());
    }

    /**
     * Each character is XORed with the key for its position modulo 5; for example, position 4
     * falls to the default branch and uses key 83. Applying the method twice restores the input.
     */
    private static String decode(String p_sBuffer) {
        char localVarSBuffer[] = p_sBuffer.toCharArray();
        int l = localVarSBuffer.length;
        char cur = 0;
        char curKey = 0;
        for (int i = 0; i < l; i++) {
            cur = localVarSBuffer[i];
            // found key
            switch (i % 5) {
                case 0:
                    curKey = (char) 20;
                    break;
                case 1:
                    curKey = (char) 102;
                    break;
                case 2:
                    curKey = (char) 24;
                    break;
                case 3:
                    curKey = (char) 8;
                    break;
                default:
                    curKey = (char) 83;
                    break;
            }

            localVarSBuffer[i] = (char) (cur ^ curKey);
        }

        return new String(localVarSBuffer);
    }

}
