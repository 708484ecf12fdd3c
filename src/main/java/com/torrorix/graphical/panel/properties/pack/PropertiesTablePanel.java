/*
 * Wraps a property description table in a scroll pane that always shows both scroll bars and fills
 * the panel through a BorderLayout. The scroll pane and the table are built on first request and
 * call each other's getters while being built. setProperties forwards a handler to the table, and
 * setViewer hands the same table to a user-exit editor.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.editors.DescriptionTable;

public class PropertiesTablePanel extends javax.swing.JPanel
{
    private javax.swing.JScrollPane scrollPane = null;

    private DescriptionTable propertiesTable = null;

    private ActionHandler properties = null;

    /**
     * Nothing in this class assigns it, so getPropertyContext returns null here.
     */
    private PropertyModel propertyContext;

    private UserExitEditor viewer;

    public PropertiesTablePanel()
    {
        super();
        initialize();
    }

    public ActionHandler getProperties()
    {
        return properties;
    }

    /**
     * getScrollPane and getPropertiesTable call each other. Each assigns its own field before
     * making the cross call, so the nested call returns the cached object instead of recursing.
     */
    private javax.swing.JScrollPane getScrollPane()
    {
        if (scrollPane == null)
        {
            try
            {
                scrollPane = new javax.swing.JScrollPane();
                scrollPane.setName(decodeString(""));
                scrollPane.setVerticalScrollBarPolicy(
                        javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                scrollPane.setHorizontalScrollBarPolicy(
                        javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                // The table is fully configured by the time it becomes the viewport view,
                // including its header in the column header view.
                getScrollPane().setViewportView(getPropertiesTable());
            }
            catch (java.lang.Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return scrollPane;
    }

    private DescriptionTable getPropertiesTable()
    {
        if (propertiesTable == null)
        {
            try
            {
                propertiesTable = new DescriptionTable();
                propertiesTable.setName(decodeString(""));
                getScrollPane().setColumnHeaderView(propertiesTable.getTableHeader());
                getScrollPane().getViewport().setBackingStoreEnabled(true);
                propertiesTable.setClassName(decodeString(""));
                // During construction the properties field is still null, so the table has a null
                // handler until setProperties runs.
                propertiesTable.setActionHandler(getProperties());
                // Fixed 450 x 400 bounds for the table.
                propertiesTable.setBounds(0, 0, 450, 400);
                propertiesTable.setPropertyName(decodeString(""));
            }
            catch (java.lang.Throwable ivjExc)
            {
                ignoreError(ivjExc);
            }
        }
        return propertiesTable;
    }

    public PropertyModel getPropertyContext()
    {
        return propertyContext;
    }

    private void ignoreError(java.lang.Throwable ivjExc)
    {
    }

    /**
     * The scroll pane is the only child, and building it also builds the table; the layout
     * constraint string comes from decodeString.
     */
    private void initialize()
    {
        try
        {
            setName(decodeString(""));
            setLayout(new java.awt.BorderLayout());
            setSize(435, 210);
            add(getScrollPane(), decodeString(""));
        }
        catch (java.lang.Throwable ivjExc)
        {
            ignoreError(ivjExc);
        }
    }

    /**
     * Demo launcher that sizes the frame to 435 x 210 plus the frame insets.
     */
    public static void main(java.lang.String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            PropertiesTablePanel ivjPropertiesTablePane = new PropertiesTablePanel();
            frame.setContentPane(ivjPropertiesTablePane);
            frame.setSize(ivjPropertiesTablePane.getSize());
            frame.addWindowListener(new ExitOnCloseAdapter());
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame
                    .getHeight()
                    + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (java.lang.Throwable exception)
        {
            System.err.println(decodeString(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Stores the handler and passes it to the table, replacing the null one the table received
     * when it was created.
     */
    public void setProperties(ActionHandler properties)
    {
        this.properties = properties;
        getPropertiesTable().setActionHandler(this.properties);
    }

    /**
     * viewer must be non-null, since it is used at once; it receives the same table instance this
     * panel holds.
     */
    public void setViewer(UserExitEditor viewer)
    {
        this.viewer = viewer;
        this.viewer.setTable(getPropertiesTable());
    }

    /**
     * Same index-mod-5 XOR scheme, with this class's five keys.
     */
    private static String decodeString(String s) {
      char[] obfuscated = s.toCharArray();
      int i = 0,len = obfuscated.length;
      for ( ; i < len; i++)
         obfuscated[i] ^= ((i % 5) != 2) ?  ((i % 5) != 3) ?  ((i % 5) != 4) ? i % 5 ==  0  ? '+' :  '\033': 'w': '!': '-';
      return new String(obfuscated);
    }
}
