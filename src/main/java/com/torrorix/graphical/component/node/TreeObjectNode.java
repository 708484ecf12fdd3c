/*
 * A tree node that files object state entries into three sorted sets, chosen by each entry's group
 * display setting, shows itself as a Swing panel, and loads a graphical object from its children's
 * editable values. addEntry, removeEntry, clearEntries and setText set the inherited expanded
 * flag, and createComponent rebuilds the TreeNodePanel only while that flag is set, so the panel
 * tracks the node's state. loadObject builds its object once through a reflective static call on
 * the class named by the owner's title, reuses it on later calls, and takes its icon frame from
 * the first selected status icon.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.state.IconNotFoundException;
import com.torrorix.graphical.statetree.ObjectStateItem;
import com.torrorix.graphical.statetree.StateGroupNode;
import com.torrorix.graphical.statetree.StateItem;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.UIManager;

/**
 * Also acts as the ObjectLoader for its owner: loadObject turns the node's children into the
 * parameters of a DwgBasicGBObject.
 */
public class TreeObjectNode extends BundleRowNode implements ObjectLoader
{

    /**
     * Holds entries whose group reports isTreeDisplayEmpty; a TreeSet with no comparator, so
     * entries must be mutually Comparable and duplicates are decided by compareTo rather than
     * equals.
     */
    private SortedSet selectedEntries;
    /**
     * Holds entries whose group reports isTreeDisplayUnset.
     */
    private SortedSet markedEntries;
    /**
     * Holds entries of groups that are neither unset nor empty for tree display.
     */
    private SortedSet allEntries;
    private String    text2;
    /**
     * Panel made by createComponent and handed back unchanged until expanded is set again; it
     * stays null until the first call and in copies.
     */
    private TreeNodePanel view;
    /**
     * Set by the first successful loadObject; later calls reuse this instance and only reset its
     * parameters.
     */
    public DwgBasicGBObject cachedObject;
    protected static final String EMPTY3 = "";
    /**
     * Crée un TreeObjectNode.
     */
    public TreeObjectNode(ComponentNode node)
    {
        // Starts with empty entry sets and no text or object, so getText returns null until
        // setText is called.
        super(node);
        this.selectedEntries = new TreeSet();
        this.markedEntries = new TreeSet();
        this.allEntries = new TreeSet();
        this.text2      = null;
        this.cachedObject = null;
    }
    
    protected TreeObjectNode(TreeObjectNode node) throws Exception{
        // Copies each set into a new TreeSet so the copy can add or remove entries without
        // touching the source, though the entries and cachedObject are shared; view is not copied,
        // and expanded is set so the copy builds its own panel.
        super(node);
        this.cachedObject = node.cachedObject;
        this.selectedEntries = new TreeSet(node.selectedEntries);
        this.text2 = node.text2;
        this.allEntries = new TreeSet(node.allEntries);
        this.markedEntries = new TreeSet(node.markedEntries);
        this.expanded = true;
    }
    
    public Object clone() { 
        try {
            // Returns null when the copy constructor throws; the stack trace is logged only when
            // VerboseLevel is at least 4.
            return new TreeObjectNode(this);
        } catch(Exception _ex) {
            if(SnpsObject.VerboseLevel >= 4)
            {
                StringWriter stringwriter = new StringWriter();
                _ex.printStackTrace(new PrintWriter(stringwriter));
                SnpsObject.log((new StringBuffer(String.valueOf(BaseTreeNode.EMPTY))).append("\n").append(stringwriter.toString()).toString());
            }
            return null;
        }
    }
    
    public boolean equals(Object object){
        if(!super.equals(object))
            return false;
        // Equal only when the superclass equality holds, the texts match after replaceNVL, and all
        // three entry sets are equal under Set.equals.
        if((object instanceof TreeObjectNode) && 
            SnpsStringTools.replaceNVL(this.getText()).equals(
                SnpsStringTools.replaceNVL(((TreeObjectNode)object).getText())) && 
            this.getSelectedEntries().equals(((TreeObjectNode)object).getSelectedEntries()) && 
            this.getMarkedEntries().equals(((TreeObjectNode)object).getMarkedEntries()) && 
            this.getAllEntries().equals(((TreeObjectNode)object).getAllEntries()))
            return true;
        return false;
    }
    
    public DwgBasicGBObject loadObject(DwgSecurityManager dwgsecuritymanager) throws Exception
    {
        // With mode 0 the step flags make this run as two plain loops: gather parameters from the
        // children, then build or reuse the object and set its icon.
        int flag = BaseTreeNode.mode;
        Vector vector = new Vector();
        Object obj = null;
        GboNode gbonode = (GboNode)this.getOwner();
        int i = 0;
        int step;
        if (flag != 0)
            step = 0;
        else
            step = 1;
        // Each child must be an IndexedItem, or the cast throws ClassCastException; only editable
        // ones add a SnpsParam of data, index and label, in child order. For example, three
        // children with the second one not editable give a parameter array of length 2.
        while (true)
        {
            Object element;
            if (step != 0)
            {
                if (i < children.size())
                {
                    step = 0;
                    continue;
                }
                SnpsParam asnpsparam[] = new SnpsParam[vector.size()];
                element = asnpsparam;
                if (flag == 0)
                {
                    int val = 0;
                    int fillStep;
                    if (flag != 0)
                        fillStep = 0;
                    else
                        fillStep = 1;
                    // Copies the gathered parameters from the vector into the array, keeping child
                    // order.
                    while (true)
                    {
                        if (fillStep != 0)
                        {
                            if (val < vector.size())
                            {
                                fillStep = 0;
                                continue;
                            }
                            if (flag == 0)
                            {
                                DwgBasicGBObject dwgbasicgbobject;
                                // First load: the owner's title is used as a class name, and a
                                // static method with four parameters is looked up on that class
                                // and called with the parameters, the security manager and both of
                                // the owner's connections.
                                if(cachedObject == null){
                                    // the object is built by a static factory method of the owner's class
                                    Class class1 = Class.forName(gbonode.getTitle());
                                    String s = decodeString(EMPTY3);
                                    Class aclass[] = new Class[4];
                                    if (firstArgClass == null) {
                                        try { firstArgClass = Class.forName(decodeString(EMPTY3)); }
                                        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
                                    }
                                    aclass[0] = firstArgClass;
                                    if (secondArgClass == null) {
                                        try { secondArgClass = Class.forName(decodeString(EMPTY3)); }
                                        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
                                    }
                                    aclass[1] = secondArgClass;
                                    if (thirdArgClass == null) {
                                        try { thirdArgClass = Class.forName(decodeString(EMPTY3)); }
                                        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
                                    }
                                    aclass[2] = thirdArgClass;
                                    if (thirdArgClass == null) {
                                        try { thirdArgClass = Class.forName(decodeString(EMPTY3)); }
                                        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
                                    }
                                    aclass[3] = thirdArgClass;
                                    // getDeclaredMethod only finds methods declared on that class
                                    // itself, not inherited ones, and invoke with a null target
                                    // works only for a static method; an instance method would
                                    // throw NullPointerException.
                                    Method method = class1.getDeclaredMethod(s, aclass);
                                    Object aobj[] = new Object[4];
                                    aobj[0] = asnpsparam;
                                    aobj[1] = dwgsecuritymanager;
                                    aobj[2] = gbonode.getConnection();
                                    aobj[3] = gbonode.getMasterConnection();
                                    dwgbasicgbobject = (DwgBasicGBObject)method.invoke(null, aobj);
                                    // The result is cached before the null check, so a null result
                                    // leaves cachedObject null and the next call tries the
                                    // reflective creation again.
                                    cachedObject = dwgbasicgbobject;
                                    if(cachedObject == null){
                                        throw new Exception(decodeString(EMPTY3));
                                    }
                                }else{
                                    dwgbasicgbobject = cachedObject;
                                    // The reuse path passes only the owner's connection, not the
                                    // master connection.
                                    dwgbasicgbobject.setParameters(asnpsparam, dwgsecuritymanager, gbonode.getConnection());
                                }
                                // With mode 0 the loop stops at the first selected icon, sets the
                                // frame it resolves against this node, and returns; if no icon is
                                // selected the object is returned with its frame unchanged. For
                                // icons [unselected, selected, selected], only the second is used.
                                if(dwgbasicgbobject.getSnpsIcons() != null)
                                {
                                    Iterator iterator = dwgbasicgbobject.getSnpsIcons().iterator();
                                    int iconStep;
                                    if (flag != 0)
                                        iconStep = 0;
                                    else
                                        iconStep = 1;
                                    icons:
                                    while (true)
                                    {
                                        if (iconStep == 0)
                                        {
                                            StatusIcon statusicon = (StatusIcon)iterator.next();
                                            do
                                            {
                                                if (!statusicon.isSelected())
                                                {
                                                    iconStep = 1;
                                                    continue icons;
                                                }
                                                dwgbasicgbobject.setIconFrame(statusicon.resolveIcon(this));
                                            } while (flag != 0);
                                            if (flag != 0)
                                            {
                                                iconStep = 1;
                                                continue;
                                            }
                                            return dwgbasicgbobject;
                                        }
                                        if (!iterator.hasNext())
                                            return dwgbasicgbobject;
                                        iconStep = 0;
                                    }
                                }
                                return dwgbasicgbobject;
                            }
                        }
                        else
                        {
                            asnpsparam[val] = (SnpsParam)vector.elementAt(val);
                        }
                        val++;
                        fillStep = 1;
                    }
                }
            }
            else
            {
                element = children.elementAt(i);
            }
            IndexedItem indexeditem = (IndexedItem)element;
            if(indexeditem.getEditable())
            {
                vector.addElement(new SnpsParam(indexeditem.getData(), indexeditem.getIndex(), indexeditem.getLabel()));
            }
            i++;
            step = 1;
        }
    }

    public ObjectStateItem[] findEntriesByKind(StateGroupNode statetreegroupnode)
    {
        int flag = BaseTreeNode.mode;
        Collection collection = new ArrayList();
        Iterator iterator = getEntries().iterator();
        int step;
        if (flag != 0)
            step = 0;
        else
            step = 1;
        // Returns null, not an empty array, when no entry belongs to the group; the order of the
        // array follows HashSet iteration and is not defined.
        scan:
        while (true)
        {
            if (step != 0)
            {
                boolean test = iterator.hasNext();
                while (!test)
                {
                    test = collection.isEmpty();
                    if (flag == 0)
                    {
                        if(!test)
                            return(ObjectStateItem[]) collection.toArray(new ObjectStateItem[collection.size()]);
                        return null;
                    }
                }
                step = 0;
                continue;
            }
            ObjectStateItem obj = (ObjectStateItem)iterator.next();
            boolean matches = obj.getGroup().equals(statetreegroupnode);
            while (matches)
            {
                matches = collection.add(obj);
                if (flag == 0)
                {
                    step = 1;
                    continue scan;
                }
            }
            step = 1;
        }
    }

    public boolean addEntry(ObjectStateItem objectstateitem)
    {
        int flag = BaseTreeNode.mode;
        // Rejects an entry whose state is already held by any entry in the three sets.
        if(containsTarget(objectstateitem.getState())){
            return false;
        }
        // A group that does not allow multiple states may have only one entry in this node.
        if(containsKind(objectstateitem.getGroup()) && 
           !objectstateitem.getGroup().hasMultiStates()){
            return false;
        }
        try
        {
            // An entry is refused if its state has no icon or its icon cannot be found, so every
            // stored entry can be drawn.
            if(objectstateitem.getState().getIcon() == null){
                return false;
            }
        }
        catch(IconNotFoundException iconnotfoundexception)
        {
            return false;
        }
        // With mode 0 each entry goes into exactly one set: unset groups go to markedEntries,
        // empty groups to selectedEntries, and all other groups to allEntries.
        if(objectstateitem.getGroup().isTreeDisplayUnset())
        {
            // When add fails, an entry that compares equal is already present; removing it and
            // adding again replaces it with the new instance.
            if(!markedEntries.add(objectstateitem))
            {
                markedEntries.remove(objectstateitem);
                markedEntries.add(objectstateitem);
            }
            expanded = true;
            if(flag == 0)
                return true;
        }
        if(objectstateitem.getGroup().isTreeDisplayEmpty())
        {
            if(!selectedEntries.add(objectstateitem))
            {
                selectedEntries.remove(objectstateitem);
                selectedEntries.add(objectstateitem);
            }
            expanded = true;
            if(flag == 0)
                return true;
        }
        if(!allEntries.add(objectstateitem))
        {
            allEntries.remove(objectstateitem);
            allEntries.add(objectstateitem);
        }
        return true;
    }

    public void removeEntry(ObjectStateItem objectstateitem)
    {
        int flag = BaseTreeNode.mode;
        // Mirrors addEntry's routing so the entry is removed from the set it was filed in; with
        // mode 0, an empty group's entry is removed only from selectedEntries.
        if(objectstateitem.getGroup().isTreeDisplayUnset())
        {
            markedEntries.remove(objectstateitem);
            if(flag == 0)
            {
                expanded = true;
                return;
            }
        }
        if(objectstateitem.getGroup().isTreeDisplayEmpty())
        {
            selectedEntries.remove(objectstateitem);
            if(flag != 0)
                allEntries.remove(objectstateitem);
        }
        else
        	allEntries.remove(objectstateitem);
        expanded = true;
    }

    public void clearEntries()
    {
        // Empties all three sets and marks the node so its panel is rebuilt.
        markedEntries.clear();
        selectedEntries.clear();
        allEntries.clear();
        expanded = true;
    }

    public Component createComponent() throws Exception
    {
        // expanded works as a dirty flag: a new panel is built only after a change, and the flag
        // is then cleared so later calls return the same panel.
        if(expanded)
        {
            view = new TreeNodePanel(this);
            expanded = false;
        }
        return view;
    }

    /**
     * The live sets are returned rather than copies, so changes made through them skip the
     * expanded flag and are not shown until something else marks the node.
     */
    public SortedSet getSelectedEntries()
    {
        return selectedEntries;
    }

    public SortedSet getMarkedEntries()
    {
        return markedEntries;
    }

    public SortedSet getAllEntries()
    {
        return allEntries;
    }

    public Set getEntries()
    {
        // Builds a fresh HashSet on each call, merging by equals and hashCode; the union costs a
        // full copy, and changing it does not change the node.
        Set set = new HashSet();
        set.addAll(getSelectedEntries());
        set.addAll(getMarkedEntries());
        set.addAll(getAllEntries());
        return set;
    }

    public void updateExpansion(boolean flag, JTree jtree)
    {
        // Does nothing before createComponent has built a panel. When flag is true, the label
        // colors come from UIManager keys; otherwise the label and side panels match the tree
        // background.
        if(this.view != null)
        {
            this.view.setBackground(jtree.getBackground());
            this.view.getTextLabel().setBackground(flag ? 
                UIManager.getColor(decodeString(EMPTY3)) : 
                    jtree.getBackground());
            this.view.getTextLabel().setForeground(flag ? 
                UIManager.getColor(decodeString(EMPTY3)) : UIManager.getColor(
                    decodeString(EMPTY3)));
            this.view.getTrailingPanel().setBackground(jtree.getBackground());
            this.view.getLeadingPanel().setBackground(jtree.getBackground());
        }
    }

    /**
     * With mode 0, returns true at the first entry, across all three sets, whose group equals the
     * given group, and false once the entries run out.
     */
    public boolean containsKind(StateGroupNode statetreegroupnode)
    {
        int flag = BaseTreeNode.mode;
        Iterator iterator = getEntries().iterator();
        int step;
        if (flag != 0)
            step = 0;
        else
            step = 1;
        while (true)
        {
            if (step != 0)
            {
                if(!iterator.hasNext()){
                    return false;
                }
                step = 0;
                continue;
            }
            boolean matches = ((ObjectStateItem)iterator.next()).getGroup().equals(statetreegroupnode);
            while (matches)
            {
                matches = true;
                if (flag == 0)
                    return matches;
            }
            step = 1;
        }
    }

    /**
     * With mode 0, returns true at the first entry whose state equals the given state, and false
     * when none does.
     */
    public boolean containsTarget(StateItem stateitem)
    {
        int flag = BaseTreeNode.mode;
        Iterator iterator = getEntries().iterator();
        int step;
        if (flag != 0)
            step = 0;
        else
            step = 1;
        while (true)
        {
            if (step != 0)
            {
                if(!iterator.hasNext())
                    return false;
                step = 0;
                continue;
            }
            boolean matches = ((ObjectStateItem)iterator.next()).getState().equals(stateitem);
            while (matches)
            {
                matches = true;
                if (flag == 0)
                    return matches;
            }
            step = 1;
        }
    }

    public String getText()
    {
        return text2;
    }

    public void setText(String s)
    {
        // Marks the node so the next createComponent builds a panel that shows the new text.
        text2 = s;
        expanded = true;
    }

    // XORs each character with a key that cycles over five values
    private static String decodeString(String s){
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            char c = ac[j];
            byte byte0 = 0;
            switch(j % 5){
            case 0: byte0 = 0x39; break;

            case 1: byte0 = 0x7b; break;

            case 2: byte0 = 0x31; break;

            case 3: byte0 = 0x17; break;

            default: byte0 = 0x37; break;
            }
            // XOR is its own inverse, so running the method twice gives back the input; the length
            // never changes.
            ac[j] = (char)(c ^ byte0);
        }

        return new String(ac);
    }


    /**
     * Parameter types for the reflective lookup in loadObject; they are loaded on first need and
     * then shared by all instances.
     */
    static Class firstArgClass = null;
    static Class secondArgClass = null;
    static Class thirdArgClass = null;
}
