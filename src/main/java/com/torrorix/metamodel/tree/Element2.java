/*
 * Element2 is the base for named model elements that tie a column array to an ObjectModel
 * definition. Setters for name, columns, definition and description fire a ModelChangeEvent
 * through a per-instance ChangeDispatcher, while constructors assign fields without firing.
 * containsColumn, getColumnNames and the instance append methods read the column array and throw
 * NullPointerException if it was never set. Subclasses supply getDisplayName.
 */
package com.torrorix.metamodel.tree;

public abstract class Element2 {

    public static final String PROPERTY_NAME = "";
    public static final String PROPERTY_COLUMNS = "";
    public static final String PROPERTY_DEFINITION = "";
    public static final String PROPERTY_DESCRIPTION = "";

    private String name;
    private ObjectModel definition;
    private Column2[] columns;
    private String description = null;
    /**
     * Initialized at declaration, so it exists before either constructor body runs and setters can
     * fire in both cases.
     */
    private EventSource listeners = new ChangeDispatcher();

    public Element2(String theName, ObjectModel definition, Column2[] columns) {
        this.name = theName;
        this.definition = definition;
        this.columns = columns;
    }

    /**
     * Leaves definition and columns null. Call setColumns before getColumnNames, containsColumn or
     * the append methods.
     */
    public Element2(String theName) {
        this.name = theName;
    }

    public abstract String getDisplayName();

    /**
     * Stores the caller's array itself, so later changes to its elements show here without any
     * event.
     */
    public void setColumns(Column2[] columns) {
        this.columns = columns;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public Column2[] getColumns() {
        return this.columns;
    }

    public void setDefinition(ObjectModel definition) {
        this.definition = definition;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public ObjectModel getDefinition() {
        return this.definition;
    }

    public void setDescription(String description) {
        this.description = description;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public String getDescription() {
        return this.description;
    }

    public void setName(String name) {
        this.name = name;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public String getName() {
        return this.name;
    }

    /**
     * Reads through getColumns at every step, so a subclass override decides which array is named.
     */
    public String[] getColumnNames() {
        String[] result = new String[this.getColumns().length];
        for (int i = 0; i < result.length; i++)
            result[i] = this.getColumns()[i].getName();
        return result;
    }

    public void addListener(EventListener2 listener) {
        this.listeners.addListener(listener);
    }

    public void removeListener(EventListener2 listener) {
        this.listeners.removeListener(listener);
    }

    public void fire(Event event) {
        this.listeners.fire(event);
    }

    /**
     * Compares by reference, not equals, so a copy made with Column2's copy constructor is not
     * found. It reads the field directly rather than getColumns.
     */
    public boolean containsColumn(Column2 column) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == column)
                return true;
        }
        return false;
    }

    /**
     * The buffer is changed in place and returned for chaining.
     */
    public StringBuffer appendList(StringBuffer result, String separator) {
        return appendListWithSuffix(result, separator, "");
    }

    /**
     * With columns A and B, separator ", " and suffix " DESC", this appends "A DESC, B DESC": the
     * suffix follows every name and the separator goes only between names. An empty array appends
     * nothing.
     */
    public StringBuffer appendListWithSuffix(StringBuffer result, String separator, String suffix) {
        for (int i = 0; i < getColumns().length; i++) {
            if (i > 0)
                result.append(separator);
            result.append(getColumns()[i].getName()).append(suffix);
        }
        return result;
    }

    public StringBuffer appendColumns(StringBuffer result, String separator) {
        return appendColumnsWithSuffix(result, separator, "");
    }

    /**
     * Gives the same output as appendListWithSuffix, built through the static joinColumns.
     */
    public StringBuffer appendColumnsWithSuffix(StringBuffer result, String separator, String suffix) {
        return joinColumns(this.getColumns(), result, separator, suffix);
    }

    /**
     * Static, so it can join any column array, not only an element's own.
     */
    public static StringBuffer joinColumns(Column2[] columns, StringBuffer result, String separator, String suffix) {
        for (int i = 0; i < columns.length; i++) {
            if (i > 0)
                result.append(separator);
            result.append(columns[i].getName()).append(suffix);
        }
        return result;
    }

    public static int changeCount;

    // XOR with a repeating five-value key
    private static String decode(String s) {
        // Same scheme with this class's keys; index 3 takes case 3, key 96.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
