/*
 * Opens an edit frame on a newly created object tied to a tree node. The constructor loads the
 * node's graphical object and picks the icon of the first selected owner listener. actionPerformed
 * resolves a graphical object and a main-object class, either from that preloaded object or, for a
 * GboNode, by reflection on the class named by the node's title. It then builds the main object
 * with the security manager, may set its Trt type from a row key, copies connections, seeds it
 * from the nearest qualifying ancestor, and locks it. Finally it opens the matching edit frame
 * through the split frame's desktop.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfunc;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.TreeNodeModel;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.node.RowNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectConnect;
import com.torrorix.graphical.gbo.DwgGBObjectKM;
import com.torrorix.graphical.gbo.DwgGBObjectRemRep;
import com.torrorix.graphical.gbo.DwgGBObjectUfunc;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.PayloadException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.event.ActionEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class GBObjectEditAction extends EditFrameAction implements IconProvider
{
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
    /**
     * These four Class references are filled lazily by the matching static getters and stay null
     * until first use.
     */
    static Class paramArrayClass;
    static Class securityManagerClass;
    static Class connectionClass;
    static Class trtGBObjectClass;
    private DwgSecurityManager securityManager;
    private ComponentNode node;
    private ActionTarget frame;
    private BaseTreeNode treeNode;
    /**
     * When true, the ancestor search in actionPerformed starts at treeNode itself; when false, it
     * starts at treeNode's parent.
     */
    private boolean fromParent;
    /**
     * Fallback key for toTrtType, used only when neither treeNode nor its parent is a RowNode; it
     * is set through setSourceKey.
     */
    private String sourceKey;

    public GBObjectEditAction(SnpMethod snpmethod, DwgSecurityManager dwgsecuritymanager, ActionTarget actiontarget, BaseTreeNode basetreenode, ComponentNode componentnode, boolean flag, boolean fromparent) throws EditFrameException, Exception
    {
        // loadGBObject and findSelectedIcon run before the superclass sees their results. A failed
        // load therefore surfaces as an EditFrameException from construction, and the icon is null
        // when no owner listener is selected.
        super(snpmethod, loadGBObject(dwgsecuritymanager, basetreenode), null, findSelectedIcon(basetreenode), false, flag);
        this.node = componentnode;
        this.treeNode = basetreenode;
        this.frame = actiontarget;
        this.securityManager = dwgsecuritymanager;
        setFromParent(fromparent);
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        DwgBasicGBObject dwggbobject = null;
        Class class1 = null;
        // Starts from the icon chosen at construction; the GboNode branch may replace it with a
        // selected status icon.
        Icon icon = this.icon;
        // With no component node, an object is used only when treeNode is an ObjectLoader. A
        // non-null node that is not a GboNode also assigns nothing, so the action then does
        // nothing.
        if (this.node == null)
        {
            if (this.treeNode instanceof ObjectLoader)
                try
                {
                    if (SnpsObject.VerboseLevel >= 4)
                        SnpsObject.log(decode(""));
                    // Reuses the object loaded in the constructor; its main object's runtime class
                    // becomes the type instantiated below.
                    dwggbobject = object;
                    class1 = dwggbobject.getMainObject().getClass();
                    if (SnpsObject.VerboseLevel >= 4)
                        SnpsObject.log(decode(""));
                }
                catch (Exception ex)
                {
                    reportError(ex, bundle.getString(decode("")));
                }
        }
        else if (this.node instanceof GboNode)
        {
            try
            {
                // The class named by the node title must expose a public static no-argument method
                // that returns the graphical object to edit. A second instance is built below only
                // to read the main-object class name and the status icons.
                dwggbobject = (DwgBasicGBObject)Class.forName(((TreeNodeModel)this.node).getTitle()).getDeclaredMethod(decode("")).invoke(null);
                Class class2 = Class.forName(((TreeNodeModel)this.node).getTitle());
                // The constructor must take a SnpsParam array, a security manager and two
                // connections, matching the four arguments passed next: an empty array, the
                // manager, the node's connection and its master connection.
                Constructor constructor = class2.getConstructor((new Class[] {
                    getParamArrayClass(), getSecurityManagerClass(), getConnectionClass(), getConnectionClass()
                }));
                DwgBasicGBObject dwgbasicgbobject = (DwgBasicGBObject)constructor.newInstance((new Object[] {
                    new SnpsParam[0], this.securityManager, ((GboNode)this.node).getConnection(), ((GboNode)this.node).getMasterConnection()
                }));
                Method method = class2.getMethod(decode(""));
                // The reflected no-argument method returns a fully qualified class name, which
                // becomes the type of the new main object.
                class1 = Class.forName((String)method.invoke(dwgbasicgbobject));
                dwggbobject.setRepositoryConnection(((GboNode)this.node).getConnection());
                dwggbobject.setSecurityConnection(((GboNode)this.node).getMasterConnection());
                StatusIcon statusicon;
                // Takes the first selected status icon and stops; if none is selected, the
                // construction-time icon stays.
                for (Iterator iterator = dwgbasicgbobject.getSnpsIcons().iterator(); iterator.hasNext();)
                {
                    statusicon = (StatusIcon)iterator.next();
                    if (statusicon.isSelected())
                    {
                        icon = statusicon.loadIcon();
                        break;
                    }
                }
            }
            catch (Exception ex)
            {
                reportError(ex, bundle.getString(decode("")));
            }
        }
        // Runs only when a branch assigned a graphical object. class1 must also be set by then, or
        // the getConstructor call throws and the outer catch reports the error.
        if (dwggbobject != null)
        {
            try
            {
                if (SnpsObject.VerboseLevel >= 4)
                    SnpsObject.log(decode(""));
                // The main-object class must declare a public constructor taking only the security
                // manager.
                Constructor constructor1 = class1.getConstructor((new Class[] {
                    getSecurityManagerClass()
                }));
                if (SnpsObject.VerboseLevel >= 4)
                    SnpsObject.log((new StringBuffer(decode(""))).append(constructor1.toString()).append(decode("")).toString());
                DwgObject dwgobject = (DwgObject)constructor1.newInstance((new Object[] {
                    this.securityManager
                }));
                // The type is set only when the new object is a SnpTrt and the graphical object's
                // class has exactly the name from getTrtGBObjectClass, so subclasses do not match.
                if ((dwgobject instanceof SnpTrt) && dwggbobject.getClass().getName().equals(getTrtGBObjectClass().getName()))
                {
                    GeneratedSnpTrt generatedsnptrt = (SnpTrt)dwgobject;
                    RowNode rownode = null;
                    // The key comes from treeNode if it is a RowNode, else from its parent;
                    // sourceKey is consulted only when neither is one.
                    if (this.treeNode instanceof RowNode)
                        rownode = (RowNode)this.treeNode;
                    else
                    if (this.treeNode.getParent() instanceof RowNode)
                        rownode = (RowNode)this.treeNode.getParent();
                    if (rownode != null)
                    {
                        // A key that toTrtType does not map gives null and leaves the type as
                        // constructed.
                        String s = toTrtType(rownode.getKey());
                        if (s != null)
                            generatedsnptrt.setTrtType(s);
                    }
                    else if (this.sourceKey != null)
                    {
                        String s = toTrtType(this.sourceKey);
                        if (s != null)
                            generatedsnptrt.setTrtType(s);
                    }
                }
                // Connections come from the graphical object, so in the GboNode case they are the
                // connection and master connection set above.
                dwgobject.setRepositoryConnection(dwggbobject.getRepositoryConnection());
                dwgobject.setSecurityConnection(dwggbobject.getSecurityConnection());
                BaseTreeNode basetreenode;
                // fromParent true starts the search at treeNode, false at its parent. Every
                // visited node whose owner is a TreeNodeModel is cast to ObjectLoader, so such
                // nodes must implement it.
                if (!isFromParent())
                {
                    basetreenode = (BaseTreeNode)this.treeNode.getParent();
                } else
                {
                    basetreenode = this.treeNode;
                }
                // walk up to the nearest node that carries a named business object
                for (; basetreenode != null; basetreenode = (BaseTreeNode)basetreenode.getParent())
                    if ((basetreenode.getOwner() instanceof TreeNodeModel) && SnpsStringTools.replaceNVL(((ObjectLoader)basetreenode).loadObject(this.securityManager).getBusinessObjectName()).length() > 0)
                    {
                        break;
                    }
                // When the walk passes the root without a match, the new object is not seeded from
                // any parent.
                if (basetreenode != null)
                    dwgobject.initializeFromParent(((ObjectLoader)basetreenode).loadObject(this.securityManager).getMainObject());
                try
                {
                    // Locking comes before the object is attached and the frame opened. A
                    // PayloadException from here on shows an information dialog (message type 1)
                    // instead of the generic error report.
                    dwgobject.lockControl();
                    dwggbobject.setMainObject(dwgobject);
                    // For a function object, the group name comes from each child IndexedItem
                    // whose label matches; if several match, the last one wins.
                    if (dwggbobject instanceof DwgGBObjectUfunc)
                    {
                        GeneratedSnpUfunc generatedsnpufunc = (SnpUfunc)dwgobject;
                        IndexedItem indexeditem;
                        for (Iterator iterator1 = this.treeNode.getChildren().iterator(); iterator1.hasNext();)
                        {
                            Object obj = iterator1.next();
                            if ((obj instanceof IndexedItem) && ((IndexedItem)obj).getLabel().equals(decode("")))
                            {
                                indexeditem = (IndexedItem)obj;
                                generatedsnpufunc.setGroupName((String)indexeditem.getData());
                            }
                        }
                    }
                    // Here the frame edits a fresh SnpConnect with an empty connect type rather
                    // than the new main object. The SnpConnect is wrapped in a connection
                    // graphical object only to learn its edit-frame class name, and the frame uses
                    // an icon loaded from a class resource.
                    if (dwggbobject instanceof DwgGBObjectRemRep)
                    {
                        SnpConnect snpconnect = new SnpConnect(securityManager);
                        snpconnect.setRepositoryConnection(((DwgGBObjectRemRep)dwggbobject).getRepositoryConnection());
                        snpconnect.setSecurityConnection(((DwgGBObjectRemRep)dwggbobject).getSecurityConnection());
                        snpconnect.setConnectType("");
                        DwgGBObject connectobject = DwgGBObjectConnect.getDwgGBObject(null, snpconnect.getSecurityToken(), snpconnect.getRepositoryConnection(), snpconnect.getSecurityConnection());
                        ((DwgGBObjectConnect)connectobject).setMainObject(snpconnect);
                        URL url = getClass().getResource(decode(""));
                        ImageIcon imageicon1 = new ImageIcon(url);
                        try
                        {
                            frame.getSplitFrame().getDesktop().openEditFrame(Class.forName(connectobject.getSnpsEditFrameName()), snpconnect, imageicon1, false, null);
                        }
                        catch (ClassNotFoundException ex)
                        {
                            // A missing frame class becomes a simple message whose text ends with
                            // the class name.
                            throw new SnpsSimpleMessageException((new StringBuffer(String.valueOf(SnpResEditFrame.getText(decode(""))))).append(connectobject.getSnpsEditFrameName()).toString());
                        }
                    } else
                    {
                        try
                        {
                            // The frame class name comes from the graphical object and edits the
                            // main object set just above, using the resolved icon.
                            frame.getSplitFrame().getDesktop().openEditFrame(Class.forName(dwggbobject.getSnpsEditFrameName()), dwggbobject.getMainObject(), icon, false, null);
                        }
                        catch (ClassNotFoundException ex)
                        {
                            throw new SnpsSimpleMessageException((new StringBuffer(String.valueOf(SnpResEditFrame.getText(decode(""))))).append(dwggbobject.getSnpsEditFrameName()).toString());
                        }
                    }
                }
                catch (PayloadException payloadexception)
                {
                    JOptionPane.showMessageDialog(splitFrame, SnpResEditFrame.getText(decode("")), SnpResEditFrame.getText(decode("")), 1);
                }
            }
            catch (Exception ex)
            {
                reportError(ex, bundle.getString(decode("")));
            }
        }
    }

    /**
     * Compares the key with six keys on SnpsSplitFrameDesigner in turn, and the first match
     * returns its paired value. Any other key gives null, and s must not be null because equals is
     * called on it.
     */
    private String toTrtType(String s)
    {
        if (s.equals(SnpsSplitFrameDesigner.kmNodeOne))
            return DwgGBObjectKM.trtTypeOne.getValue();
        if (s.equals(SnpsSplitFrameDesigner.kmNodeFive))
            return DwgGBObjectKM.trtTypeFive.getValue();
        if (s.equals(SnpsSplitFrameDesigner.kmNodeThree))
            return DwgGBObjectKM.trtTypeThree.getValue();
        if (s.equals(SnpsSplitFrameDesigner.kmNodeTwo))
            return DwgGBObjectKM.trtTypeTwo.getValue();
        if (s.equals(SnpsSplitFrameDesigner.kmNodeFour))
            return DwgGBObjectKM.trtTypeFour.getValue();
        if (s.equals(SnpsSplitFrameDesigner.kmNodeSix))
            return DwgGBObjectKM.trtTypeSix.getValue();
        return null;
    }

    public void setSourceKey(String key)
    {
        this.sourceKey = key;
    }

    protected boolean isFromParent()
    {
        return fromParent;
    }

    /**
     * Returns null instead of failing when the node is not an ObjectLoader; a load error is
     * rethrown as EditFrameException carrying only the original message.
     */
    private static DwgBasicGBObject loadGBObject(DwgSecurityManager dwgsecuritymanager, BaseTreeNode basetreenode)
        throws EditFrameException
    {
        DwgBasicGBObject dwgbasicgbobject = null;
        try
        {
            if ((basetreenode instanceof ObjectLoader))
                dwgbasicgbobject = ((ObjectLoader)basetreenode).loadObject(dwgsecuritymanager);
        }
        catch (Exception ex)
        {
            throw new EditFrameException(ex.getMessage());
        }
        return dwgbasicgbobject;
    }

    /**
     * Scans the owner's listeners in index order and returns the icon that the first selected one
     * resolves for this node, or null when none is selected.
     */
    private static Icon findSelectedIcon(BaseTreeNode basetreenode)
        throws Exception
    {
        Object obj = null;
        int i = basetreenode.getOwner().getListenerCount();
        for (int j = 0; j < i; j++)
        {
            if (!basetreenode.getOwner().getListener(j).isSelected())
            {
                continue;
            }
            obj = (Icon)basetreenode.getOwner().getListener(j).resolveIcon(basetreenode);
            break;
        }

        return ((Icon) (obj));
    }

    private void setFromParent(boolean fromparent)
    {
        fromParent = fromparent;
    }

    /**
     * Overlays a resource image on the icon of node's first listener. node must be non-null, and
     * that listener must be a StatusIcon whose loadIcon returns an ImageIcon, or the casts throw.
     */
    public Icon getIcon()
    {
        return IconOverlay.compose(null, (ImageIcon)((StatusIcon)node.getListener(0)).loadIcon(), new ImageIcon(getClass().getResource(decode(""))));
    }

    /**
     * On the first call the class is loaded and cached, and later calls return the cached value. A
     * missing class is rethrown as NoClassDefFoundError; the next three getters follow the same
     * pattern.
     */
    static Class getParamArrayClass()
    {
        if (paramArrayClass == null)
            try
            {
                paramArrayClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        return paramArrayClass;
    }

    static Class getSecurityManagerClass()
    {
        if (securityManagerClass == null)
            try
            {
                securityManagerClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        return securityManagerClass;
    }

    static Class getConnectionClass()
    {
        if (connectionClass == null)
            try
            {
                connectionClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        return connectionClass;
    }

    static Class getTrtGBObjectClass()
    {
        if (trtGBObjectClass == null)
            try
            {
                trtGBObjectClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        return trtGBObjectClass;
    }

    /**
     * Same five-key XOR scheme as the decode in the package's GBObjectDeleteAction, but with its
     * own keys; applying it twice returns the input.
     */
    private static String decode(String s)
    {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 84;
                    break;
            }
            cs[i] = (char)(cs[i] ^ key);
        }
        return new String(cs);
    }
}
