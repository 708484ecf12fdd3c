package com.torrorix.dwg.dataservices;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class SchemaElementFactory {
    private Document document;

    private String namespacePrefix;

    private String namespaceUri;

    public SchemaElementFactory(Document doc) {
        this(doc, decrypt(""), decrypt(""));
        this.document = doc;
    }

    public SchemaElementFactory(Document doc, String namespacePrefix,
            String namespaceUri) {
        this.document = doc;
        this.namespacePrefix = namespacePrefix;
        this.namespaceUri = namespaceUri;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document doc) {
        this.document = doc;
    }

    public String getNamespaceUri() {
        return namespaceUri;
    }

    public void setNamespaceUri(String namespaceUri) {
        this.namespaceUri = namespaceUri;
    }

    public String getNamespacePrefix() {
        return namespacePrefix;
    }

    public void setNamespacePrefix(String namespacePrefix) {
        this.namespacePrefix = namespacePrefix;
    }

    public void setPrefixedAttribute(Element element, String attributeName,
            String value) {
        element.setAttribute(new StringBuffer(decrypt("")).append(attributeName)
                .toString(), value);
    }

    public Element createNamedElement(String elementName) {
        Element simple = getDocument().createElement(new StringBuffer(String
                .valueOf(getNamespacePrefix())).append(decrypt("")).toString());
        setPrefixedAttribute(simple, getNamespacePrefix(), getNamespaceUri());
        simple.setAttribute(decrypt(""), elementName);
        return simple;
    }

    /**
     * Creates an element with the given name and attribute value.
     * 
     * @param elementName
     *          the name of the element.
     * @param attributeValue
     *          the value of the second attribute.
     * @return the element created.
     */
    public Element createAttributedElement(String elementName,
            String attributeValue) {
        return createElementWithAttributes(elementName, attributeValue, null,
                null);
    }

    /**
     * Creates an element with the given name and attribute value, optionally
     * marked with an extra attribute.
     * 
     * @param elementName
     *          the name of the element.
     * @param attributeValue
     *          the value of the second attribute.
     * @return the element created.
     */
    public Element createFlaggedElement(String elementName, String attributeValue,
            String firstOptional, String secondOptional, boolean flag) {
        Element flagged = createElementWithAttributes(elementName, attributeValue,
                firstOptional, secondOptional);
        if (flag) {
            flagged.setAttribute(decrypt(""), decrypt(""));
        }
        return flagged;
    }

    /**
     * Creates an element with the given name and attribute value.
     * 
     * @param elementName
     *          the name of the element.
     * @param attributeValue
     *          the value of the second attribute.
     * @return the element created.
     */
    public Element createElementWithAttributes(String elementName,
            String attributeValue, String firstOptional, String secondOptional) {
        Element generated = getDocument().createElement(new StringBuffer(String
                .valueOf(getNamespacePrefix())).append(decrypt("")).toString());
        generated.setAttribute(decrypt(""), elementName);
        generated.setAttribute(decrypt(""), attributeValue);
        setOptionalAttributes(generated, firstOptional, secondOptional);
        return generated;
    }

    /**
     * Creates an element whose first optional attribute is empty.
     * 
     * @param elementName
     *          the name of the element.
     * @param attributeValue
     *          the value of the second attribute.
     * @return the element created.
     */
    public Element createEmptyValueElement(String elementName, String attributeValue) {
        return createElementWithAttributes(elementName, attributeValue, "", null);
    }

    /**
     * Creates a plain element.
     * 
     * @param elementName
     *          the name of the element.
     * @return the element created.
     */
    public Element createSimpleElement(String elementName) {
        return createElementWithTwoAttributes(elementName, null, null);
    }

    /**
     * Creates a plain element.
     * <p>
     * Note that the optional attributes are only set when they are not
     * <code>null</code>.
     * 
     * @param elementName
     *          the name of the element.
     * @param firstOptional
     *          the value of the first optional attribute.
     * @param secondOptional
     *          the value of the second optional attribute.
     * @return the element created.
     */
    public Element createElementWithTwoAttributes(String elementName,
            String firstOptional, String secondOptional) {
        Element simple = getDocument().createElement(new StringBuffer(String
                .valueOf(getNamespacePrefix())).append(decrypt("")).toString());
        simple.setAttribute(decrypt(""), elementName);
        setOptionalAttributes(simple, firstOptional, secondOptional);
        return simple;
    }

    /**
     * Creates a custom element with an empty attribute.
     * 
     * @param elementName
     *          the given element name.
     * @return the element created.
     */
    public Element createElementWithEmptyAttribute(String elementName) {
        return createElementWithTwoAttributes(elementName, "", decrypt(""));
    }

    private void setOptionalAttributes(Element element, String firstOptional,
            String secondOptional) {
        if (firstOptional != null) {
            element.setAttribute(decrypt(""), firstOptional);
        }
        if (secondOptional != null) {
            element.setAttribute(decrypt(""), secondOptional);
        }
    }

    public Element createElementWithChildren(String elementName,
            Element[] children) {
        Element simple = getDocument().createElement(new StringBuffer(String
                .valueOf(getNamespacePrefix())).append(decrypt("")).toString());
        simple.setAttribute(decrypt(""), elementName);

        Element outerChild = (Element) getDocument().createElement(
                new StringBuffer(String.valueOf(getNamespacePrefix())).append(
                        decrypt("")).toString());
        simple.appendChild(outerChild);

        Element innerChild = (Element) getDocument().createElement(
                new StringBuffer(String.valueOf(getNamespacePrefix())).append(
                        decrypt("")).toString());
        outerChild.appendChild(innerChild);

        for (int i = 0; i < children.length; i++) {
            innerChild.appendChild(children[i]);
        }

        return simple;
    }

    /**
     * Creates an element with children and an additional marker attribute.
     * 
     * @param elementName
     *          the name of the element.
     * @param children
     *          the array of elements to be appended as sub-elements for the
     *          one created by this method.
     * @return the element created by this method
     */
    public Element createMarkedElementWithChildren(String elementName,
            Element[] children) {
        Element element = createElementWithChildren(elementName, children);
        element.setAttribute(decrypt(""), decrypt(""));
        return element;
    }

    /**
     * Appends a text node to the specified element.
     * 
     * @param element
     *          the element to which we need to append a text node.
     * @param textData
     *          the text to be appended as a child node.
     * @return the given element, with the text node appended.
     */
    public Element appendTextNode(Element element, String textData) {
        Element outerChild = (Element) getDocument().createElement(
                new StringBuffer(String.valueOf(getNamespacePrefix())).append(
                        decrypt("")).toString());
        element.appendChild(outerChild);

        Element textHolder = (Element) getDocument().createElement(
                new StringBuffer(String.valueOf(getNamespacePrefix())).append(
                        decrypt("")).toString());
        outerChild.appendChild(textHolder);

        Text text = getDocument().createTextNode(textData);
        textHolder.appendChild(text);

        return element;
    }

    // Decodes an obfuscated string literal.
    static private String decrypt(String str) {
        final char[] cs = str.toCharArray();
        final int len = cs.length;
        for (int i = 0; i < len; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 105 : i % 5 == 1 ? 81 : i % 5 == 2 ? 126
                    : i % 5 == 3 ? 11 : 11);
        return new String(cs);
    }
}
