/*
 * Groups a set of SourceTableNode links, input PopClauseView objects and output ColumnMappingPanel
 * objects under a PopCodeGenerator owner, and lazily turns them into an ObjectSnapshot array. The
 * static block builds three six-slot descriptors, each pairing a node class with an accessor
 * suffix, an object class, names, values and a default. indexOfType picks a descriptor by
 * isInstance. invokeAccessor calls the named no-argument method by reflection. toProperty wraps
 * the resulting DwgObject with the type that getCachedTypes registered once per descriptor. Every
 * setter of links, inputs or outputs clears the cached properties, so getProperties rebuilds them
 * on its next call.
 */
package com.torrorix.graphical.clause;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ObjectSnapshot;
import com.torrorix.graphical.frame.ErrorDialogs;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class JoinModel { 
    /**
     * Loaded first in the static block because LABEL is read from it; a missing bundle fails class
     * initialization.
     */
    private static ResourceBundle bundle;
    protected Collection links;
    protected Collection inputs;
    protected Collection outputs;
    /**
     * Null means stale: getProperties rebuilds it, and each collection setter resets it to null.
     */
    protected ObjectSnapshot[] properties;
    protected String name;
    /**
     * Stays -1 until setIndex is called.
     */
    protected int index;
    protected PopCodeGenerator owner;
    protected boolean modified;
    /**
     * One registered type per descriptor, in DESCRIPTORS order, filled on the first getCachedTypes
     * call.
     */
    protected static Integer cachedTypes[];
    public static final String LABEL;
    /**
     * Slot indices into each descriptor array; they must match the positions 0 to 5 that the
     * static block writes.
     */
    public static int CLASS_SLOT;
    public static int METHOD_SLOT;
    public static int TYPE_SLOT;
    public static int NAMES_SLOT;
    public static int VALUES_SLOT;
    public static int DEFAULT_SLOT;
    protected static Object[] DESCRIPTORS;
    /**
     * Class caches filled by the static block; the null checks load each class at most once.
     */
    static Class firstNodeClass;
    static Class firstObjectClass;
    static Class secondNodeClass;
    static Class secondObjectClass;
    static Class thirdNodeClass;
    static Class thirdObjectClass;
    
    static { 
        bundle = ResourceBundle.getBundle(decodeText(""));
        cachedTypes = null;
        CLASS_SLOT = 0;
        METHOD_SLOT = 1;
        TYPE_SLOT = 2;
        NAMES_SLOT = 3;
        VALUES_SLOT = 4;
        DEFAULT_SLOT = 5;
        LABEL = bundle.getString(decodeText(""));
        // Each descriptor holds: node class, accessor suffix, object class, names, values, default
        Object[] descriptors = new Object[3];
        Object[] firstDescriptor = new Object[6];
        if (firstNodeClass == null) {
            try {
                // A static initializer cannot throw the checked ClassNotFoundException, so it is
                // rethrown as an Error and class loading fails.
                firstNodeClass = Class.forName(decodeText(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        firstDescriptor[0] = firstNodeClass;
        firstDescriptor[1] = decodeText("");
        if (firstObjectClass == null) {
            try {
                firstObjectClass = Class.forName(decodeText(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        firstDescriptor[2] = firstObjectClass;
        firstDescriptor[3] = new String[] {
            decodeText(""),
            decodeText(""),
            decodeText(""),
            decodeText(""),
            decodeText("")
        };
        // Empty values array passed to ObjectSnapshot.register; the default slot holds 10 here, 5
        // and 1 in the other descriptors.
        firstDescriptor[4] = new int[0];
        firstDescriptor[5] = new Integer(10);
        descriptors[0] = firstDescriptor;
        Object[] secondDescriptor = new Object[6];
        if (secondNodeClass == null) {
            try {
                secondNodeClass = Class.forName(decodeText(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        secondDescriptor[0] = secondNodeClass;
        secondDescriptor[1] = decodeText("");
        if (secondObjectClass == null) {
            try {
                secondObjectClass = Class.forName(decodeText(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        secondDescriptor[2] = secondObjectClass;
        secondDescriptor[3] = new String[] {
            decodeText(""),
            decodeText(""),
            decodeText(""),
            decodeText(""),
            decodeText("")
        };
        secondDescriptor[4] = new int[0];
        secondDescriptor[5] = new Integer(5);
        descriptors[1] = secondDescriptor;
        Object[] thirdDescriptor = new Object[6];
        if (thirdNodeClass == null) {
            try {
                thirdNodeClass = Class.forName(decodeText(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        thirdDescriptor[0] = thirdNodeClass;
        thirdDescriptor[1] = decodeText("");
        if (thirdObjectClass == null) {
            try {
                thirdObjectClass = Class.forName(decodeText(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        thirdDescriptor[2] = thirdObjectClass;
        // The third descriptor carries four names rather than five.
        thirdDescriptor[3] = new String[] {
            decodeText(""),
            decodeText(""),
            decodeText(""),
            decodeText("")
        };
        thirdDescriptor[4] = new int[0];
        thirdDescriptor[5] = new Integer(1);
        descriptors[2] = thirdDescriptor;
        // DESCRIPTORS is assigned only after all three descriptors are complete.
        DESCRIPTORS = descriptors;
    }

    /**
     * Starts with empty sets; setOwner then copies the owner's connection name into name, so a
     * null owner throws NullPointerException.
     */
    JoinModel(PopCodeGenerator tpopup2) {
        links = new HashSet();
        inputs = new HashSet();
        outputs = new HashSet();
        properties = null;
        name = "";
        index = -1;
        owner = null;
        modified = false;
        setOwner(tpopup2);
    }

    /**
     * Merges models: the owner comes from whichever model the iterator yields first, and links and
     * inputs are unioned. Duplicates collapse by equals, and outputs stay empty. An empty
     * collection leaves owner null and name empty.
     */
    JoinModel(Collection collection) {
        int flag = DwgObjectItem.skipFlag;
        links = new HashSet();
        inputs = new HashSet();
        outputs = new HashSet();
        properties = null;
        name = "";
        index = -1;
        owner = null;
        modified = false;
        if(collection.size() > 0) {
            setOwner(((JoinModel)collection.iterator().next()).getOwner());
            Collection collection1 = new HashSet();
            Collection collection2 = new HashSet();
            Iterator iterator = collection.iterator();
            while(flag != 0 || iterator.hasNext()) {
                JoinModel model = (JoinModel)iterator.next();
                collection1.addAll(model.getLinks());
                collection2.addAll(model.getInputs());
            }
            // setLinks runs after setOwner, so the name from the owner is replaced by the first
            // link's getConName2.
            setLinks(collection1);
            setInputs(collection2);
        }
    }

    /**
     * Sizes the array to the sum of the three collection sizes, then fills links, inputs and
     * outputs in that order. With 2 links, 1 input and 3 outputs, links land at 0–1, the input at
     * 2 and outputs at 3–5.
     */
    protected void buildProperties() { 
        int i = DwgObjectItem.skipFlag;
        properties = new ObjectSnapshot[getInputs().size() + getOutputs().size() + getLinks().size()];
        int j = 0;
        Iterator iterator;

        try {
            iterator = getLinks().iterator();
            while(i != 0 || iterator.hasNext())
                properties[j++] = toProperty((SourceTableNode)iterator.next());
            iterator = getInputs().iterator();
            while(i != 0 || iterator.hasNext())
                properties[j++] = toProperty((PopClauseView)iterator.next());
            iterator = getOutputs().iterator();
            while(i != 0 || iterator.hasNext())
                properties[j++] = toProperty((ColumnMappingPanel)iterator.next());
        } catch (Exception exception1) {
            // After a failure the array keeps the entries built so far and nulls after them; the
            // dialog uses the owner's tree, so owner must be set.
            ErrorDialogs.showError(exception1, getOwner().getTree(), LABEL);
        }
     }

    /**
     * Uses case-sensitive equals, unlike AliasComparator, which ignores case; a link with a null
     * alias throws NullPointerException.
     */
    public boolean hasAlias(String InspectorPanel1) {
        int flag = DwgObjectItem.skipFlag;
        for(Iterator iterator = getLinks().iterator(); flag != 0 || iterator.hasNext();)
            if(((SourceTableNode)iterator.next()).getTheAlias().equals(InspectorPanel1))
                return true;

        return false;
    }

    public static Object[] toPropertyArray(Object aobj[]) throws Exception {
        int flag = DwgObjectItem.skipFlag;
        // A null array yields an empty result; otherwise the result has the same length with each
        // element converted by toProperty.
        if(aobj == null)
            return new Object[0];
        Object aobj2[] = new Object[aobj.length];
        for(int i = 0; flag != 0 || i < aobj.length; i++)
            aobj2[i] = toProperty(aobj[i]);

        return aobj2;
    }

    protected static DwgObject resolveDwgObject(Object obj) throws Exception {
        int val = indexOfType(obj);
        return invokeAccessor(obj, val);
    }

    /**
     * The method name is decodeText's prefix plus the descriptor's suffix, looked up as a public
     * no-argument method on the descriptor class. An index of -1 from indexOfType throws
     * ArrayIndexOutOfBoundsException here.
     */
    private static DwgObject invokeAccessor(Object obj, int val) throws Exception {
        Object aobj[] = (Object[])getDescriptors()[val];
        Method method1 = ((Class)aobj[CLASS_SLOT]).getMethod(new StringBuffer(decodeText("")).append(aobj[METHOD_SLOT]).toString());
        return (DwgObject)method1.invoke(obj);
    }

    protected static ObjectSnapshot toProperty(Object obj) throws Exception {
        int objectSnapshot1 = indexOfType(obj);
        DwgObject dwgobject1 = invokeAccessor(obj, objectSnapshot1);
        // The cached type is picked by the same index as the descriptor, so getCachedTypes must
        // keep DESCRIPTORS order.
        return new ObjectSnapshot(dwgobject1, getCachedTypes()[objectSnapshot1]);
    }

    public String getName() {
        return name;
    }

    public static Object[] toDwgObjects(Object aobj[]) throws Exception {
        int flag = DwgObjectItem.skipFlag;
        // Unlike toPropertyArray, a null array throws NullPointerException here.
        Object aobj1[] = new Object[aobj.length];
        for(int i = 0; flag != 0 || i < aobj.length; i++)
            aobj1[i] = resolveDwgObject(aobj[i]);

        return aobj1;
    }

    /**
     * The first matching descriptor wins, so an object that is an instance of two descriptor
     * classes gets the lower index; no match returns -1.
     */
    public static int indexOfType(Object obj) throws Exception {
        int flag = DwgObjectItem.skipFlag;
        for(int i = 0; flag != 0 || i < getDescriptors().length; i++) {
            Object aobj[] = (Object[])getDescriptors()[i];
            if(((Class)aobj[CLASS_SLOT]).isInstance(obj))
                return i;
        }

        return -1;
    }

    public Collection getInputs() {
        return inputs;
    }

    public int getIndex() {
        return index;
    }

    public static Object[] getDescriptors() {
        return DESCRIPTORS;
    }

    public Collection getOutputs() {
        return outputs;
    }

    public static Integer[] getCachedTypes() throws Exception {
        // Registers each descriptor's object class, names and values with ObjectSnapshot once;
        // later calls return the same array.
        if(cachedTypes == null) {
            cachedTypes = new Integer[DESCRIPTORS.length];
            for(int i = 0; DwgObjectItem.skipFlag != 0 || i < DESCRIPTORS.length; i++) {
                Object aobj[] = (Object[])DESCRIPTORS[i];
                cachedTypes[i] = 
                    ObjectSnapshot.register(
                        (Class)aobj[TYPE_SLOT], 
                        (String[])aobj[NAMES_SLOT], 
                        (int[])aobj[VALUES_SLOT]);
            }
        }
        return cachedTypes;
    }

    public ObjectSnapshot[] getProperties() {
        if(properties == null)
            buildProperties();
        return properties;
    }

    public Collection getLinks() {
        return links;
    }

    protected PopCodeGenerator getOwner() {
        return owner;
    }

    public boolean isModified() {
        return modified;
    }

    protected void setName(String s) {
        name = s;
    }

    public void setModified(boolean flag) {
        modified = flag;
    }

    /**
     * Clearing properties forces a rebuild; changing the returned collections in place does not
     * clear the cache.
     */
    public void setInputs(Collection collection) {
        inputs = collection;
        setProperties(null);
    }

    protected void setIndex(int i) {
        index = i;
    }

    public void setOutputs(Collection collection) {
        outputs = collection;
        setProperties(null);
    }

    protected void setProperties(ObjectSnapshot aobjectsnapshot[]) {
        properties = aobjectsnapshot;
    }

    /**
     * Goes through setLinks, so name and the property cache are updated as well.
     */
    protected void setLink(SourceTableNode ttabledisplay1) {
        Vector vector1 = new Vector();
        vector1.add(ttabledisplay1);
        setLinks(vector1);
    }

    public void setLinks(Collection collection) {
        links = collection;
        // Name is reset to empty, then taken from the first link the iterator returns, which for a
        // HashSet follows hash order.
        setName("");
        if(collection != null && collection.size() > 0)
            setName(((SourceTableNode)collection.iterator().next()).getConName2());
        setProperties(null);
    }

    protected void setOwner(PopCodeGenerator tpopup2) {
        owner = tpopup2;
        // Requires a non-null owner, since its connection name is read at once.
        setName(owner.getConName());
    }

    public String toString() {
        int flag = DwgObjectItem.skipFlag;
        String s1 = decodeText("");
        // Appends each link's alias followed by a decodeText separator, then a label and the
        // number of inputs.
        for(Iterator iterator = getLinks().iterator(); flag != 0 || iterator.hasNext(); s1 = new StringBuffer(String.valueOf(s1)).append("").append(((SourceTableNode)iterator.next()).getTheAlias()).append(decodeText("")).toString());
        s1 = new StringBuffer(String.valueOf(s1)).append(decodeText("")).append(getInputs().size()).toString();
        return s1;
    }

    // Reverses the XOR encoding of the string constants
    private static String decodeText(String source) {
        // Each character is XORed with a key chosen by its index modulo 5, so index 7 uses case 2
        // and key 29. XOR is its own inverse, so applying the function twice returns the input.
        char[] chars = source.toCharArray();
        int len = chars.length;
        for(int i = 0; i < len; i++ ) {
            int key = 0;
            switch(i % 5) {
            case 0: // '\0'
                key = 16;
                break;

            case 1: // '\001'
                key = 45;
                break;

            case 2: // '\002'
                key = 29;
                break;

            case 3: // '\003'
                key = 40;
                break;

            default:
                key = 114;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars);
    }
}
