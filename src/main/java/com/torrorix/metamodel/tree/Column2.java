/*
 * Column2 holds one column's metadata (name, caption, alias, kind, precision, length, scale,
 * nullability, value, order and flags) and reports changes through its own ChangeDispatcher. Every
 * constructor funnels into the single-name constructor, which sets defaults and creates the
 * dispatcher. The remaining settings are then applied through the public setters, so each one
 * fires a ModelChangeEvent built from a decoded property key. setOwner, setDirty and setRequired
 * assign without firing. Events raised during construction happen before a caller can register a
 * listener through addListener.
 */
package com.torrorix.metamodel.tree;

public class Column2 {

    public static final int FLAG_NONE = 0x00000000;
    public static final int FLAG_ALL = 0x00000000;

    public static final String DISPLAY_PREFIX = "";
    public static final String PROPERTY_NAME = "";
    public static final String PROPERTY_LENGTH = "";
    public static final String PROPERTY_PRECISION = "";
    public static final String PROPERTY_SCALE = "";
    public static final String PROPERTY_CAPTION = "";
    public static final String PROPERTY_NULLABLE = "";
    public static final String PROPERTY_VALUE = "";
    public static final String PROPERTY_READ_ONLY = "";
    public static final String PROPERTY_ORDER = "";
    public static final String PROPERTY_ALIAS = "";

    private String name;
    private String caption;
    private String alias;

    /**
     * Starts at -1 and changes only through the package-private setKind or the seven-argument
     * constructor.
     */
    private int kind;

    private int precision;
    private int length;
    private int scale;
    private boolean nullable;
    private Object value;
    private boolean dirty;
    private boolean readOnly;
    private boolean required;
    /**
     * Stays -1 until setOrder is called, as precision and kind stay -1 until set.
     */
    private int order;
    /**
     * A plain reference; changing it fires no event.
     */
    private Validatable owner;
    /**
     * Must be assigned before setName runs in the single-name constructor, because setName fires
     * through this field.
     */
    private EventSource listeners;

    /**
     * Kind stays -1; the alias is set last, after the five-argument chain has applied name,
     * precision, length, scale and nullability.
     */
    public Column2(String theName, int precision, String alias, int theLength, int theScale, boolean isNullable) {
        this(theName, precision, theLength, theScale, isNullable);
        this.setAlias(alias);
    }

    /**
     * Copies precision, alias, length, scale, nullability, kind, value, caption and order from
     * column under the new name. readOnly, required, dirty and owner keep their defaults, and the
     * copy gets a new ChangeDispatcher rather than column's. The value object is shared by
     * reference, not duplicated, and column must be non-null.
     */
    public Column2(Column2 column, String theName) {
        this(theName, column.getPrecision(), column.getAlias(), column.getLength(), column.getScale(), column.isNullable(), column.getKind());
        this.setValue(column.getValue());
        this.setCaption(column.getCaption());
        this.setOrder(column.getOrder());
    }

    /**
     * The same copy, keeping column's own name.
     */
    public Column2(Column2 column) {
        this(column, column.getName());
    }

    /**
     * Defaults are precision -1, length 0, scale 0, nullable true, kind -1, order -1, all flags
     * false and no owner. The listeners field is set before setName, since setName fires through
     * it.
     */
    public Column2(String theName) {
        this.name = null;
        this.caption = null;
        this.precision = -1;
        this.length = 0;
        this.scale = 0;
        this.nullable = true;
        this.value = null;
        this.kind = -1;
        this.dirty = false;
        this.readOnly = false;
        this.order = -1;
        this.required = false;
        this.owner = null;
        this.listeners = new ChangeDispatcher();
        this.setName(theName);
    }

    /**
     * Each setter fires its own event, so this constructor raises five events in the order name,
     * precision, length, scale, nullability.
     */
    public Column2(String theName, int precision, int theLength, int theScale, boolean isNullable) {
        this(theName);
        this.setPrecision(precision);
        this.setLength(theLength);
        this.setScale(theScale);
        this.setNullable(isNullable);
    }

    /**
     * Kind is set last, so its event follows the alias event.
     */
    public Column2(String name, int precision, String alias, int length, int scale, boolean nullable, int kind) {
        this(name, precision, length, scale, nullable);
        this.setAlias(alias);
        this.setKind(kind);
    }

    /**
     * For example, precision 4 gives length 10; scale is always 0 in this form.
     */
    public Column2(String name, int precision, boolean nullable) {
        this(name, precision, 12 == precision ? 255 : 10, 0, nullable);
        // type 12 gets a default length of 255, any other type 10
    }

    /**
     * Uses the same length rule as the three-argument form, then sets the alias; kind stays -1.
     */
    public Column2(String name, int precision, boolean nullable, String alias) {
        this(name, precision, 12 == precision ? 255 : 10, 0, nullable);
        this.setAlias(alias);
    }

    public boolean isRequired() {
        return this.required;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Fires no event. UniqueKey's column-array constructor sets this flag on each of its columns.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * A null name appears as the text "null", since StringBuffer.append(String) writes null that
     * way.
     */
    public String toString() {
        return new StringBuffer(decode("")).append(this.getName()).toString();
    }

    /**
     * Each setter here assigns and then fires a ModelChangeEvent carrying the decoded key of the
     * changed property. No old and new values are compared, so the event fires even when nothing
     * changed.
     */
    public void setName(String name) {
        this.name = name;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public String getName() {
        return this.name;
    }

    public void setLength(int length) {
        this.length = length;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public int getLength() {
        return this.length;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public int getPrecision() {
        return this.precision;
    }

    public void setScale(int scale) {
        this.scale = scale;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public int getScale() {
        return this.scale;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public String getCaption() {
        return this.caption;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public boolean isNullable() {
        return this.nullable;
    }

    /**
     * Stored by reference, so later changes inside the object raise no event.
     */
    public void setValue(Object value) {
        this.value = value;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public Object getValue() {
        return this.value;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public void setOrder(int order) {
        this.order = order;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public int getOrder() {
        return this.order;
    }

    public void setOwner(Validatable owner) {
        this.owner = owner;
    }

    public Validatable getOwner() {
        return this.owner;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public int getKind() {
        return this.kind;
    }

    /**
     * Package-private, so kind can change after construction only from classes in this package.
     */
    void setKind(int kind) {
        this.kind = kind;
        this.fire(new ModelChangeEvent(this, decode("")));
    }

    public void addListener(EventListener2 listener) {
        this.listeners.addListener(listener);
    }

    public void removeListener(EventListener2 listener) {
        this.listeners.removeListener(listener);
    }

    /**
     * Public, so callers can push any Event through this column's listeners, not only those raised
     * by its setters.
     */
    public void fire(Event event) {
        this.listeners.fire(event);
    }

    // XOR with a repeating five-value key
    private static String decode(String s) {
        // The key is chosen by index modulo 5; the character at index 7 takes case 2, key 10. XOR
        // is its own inverse, so decoding twice returns the input, and the length never changes.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
