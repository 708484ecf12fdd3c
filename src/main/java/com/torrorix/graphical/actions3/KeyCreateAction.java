/*
 * Creates a key for the table behind a diagram node and opens it in a desktop editor frame. The
 * constructor only stores the node. actionPerformed builds an SnpKey from the diagram view's
 * security manager and connections, sets the node's table key, and opens it with the zoom-out
 * icon. The node's property listener is attached to the frame, and any exception is shown in an
 * error dialog.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;

/**
 * The purpose of this action is to create a key.
 * 
 */
public class KeyCreateAction extends DiagramAction
{
    private static final String title = SnpResEditFrame.a(decode72(""));
    private TableNode node;

    /**
     * Constructs a new <tt>KeyCreateAction</tt>.
     * 
     * @param node The table node selected.
     */
    public KeyCreateAction(TableNode node)  throws SQLException, Exception
    {
        // Uses the node's canvas as the view, which actionPerformed later casts to ModelDiagram.
        super(title, null, node.getCanvas());
        this.node = node;
    }
    
    /**
     * @see DiagramAction#actionPerformed
     */
    public void actionPerformed(ActionEvent e)
    {
        try{
            // Unlike the condition actions, no mod id is set here, only the table.
            SnpKey snpKey = new SnpKey(((ModelDiagram) getView()).getSecurityManager());
            snpKey.setRepositoryConnection(((ModelDiagram) getView()).getRepositoryConnection());
            // Both connections are taken from the same view as the security manager.
            snpKey.setSecurityConnection(((ModelDiagram) getView()).getSecurityConnection());
            //Set the table the key belongs to
            snpKey.setITable((DbInt) node.getModel().getKey());
            ((SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane()).openFrame(((ModelDiagram) getView()).getParentFrame(), frameClass==null?(frameClass = classForName(decode72(""))):frameClass, snpKey, ModelDiagram.getZoomOutIcon(), false, new PropertyChangeListener[] { node.getPropertyListener() });
        }catch(Exception exception) {
            // Every exception, including a failed cast or class lookup, is reported against the
            // node.
            ErrorDialogs.showError(exception, node, SnpResEditFrame.a(decode72("")));
        }
    }

    /**
     * Resolved lazily by the ternary in actionPerformed and reused by later calls.
     */
    static Class frameClass;

    /**
     * Converts ClassNotFoundException to NoClassDefFoundError so callers need no checked handling.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Picks one of five XOR keys by index mod 5. For example, index 3 uses '7' and index 8 (8 % 5
     * = 3) uses it again.
     */
    private static String decode72(String var) {
        char[] varArr = var.toCharArray();
        for (int i=0, k=varArr.length; i < k; i++) {
            switch (i%5) {
                case 0:
                    varArr[i] = (char) (varArr[i] ^ 's');
                    break;
                case 1:
                    varArr[i] = (char) (varArr[i] ^ 'r');
                    break;
                case 2:
                    varArr[i] = (char) (varArr[i] ^ 'p');
                    break;
                case 3:
                    varArr[i] = (char) (varArr[i] ^ '7');
                    break;
                default:
                    varArr[i] = (char) (varArr[i] ^ 'j');
                    break;
            }
        }
        return new String(varArr);
    }
}
