/*
 * Multi-line searchable text editor for a property. It listens to its own document and keystrokes.
 * While active, every insert, remove or attribute change marks it modified and calls
 * notifyPropertyChanged on the owner model's owner, and Alt+Enter commits by firing an action
 * event at the handler. setPropertyModel turns listening off, loads the property's text (or a
 * bundle message when the lookup fails), resets the caret and modified flag, and then turns
 * listening back on, so loading never counts as an edit. getValue3 returns a DbInt parsed from the
 * text when the class name matches a decoded name, and returns the raw text otherwise.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.sql.DbInt;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PropertyTextField extends SearchableTextArea
	implements com.torrorix.graphical.properties.PropertyComponent, DocumentListener, KeyListener  
{

    private static ResourceBundle labelBundle
        = ResourceBundle.getBundle(decode(""));
    /**
     * Static fields initialise in textual order, so this bundle must stay declared above
     * defaultText, which reads from it.
     */
    private static ResourceBundle messageBundle
        = ResourceBundle.getBundle(decode(""));
    protected DefaultPropertyEditor delegate
        = new DefaultPropertyEditor(this);
	/**
	 * Gates both the document listener reactions and the Alt+Enter commit. It is false while text
	 * is set programmatically.
	 */
	protected boolean active = false;
    public static final String defaultText =
        messageBundle.getString(decode(""));

	public PropertyTextField()
	{
		super();
		// The listener is attached to the document present at construction. A document installed
		// later with setDocument is not listened to.
		getDocument().addDocumentListener(this);
        addKeyListener(this);
	}

    public void changedUpdate(DocumentEvent documentevent)
	{
		if(active)
		{
			setModified(true);
            // getOwner() is null until a model is set. active only becomes true once
            // setPropertyModel has given the delegate a model, so on that path the owner exists.
            getOwner().getOwner().notifyPropertyChanged(getPlaceholder());
		}
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#getValue()
	 */
	public Object getValue3()
	{
		try
		{
            if (getClassName().equals(decode("")))
            {
                // "42" becomes a DbInt holding 42. Non-numeric text such as "12a" makes
                // Long.valueOf throw, which shows an error dialog and returns null.
                return new DbInt(Long.valueOf(getText()).longValue(),false);
            }
            else
                return getText();
		}
		catch(Exception exc)
		{
			ErrorDialogs.showError(exc,this,com.torrorix.graphical.properties.PropertyComponent.errorMessage);
			return null;
		}
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#getPropertyName()
	 */
	public String getPropertyName()
	{
		return delegate.getPropertyName();
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#getClassName()
	 */
	public String getClassName()
	{
		return delegate.getClassName();
	}
    
    protected String getPlaceholder()
    {
        // Null by default. Subclasses may override it to change the argument passed to
        // notifyPropertyChanged.
        return null;
    }

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#getActionHandler()
	 */
	public ActionHandler getActionHandler()
	{
		if(delegate.getActionHandler() == null)
		{
			delegate.setActionHandler(new ActionHandler());
		}
		return delegate.getActionHandler();
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#getOwner()
	 */
	public PropertyModel getOwner()
	{
		// Null until the first non-null model is set.
		return delegate.getOwner();
	}

	public void insertUpdate(DocumentEvent documentevent)
	{
		if(active)
		{
			setModified(true);
            getOwner().getOwner().notifyPropertyChanged(getPlaceholder());
		}
	}
	
	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#isModified()
	 */
	public boolean isModified()
	{
		return delegate.isModified();
	}

    public void keyPressed(KeyEvent e)
	{}

    public void keyReleased(KeyEvent e)
	{}

    public void keyTyped(KeyEvent e)
	{
        // A typed '\n' with Alt held commits. The modified flag is cleared before the action
        // fires, and the action fires only while active.
        if ((e.getKeyChar() == '\n') && (e.isAltDown()))
        {
            setModified(false);
            if (active)
            {
                getActionHandler().actionPerformed(
                    new ActionEvent(this,0,""));
            }
        }
    }

	public void removeUpdate(DocumentEvent documentevent)
	{
		if(active)
		{
			setModified(true);
            getOwner().getOwner().notifyPropertyChanged(getPlaceholder());
		}
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#addActionListener2()
	 */
	public void addActionListener2()
	{
		active = true;
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#setModified(boolean)
	 */
	public void setModified(boolean flag)
	{
		delegate.setModified(flag);
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#setPropertyName(java.lang.String)
	 */
	public void setPropertyName(String s)
	{
		delegate.setPropertyName(s);
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#setClassName(java.lang.String)
	 */
	public void setClassName(String s)
	{
		delegate.setClassName(s);
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#setActionHandler(com.torrorix.graphical.properties.ActionHandler)
	 */
	public void setActionHandler(ActionHandler actionhandler)
	{
		delegate.setActionHandler(actionhandler);
	}

	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#setPropertyModel(com.torrorix.graphical.properties.PropertyModel)
	 */
	public void setPropertyModel(PropertyModel propertymodel)
	{
		// Deactivating first stops the document events from the following setText calls from
		// marking the field modified or notifying the owner.
		removeActionListener2();
		if(propertymodel == null)
		{
			return;
		}
		// Unlike PropertyLabel, the delegate receives the model before the property is read.
		delegate.setPropertyModel(propertymodel);
		try
		{
			// A null or primitive class name, or a failing getProperty, ends in the catch block,
			// which shows a bundle message instead of the value.
			Object obj = propertymodel.getProperty(getPropertyName(),Class.forName(getClassName()));
			setText(obj!=null?obj.toString():null);
		}
		catch(Exception exc)
		{
			setText(labelBundle.getString(decode("")));
		}
        // Moves the view to the start of the loaded text. The modified flag is then cleared so the
        // field starts clean for the new model.
        setCaretPosition(0);
        setModified(false);
		// Listening is switched back on only after the load is complete.
		addActionListener2();
	}
	
	/**
	 * @see com.torrorix.graphical.properties.PropertyComponent#removeActionListener2()
	 */
	public void removeActionListener2()
	{
		active = false;
	}

	// déchiffre une chaîne masquée par XOR
	private static String decode(String s)
	{
		// XORs each character with a key chosen by its position modulo 5. The keys repeat every
		// five characters, and applying decode twice returns the input.
		char[] arrayOfChar = s.toCharArray();
		for (int j = 0,i=arrayOfChar.length; j < i; ++j)
		{
			int key;
			switch (j % 5)
			{
				case 0:
					key = 61;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 90;
					break;
				default:
					key = 57;
					break;
			}
			arrayOfChar[j] = (char)(arrayOfChar[j] ^ key);
		}
		return new String(arrayOfChar);
	}

}
