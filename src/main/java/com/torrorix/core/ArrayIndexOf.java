package com.torrorix.core;

/**
 * Helper class for IndexOf on char and String arrays.<BR>
 */
public class ArrayIndexOf {
    private ArrayIndexOf() {
    }

    /**
     * Finds a char in a char array.<BR>
     * 
     * @param <code>char[]</code> paArray -> array to be searched.
     * @param <code>char</code> pcChar -> element to be found.
     * @return index of the pcChar in the <code>char[]</code>, -1 if not found.<BR>
     */
    public static int indexOf(char paArray[], char pcChar) {
        return (indexOf(paArray, pcChar, 0));
    }

    /**
     * Finds a char in a char array, starting at the given index.<BR>
     * 
     * @param <code>char[]</code> paArray -> array to be searched.
     * @param <code>char</code> pcChar -> element to be found.
     * @return index of the pcChar in the <code>char[]</code>, -1 if not found.<BR>
     */
    public static int indexOf(char paArray[], char pcChar, int paStartAt) {
        {
            if (paArray == null) {
                return (-1);
            }
            for (int i = paStartAt; i < paArray.length; i++) {
                if (paArray[i] == pcChar) {
                    return (i);
                }
            }
            return (-1);
        }
    }

    /**
     * In a string array, search for a string.<BR>
     * 
     * @param <code>String[]</code> paArray -> array to be searched.
     * @param <code>String</code> psString -> element to be found.
     * @return index of the psString in the <code>String[]</code>, -1 if not found.<BR>
     */
    public static int indexOf(String paArray[], String psString) {
        return (indexOf(paArray, psString, 0));
    }

    /**
     * In a string array, search for a string, starting at the given index.<BR>
     * 
     * @param <code>String[]</code> paArray -> array to be searched.
     * @param <code>String</code> psString -> element to be found.
     * @return index of the psString in the <code>String[]</code>, -1 if not found.<BR>
     */
    public static int indexOf(String paArray[], String psString, int paStartAt) {
        {
            if (paArray == null) {
                return (-1);
            }
            for (int i = paStartAt; i < paArray.length; i++) {
                if ((paArray[i] != null && paArray[i].equals(psString)) || (paArray[i] == null && psString == null)) {
                    return (i);
                }
            }
            return (-1);
        }
    }

}
