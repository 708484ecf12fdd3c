/*
 * Keeps ObjectModel entries keyed by name, together with an ordered list of the enabled subset,
 * and passes changes on to registered listeners. Entries enter through add or addEntry and leave
 * through remove or rename. Each registered model gets the one shared adapter, so its own events
 * are fired again with the tree as their source. enable, disable, clear and rename fire kind 1
 * events, add fires kind 3 and remove fires kind 2. toString walks the order list, and
 * rebuildOrder can reset that list to the entries no other entry refers to.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.m.d.holder.ObjectReference;
import com.torrorix.tools.core.SnpsStringTools;

public class EntityTree implements EventSource {

    // Constants
    public static final String EMPTY_VALUE = "";

    public static final String EMPTY_NAME = "";

    public static final java.util.Comparator NAME_ORDER = new NameComparator2();

    // Members
    private java.util.List order = new java.util.ArrayList();

    private java.util.Map entries = new java.util.HashMap();

    private String name;

    private EventSource listenerRegistry = new ChangeDispatcher();

    /**
     * One adapter shared by all entries: addEntry attaches it and remove detaches it.
     */
    private TreeListenerAdapter listenerAdapter = new TreeListenerAdapter(this);

    public EntityTree() {
    }

    public EntityTree(String name) {
        this.name = name;
    }

    public void add(ObjectModel model) throws NameException {
        addEntry(model, false);
    }

    /**
     * Registration comes first, so a duplicate name throws NameException before the listener is
     * attached or any event is fired.
     */
    public void addEntry(ObjectModel model, boolean flag) throws NameException {
        registerEntry(model, flag);
        model.addModelListener(listenerAdapter);
        fire(new ObjectReference(3, this, model, model, null));
    }

    private void registerEntry(ObjectModel model, boolean flag)
            throws NameException {
        if (entries.containsKey(model.name)) {
            throw new NameException(model.name);
        }
        entries.put(model.name, model);

        // enable cannot throw FormatException here because the name was just put into entries, but
        // a NameException from enable still propagates.
        if (flag) {
            try {
                enable(model.name);
            }
            catch (FormatException formatException) {
            }
        }
    }

    /**
     * Appends to the list, so enabling A and then B gives [A, B]; an already enabled name throws
     * NameException and an unknown one throws FormatException.
     */
    public void enable(String entryName) throws NameException, FormatException {
        if (order.contains(entryName)) {
            throw new NameException(entryName);
        }
        if (!entries.keySet().contains(entryName)) {
            throw new FormatException(entryName);
        }
        order.add(entryName);
        fire(new ObjectReference(1, this, null, this, xorDecode("")));
    }

    public void disable(String entryName) {
        order.remove(entryName);
        fire(new ObjectReference(1, this, null, this, xorDecode("")));
    }

    /**
     * No removal event is fired per entry, and the adapter stays attached to the models that were
     * dropped.
     */
    public void clear() {
        entries.clear();
        order.clear();
        fire(new ObjectReference(1, this, null, this, xorDecode("")));
    }

    public String[] getEnabledNames() {
        return (String[]) order.toArray(new String[0]);
    }

    public java.util.Set getNames() {
        return entries.keySet();
    }

    public ObjectModel getEntry(String entryName) {
        return (ObjectModel) entries.get(entryName);
    }

    public java.util.Collection getEntries() {
        return entries.values();
    }

    /**
     * takeEntry throws for an unknown name before the listener is touched or an event is fired.
     */
    public void remove(String entryName) throws FormatException {
        ObjectModel definition = takeEntry(entryName);
        definition.removeModelListener(listenerAdapter);
        fire(new ObjectReference(2, this, definition, definition, null));
    }

    /**
     * The entry leaves both entries and order before Element2.changeCount is checked, so a nonzero
     * count throws FormatException with the entry already gone.
     */
    private ObjectModel takeEntry(String entryName) throws FormatException {
        ObjectModel definition = (ObjectModel) entries.remove(entryName);
        if (definition != null) {
            order.remove(entryName);
            if (Element2.changeCount == 0)
                return definition;
        }
        throw new FormatException(entryName);
    }

    /**
     * The enabled state is kept but not the position: with order [A, B, C], renaming A to D gives
     * [B, C, D]. A taken newName throws NameException after the old entry has been removed.
     */
    public void rename(String oldName, String newName) throws NameException,
            FormatException {
        boolean flag = order.contains(oldName);
        ObjectModel definition = takeEntry(oldName);
        definition.name = newName;
        registerEntry(definition, flag);
        fire(new ObjectReference(1, this, definition, definition, xorDecode("")));
    }

    /**
     * Indents two spaces per depth and recurses into each child Table's definition; the set stops
     * a cycle A to B to A after printing A, B, A.
     */
    private StringBuffer appendTree(ObjectModel model, int i, java.util.Set set) {
        if (model != null) {
            StringBuffer stringbuffer = new StringBuffer(SnpsStringTools.repeat(
                    i * 2, ' ')).append(model.toString()).append("\n");
            if (!set.contains(model.name)) {
                set.add(model.name);
                if (model.getRootEntry() != null) {
                    java.util.Iterator iterator = model.getRootEntry()
                            .getChildren().iterator();
                    while (iterator.hasNext()) {
                        stringbuffer.append(appendTree(((Table) iterator
                                .next()).getDefinition(), i + 1, set));
                    }
                }
            }
            return stringbuffer;
        }
        return new StringBuffer();
    }

    /**
     * Gets all items in the tree.
     * 
     * @return a collection of all items.
     */
    public java.util.Collection getAllItems() {
        // Builds a new list from the entries of every model, so an item held by two models appears
        // twice.
        java.util.Collection collection = new java.util.ArrayList();
        java.util.Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            collection.addAll(((ObjectModel) iterator.next()).getEntries());
        }

        return collection;
    }

    /**
     * Finds an item of the tree by its name, searching the entries of all
     * models.
     * 
     * @param itemName
     *            Name of the item.
     * @return Returns the corresponding Item in the tree, null if not found.
     */
    public Element2 findItem(String itemName) {
        // Returns the first match in HashMap iteration order, so when models share an item name
        // the winner is not fixed.
        java.util.Iterator iterator = entries.values().iterator();

        while (iterator.hasNext()) {
            java.util.Iterator iterator1 = ((ObjectModel) iterator.next())
                    .getEntries().iterator();
            while (iterator1.hasNext()) {
                Element2 dataitem = (Element2) iterator1.next();

                while (dataitem.getName().equals(itemName))
                    return dataitem;
            }
        }

        return null;
    }

    public Property2 findParameter(String parameterName) {
        java.util.Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            ObjectModel model = (ObjectModel) iterator.next();
            // The first Property2 with a matching name wins, again in HashMap order.
            for (int i = 0; i < model.getLinks().length; i++) {
                Property2 property2 = model.getLinks()[i];
                if (property2.getName().equals(parameterName))
                    return property2;
            }
        }

        return null;
    }

    public String toString() {
        StringBuffer stringbuffer = new StringBuffer();
        if (getName() != null) {
            stringbuffer.append(xorDecode("")).append(getName())
                    .append(xorDecode(""));
        }
        // Prints only enabled entries, each with a fresh visited set, so a model reachable from
        // two roots appears under both.
        for (int i = 0; i < order.size(); i++) {
            ObjectModel model = (ObjectModel) entries.get(order.get(i));
            stringbuffer.append(appendTree(model, 0, new java.util.HashSet()));
        }

        return stringbuffer.toString();
    }

    public String getName() {
        return name;
    }

    /**
     * Keeps the names no entry refers to: if A refers to B and C stands alone, the order becomes A
     * and C. The result follows HashSet order and fires no event.
     */
    public void rebuildOrder() {
        java.util.Set set = new java.util.HashSet(getNames());
        java.util.Iterator iterator = getEntries().iterator();
        while (iterator.hasNext()) {
            java.util.Iterator iterator1 = ((ObjectModel) iterator.next())
                    .getRefEntries().iterator();
            while (iterator1.hasNext()) {
                Table aggregate = (Table) iterator1.next();
                set.remove(aggregate.getLinkedDefinition().getName());
            }
        }

        order = new java.util.ArrayList(set);
    }

    public void addListener(EventListener2 eventlistener) {
        listenerRegistry.addListener(eventlistener);
    }

    public void fire(Event event) {
        listenerRegistry.fire(event);
    }

    public void removeListener(EventListener2 eventlistener) {
        listenerRegistry.removeListener(eventlistener);
    }

    // XORs each character with a key that repeats every five positions
    private static String xorDecode(String s) {
        char ac[] = s.toCharArray();
        for (int i = 0, j = ac.length; i < j; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 117;
                    break;
            }
            ac[i] = (char) (ac[i] ^ key);
        }

        return new String(ac);
    }
}
