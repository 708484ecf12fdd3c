/*
 * Creates a new condition for the table behind a diagram node and opens it in an editor frame on
 * the desktop. The constructor asks the diagram's security manager for a method record and enables
 * the action only when none is found or the record is authorized. On each call, actionPerformed
 * builds an SnpCond from the view's security manager and connections, ties it to the node's table
 * key and the sub-model's mod id, and hands it to the desktop with the node's property listener.
 * Class objects are looked up once and kept in static fields.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;

/**
 * The purpose of this action is to create a condition.
 * 
 */
public class ConditionCreateAction extends DiagramAction
{
    /**
     * Resolved once, when the class loads, and shared by every instance as the action's label.
     */
    private final static String title = SnpResEditFrame.a(decode70(""));
    private TableNode node;

    /**
     * Constructs a new <tt>ConditionCreateAction</tt>.
     * The action is enabled only if the user is authorized for the method.
     * 
     * @param node The table node.
     */
    public ConditionCreateAction(TableNode node) throws SQLException, Exception
    {
        super(title, null, node.getCanvas());
        this.node = node;
        // getView() is cast to ModelDiagram, so the node's canvas must be one. methodClass is
        // resolved on first use and reused, and only its name is passed to the lookup.
        SnpMethod method = ((ModelDiagram)getView()).getSecurityManager().getMethodByObject(decode70(""), (this.methodClass==null?(this.methodClass = classForName(decode70("")) ):this.methodClass).getName(), null);
        // A null method means no security record exists, so the action stays enabled. A found
        // record enables it only if authorized.
        setEnabled(method == null || method.isAuthorized());
    }
    
    /**
     * @see DiagramAction#actionPerformed
     */
    public void actionPerformed(ActionEvent e)
    {
        try{
            // The security manager, both connections and the sub-model all come from the same
            // view.
            SnpCond searchCond = new SnpCond(((ModelDiagram) getView()).getSecurityManager());
            searchCond.setRepositoryConnection(((ModelDiagram)getView()).getRepositoryConnection());
            searchCond.setSecurityConnection(((ModelDiagram)getView()).getSecurityConnection());
            //Set the table the condition belongs to
            searchCond.setITable((DbInt)node.getModel().getKey());
            //Set the mod id
            searchCond.setIMod(((ModelDiagram)getView()).getSubModel().getIMod());
            ((SnpsEditorDesktop)((ModelDiagram) getView()).getParentFrame().getDesktopPane()).openFrame(((ModelDiagram) getView()).getParentFrame(), (this.conditionClass==null?(this.conditionClass = classForName(decode70("")) ):this.conditionClass), searchCond, ModelDiagram.getJoinIcon(), false, new PropertyChangeListener[]{node.getPropertyListener()});
        }catch(Exception exception) {
            // Any failure, including a frame class that cannot be loaded, is shown against the
            // node instead of reaching the caller.
            ErrorDialogs.showError(exception, node, SnpResEditFrame.a(decode70("")));
        }
    }

    /**
     * Filled by the constructor's ternary on first use. It is static, so every instance shares it.
     */
    static Class methodClass;
    /**
     * Filled the first time a frame is opened, then reused.
     */
    static Class conditionClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * ternaries and field initializers can call it without a try block.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * XORs each char with one of five keys chosen by index mod 5. For example, index 7 gives 7 % 5
     * = 2 and uses 'f'. Since XOR undoes itself, applying it twice gives back the input.
     */
    private static String decode70(String var) {
        char[] varArr = var.toCharArray();
        for (int i=0, k=varArr.length; i < k; i++) {
            switch (i%5) {
                case 0:
                    varArr[i] = (char) (varArr[i] ^ '`');
                    break;
                case 1:
                    varArr[i] = (char) (varArr[i] ^ ' ');
                    break;
                case 2:
                    varArr[i] = (char) (varArr[i] ^ 'f');
                    break;
                case 3:
                    varArr[i] = (char) (varArr[i] ^ 'v');
                    break;
                default:
                    varArr[i] = (char) (varArr[i] ^ 3);
                    break;
            }
        }
        return new String(varArr);
    }
}
