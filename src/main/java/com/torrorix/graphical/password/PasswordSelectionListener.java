/*
 * Reacts to a selection change in a combo box by reading the key of the chosen item and, when it
 * matches one of two unscrambled constants, giving the owning panel the matching set of value
 * choices. Any failure is rethrown as an unchecked runtime exception.
 */
package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdRule;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

/**
 * Sets the value choices of the owning panel according to the selected key.
 */
final class PasswordSelectionListener implements ItemListener {
	final PwdRuleEditPanel owner;

	PasswordSelectionListener(final PwdRuleEditPanel policyOwner) {
		super();
		this.owner = policyOwner;
	}

	@Override
	public void itemStateChanged(final ItemEvent event) {
		try {
			String key;
			// Index 0 is ignored; for index i the key comes from list entry i - 1, so combo index
			// 3 reads entry 2.
			if (((ListComboBox2) event.getSource()).getSelectedIndex() > 0) {
				key =
					((SnpsStringPair) ((List) ((ListComboBox2) event.getSource())
						.getItems())
						.get(((ListComboBox2) event.getSource()).getSelectedIndex() - 1))
						.getValue();
				if (key != null) {
					if (key.equals(unscramble(""))) {
						this.owner.setValueItems(SnpPwdRule.OPERATOR_PAIRS);
					} else if (key.equals(unscramble(""))) {
						this.owner.setValueItems(SnpPwdRule.OPERATOR_LABEL_PAIRS);
					}
				}
			}
		} catch (final Exception exception) {
			// itemStateChanged declares no checked exceptions, so failures are wrapped to
			// propagate.
			throw new SnpsRuntimeException(exception);
		}
	}

	/**
	 * Unscramble string
	 * @param source scrambled string
	 * @return unscrambled string
	 */
	private static String unscramble(final String source) {
		final char[] cs = source.toCharArray();
		int counter = 0;
		// Each character is XORed with a key picked by its position modulo 5, so the five keys
		// repeat every five characters; applying the method twice returns the input.
		for (final char ss : cs) {
			int xorKey = 0;
			switch (counter % 5) {
				case 0 :
					xorKey = ',';
					break;
				case 1 :
					xorKey = '+';
					break;
				case 2 :
					xorKey = 'c';
					break;
				case 3 :
					xorKey = 'D';
					break;
				default :
					xorKey = 11;
					break;
			}
			cs[counter] = (char) (ss ^ xorKey);
			counter++;
		}
		return new String(cs);
	}

}
