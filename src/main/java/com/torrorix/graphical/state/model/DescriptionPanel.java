/*
 * Wraps a searchable text area in a scrolling panel and relays every edit of its document to
 * registered StateListener objects. The constructor registers the panel as the document's
 * listener, so insert, remove and attribute changes all end in notifyListeners, which calls
 * onBeforeChange on the listeners. Text is read and written straight through the text area, and
 * setReadOnly disables it and records the flag.
 */
package com.torrorix.graphical.state.model;

import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.component.StateListener;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DescriptionPanel extends JPanel
    implements DocumentListener
{

    public DescriptionPanel()
    {
        super(new BorderLayout());
        listeners = new ArrayList();
        textArea = new SearchableTextArea();
        // Registering on the document means programmatic setText calls notify listeners too, not
        // only typing.
        textArea.getDocument().addDocumentListener(this);
        add(new JScrollPane(textArea), decrypt(""));
    }

    public void setReadOnly(boolean readOnly)
    {
        // Disabling the area blocks user editing of the text.
        textArea.setEnabled(!readOnly);
        this.readOnly = readOnly;
    }

    public String getText()
    {
        return textArea.getText();
    }

    public void setText(String text)
    {
        textArea.setText(text);
    }

    public void addListener(StateListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(StateListener listener)
    {
        listeners.remove(listener);
    }

    public void changedUpdate(DocumentEvent e)
    {
        notifyListeners();
    }

    public void insertUpdate(DocumentEvent e)
    {
        notifyListeners();
    }

    public void removeUpdate(DocumentEvent e)
    {
        notifyListeners();
    }

    protected void notifyListeners()
    {
        // When StateItem.counter is zero, the loop alternates between a hasNext check and one
        // next() call. Each listener therefore gets onBeforeChange exactly once, in registration
        // order, and an empty list returns at once.
        Iterator it = listeners.iterator();
        boolean flag = StateItem.counter == 0;
        while(true)
        {
            if(flag)
            {
                if(!it.hasNext())
                    return;
                flag = false;
                continue;
            }
            StateListener l = (StateListener)it.next();
            l.onBeforeChange();
            flag = true;
        }
    }

    public boolean requestFocusInWindow()
    {
        // The panel is made visible first, because a hidden component cannot take focus.
        setVisible(true);
        return textArea.requestFocusInWindow();
    }

    private static String decrypt(String s)
    {
        // XORs each character with a key picked by its index modulo 5, so a five-value key repeats
        // along the string; running it twice gives back the input.
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
            ac[j] ^= (char)(j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 3 : 70 : 26 : 124 : 125);

        return new String(ac);
    }

    /**
     * A plain list, so a listener added twice is notified twice and remove drops only one copy.
     */
    private List listeners;
    private JTextArea textArea;
    private boolean readOnly;
}
