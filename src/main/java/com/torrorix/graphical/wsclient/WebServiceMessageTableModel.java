/*
 * Adapts an array of WebServiceMessagePart to a JIDE hierarchical, context-sensitive Swing table
 * model, with one row per part and four columns: name, value, the part's namespace (which the code
 * uses as its XSD type), and attributes. One constructor takes the parts of a message and the
 * other the child parts of a part. getChildValueAt builds a new model of this class over a row's
 * child parts and passes the readOnly flag down, so nesting can go as deep as the parts do. Reads
 * turn part text into Java objects through an XSD-to-JDBC transformer chosen by type, and edits
 * turn values back into text before setValue and then fire a full data-changed event. In the value
 * column the type also selects the converter context, the editor context and the cell class.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.DateConverter;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;
import com.torrorix.data.transform.impl.registry.XsdJdbcDataTypeConvertion;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessage;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;
import com.torrorix.wsinvocation.client.message.MessageAttributes;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.table.AbstractTableModel;

/**
 * <p>
 * Adaptation de Modèle de données Jide (HierarchicalTableModel, ContextSensitiveTableModel) à un Modèle de données
 * construit avec des WebServiceMessageParts
 * </p>
 */
class WebServiceMessageTableModel extends AbstractTableModel implements HierarchicalTableModel,
        ContextSensitiveTableModel {

    /**
     * Row i of the table is parts[i]; getRowCount returns its length, and every per-row accessor
     * indexes it directly.
     */
    private WebServiceMessagePart[] parts = null;

    /**
     * When true, isCellEditable returns false for every cell; getChildValueAt copies it into each
     * child model.
     */
    private boolean readOnly;

    /**
     * Suffix added to the name column of parts with more than one child; it is loaded from the
     * resource bundle once per model instance.
     */
    private String childrenLabel = SnpResWsClient.getString(decode(""));

    /**
     * Constructeur du modèle de données pour un Message
     */
    public WebServiceMessageTableModel(WebServiceMessage theMessage, boolean readOnly) {
        super();

        // setValueAt later changes these part objects through setValue and parseAttributes.
        parts = theMessage.getMessageParts();
        this.readOnly = readOnly;
    }

    /**
     * Constructeur du modèle de données d'une Part
     */
    public WebServiceMessageTableModel(WebServiceMessagePart thePart, boolean readOnly) {
        super();

        try {
            // getChildParts may throw SnpsWSInvocationException; in that case the exception is
            // printed, neither field is assigned, and the constructor still returns normally.
            parts = thePart.getChildParts();
            this.readOnly = readOnly;
        } catch (SnpsWSInvocationException e) {
            e.printStackTrace();
        }

    }

    /**
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int column) {
        // readOnly
        if (readOnly)
            return false;
        // les valeurs peuvent être modifiée
        else if ((column == 1 && !parts[row].hasChild()) || (column == 3 && !parts[row].hasChild()))
            return true;

        else
            return false;
    }

    /*
     * Implémentation de l'interface HierarchicalTableModel
     */

    /**
     * @see com.jidesoft.grid.HierarchicalTableModel#hasChild(int)
     */
    public boolean hasChild(int row) {
        // JIDE uses this to decide whether a row opens a nested table; it is true for any part
        // that has child parts.
        return parts[row].hasChild();
    }

    /**
     * @see com.jidesoft.grid.HierarchicalTableModel#isExpandable(int)
     */
    public boolean isExpandable(int row) {
        // Every row reports itself expandable, leaves included; hasChild is what tells rows apart.
        return true;
    }

    /**
     * Ce modèle de données est hiérarchique
     * 
     * @see com.jidesoft.grid.HierarchicalTableModel#isHierarchical(int)
     */
    public boolean isHierarchical(int row) {
        return true;
    }

    /**
     * @see com.jidesoft.grid.HierarchicalTableModel#getChildValueAt(int)
     */
    public Object getChildValueAt(int row) {

        // Builds a fresh child model on each call over the row's child parts, inheriting readOnly;
        // nothing is cached.
        return new WebServiceMessageTableModel(parts[row], readOnly);
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {

        // Fixed at four columns; getValueAt, getColumnName, isCellEditable and the context methods
        // all use indexes 0 to 3.
        return 4;
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        return parts.length;
    }

    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int column) {

        // Name
        if (column == 0) {

            // Only parts with more than one child get the suffix: a part named item with 3
            // children shows "item " followed by the label, while 0 or 1 child shows just the
            // name.
            if (parts[row].getChildCount() > 1)
                return new StringBuffer().append(parts[row].getName()).append(" ").append(childrenLabel).toString();
            else
                return parts[row].getName();
        }

        // Valeur
        if (column == 1) {
            try {
                // The text becomes a Java object chosen by the XSD type, so a date type can give
                // the date object the date converters expect; parseValue gives null for empty text
                // and on transformation failure.
                Object v = parseValue(parts[row].getText(), parts[row].getNamespace());
                return v;
            } catch (SnpsWSInvocationException e) {

                // If reading the part fails with SnpsWSInvocationException, the cell shows an
                // empty string instead of propagating the error.
                return "";
            }
        }

        if (column == 2) {
            return parts[row].getNamespace();
        }

        // Attributes are shown through MessageAttributes.formatAttributes, and edits to this
        // column go back through MessageAttributes.parseAttributes.
        if (column == 3)
            return MessageAttributes.formatAttributes(parts[row]);

        // Column indexes outside 0 to 3 fall through to this fallback.
        return decode("");

    }

    /**
     * Retourne les attributs
     */
    public String[] getAllowedValues(int row) {
        // Returns the part's attribute names; the renderer lists them in the attributes-column
        // tooltip.
        return parts[row].getAttributeNames();
    }

    /**
     * Retourne la description de la Part
     */
    public String getDescription(int row) {
        // The renderer uses the part path as the tooltip for every column except attributes.
        return parts[row].getPath();
    }

    /**
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int col) {

        // Header labels come from the resource bundle; any index outside 0 to 3 gets an empty
        // title.
        switch (col) {
        case 0:
            return SnpResWsClient.getString(decode(""));
        case 1:
            return SnpResWsClient.getString(decode(""));
        case 2:
            return SnpResWsClient.getString(decode(""));
        case 3:
            return SnpResWsClient.getString(decode(""));
        default:
            return "";
        }

    }

    /**
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object value, int row, int column) {

        // A null edit is ignored, and no change event is fired.
        if (value == null)
            return;

        // Valeur
        if (column == 1) {
            try {
                // Récupére le type XSD
                String xsdType = parts[row].getNamespace();

                // formatValue turns calendar values into XSD text and any other value into
                // toString(); for a calendar whose type matches no date check it passes null to
                // setValue.
                parts[row].setValue(formatValue(value, xsdType));

                // reload des données
                fireTableDataChanged();
            } catch (SnpsWSInvocationException e) {
                // On SnpsWSInvocationException the error is printed and no change event fires.
                e.printStackTrace();
            }
        }

        // Attributes
        if (column == 3) {
            // The edited string is parsed straight into the part's attributes with no exception
            // handling here, and a full-table data-changed event follows.
            MessageAttributes.parseAttributes(parts[row], value.toString());

            // reload des données
            fireTableDataChanged();
        }
    }

    /**
     * Retourne la Part de la ligne
     */
    public WebServiceMessagePart getPart(int i) {
        return parts[i];
    }

    /**
     * Indique si la Part de la ligne est fixe
     */
    public boolean isFixed(int row) {

        // A nil part counts as fixed; the renderer draws such rows in italics.
        return parts[row].isNil();
    }

    /**
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getConverterContextAt(int, int)
     */
    public ConverterContext getConverterContextAt(int row, int column) {

        // Valeur
        if (column == 1) {
            // Only the value column can get a date-time or time converter; every other column and
            // every unmatched type gets the default context.
            String xsdType = parts[row].getNamespace();

            if (xsdType.equals(decode("")))
                return DateConverter.DATETIME_CONTEXT;

            else if (xsdType.equals(decode("")))
                return DateConverter.TIME_CONTEXT;
        }

        return ConverterContext.DEFAULT_CONTEXT;
    }

    /**
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getEditorContextAt(int, int)
     */
    public EditorContext getEditorContextAt(int row, int column) {

        // Valeur
        if (column == 1) {
            String xsdType = parts[row].getNamespace();

            // Three types map to the shared editor contexts held statically in RequestWsPane; all
            // others get the default editor context.
            if (xsdType.equals(decode("")))
                return RequestWsPane.listEditorContext;

            else if (xsdType.equals(decode("")))
                return RequestWsPane.panelEditorContext;

            else if (xsdType.equals(decode("")))
                return RequestWsPane.comboEditorContext;
        }
        return EditorContext.DEFAULT_CONTEXT;
    }

    /**
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getCellClassAt(int, int)
     */
    public Class getCellClassAt(int row, int column) {

        // Valeur
        if (column == 1) {
            String xsdType = parts[row].getNamespace();

            // A part with no type gets a null cell class.
            if (xsdType == null)
                return null;

            else if (xsdType.equals(decode(""))) {
                // Each class is loaded by name the first time it is needed and kept in a static
                // field shared by all instances of the model.
                return cellClassOne == null
                        ? cellClassOne = getClass(decode(""))
                        : cellClassOne;
            } else if (xsdType.equals(decode(""))
                    || xsdType.equals(decode(""))) {
                return cellClassOne == null
                        ? cellClassOne = getClass(decode(""))
                        : cellClassOne;
            }

            else if (xsdType.equals(decode("")) || xsdType.equals(decode(""))
                    || xsdType.equals(decode(""))) {
                return cellClassTwo == null ? cellClassTwo = getClass(decode(""))
                        : cellClassTwo;
            }
            else if (xsdType.equals(decode(""))) {
                return cellClassThree == null
                        ? cellClassThree = getClass(decode(""))
                        : cellClassThree;
            } else if (xsdType.equals(decode(""))) {
                return cellClassFour == null
                        ? cellClassFour = getClass(decode(""))
                        : cellClassFour;
            } else if (xsdType.equals(decode(""))) {
                return cellClassFive == null
                        ? cellClassFive = getClass(decode(""))
                        : cellClassFive;
            } else if (xsdType.equals(decode(""))) {
                return cellClassSix == null
                        ? cellClassSix = getClass(decode(""))
                        : cellClassSix;
            }

        }

        // Non-value columns and value types with no match all get the class cached in
        // cellClassSeven.
        return cellClassSeven == null ? cellClassSeven = getClass(decode(""))
                : cellClassSeven;
    }

    /**
     * Cache des classes de cellule
     */
    static Class cellClassOne, cellClassTwo, cellClassThree, cellClassFour, cellClassFive, cellClassSix, cellClassSeven;

    /**
     * Charge une classe par son nom
     * 
     * @param classname
     * @return la classe chargée
     */
    private Class getClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so
            // getCellClassAt declares no checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Formate la chaine String selon le type XSD
     * 
     * @param value
     * @param xsdType
     * @return la valeur formatée
     */
    private String formatValue(Object value, String xsdType) {

        // Stays null when a calendar value's type matches none of the three date checks, or when
        // its transformer fails.
        String formattedValue = null;
        IDataTransformer transformer = null;

        // Typage Java
        XsdJdbcDataTypeConvertion xsdTypeConvertion = new XsdJdbcDataTypeConvertion();

        // Calendar values come from the date editors; their Date goes through a JDBC-to-XSD
        // transformer for DATE, TIME or TIMESTAMP, picked by the type.
        if (value instanceof GregorianCalendar) {

            Date dateValue = ((GregorianCalendar) value).getTime();

            try {
                // These three checks are separate ifs rather than else-if, so if more than one
                // matched, the last assignment would decide the transformer.
                if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getJdbc2XsdTransformer(java.sql.Types.DATE);

                if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getJdbc2XsdTransformer(java.sql.Types.TIME);

                if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getJdbc2XsdTransformer(java.sql.Types.TIMESTAMP);

                // Wrapper de transformation
                if (transformer != null)
                    formattedValue = (String) transformer.to(dateValue);

            } catch (DataTransformationException e) {
                // On transformation failure the stack trace is printed and the method returns
                // null.
                e.printStackTrace();
            }

        } else {
            // Any non-calendar value, such as a Number or String, is stored as its toString()
            // text.
            formattedValue = value.toString();
        }

        return formattedValue;
    }

    /**
     * Retourne un objet Java en utilisant le convertisseur
     * 
     * @param text
     * @param xsdType
     * @return la valeur convertie
     */
    private Object parseValue(String text, String xsdType) {

        // Null or empty text gives null, so the cell is shown blank.
        if (text == null || text.equals(""))
            return null;
        else
            try {
                IDataTransformer transformer = null;

                // Typage Java
                XsdJdbcDataTypeConvertion xsdTypeConvertion = new XsdJdbcDataTypeConvertion();

                // Each matched type selects an XSD-to-JDBC transformer by name; types that match
                // nothing leave transformer null.
                if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                else if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                else if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                else if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                else if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                else if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                else if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                else if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                else if (xsdType.equals(decode("")))
                    transformer = xsdTypeConvertion.getXsd2JdbcTransformer(decode(""));

                // Without a transformer the text is returned unchanged: for an unmatched type,
                // "42" stays the String "42".
                if (transformer != null)
                    return transformer.to(text);
                else
                    return text;

            } catch (DataTransformationException e) {
                // Text that will not convert yields null rather than an error, so the value cell
                // shows as empty.
                return null;
            }
    }

    /**
     * Décode une chaîne chiffrée
     * 
     * @param s
     * @return la chaîne décodée
     */
    private static String decode(String s) {
        // XORs each character with one of five fixed keys chosen by its index modulo 5. For
        // example, index 7 uses the key for 7 % 5 = 2. XOR undoes itself, so running the routine
        // twice returns the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 108;
                break;
            case 1:
                key = 17;
                break;
            case 2:
                key = 102;
                break;
            case 3:
                key = 76;
                break;
            default:
                key = 122;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
