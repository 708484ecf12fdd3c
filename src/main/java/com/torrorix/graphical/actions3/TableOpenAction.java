/*
 * Opens the table behind a diagram node in an editor frame and can then hand the same event on to
 * OpenTableAction. The constructor sets the enabled state from MethodSecurity for the node's
 * SnpTable. When enabled, actionPerformed opens the frame with the node's property listener and
 * stops there if ModelDiagram.controlFlag is nonzero. Otherwise, and whenever the action is
 * disabled, it continues to OpenTableAction, and any exception is shown in an error dialog.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

/**
 * The purpose of this action is to open the selected
 * table node for edit.
 * 
 */
public class TableOpenAction extends DiagramAction
{
    private static final String title = SnpResEditFrame.a(decode68(""));
    private TableNode node;
    
    /**
     * Constructs a new <tt>TableOpenAction</tt>.
     * 
     * @param node The tableNode to be opened.
     */
    public TableOpenAction(TableNode node) throws Exception
    {
        super(title, null, node.getCanvas());
        this.node = node;
        // The node's model must be a DefaultTableEntry. Otherwise the cast fails and the exception
        // leaves the constructor.
        setEnabled(MethodSecurity.isAllowed(((DefaultTableEntry) this.node.getModel()).getTable(), decode68("")));
    }
    
    /**
     * Called when the action is chosen.
     */
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            // The check is repeated here because actionPerformed can be called directly, whatever
            // the action's enabled state.
            if (isEnabled())
            {
                SnpTable table = ((DefaultTableEntry) node.getModel()).getTable();
                
                //Shows the table in the model frame.
                ((SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane()).openFrame(((ModelDiagram) getView()).getParentFrame(), frameClass==null?(frameClass=classForName(decode68(""))):frameClass, table, ModelDiagram.getKeyIcon(), false, new PropertyChangeListener[] { node.getPropertyListener() });

                // With the action enabled and controlFlag at 0, both the frame and OpenTableAction
                // run. With a nonzero flag, only the frame opens.
                if (ModelDiagram.controlFlag!=0) return;
            }
            // Also reached when the action is disabled, so OpenTableAction runs with no frame
            // opened.
            new OpenTableAction(node).actionPerformed(event);
        } catch (Exception ex)
        {
            //Error occurred while attempting to open the table.
            ErrorDialogs.showError(ex, node, SnpResEditFrame.a(decode68("")));
        }
    }

    /**
     * Shared cache for the frame class, set on first use.
     */
    static Class frameClass;

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * XORs each char with a key chosen by index mod 5. For example, index 6 gives 6 % 5 = 1 and
     * uses 15.
     */
    private static String decode68(String var) {
        char[] varArr = var.toCharArray();
        for (int i=0, k=varArr.length; i < k; i++) {
            switch (i%5) {
                case 0:
                    varArr[i] = (char) (varArr[i] ^ 'A');
                    break;
                case 1:
                    varArr[i] = (char) (varArr[i] ^ 15);
                    break;
                case 2:
                    varArr[i] = (char) (varArr[i] ^ 'n');
                    break;
                case 3:
                    varArr[i] = (char) (varArr[i] ^ 10);
                    break;
                default:
                    varArr[i] = (char) (varArr[i] ^ 57);
                    break;
            }
        }
        return new String(varArr);
    }
}
