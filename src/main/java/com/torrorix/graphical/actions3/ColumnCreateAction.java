package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

/**
 * The purpose of this action is to create a column.
 * 
 */
public class ColumnCreateAction extends DiagramAction
{
    private static final String title = SnpResEditFrame.a(decode69(""));
    private TableNode node;

    /**
     * Constructs a new <tt>ColumnCreateAction</tt>.
     * 
     * @param node The table node.
     */
    public ColumnCreateAction(TableNode node) 
    {
        super(title, null, node.getCanvas());
        this.node = node;
    }
    
    /**
     * @see DiagramAction#actionPerformed
     */
    public void actionPerformed(ActionEvent event)
    {
        try{
            SnpCol snpCol = new SnpCol(((ModelDiagram) getView()).getSecurityManager());
            snpCol.setRepositoryConnection(((ModelDiagram) getView()).getRepositoryConnection());
            snpCol.setSecurityConnection(((ModelDiagram) getView()).getSecurityConnection());
            //Set the table the column belongs to
            snpCol.setITable((DbInt) node.getModel().getKey());
            ((SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane()).openFrame(((ModelDiagram) getView()).getParentFrame(), frameClass==null?(frameClass=classForName(decode69(""))):frameClass, snpCol, ModelDiagram.getTableIcon(), false, new PropertyChangeListener[] { node.getPropertyListener() });
        }catch(Exception exception) {
            ErrorDialogs.showError(exception, node, SnpResEditFrame.a(decode69("")));
        }
    }

    static Class frameClass;

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private static String decode69(String var) {
        char[] varArr = var.toCharArray();
        for (int i=0, k=varArr.length; i < k; i++) {
            switch (i%5) {
                case 0:
                    varArr[i] = (char) (varArr[i] ^ 'E');
                    break;
                case 1:
                    varArr[i] = (char) (varArr[i] ^ '/');
                    break;
                case 2:
                    varArr[i] = (char) (varArr[i] ^ '\u0006');
                    break;
                case 3:
                    varArr[i] = (char) (varArr[i] ^ ':');
                    break;
                default:
                    varArr[i] = (char) (varArr[i] ^ '5');
                    break;
            }
        }
        return new String(varArr);
    }
}
