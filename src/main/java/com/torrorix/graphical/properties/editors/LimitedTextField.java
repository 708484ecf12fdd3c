/*
 * Bound text field whose document is a ValidatedDocument limited to 250 characters and to numeric
 * input.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.binding.ValidatedDocument;

public class LimitedTextField extends BoundTextField {
	public LimitedTextField() {
		super();
		boolean _trace = ComboBoxProperty.trace;
		// The listener the superclass attached to the default document is moved to the new one;
		// without this, edits would not mark the field modified or notify the owner.
		getDocument().removeDocumentListener(this);
		ValidatedDocument document = new ValidatedDocument();
		document.setMaxLength(250);
		document.setNumericOnly(true);
		setDocument(document);
		getDocument().addDocumentListener(this);
		if (SnpsObject.pendingCount != 0)
			ComboBoxProperty.trace = !_trace;
	}
}
