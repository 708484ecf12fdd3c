package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.desktop.GestureMouseHandler;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Creates a join between two table nodes by dragging from one to the other.
 */
public class JoinCreateAction extends DiagramAction
{
    private final static String title = SnpResEditFrame.a(decode73(""));
    private final static Icon icon;

    /**
     * Constructs a new <tt>JoinCreateAction</tt>.
     * 
     * @param graphicalDesktopPane The desktop pane.
     */
    public JoinCreateAction(GraphicalDesktopPane graphicalDesktopPane)
    {
        super(title, icon, graphicalDesktopPane);
    }
    
    /**
     * <p>When the click is performed the mouse cursor changes and the mode is set to "join".</p>
     * <p>In "join" mode, the user drags the join from the foreign key table node to the primary key
     * table node and completes the dragging by releasing the mouse, this will initiate the creation
     * of a join.</p>
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof AbstractButton) 
        {
            AbstractButton toggleButton = (AbstractButton) e.getSource();
            if (!toggleButton.isSelected()) return;
            getView().setZoomLevel(2);
            getView().setCursor(createCustomCursor());
            if (ModelDiagram.controlFlag == 0) return;
        }
        if (e.getSource() instanceof GestureMouseHandler && getView().getZoomLevel() == 2)
        {
            showWaitCursor();
            
            //Initiate the creation of the join
            TableNode tableNodeFK = (TableNode) ((GestureMouseHandler) e.getSource()).getPressedNode();
            TableNode tableNodePK = (TableNode) ((GestureMouseHandler) e.getSource()).getReleasedNode();
            try{
                SnpJoin snpJoin = new SnpJoin(((ModelDiagram) getView()).getSecurityManager());
                snpJoin.setSecurityConnection(((ModelDiagram) getView()).getSecurityConnection());
                snpJoin.setRepositoryConnection(((ModelDiagram) getView()).getRepositoryConnection());
                snpJoin.setITableFk((DbInt) tableNodeFK.getModel().getKey()); 
                snpJoin.setITablePk((DbInt) tableNodePK.getModel().getKey());
                snpJoin.setPkTableName(tableNodePK.getModel().getType());
                snpJoin.setPkTableAlias(tableNodePK.getModel().getName());
                
                ((SnpsEditorDesktop) ((ModelDiagram) getView()).getParentFrame().getDesktopPane()).openFrame(((ModelDiagram) getView()).getParentFrame(), (joinClass==null?(joinClass = classForName(decode73(""))):joinClass), snpJoin, ModelDiagram.getZoomInIcon(), false, new PropertyChangeListener[] { (ModelDiagram)getView() });
                ((ModelDiagram) getView()).setJoinEnds(tableNodePK, tableNodeFK);
            }catch(Exception ex) {
                ErrorDialogs.showError(ex, getView(), SnpResEditFrame.a(decode73("")));
            }finally{
                ((GestureMouseHandler) e.getSource()).reset();
                getView().setCursor(createCustomCursor());
            } 
        }
    }
   
    /**
     * Create a cursor suitable for dragging data between tables to create a join.
     * 
     * @return A custom cursor, or null if none can be created.
     */
    private static Cursor createCustomCursor()
    {
        Cursor myCursor = null;
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension tmpDim = kit.getBestCursorSize(27,27);
        if (!tmpDim.equals(new Dimension(0,0)) && kit.getMaximumCursorColors() != 0)
        {
            Image img = null;
            URL url = (cursorClass==null?(cursorClass = classForName(decode73(""))):cursorClass).getResource(decode73(""));
            if (url != null) img = kit.createImage(url);
            if (img != null)
                myCursor = kit.createCustomCursor(img, new Point(5, 5), decode73(""));
        }
        return myCursor;
    }

    static Class iconClass;
    static Class joinClass;
    static Class cursorClass;

    static {
        icon = new ImageIcon((iconClass==null?(iconClass = classForName(decode73(""))):iconClass).getResource(decode73("")));
    }

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private static String decode73(String var) {
        char[] varArr = var.toCharArray();
        for (int i=0, k=varArr.length; i < k; i++) {
            switch (i%5) {
                case 0:
                    varArr[i] = (char) (varArr[i] ^ 18);
                    break;
                case 1:
                    varArr[i] = (char) (varArr[i] ^ 'V');
                    break;
                case 2:
                    varArr[i] = (char) (varArr[i] ^ 'A');
                    break;
                case 3:
                    varArr[i] = (char) (varArr[i] ^ '_');
                    break;
                default:
                    varArr[i] = (char) (varArr[i] ^ '\t');
                    break;
            }
        }
        return new String(varArr);
    }
}
