package com.torrorix.jdbc.driver;

import com.torrorix.tools.core.SnpsStringTools;

/**
 * Static checks of a string against fixed marker values; a null string counts as empty.
 */
public class StringValueChecks {
  private static final String placeholderOne = "";
  private static final String placeholderTwo = "";
  private static final String placeholderThree = "";
  private static final String placeholderFour = "";

  private StringValueChecks()
  {
  
  }
  
  /**
   * @param text - the string to be checked
   * @return - true if the text matches any of the four markers
   */
  public static boolean isAnyMarker(String text){
   return isThirdOrFourthMarker(text) || isFirstOrSecondMarker(text);
  }

  /**
   * @param text - the string to be checked
   * @return - true if the text matches the first or the second marker
   */
  public static boolean isFirstOrSecondMarker(String text) {
   return isFirstMarker(text) || isSecondMarker(text);
  }

 public static  boolean  isFirstMarker(String text) {
  return SnpsStringTools.replaceNVL(text).equals(decode(""));

 }

 public static  boolean  isSecondMarker(String text) {
  return SnpsStringTools.replaceNVL(text).equals(decode(""));
 }

  public static boolean isThirdMarker(String text){
  
   return  SnpsStringTools.replaceNVL(text).equals(decode(""));

  }

  public static boolean isFourthMarker(String text){
   return SnpsStringTools.replaceNVL(text).equals(decode(""));
  }

  /**
   * @param text - the string to be checked
   * @return - true if the text matches the fourth or the third marker
   */
  public static boolean isThirdOrFourthMarker(String text){
   return isFourthMarker(text) || isThirdMarker(text);
  }
  
	/**
	 * Decodes a scrambled string by XOR with a key that repeats every five characters.
	 * @param scrambedWord
	 * @return the decoded string
	 */
	private static String decode(String scrambedWord) {
		
		char[] scrambedCharArray = scrambedWord.toCharArray();
		int arrayLenght = scrambedCharArray.length;
		int decodeValue;
		char word;
		
		for(int i = 0; i < arrayLenght; i++){
			int value = i % 5;
			decodeValue = 17;
			switch (value) {
			case 0: decodeValue = 54; break;
			case 1: decodeValue = 72; break;
			case 2: decodeValue = 81; break;
			case 3: decodeValue = 77; break;
			case 4: decodeValue =	110; break;
			default:
				break;
			}
			
			word = scrambedCharArray[i];
			scrambedCharArray[i] = (char) (word ^ decodeValue);
		}
		
		return(new String(scrambedCharArray));
	}
}
