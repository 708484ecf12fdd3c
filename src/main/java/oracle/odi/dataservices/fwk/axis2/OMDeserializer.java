/*
 * Turns Axiom XML elements from incoming data service messages into framework objects: single and
 * listed managed entities, query filters, update filters and CDC queries. deserializeOMElement is
 * the only public entry, and it picks a private method by the requested Class. Each of those
 * methods checks the element's QName and xsi:nil status, then reads its children by local name.
 * Column values are converted from XSD text to Java values using the JDBC type and nullability
 * that DataServiceMeta records for each column. Malformed input is reported as
 * InvalidInputMessageException, and loaded Class objects are cached in static fields shared by all
 * instances.
 */
package oracle.odi.dataservices.fwk.axis2;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;
import com.torrorix.data.transform.impl.DataTransformerString2Integer;
import com.torrorix.data.transform.impl.registry.XsdJdbcDataTypeConvertion;

import java.text.MessageFormat;
import java.util.Iterator;

import javax.xml.namespace.QName;

import oracle.odi.dataservices.fwk.CDCQuery;
import oracle.odi.dataservices.fwk.DataServiceMeta;
import oracle.odi.dataservices.fwk.DataServiceVoid;
import oracle.odi.dataservices.fwk.InvalidInputMessageException;
import oracle.odi.dataservices.fwk.ManagedEntity;
import oracle.odi.dataservices.fwk.ManagedEntityList;
import oracle.odi.dataservices.fwk.QueryFilter;
import oracle.odi.dataservices.fwk.UpdateFilter;
import oracle.odi.dataservices.fwk.internal.DataServicesQNames;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;

public class OMDeserializer
{
  /**
   * Column metadata: it gives the column names looked for as entity children, each column's JDBC
   * type used to pick a converter, and each column's nullability.
   */
  private DataServiceMeta mDataServiceMeta;
  /**
   * Built from the same metadata; it supplies the QName each root element must carry, the local
   * names of nested elements and the xsi:nil attribute name.
   */
  private DataServicesQNames mQName;
  /**
   * Created on the first call to getXsdJdbcConverter and reused by that accessor afterwards.
   */
  private XsdJdbcDataTypeConvertion mXsdJdbcConverter;
  // Class references resolved lazily by name and cached
  static Class managedEntityClassRef;
  static Class managedEntityListClassRef;
  static Class queryFilterClassRef;
  static Class updateFilterClassRef;
  static Class cdcQueryClassRef;
  static Class dataServiceVoidClassRef;

  public OMDeserializer(DataServiceMeta dataServiceMeta)
  {
    mDataServiceMeta = dataServiceMeta;
    mQName = new DataServicesQNames(dataServiceMeta);
  }

  protected DataServiceMeta getDataServiceMeta() {
    return mDataServiceMeta;
  }

  protected DataServicesQNames getQNames() {
    return mQName;
  }

  /**
   * Compares the full QName, both namespace URI and local part, so an element with the right local
   * name in another namespace is rejected; the message names the expected and the found QName.
   */
  private void assertQName(OMElement omElement, QName qName)
    throws InvalidInputMessageException
  {
    if (omElement.getQName().equals(qName)) {
      return;
    }

    MessageFormat formatter = new MessageFormat("{0} was expected, {1} encountered.");

    Object[] args = { qName, omElement.getQName() };

    throw new InvalidInputMessageException(formatter.format(args));
  }

  /**
   * Reads the xsi:nil attribute: "true" in any letter case or "1" counts as nil, while "false",
   * "0", any other text or a missing attribute does not.
   */
  private boolean isNil(OMElement omElement)
  {
    OMAttribute omAttribute = omElement.getAttribute(getQNames().getXsiNilQName());

    if (omAttribute != null) {
      if ((omAttribute.getAttributeValue().equalsIgnoreCase("true")) || 
        (omAttribute.getAttributeValue().equals("1")))
      {
        return true;
      }
    }

    return false;
  }

  private void assertNotNil(OMElement omElement)
    throws InvalidInputMessageException
  {
    if (isNil(omElement)) {
      MessageFormat formatter = new MessageFormat("{0} should not be nil.");

      Object[] args = { omElement.getQName() };

      throw new InvalidInputMessageException(formatter.format(args));
    }
  }

  /**
   * Scans direct child elements in document order and returns the first whose local name matches,
   * ignoring its namespace. When isNil is false, a nil match raises an error; when true, it is
   * returned as is and the caller must check it. No match gives null, or MissingChildException
   * when isMandatory is set.
   */
  private OMElement getChildElement(OMElement omElement, String localName, boolean isMandatory, boolean isNil)
    throws InvalidInputMessageException
  {
    java.util.Iterator i = omElement.getChildElements();

    while (i.hasNext()) {
      OMElement childElement = (OMElement)i.next();

      if (childElement.getLocalName().equals(localName)) {
        if (!isNil) {
          assertNotNil(childElement);
        }
        return childElement;
      }
    }

    if (isMandatory)
    {
      throw new MissingChildException(localName, omElement);
    }
    else {
      return null;
    }
  }

  /**
   * An absent or nil element gives null, so an optional string stays unset; a present, non-nil
   * element with empty text is rejected rather than turned into an empty string.
   */
  private String getNotEmptyStringValue(OMElement omElement) throws InvalidInputMessageException {
    String result = null;
    if ((omElement != null) && (!isNil(omElement))) {
      if ((omElement.getText() == null) || 
        (omElement.getText().length() == 0))
      {
        MessageFormat formatter = new MessageFormat("Invalid value for {0}. A not empty XSD string is expected.");

        Object[] args = { omElement.getQName() };

        throw new InvalidInputMessageException(formatter.format(args));
      }

      result = omElement.getText();
    }

    return result;
  }

  /**
   * Absent or nil elements give null; otherwise the text is parsed by
   * DataTransformerString2Integer, and a failure is reported with the raw text, the element QName
   * and the expected type "int".
   */
  private Integer getIntegerValue(OMElement omElement) throws InvalidInputMessageException
  {
    Integer result = null;
    if ((omElement != null) && (!isNil(omElement))) {
      try {
        result = (Integer)new DataTransformerString2Integer().to(omElement.getText());
      }
      catch (DataTransformationException e) {
        MessageFormat formatter = new MessageFormat("\"{0}\" is an invalid value for {1}. A XSD {2} is expected.");

        Object[] args = { omElement.getText(), omElement.getQName(), "int" };

        throw new InvalidInputMessageException(formatter.format(args), e);
      }
    }

    return result;
  }

  /**
   * Maps the column's JDBC type from metadata to an XSD type name, then lets the transformer
   * registered for that XSD type turn the text into a Java value; failures report the value, the
   * column and the XSD type.
   */
  private Object xsdToObject(String xsdAsString, String columnName)
    throws InvalidInputMessageException
  {
    XsdJdbcDataTypeConvertion xsdJdbcDataTypeConvertion = new XsdJdbcDataTypeConvertion();

    String xsdType = xsdJdbcDataTypeConvertion.getXSDType(mDataServiceMeta.getColumnsMeta().getJDBCType(columnName));

    IDataTransformer xsd2jdbcDataTransformer = xsdJdbcDataTypeConvertion.getXsd2JdbcTransformer(xsdType);

    try
    {
      return xsd2jdbcDataTransformer.to(xsdAsString);
    }
    catch (DataTransformationException e) {
      MessageFormat formatter = new MessageFormat("\"{0}\" is an invalid value for {1}. A XSD {2} is expected.");

      Object[] args = { xsdAsString, columnName, xsdType };

      throw new InvalidInputMessageException(formatter.format(args), e);
    }
  }

  /**
   * A nil root gives null. Otherwise each metadata column is looked up among the children: a
   * missing child leaves that column unset on the entity, while a present child sets it to null
   * when nil or to the converted value.
   */
  private ManagedEntity deserializeManagedEntity(OMElement omElement)
    throws InvalidInputMessageException
  {
    // The same lazy lookup repeats throughout: use the cached Class if set, otherwise load it by
    // name and store it in the shared static field. A ClassNotFoundException becomes
    // NoClassDefFoundError, so callers need not declare it.
    Class managedEntityClass = managedEntityClassRef;
    if (managedEntityClass == null) {
      try {
        managedEntityClass = Class.forName("oracle.odi.dataservices.fwk.ManagedEntity");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      managedEntityClassRef = managedEntityClass;
    }
    assertQName(omElement, getQNames().getQName(managedEntityClass, false));

    if (isNil(omElement)) {
      return null;
    }

    ManagedEntity me = new ManagedEntity();

    Iterator i = mDataServiceMeta.getColumnsMeta().getColumnsName().iterator();

    while (i.hasNext()) {
      String columnName = (String)i.next();

      // Passing the column's nullability as isNil makes a nil value on a non-nullable column fail
      // here, while on a nullable column it comes back and is stored as null below.
      OMElement columnElement = getChildElement(omElement, columnName, false, mDataServiceMeta.getColumnsMeta().isNullable(columnName));

      if (columnElement != null)
      {
        if (isNil(columnElement)) {
          me.setColumnValue(columnName, null);
        }
        else {
          Object columnValue = xsdToObject(columnElement.getText(), columnName);

          me.setColumnValue(columnName, columnValue);
        }
      }
    }

    return me;
  }

  /**
   * Every child element must itself carry the ManagedEntity QName, or assertQName fails. A nil
   * child adds a null entry, and an element with no child elements yields an empty list.
   */
  private ManagedEntityList deserializeManagedEntityList(OMElement omElement)
    throws InvalidInputMessageException
  {
    Class managedEntityListClass = managedEntityListClassRef;
    if (managedEntityListClass == null) {
      try {
        managedEntityListClass = Class.forName("oracle.odi.dataservices.fwk.ManagedEntityList");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      managedEntityListClassRef = managedEntityListClass;
    }
    assertQName(omElement, getQNames().getQName(managedEntityListClass, false));
    // Unlike a single entity, the list element itself may not be nil.
    assertNotNil(omElement);

    ManagedEntityList mel = new ManagedEntityList();

    Iterator i = omElement.getChildElements();

    while (i.hasNext()) {
      mel.addManagedEntity(
        deserializeManagedEntity(
        (OMElement)i.next()));
    }

    return mel;
  }

  /**
   * The entity child is mandatory and may not be nil, so deserializeManagedEntity never returns
   * null here. The other three children are optional and become null when absent or nil.
   */
  private QueryFilter deserializeQueryFilter(OMElement omElement)
    throws InvalidInputMessageException
  {
    Class queryFilterClass = queryFilterClassRef;
    if (queryFilterClass == null) {
      try {
        queryFilterClass = Class.forName("oracle.odi.dataservices.fwk.QueryFilter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      queryFilterClassRef = queryFilterClass;
    }
    assertQName(omElement, getQNames().getQName(queryFilterClass, false));
    assertNotNil(omElement);

    Class managedEntityClass = managedEntityClassRef;
    if (managedEntityClass == null) {
      try {
        managedEntityClass = Class.forName("oracle.odi.dataservices.fwk.ManagedEntity");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      managedEntityClassRef = managedEntityClass;
    }

    // The child is found by local name only; deserializeManagedEntity then checks its full QName,
    // so a namespace mismatch fails there rather than as a missing child.
    OMElement meOe = 
      getChildElement(omElement, 
      getQNames().getLocalName(managedEntityClass), 
      true, false);

    ManagedEntity me = deserializeManagedEntity(meOe);

    String additionalWhereExpression = getNotEmptyStringValue(
      getChildElement(omElement, "AdditionalWhereExpression", false, 
      false));

    String orderByExpression = getNotEmptyStringValue(
      getChildElement(omElement, "OrderByExpression", false, 
      false));

    Integer maxRowCount = 
      getIntegerValue(getChildElement(omElement, 
      "MaxRowCount", false, 
      false));

    return new QueryFilter(me, additionalWhereExpression, 
      orderByExpression, maxRowCount);
  }

  /**
   * Requires two non-nil children: the entity holding the values and a nested QueryFilter element,
   * which is parsed by the same rules as a standalone query filter.
   */
  private UpdateFilter deserializeUpdateFilter(OMElement omElement)
    throws InvalidInputMessageException
  {
    Class updateFilterClass = updateFilterClassRef;
    if (updateFilterClass == null) {
      try {
        updateFilterClass = Class.forName("oracle.odi.dataservices.fwk.UpdateFilter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      updateFilterClassRef = updateFilterClass;
    }
    assertQName(omElement, getQNames().getQName(updateFilterClass, false));
    assertNotNil(omElement);

    Class managedEntityClass = managedEntityClassRef;
    if (managedEntityClass == null) {
      try {
        managedEntityClass = Class.forName("oracle.odi.dataservices.fwk.ManagedEntity");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      managedEntityClassRef = managedEntityClass;
    }

    OMElement meOe = getChildElement(omElement, 
      getQNames().getLocalName(managedEntityClass), 
      true, false);

    ManagedEntity me = deserializeManagedEntity(meOe);

    Class queryFilterClass = queryFilterClassRef;
    if (queryFilterClass == null) {
      try {
        queryFilterClass = Class.forName("oracle.odi.dataservices.fwk.QueryFilter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      queryFilterClassRef = queryFilterClass;
    }

    OMElement qfOe = getChildElement(omElement, 
      getQNames().getLocalName(queryFilterClass), 
      true, false);

    QueryFilter qf = deserializeQueryFilter(qfOe);

    return new UpdateFilter(me, qf);
  }

  /**
   * SubscriberName must be present, not nil and not empty. MaxRowCount is optional and null when
   * absent or nil.
   */
  private CDCQuery deserializeCDCQuery(OMElement omElement)
    throws InvalidInputMessageException
  {
    Class cdcQueryClass = cdcQueryClassRef;
    if (cdcQueryClass == null) {
      try {
        cdcQueryClass = Class.forName("oracle.odi.dataservices.fwk.CDCQuery");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      cdcQueryClassRef = cdcQueryClass;
    }
    assertQName(omElement, getQNames().getQName(cdcQueryClass, false));
    assertNotNil(omElement);

    String subscriberName = 
      getNotEmptyStringValue(
      getChildElement(omElement, 
      "SubscriberName", true, false));

    Integer maxRowCount = 
      getIntegerValue(
      getChildElement(omElement, 
      "MaxRowCount", false, false));

    return new CDCQuery(subscriberName, maxRowCount);
  }

  /**
   * Matches the requested type by exact Class equality, so a subclass of a handled type falls
   * through to the error at the end. DataServiceVoid returns a new instance without reading
   * omElement. For example, type QueryFilter fails the first two checks and goes to
   * deserializeQueryFilter.
   */
  public Object deserializeOMElement(Class type, OMElement omElement)
    throws InvalidInputMessageException
  {
    Class candidateClass = dataServiceVoidClassRef;
    if (candidateClass == null) {
      try {
        candidateClass = Class.forName("oracle.odi.dataservices.fwk.DataServiceVoid");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      dataServiceVoidClassRef = candidateClass;
    }
    
    if (candidateClass.equals(type)) {
      return new DataServiceVoid();
    }
    
    candidateClass = cdcQueryClassRef;
    if (candidateClass == null) {
      try {
        candidateClass = Class.forName("oracle.odi.dataservices.fwk.CDCQuery");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      cdcQueryClassRef = candidateClass;
    }
    
    if (candidateClass.equals(type)) {
      return deserializeCDCQuery(omElement);
    }
    
    candidateClass = queryFilterClassRef;
    if (candidateClass == null) {
      try {
        candidateClass = Class.forName("oracle.odi.dataservices.fwk.QueryFilter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      queryFilterClassRef = candidateClass;
    }
    
    if (candidateClass.equals(type)) {
      return deserializeQueryFilter(omElement);
    }
    
    candidateClass = updateFilterClassRef;
    if (candidateClass == null) {
      try {
        candidateClass = Class.forName("oracle.odi.dataservices.fwk.UpdateFilter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      updateFilterClassRef = candidateClass;
    }
    
    if (candidateClass.equals(type)) {
      return deserializeUpdateFilter(omElement);
    }
    
    candidateClass = managedEntityClassRef;
    if (candidateClass == null) {
      try {
        candidateClass = Class.forName("oracle.odi.dataservices.fwk.ManagedEntity");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      managedEntityClassRef = candidateClass;
    }
    
    if (candidateClass.equals(type)) {
      return deserializeManagedEntity(omElement);
    }
    
    candidateClass = managedEntityListClassRef;
    if (candidateClass == null) {
      try {
        candidateClass = Class.forName("oracle.odi.dataservices.fwk.ManagedEntityList");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      managedEntityListClassRef = candidateClass;
    }
    
    if (candidateClass.equals(type)) {
      return deserializeManagedEntityList(omElement);
    }
    
    // Reached for any type not matched above; the message names that class.
    MessageFormat formatter = new MessageFormat("Can't deserialize class {0}.");

    Object[] args = { type };

    throw new InvalidInputMessageException(formatter.format(args));
  }

  /**
   * Created once per deserializer on the first call, then the same instance is returned on every
   * later call.
   */
  protected XsdJdbcDataTypeConvertion getXsdJdbcConverter()
  {
    if (mXsdJdbcConverter == null) {
      mXsdJdbcConverter = new XsdJdbcDataTypeConvertion();
    }

    return mXsdJdbcConverter;
  }
}
