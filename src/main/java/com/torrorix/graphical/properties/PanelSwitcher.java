package com.torrorix.graphical.properties;

import com.jidesoft.docking.DockableFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResDiagram;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Implementation of a <code>JPanel</code> capable of switching panels.
 * <P>
 * It can change the panels as intended, which are instances of
 * <code>DwgPropertyPanel</code>.
 * @see com.torrorix.graphical.properties.DwgPropertyPanel
 */
public class PanelSwitcher
    extends JPanel
{
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

    protected Vector panels = new Vector();

    protected int currentIndex = -1;

    // The registry notified when the panel is cleared or loaded.
    protected ChangeRegistry listener = null;

    /**
     * Creates a new <code>PanelSwitcher</code> object.
     */
    public PanelSwitcher()
    {
        super();
        setLayout(null);
        setPreferredSize(new Dimension(500, 300));
        setSize(new Dimension(500, 300));
    }

    /**
     * Creates a new <code>PanelSwitcher</code> object.
     *
     * @param theListener The <code>ChangeRegistry</code> to be notified of
     *                    the changes.
     */
    public PanelSwitcher(ChangeRegistry theListener)
    {
        this();
        setListener(theListener);
    }

    /**
     * Returns the height of the current panel.
     */
    public int getCurrentPanelHeight()
    {
        if (currentIndex >= 0)
        {
            Integer aHeight = (Integer) ((Object[]) panels.get(currentIndex))[1];

            if (aHeight.intValue() == -1)
            {
                return ((DwgPropertyPanel) ((Object[]) panels.get(currentIndex))[0]).getHeight() + 15;
            }
            else
            {
                return aHeight.intValue();
            }
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns the current panel.
     */
    public DwgPropertyPanel getCurrentPanel()
    {
        if (currentIndex >= 0)
        {
            return (DwgPropertyPanel) ((Object[]) panels.get(currentIndex))[0];
        }
        else
        {
            return null;
        }
    }

    /**
     * This factory method creates the panel on the model type.
     *
     * @param ia_model    The property model.
     * @param ab_readOnly Whether the content sill be read only or not.
     */
    public DwgPropertyPanel createPanel(PropertyModel ia_model, boolean ab_readOnly)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        if (currentIndex != -1)
        {
            ((DwgPropertyPanel) ((Object[]) panels.get(currentIndex))[0]).validateModifiedFields();
        }

        DwgPropertyPanel result = null;
        Class clazz = null;
        String className = ia_model.getTypeName();

        if ((className == null) || (className.length() == 0))
        {
            return null;
        }
        else
        {
            clazz = Class.forName(className);
        }

        int i = -1;
        for (Iterator it = panels.iterator(); it.hasNext() && (result == null); i++)
        {
            DwgPropertyPanel panel = (DwgPropertyPanel) (((Object[]) it.next())[0]);

            if (clazz.equals(panel.getClass()))
            {
                result = panel;
            }
        }

        if (result == null)
        {
            result = (DwgPropertyPanel) clazz.newInstance();
            panels.add(new Object[] { result, new Integer(-1) });
            currentIndex = panels.size() - 1;
        }
        else if (i != currentIndex)
        {
            currentIndex = i;
        }

        result.setEnabled(!ab_readOnly);
        result.setTheWithProperties(ia_model, ab_readOnly);

        return result;
    }

    /**
     * Returns the listener associated with this component.
     */
    public ChangeRegistry getListener()
    {
        return listener;
    }

    /**
     * Clears the embedded panel making it point to <code>null</code>.
     */
    protected void clearPanel()
    {
        if (currentIndex != -1)
        {
            remove((DwgPropertyPanel) ((Object[]) panels.get(currentIndex))[0]);
            currentIndex = -1;
            setFrameTitle(SnpResDiagram.getText(decodeString("")));
        }
    }

    private void setFrameTitle(String ia_title)
    {
        Class frameType = frameClass;
        if (frameType == null)
        {
            try
            {
                frameType = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            frameClass = frameType;
        }
        DockableFrame frame = (DockableFrame) SwingUtilities.getAncestorOfClass(frameType, this);
        if (frame != null)
        {
            frame.setTitle(ia_title);
            frame.setTabTitle(ia_title);
            frame.setSideTitle(ia_title);
        }
    }

    /**
     * Notifies the listening property panel that it has been cleared.
     */
    protected void notifyCleared()
    {
        if (listener != null)
        {
            listener.addChangeListener(this);
        }
    }

    /**
     * Paints this panel and its components.
     */
    public void paintComponent(Graphics g)
    {
        g.fillRect(0, 0, getWidth(), getHeight());
        super.paintComponent(g);
    }

    /**
     * Sets the height of the current panel.
     */
    public void setCurrentPanelHeight(int aHeight)
    {
        if (currentIndex >= 0)
        {
            ((Object[]) panels.get(currentIndex))[1] = new Integer(aHeight);
        }
    }

    /**
     * Sets the change listener for this panel.
     *
     * @param theListener The listener to set.
     */
    public void setListener(ChangeRegistry theListener)
    {
        listener = theListener;
    }

    /**
     * Displays the specified property.
     *
     * @param ia_model The property model to be shown.
     */
    public void showProperty(PropertyModel ia_model, boolean ab_readOnly)
    {
        if (currentIndex != -1)
        {
            ((DwgPropertyPanel) ((Object[]) panels.get(currentIndex))[0]).validateModifiedFields();
        }

        if (ia_model == null)
        {
            clearPanel();
            notifyCleared();
            return;
        }

        String className = ia_model.getTypeName();

        if ((className == null) || (className.length() == 0))
        {
            clearPanel();
            notifyCleared();
            return;
        }

        DwgPropertyPanel result = null;

        try
        {
            Class clazz = Class.forName(className);

            int i = -1;

            for (Iterator it = panels.iterator(); it.hasNext() && (result == null); i++)
            {
                DwgPropertyPanel panel = (DwgPropertyPanel) (((Object[]) it.next())[0]);

                if (clazz.isInstance(panel))
                {
                    result = panel;
                }
            }

            if (result == null)
            {
                result = (DwgPropertyPanel) clazz.newInstance();
                setLayout(new BorderLayout());
                panels.add(new Object[] { result, new Integer(-1) });
                clearPanel();
                add(result, decodeString(""));
                currentIndex = panels.size() - 1;
            }
            else if (i != currentIndex)
            {
                clearPanel();
                add(result);
                currentIndex = i;
            }

            result.setEnabled(!ab_readOnly);
            result.setTheWithProperties(ia_model, ab_readOnly);
            setSize(result.getSize());
            setPreferredSize(result.getPreferredSize());
            notifyLoaded();
            validate();
            setFrameTitle(ia_model.getDescription());
        }
        catch (Exception ie)
        {
            ErrorDialogs.showError(ie, this, errorMessage);
        }
    }

    /**
     * Notifies the listener that the property panel has been loaded.
     */
    protected void notifyLoaded()
    {
        if (listener != null)
        {
            listener.removeChangeListener(this);
        }
    }

    /**
     * Overridden method from the <code>JPanel</code>. Updates the embedded
     * panel on UI updates.
     *
     */
    public void updateUI()
    {
        super.updateUI();

        if (panels != null)
        {
            for (Iterator it = panels.iterator(); it.hasNext();)
            {
                SwingUtilities.updateComponentTreeUI((DwgPropertyPanel) (((Object[]) it.next())[0]));
            }
        }
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decodeString(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    public static String  message = bundle.getString(decodeString(""));
    public static String  errorMessage = bundle.getString(decodeString(""));
    static    Class frameClass;//$JL-STATIC$
}
