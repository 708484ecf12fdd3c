/*
 * Works like the plain condition action but fixes the condition type before the editor opens, and
 * it makes no security check in its constructor. Each call builds an SnpCond from the diagram
 * view's security manager and connections, sets the node's table key, the sub-model's mod id and
 * the type, and opens it in a desktop frame. The node's property listener is passed to the frame,
 * and failures are reported in an error dialog.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

/**
 * The purpose of this action is to create a condition
 * with a preset condition type.
 * 
 */
public class ConditionTypedCreateAction extends DiagramAction
{
    private final static String title = SnpResEditFrame.a(decode71(""));
    private TableNode node;

    /**
     * Constructs a new <tt>ConditionTypedCreateAction</tt>.
     * 
     * @param node The table node.
     */
    public ConditionTypedCreateAction(TableNode node) 
    {
        // The node's canvas becomes the view, and every later cast to ModelDiagram depends on it.
        super(title, null, node.getCanvas());
        this.node = node;
    }
    
    /**
     * @see DiagramAction#actionPerformed
     */
    public void actionPerformed(ActionEvent e)
    {
        try{
            // A fresh object is built on every call, so repeated clicks open separate, independent
            // conditions.
            SnpCond searchCond = new SnpCond(((ModelDiagram) getView()).getSecurityManager());
            searchCond.setRepositoryConnection(((ModelDiagram)getView()).getRepositoryConnection());
            searchCond.setSecurityConnection(((ModelDiagram)getView()).getSecurityConnection());
            //Set the table the condition belongs to
            searchCond.setITable((DbInt)node.getModel().getKey());
            //Set the mod id
            searchCond.setIMod(((ModelDiagram)getView()).getSubModel().getIMod());
            // The type is set on the object before openFrame receives it, so the frame gets it
            // already preset.
            searchCond.setCondType("");
            ((SnpsEditorDesktop)((ModelDiagram)getView()).getParentFrame().getDesktopPane()).openFrame(((ModelDiagram) getView()).getParentFrame(), frameClass==null?(frameClass = classForName(decode71("")) ):frameClass, searchCond, ModelDiagram.getJoinIcon(), false, new PropertyChangeListener[]{node.getPropertyListener()});
        }catch(Exception exception) {
            // Errors, including a failed class lookup, are shown against the node and not
            // rethrown.
            ErrorDialogs.showError(exception, node, SnpResEditFrame.a(decode71("")));
        }
    }


    /**
     * Cached after the first successful lookup and shared by all instances.
     */
    static Class frameClass;

    /**
     * Wraps the checked exception in an unchecked error so it can be used inside expressions.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Each char is XORed with a key picked by its position mod 5. For example, index 5 gives 5 % 5
     * = 0 and uses '0'. The length never changes.
     */
    private static String decode71(String var) {
        char[] varArr = var.toCharArray();
        for (int i=0, k=varArr.length; i < k; i++) {
            switch (i%5) {
                case 0:
                    varArr[i] = (char) (varArr[i] ^ '0');
                    break;
                case 1:
                    varArr[i] = (char) (varArr[i] ^ 'd');
                    break;
                case 2:
                    varArr[i] = (char) (varArr[i] ^ 'y');
                    break;
                case 3:
                    varArr[i] = (char) (varArr[i] ^ 'V');
                    break;
                default:
                    varArr[i] = (char) (varArr[i] ^ 20);
                    break;
            }
        }
        return new String(varArr);
    }
}
