/*
 * Property2 is a named, labelled setting with an enabled flag, a description and an ObjectModel
 * definition, and it reports changes through its own ChangeDispatcher. The full constructor
 * assigns all five fields directly and fires nothing. Each setter assigns and then fires a
 * ModelChangeEvent keyed by a decoded property name. It offers the same listener methods as
 * Column2 and Element2 but extends neither.
 */
package com.torrorix.metamodel.tree;

public class Property2 {
    public static final String EMPTY_PREFIX = "";
    public static final String EMPTY_SUFFIX = "";
    public static final String EMPTY_SEPARATOR = "";
    public static final String EMPTY_DEFAULT = "";
    public static final String EMPTY_FORMAT = "";

    private String name;
    private String label;
    private boolean enabled;
    private String description;
    private ObjectModel definition;
    /**
     * Initialized at declaration, so both constructors leave a dispatcher in place for the
     * setters.
     */
    private EventSource listeners = new ChangeDispatcher();

    public Property2(String name, String label, boolean enabled, String description, ObjectModel definition) {
        this.name = name;
        this.label = label;
        this.enabled = enabled;
        this.description = description;
        this.definition = definition;
    }

    /**
     * Leaves label, description and definition null and enabled false.
     */
    public Property2(String theName) {
        this.name = theName;
    }

    public void setDefinition(ObjectModel theDefinition) {
        this.definition = theDefinition;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public ObjectModel getDefinition() {
        return this.definition;
    }

    public void setDescription(String theDescription) {
        this.description = theDescription;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String theName) {
        this.name = theName;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * The parameter called name is stored as the label, not the name.
     */
    public void setLabel(String name) {
        this.label = name;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * No comparison is made, so the event fires even when the flag keeps its value.
     */
    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public void addListener(EventListener2 listener) {
        this.listeners.addListener(listener);
    }

    public void removeListener(EventListener2 listener) {
        this.listeners.removeListener(listener);
    }

    /**
     * Public, so any Event can reach this property's listeners, not only those from its setters.
     */
    public void fire(Event event) {
        this.listeners.fire(event);
    }

    // XOR with a repeating five-value key
    private static String decode(String s) {
        // The key follows the index modulo 5; index 6 takes case 1, key 113.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
