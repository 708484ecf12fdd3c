/*
 * Text field bound to one property of a PropertyModel through a DefaultPropertyEditor that holds
 * the property name, class name, modified flag and action handler. setPropertyModel loads the
 * property value into the text with notification suspended, then registers the action handler
 * again. While notifying is true, each document insert, remove or change marks the field modified
 * and tells the model's owner. getValue3 turns the text back into a DbInt for one configured class
 * name, or returns the raw string otherwise.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.sql.DbInt;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class BoundTextField extends PopupTextField implements PropertyComponent, DocumentListener, KeyListener {
	/**
	 * Both bundles load during class initialization, and title and PROPERTY_PREFIX are fixed at
	 * that moment.
	 */
	private static ResourceBundle errorBundle = ResourceBundle
			.getBundle(unscramble(""));

	private static ResourceBundle keyBundle = ResourceBundle.getBundle(unscramble(""));

	public static final String title = keyBundle.getString(unscramble(""));

	public static final String PROPERTY_PREFIX = unscramble("");

	/**
	 * Holds the binding state; the getters and setters for name, class, handler, owner, model and
	 * modified flag all forward to it.
	 */
	protected DefaultPropertyEditor binding;

	/**
	 * Gate for the document listeners: while false, text edits neither mark the field modified nor
	 * notify the owner. It starts false.
	 */
	protected boolean notifying;

	public BoundTextField() {
		this.binding = new DefaultPropertyEditor(this);

		this.notifying = false;

		// The field listens to its own document, so a subclass that replaces the document must
		// move this listener to the new one.
		getDocument().addDocumentListener(this);
		addKeyListener(this);

	}

	 public void changedUpdate(DocumentEvent e) {
		if (this.notifying) {
			setModified(true);
			// getDefaultText returns null here, so the owner is told null unless a subclass
			// overrides it.
			getOwner().getOwner().notifyPropertyChanged(getDefaultText());
		}
	}

	 public Object getValue3() {
		try {
			// Empty text gives an empty DbInt, and other text is parsed as a long: "42" gives
			// DbInt(42, false), while "4x" throws, shows an error dialog and returns null.
			if (getClassName().equals(unscramble(""))) {
				if (getText().equals("")) {
					return new DbInt();
				}

				return new DbInt(Long.valueOf(getText()).longValue(), false);
			}
			return getText();
		} catch (Exception e) {
			ErrorDialogs.showError(e, this, errorMessage);
		}
		return null;
	}

	 public String getPropertyName() {
		return this.binding.getPropertyName();
	}

	 public String getClassName() {
		return this.binding.getClassName();
	}

	protected String getDefaultText() {
		return null;
	}

	 /**
	  * The handler is created on first request and reused after that, so the remove calls detach
	  * the same instance that was added.
	  */
	 public ActionHandler getActionHandler() {
		if (this.binding.getActionHandler() == null)
			this.binding.setActionHandler(new ActionHandler());
		return this.binding.getActionHandler();
	}

	 public PropertyModel getOwner() {
		return this.binding.getOwner();
	}

	 public void insertUpdate(DocumentEvent e) {
		if (this.notifying) {
			setModified(true);
			getOwner().getOwner().notifyPropertyChanged(getDefaultText());
		}
	}

	 public boolean isModified() {
		return this.binding.isModified();
	}

	 public void keyPressed(KeyEvent arg0) {
	}

	 public void keyReleased(KeyEvent arg0) {
	}

	 public void keyTyped(KeyEvent e) {
		// key-typed events carry no key code, so Enter is recognized by its character
		if (e.getKeyChar() == '\n') {
			// Enter clears the flag, so only edits made after it count as modifications.
			setModified(false);
		}
	}

	 public void removeUpdate(DocumentEvent e) {
		if (this.notifying) {
			setModified(true);
			getOwner().getOwner().notifyPropertyChanged(getDefaultText());
		}
	}

	 /**
	  * Notification is switched on before the handler is registered, so from here on edits report
	  * to the owner.
	  */
	 public void addActionListener2() {
		this.notifying = true;
		addActionListener(getActionHandler());
	}

	 public void setModified(boolean modified) {
		this.binding.setModified(modified);
	}

	 public void setPropertyName(String propertyName) {
		this.binding.setPropertyName(propertyName);
	}

	 public void setClassName(String className) {
		this.binding.setClassName(className);
	}

	 public void setActionHandler(ActionHandler actionHandler) {
		this.binding.setActionHandler(actionHandler);
	}

	 public void setPropertyModel(PropertyModel model) {
		// The notifying state is saved for restoring at the end; setText below fires document
		// events that must not count as user edits.
		boolean _notifying = this.notifying;
		this.notifying = false;
		removeActionListener(getActionHandler());
		this.binding.setPropertyModel(model);
		// With a null model the handler stays removed and notifying stays false, because the saved
		// state is not restored on this path.
		if (model == null) {
			return;
		}
		try {
			// The stored class name is resolved with Class.forName to give the type asked of the
			// model; a null value clears the text, and any failure puts an error text from
			// errorBundle in its place.
			Object value = model.getProperty(getPropertyName(), Class.forName(getClassName()));
			setText(value != null ? value.toString() : null);

		} catch (Exception e) {
			setText(errorBundle.getString(unscramble("")));
		}
		// Loading a value is not a change, so modified is cleared before the handler and
		// notification come back.
		setModified(false);
		addActionListener(getActionHandler());
		this.notifying = _notifying;
	}

	 /**
	  * Counterpart of addActionListener2: turns notification off and detaches the handler.
	  */
	 public void removeActionListener2() {
		this.notifying = false;
		removeActionListener(getActionHandler());
	}

	  /**
	   * Same five-key XOR as in the action classes, with its own keys; for example, the character
	   * at index 3 is XORed with 0x42.
	   */
	  private static String unscramble(java.lang.String src) {
	    char[] cbuf = src.toCharArray();
	    int sz = cbuf.length;

	    for (int i = 0; i < sz; i++) {
	       int seed;
	       switch (i % 5) {
	         case 0: seed = 0x5; break;
	         case 1: seed = 0x7f; break;
	         case 2: seed = 0x4b; break;
	         case 3: seed = 0x42; break;
	         default: seed = 0x4e; break;
	       }
	       cbuf[i] = (char) ( cbuf[i] ^ seed );
	    }
	    return new java.lang.String(cbuf);
	  }
}
