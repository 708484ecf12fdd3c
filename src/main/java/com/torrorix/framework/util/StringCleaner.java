package com.torrorix.framework.util;

public class StringCleaner {

	/**
	 * String constante para una cadena vacia
	 */
	private final static String EMPTY_STRING = "";

	/** CARACTERES QUE SE ELIMINAN */
	public static String getFilterChars() {
		return xorDecode("");
	}

	/** 
	 * Constructor por defecto[.]
	 */
	public StringCleaner() {
		super();
	}

	
	/**
	 * Despoja el String de caracteres que inhabiliten al programador ocupar dicho String
	 * en cualquier punto de invocacion[.]<br><br>
	 * 
	 * @param strOriginal
	 * @return
	 */
	public static String removeChars(String strOriginal) {
		if (strOriginal == null) {
			return (null);
		} else {
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < strOriginal.length(); i++) {
				char c = strOriginal.charAt(i);
				if (getFilterChars().indexOf(c) == -1) {
					result.append(c);
				}
			}
			return (result.toString());
		}
	}
	
    /**
     * Decodifica la cadena aplicando XOR con una clave ciclica de cinco valores.
     */
    private static String xorDecode(String input) {
        char[] inputChars = input.toCharArray();
        for (int i = 0, len = inputChars.length; i < len; i++) {
            int k = 0;
            switch (i % 5) {
                case 0 :
                k = 53;
                break;
                case 1 :
                k = 123;
                break;
                case 2 :
                k = 66;
                break;
                case 3 :
                k = 7;
                break;
                default :
                k = 57;
                break;
            }
            inputChars[i] = (char) (inputChars[i] ^ k);
        }
        return new String(inputChars);
    }

}
