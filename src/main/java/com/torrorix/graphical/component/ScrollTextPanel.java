/*
 * Pairs a text field with a scroll bar laid side by side, so the number can be typed or scrolled.
 * A scroll adjustment writes the scroll value into the text, and losing focus parses the text back
 * into the scroll bar. Events reach the private handlers through ScrollFocusListener and the
 * package-level static dispatch methods. Every Throwable caught in the handlers and the lazy
 * getters goes to handleError and is dropped. Only the no-argument constructor builds and wires
 * the two children.
 */
package com.torrorix.graphical.component;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

public class ScrollTextPanel extends JPanel 
{
	/**
	 * One listener object is registered for the scroll bar's adjustment and property events and
	 * for the text field's focus events.
	 */
	ScrollFocusListener listener = new ScrollFocusListener(this);
	private JScrollBar scrollBar = null;
	private JTextField textField = null;
	
	private static ResourceBundle bundle = ResourceBundle.getBundle(decrypt(""));

public ScrollTextPanel() 
{
	super();
	init();
}

public ScrollTextPanel(LayoutManager layout) 
{
	// This constructor does not call init, so no text field or scroll bar is added and no listener
	// is registered.
	super(layout);
}

public ScrollTextPanel(LayoutManager layout, boolean isDoubleBuffered) 
{
	super(layout, isDoubleBuffered);
}

public ScrollTextPanel(boolean isDoubleBuffered) 
{
	super(isDoubleBuffered);
}

private void onPropertyChanged(PropertyChangeEvent evt) 
{
    try 
	{
        // Re-fires the scroll bar's property change from this panel under a fixed name, so
        // listeners on the panel see it with the same old and new values.
        this.firePropertyChange(decrypt(""), evt.getOldValue(), evt.getNewValue());
	} 
	catch (Throwable e) 
	{
		handleError(e);
	}
}

private void onAdjustment(AdjustmentEvent e) 
{
    try 
	{
        updateTextFromScroll(e);
	} 
	catch (Throwable ex) 
	{
		handleError(ex);
	}
}

private void onFocus(FocusEvent evt) 
{
    try 
	{
		updateScrollFromText(evt);
	}
	catch (Throwable ex) 
	{
		handleError(ex);
	}
}

private JScrollBar getScrollBar() 
{
	// The scroll bar is created on first use, and every later call returns the same instance.
	if (scrollBar == null) 
	{
		try 
		{
            scrollBar = new JScrollBar();
            scrollBar.setName(decrypt(""));
            scrollBar.setUnitIncrement(-1);
            scrollBar.setBlockIncrement(1);
            scrollBar.setVisibleAmount(0);
		} 
		catch (Throwable e) 
		{
			handleError(e);
		}
	}

	return scrollBar;
}

private JTextField getTextField()
{
	if (textField == null)
	{
		try 
		{
			// The field is created as a PopupTextField but is used only through the JTextField
			// API.
			textField = new PopupTextField();
			textField.setName(decrypt(""));
			textField.setText("");
		} 
		catch (Throwable e) 
		{
			handleError(e);
		}
	}
	
	return textField;
}

public int getScrollMax() 
{
	return getScrollBar().getMaximum();
}

public int getScrollMin() 
{
	return getScrollBar().getMinimum();
}

public int getScrollValue() 
{
	return getScrollBar().getValue();
}

/**
 * Every failure caught in this class ends here and is discarded, so event handlers never pass
 * exceptions on to Swing.
 */
private void handleError(Throwable e) 
{
	// do nothing
}

private void addListeners() throws Exception 
{
	getScrollBar().addAdjustmentListener(listener);
	getScrollBar().addPropertyChangeListener(listener);
	getTextField().addFocusListener(listener);
}

private void init() 
{
	try 
	{
        setName(decrypt(""));
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // main uses this 118 by 21 size as the starting size of its frame.
        setSize(118, 21);
        add(getTextField());
        // BoxLayout on the X axis places components in the order they are added, so the text field
        // comes first and the scroll bar sits to its right.
        add(getScrollBar(), getScrollBar().getName());	
		addListeners();
	} 
	catch (Throwable e) 
	{
		handleError(e);
	}
}

public void onScrollChanged(AdjustmentEvent e) 
{
}

public void updateTextFromScroll(AdjustmentEvent e) 
{
	// The text is the plain integer, with no grouping; a value of 1234 shows as "1234".
	String value = Integer.toString(e.getValue());

	getTextField().setText(value);
}

public void adjustBy(int amount) 
{
	String value;

	// For example, text "5" with amount 3 becomes "8". Text that is not an integer throws an
	// unchecked NumberFormatException, which is not caught here.
	value = Integer.toString(Integer.parseInt(getTextField().getText()) + amount);

	getTextField().setText(value);
}
// Keeps the scroll bar unchanged when the text is not a number;
// the text is then reset from the scroll bar value.
public void updateScrollFromText(FocusEvent e) 
{
	try 

	{
		// The locale's NumberFormat reads the longest numeric prefix, and intValue truncates it.
		// For example, "42abc" gives 42 and "3.7" gives 3; in an English locale "1,234" gives
		// 1234.
		NumberFormat nf = NumberFormat.getInstance();
		int newValue = nf.parse(getTextField().getText()).intValue();
		// The scroll bar's model clamps the value to its minimum and its maximum minus the extent.
		getScrollBar().setValue(newValue);
	} 

	catch (ParseException parseEx) 
	{
		// Only text with no leading number raises ParseException; the field is then rewritten with
		// the unchanged scroll value.
		String invalidInput = Integer.toString(getScrollBar().getValue());
		getTextField().setText(invalidInput);
	}

}
public static void main(String[] args) 
{
	try 
	{
        JFrame frame = new JFrame();

        ScrollTextPanel panel = new ScrollTextPanel();

		frame.setContentPane(panel);

		frame.setSize(panel.getSize());

		frame.addWindowListener(new ExitOnWindowClosingListener());

		frame.show();

		Insets insets = frame.getInsets();

		// The insets are read after show, and the frame is grown by them so the content pane still
		// gets the panel's full size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

		frame.setVisible(true);
	} 
	catch (Throwable exception) 
	{
        System.err.println(decrypt(""));
        exception.printStackTrace(System.out);
	}
}
public void setScrollMax(int value) 
{
	getScrollBar().setMaximum(value);
}
public void setScrollMin(int value) 
{
	getScrollBar().setMinimum(value);
}
public void setScrollValue(int value) 
{
	getScrollBar().setValue(value);
}

// Accessors used by ScrollFocusListener.
static JScrollBar accessScrollBar(ScrollTextPanel panel) 
{
	// These static methods have package access so that other classes in this package can reach the
	// private getters and handlers.
	return panel.getScrollBar();
}

static void dispatchAdjustment(ScrollTextPanel panel, AdjustmentEvent event) 
{
	panel.onAdjustment(event);
}

static JTextField accessTextField(ScrollTextPanel panel) 
{
	return panel.getTextField();
}

static void dispatchFocus(ScrollTextPanel panel, FocusEvent event) 
{
	panel.onFocus(event);
}

static void dispatchPropertyChange(ScrollTextPanel panel, PropertyChangeEvent event) 
{
	panel.onPropertyChanged(event);
}

	// XOR-decodes an obfuscated string constant.
	private static String decrypt(String src)
	{
		// Each character is XORed with one of five fixed keys, chosen by its index modulo 5.
		// Applying the method twice gives back the input, and an empty input returns an empty
		// string.
		char[] chars = src.toCharArray();

		for (int i = 0, j = chars.length; i < j; i++)
		{
			char c = chars[i];

			switch (i % 5)
			{
				case 0 : { c ^= 42; } break;

				case 1 : { c ^= 51; } break;

				case 2 : { c ^= 95; } break;

				case 3 : { c ^= 58; } break;

				default: { c ^= 106; } break;
			}
			chars[i] = c;
		}

		return new String(chars);
	}

}
