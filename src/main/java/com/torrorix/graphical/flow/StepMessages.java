/*
 * Loads three resource bundles when the class is first initialized and copies message texts from
 * them into public static final String constants that other classes read directly, as StepNumberer
 * does with messageX. Every bundle name and key passes through decodeString before use. Static
 * fields are initialized in textual order, so the bundle fields must stay above the constants that
 * read them; otherwise those constants would call getString on a null bundle and class loading
 * would fail with a NullPointerException.
 */
package com.torrorix.graphical.flow;

import java.util.ResourceBundle;

/** 
 * Title: 		 StepMessages <br>
 * Description:  localized message strings read from resource bundles <br>
 * <br>
 *
 */
public class StepMessages {

	/**
	 * Decodes an obfuscated literal by XOR with a five-value key.
	 */
	private static String decodeString(String str1) {
		// toCharArray returns a new array, so the argument string itself is not changed.
		char[] chars = str1.toCharArray();
		int keyIndexToXor = 0;
		for (int i = 0; i < chars.length; i++) {
			// The key value depends only on the position modulo 5, so the five values repeat along
			// the string; index 7 gives 7 % 5 = 2 and uses 0x15, and index 9 falls to the default
			// branch with 0x19.
			switch (i % 5) {
				case 0 :
					keyIndexToXor = 0x06;
					break;
				case 1 :
					keyIndexToXor = 0x40;
					break;
				case 2 :
					keyIndexToXor = 0x15;
					break;
				case 3 :
					keyIndexToXor = 0x73;
					break;
				default :
					keyIndexToXor = 0x19;
					break;
			}
			// XOR is its own inverse, so running the same position-keyed pass twice returns the
			// input; XOR with these one-byte values stays within the 16 bits of a char.
			chars[i] = (char) (chars[i] ^ keyIndexToXor);
		}
		return new String(chars);
	}

	/**
	 * getBundle uses the default locale at class load and throws MissingResourceException if no
	 * bundle is found, which surfaces as an ExceptionInInitializerError and leaves the class
	 * unusable.
	 */
	private static ResourceBundle primaryBundle =
			ResourceBundle.getBundle(decodeString(""));
	/**
	 * messageBundle supplies most constants below; primaryBundle is read only for ERROR_TITLE, and
	 * auxBundle only for LOAD_ERROR and SAVE_ERROR.
	 */
	private static ResourceBundle messageBundle =
			ResourceBundle.getBundle(decodeString(""));
	private static ResourceBundle auxBundle =
			ResourceBundle.getBundle(decodeString(""));

	/**
	 * Each getString call runs once, during class initialization, so a later change of the default
	 * locale is not reflected in these final values.
	 */
	public static final String invalidTrtType = messageBundle.getString(decodeString(""));
	public static final String severalFirstSteps = messageBundle.getString(decodeString(""));
	public static final String noFirstStep = messageBundle.getString(decodeString(""));
	public static final String ERROR_TITLE = primaryBundle.getString(decodeString(""));
	public static final String unreachableSteps = messageBundle.getString(decodeString(""));
	public static final String confirmRemoveLinks = messageBundle.getString(decodeString(""));
	public static final String LOAD_ERROR =
			auxBundle.getString(decodeString("")); 
	public static final String confirmRemoveSteps =
			messageBundle.getString(decodeString("")); 
	/** Two messages joined by a line break. */
	public static final String twoLineMessage = messageBundle.getString(decodeString("")) + "\n" +
		messageBundle.getString(decodeString(""));
	public static final String loadingSteps =
	    messageBundle.getString(decodeString(""));
	public static final String messageN = messageBundle.getString(decodeString(""));
	public static final String SAVE_ERROR = auxBundle.getString(decodeString(""));
	public static final String messageP = messageBundle.getString(decodeString(""));
	public static final String loadingLinks = messageBundle.getString(decodeString(""));
	public static final String objectDialogError = messageBundle.getString(decodeString(""));
	public static final String confirmAutoLayout = messageBundle.getString(decodeString(""));
	public static final String confirmApplyBeforeLayout = messageBundle.getString(decodeString(""));
	public static final String confirmApplyBeforeRun = messageBundle.getString(decodeString(""));
	public static final String runError = messageBundle.getString(decodeString(""));
	public static final String openPackageError = messageBundle.getString(decodeString(""));
	/** Used when no start step is found among the steps to number. */
	public static final String messageX = messageBundle.getString(decodeString(""));
	public static final String removeStepsError = messageBundle.getString(decodeString(""));
	public static final String removeLinksError = messageBundle.getString(decodeString(""));
	public static final String openStepError = messageBundle.getString(decodeString(""));
	public static final String savingLinks = messageBundle.getString(decodeString(""));
	public static final String stepError = messageBundle.getString(decodeString(""));
	public static final String linkError = messageBundle.getString(decodeString(""));
	public static final String dropError = messageBundle.getString(decodeString(""));
	public static final String stepMoveNotAllowed = messageBundle.getString(decodeString(""));
	public static final String packageReadOnly = messageBundle.getString(decodeString(""));
	public static final String securityErrorText = messageBundle.getString(decodeString(""));
	public static final String securityErrorDetail = messageBundle.getString(decodeString(""));
	public static final String saveBeforeExecute = messageBundle.getString(decodeString(""));
	public static final String loadingTaskTitle = messageBundle.getString(decodeString(""));
	public static final String loadingTaskNote = messageBundle.getString(decodeString(""));
	public static final String cacheErrorTitle = messageBundle.getString(decodeString(""));
	public static final String cancelConfirmMessage = messageBundle.getString(decodeString(""));
	public static final String savingTaskTitle = messageBundle.getString(decodeString(""));
	public static final String savingTaskNote = messageBundle.getString(decodeString(""));
	public static final String possibleValuesError = messageBundle.getString(decodeString(""));
	public static final String EDITOR_ERROR = messageBundle.getString(decodeString(""));
	public static final String constraintError = messageBundle.getString(decodeString(""));
	public static final String loadError = messageBundle.getString(decodeString(""));
	public static final String messageQ = messageBundle.getString(decodeString(""));
	public static final String messageR = messageBundle.getString(decodeString(""));
	public static final String applyConstraintsError = messageBundle.getString(decodeString(""));
	/**
	 * A new constant's key must exist in the chosen bundle or its parent chain, since one missing
	 * key stops initialization of the whole class and every constant in it.
	 */
	public static final String editorError = messageBundle.getString(decodeString(""));

}
