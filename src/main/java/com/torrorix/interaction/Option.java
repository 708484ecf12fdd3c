package com.torrorix.interaction;

/**
 * An option is an action available to the user in an InteractionType
 * For ones using pre-canned set of dialog buttons, there are constants defined in DialogChoice class.  
 * One can create their own convention of non-conflicting options in a dialog by keeping the values
 * of Option.getValue() to be unique within the containing InteractionType.
 *
 */

public abstract class Option implements Comparable
{
	public static boolean checkFlag;
	private int ordinal;
	
	/**
	 * Returns -1, 0, or 1 as the value of this option numerically compares to the value of another
	 * @param o option to be compared to
	 * @return -1 if this value is lower, 0 if equal, 1 if higher
	 */
	public int compareTo(Object o) {
		if (getValue() < ((Option)o).getValue()) {
			return -1;
		}
		if (getValue() == ((Option)o).getValue()) {
			return 0;
		}
		return 1;
	}

	/**
	 * Returns the ordinal of this option
	 * @return the ordinal of this option
	 * @see com.torrorix.interaction.Option#setOrdinal(int)
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * Sets the ordinal of this option
	 * @param aOrdinal value to set
	 */
	public void setOrdinal(int aOrdinal) {
		ordinal = aOrdinal;
	}

	/**
	 * Returns a logical value of the option that is understood by the InteractionType
	 * @return logical value of an option
	 */
	public abstract int getValue();
	/**
	 * Returns a user-presentable label for the option
	 * @return the label
	 */
	public abstract String getLabel();

}
