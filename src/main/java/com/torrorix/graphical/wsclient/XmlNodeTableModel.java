/*
 * Presents a list of DOM Elements as a read-only JIDE hierarchical table with three columns:
 * element name, the serialized content of its child nodes, and its attributes. In parent mode the
 * constructor takes a one-entry list holding a message element and shows that element's element
 * children. Child models are built by getChildValueAt and take their element list as given. Rows
 * come from getElementNodes, so text and other non-element nodes are never rows, although they do
 * appear in the value column's serialization. Serialization uses one Transformer per model
 * instance, created on first use.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.res.SnpResWsClient;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * <p>
 * Modèle de données Jide (HierarchicalTableModel) à partir d'un NodeList XML
 * </p>
 */
class XmlNodeTableModel extends AbstractTableModel implements HierarchicalTableModel {

    /**
     * Each entry is cast to org.w3c.dom.Element by the accessors, so only Element objects may be
     * stored here.
     */
    private List nodes = null;

    /**
     * Created on first use by getTransformer, then reused for every value cell of this model.
     */
    private Transformer transformer;

    /**
     * Filtre les noeuds selon leur type
     * 
     * @param nodeList
     * @param nodeType
     * @return la liste des noeuds du type donné
     */
    static List filterNodesByType(org.w3c.dom.NodeList nodeList, int nodeType) {

        List result = new ArrayList();

        // A null node list yields an empty list, not null.
        if (nodeList == null)
            return result;

        for (int i = 0; i < nodeList.getLength(); i++) {

            // Matching nodes are kept in document order.
            if (nodeList.item(i).getNodeType() == nodeType) {
                result.add(nodeList.item(i));
            }

        }

        return result;
    }

    /**
     * Expose uniquement les noeuds de type elements
     * 
     * @param nodeList
     * @return list of org.w3c.dom.Element
     */
    static List getElementNodes(org.w3c.dom.NodeList nodeList) {

        // Text, comment and other non-element nodes are dropped, so only elements become rows.
        return filterNodesByType(nodeList, org.w3c.dom.Node.ELEMENT_NODE);
    }

    /**
     * Constructeur du modèle de données
     * 
     * @param nodeList
     * @param isParent
     */
    public XmlNodeTableModel(List nodeList, boolean isParent) {
        super();

        // Child mode: the list is used as given, except that a single null entry becomes an empty
        // list.
        if (!isParent) {
            if (nodeList.size() == 1) {
                org.w3c.dom.Element messageNode = (org.w3c.dom.Element) nodeList.get(0);
                nodes = messageNode == null ? new ArrayList() : nodeList;
                return;
            } else {
                nodes = nodeList;
                return;
            }
        }

        // Parent mode: a one-entry list is treated as the message element, and its element
        // children become the rows.
        if (nodeList.size() == 1) {
            org.w3c.dom.Element messageNode = (org.w3c.dom.Element) nodeList.get(0);
            nodes = messageNode == null ? new ArrayList() : getElementNodes(messageNode.getChildNodes());
            return;
        }

        // In parent mode, a list of any other size, empty included, gives a table with no rows.
        nodes = new ArrayList();
    }

    /**
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Toutes les cellules sont non éditable
        return false;
    }

    /*
     * Implémentation de l'interface HierarchicalTableModel
     */

    /**
     * @see com.jidesoft.grid.HierarchicalTableModel#hasChild(int)
     */
    public boolean hasChild(int rowIndex) {

        // An empty list or a null entry returns false early; a rowIndex out of range still throws
        // from nodes.get.
        if (nodes == null || nodes.size() == 0 || nodes.get(rowIndex) == null)
            return false;

        org.w3c.dom.NodeList children = ((org.w3c.dom.Element) nodes.get(rowIndex)).getChildNodes();
        // A row has children only if its element has at least one element child; text content
        // alone does not count.
        return !getElementNodes(children).isEmpty();
    }

    /**
     * @see com.jidesoft.grid.HierarchicalTableModel#isExpandable(int)
     */
    public boolean isExpandable(int rowIndex) {
        return true;
    }

    /**
     * @see com.jidesoft.grid.HierarchicalTableModel#isHierarchical(int)
     */
    public boolean isHierarchical(int row) {
        return true;
    }

    /**
     * @see com.jidesoft.grid.HierarchicalTableModel#getChildValueAt(int)
     */
    public Object getChildValueAt(int row) {

        // Children are recomputed from the DOM on every call, so each child model reflects the
        // tree as it is then.
        org.w3c.dom.NodeList childNodes = ((org.w3c.dom.Element) nodes.get(row)).getChildNodes();

        return new XmlNodeTableModel(getElementNodes(childNodes), false);
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return 3;
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        return nodes.size();
    }

    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Name
        if (columnIndex == 0)
            return ((org.w3c.dom.Element) nodes.get(rowIndex)).getNodeName();

        // Value
        if (columnIndex == 1) {
            // Every child node, text included, is serialized in order; for <a>x<b/></a> the cell
            // holds x followed by the serialized form of b.
            org.w3c.dom.NodeList childs = ((org.w3c.dom.Element) nodes.get(rowIndex)).getChildNodes();

            StringBuffer value = new StringBuffer();
            for (int i = 0; i < childs.getLength(); i++) {

                try {
                    Transformer transformer = getTransformer();
                    StringWriter writer = new StringWriter();
                    transformer.transform(new DOMSource(childs.item(i)), new StreamResult(writer));
                    StringBuffer buffer = writer.getBuffer();
                    value.append(buffer);

                } catch (TransformerException e) {

                    e.printStackTrace();
                    // On a serialization error the cell shows the exception message instead of
                    // partial content.
                    return e.getMessage();
                }
            }

            return value.toString();
        }

        // Attributes
        if (columnIndex == 2) {

            org.w3c.dom.NamedNodeMap attributesList = ((org.w3c.dom.Element) nodes.get(rowIndex)).getAttributes();

            StringBuffer value = new StringBuffer();
            for (int i = 0; i < attributesList.getLength(); i++) {

                // Each attribute adds its name, then an empty string, then its value, then a
                // space, so id="7" shows as "id7 ".
                value.append(new StringBuffer().append(((org.w3c.dom.Attr) attributesList.item(i)).getName()).append("").append(
                        ((org.w3c.dom.Attr) attributesList.item(i)).getValue()).append(" ").toString());
            }

            return value.toString();
        }

        // Column indexes outside 0 to 2 fall through to this fallback.
        return decode("");

    }

    /**
     * Creer ou retourne un Transformer
     * 
     * @return le Transformer
     * @throws TransformerConfigurationException
     * @throws TransformerFactoryConfigurationError
     */
    private Transformer getTransformer() throws TransformerConfigurationException, TransformerFactoryConfigurationError {

        // Premier appel
        if (transformer == null) {
            // Built once per model and given two output properties that apply to every later
            // transform call.
            TransformerFactory tfactory = TransformerFactory.newInstance();

            transformer = tfactory.newTransformer();
            transformer
                    .setOutputProperty(decode(""),
                            decode(""));
            transformer.setOutputProperty(decode(""),
                    decode(""));

        }

        return transformer;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int col) {
        // Header labels come from the resource bundle; any index outside 0 to 2 gets an empty
        // title.
        switch (col) {
        case 0:
            return SnpResWsClient.getString(decode(""));
        case 1:
            return SnpResWsClient.getString(decode(""));
        case 2:
            return SnpResWsClient.getString(decode(""));
        default:
            return "";
        }
    }

    /**
     * Décode une chaîne chiffrée
     * 
     * @param s
     * @return la chaîne décodée
     */
    private static String decode(String s) {
        // Same position-keyed XOR routine as the other classes, with this class's own five keys.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 5;
                break;
            case 1:
                key = 97;
                break;
            case 2:
                key = 116;
                break;
            case 3:
                key = 27;
                break;
            default:
                key = 31;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
