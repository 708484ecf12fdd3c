/*
 * Builds Axiom XML elements for outgoing data service messages from framework objects, in the same
 * element layout OMDeserializer reads. serializeOMElement is the public entry and chooses a
 * private method by the declared Class. Entities become one element per defined column, in
 * metadata order, with values turned into XSD text by a transformer chosen from the column's JDBC
 * type. Null values are written as xsi:nil attributes, and CDC entities add journal flag and date
 * elements after their wrapped entity. Every element comes from the OMFactory given to the
 * constructor, and Class objects are cached in static fields shared by all instances.
 */
package oracle.odi.dataservices.fwk.axis2;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;
import com.torrorix.data.transform.impl.DataTransformerString2UtilDate;
import com.torrorix.data.transform.impl.registry.XsdJdbcDataTypeConvertion;

import java.util.Iterator;

import javax.xml.namespace.QName;

import oracle.odi.dataservices.fwk.CDCManagedEntity;
import oracle.odi.dataservices.fwk.CDCManagedEntityList;
import oracle.odi.dataservices.fwk.DataServiceMeta;
import oracle.odi.dataservices.fwk.DataServiceVoid;
import oracle.odi.dataservices.fwk.InvalidOutputMessageException;
import oracle.odi.dataservices.fwk.ManagedEntity;
import oracle.odi.dataservices.fwk.ManagedEntityList;
import oracle.odi.dataservices.fwk.QueryResponse;
import oracle.odi.dataservices.fwk.internal.DataServicesQNames;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;

public class OMSerializer
{
  /**
   * Supplies the column names in output order, each column's JDBC type for value conversion, and
   * the nullability used by strict checks.
   */
  private DataServiceMeta mDataServiceMeta;
  /**
   * Gives the QName of each root element and of the xsi:nil attribute.
   */
  private DataServicesQNames mQName;
  /**
   * Supplied by the caller; it creates every element and namespace built here.
   */
  private OMFactory mFactory;
  // Class references resolved lazily by name and cached
  static Class managedEntityClassRef;
  static Class managedEntityListClassRef;
  static Class queryResponseClassRef;
  static Class cdcManagedEntityClassRef;
  static Class cdcManagedEntityListClassRef;
  static Class dataServiceVoidClassRef;

  public OMSerializer(DataServiceMeta dataServiceMeta, OMFactory factory)
  {
    mDataServiceMeta = dataServiceMeta;
    mQName = new DataServicesQNames(dataServiceMeta);
    mFactory = factory;
  }

  protected DataServiceMeta getDataServiceMeta() {
    return mDataServiceMeta;
  }

  protected DataServicesQNames getQNames() {
    return mQName;
  }

  private OMFactory getFactory()
  {
    return mFactory;
  }

  /**
   * Picks the transformer from the column's JDBC type in the metadata, not from the value's
   * runtime class, and casts its result to String; conversion failures become
   * InvalidOutputMessageException.
   */
  private String objectToXsd(Object columnValue, String columnName)
    throws InvalidOutputMessageException
  {
    XsdJdbcDataTypeConvertion xsdJdbcDataTypeConvertion = new XsdJdbcDataTypeConvertion();

    int jdbcType = 
      mDataServiceMeta.getColumnsMeta().getJDBCType(columnName);
    IDataTransformer jdbc2xsdDataTransformer = 
      xsdJdbcDataTypeConvertion.getJdbc2XsdTransformer(jdbcType);
    try
    {
      return (String)jdbc2xsdDataTransformer.to(columnValue);
    }
    catch (DataTransformationException dte) {
      throw new InvalidOutputMessageException(dte);
    }
  }

  /**
   * Declares the XSI namespace with prefix "xsi" on the element itself before adding nil="true",
   * so the attribute's prefix is bound within that element.
   */
  private void setNil(OMElement omElement) {
    OMNamespace omNamespace = getFactory().createOMNamespace(
      getQNames().getXsiNilQName().getNamespaceURI(), "xsi");

    omElement.declareNamespace(omNamespace);
    omElement.addAttribute(getQNames().getXsiNilQName().getLocalPart(), 
      "true", omNamespace);
  }

  /**
   * The root element has no parent, so the caller can attach it anywhere. Columns are written only
   * when isColumnDefined is true, so an unset column is left out while a column set to null
   * becomes a nil element. A null entity yields a nil root element.
   */
  private OMElement serializeManagedEntity(ManagedEntity me, boolean strict)
    throws InvalidOutputMessageException
  {
    OMFactory omFactory = getFactory();
    DataServicesQNames dsQNames = getQNames();
    
    // Lazy lookup: use the cached Class if set, otherwise load it by name, store it in the shared
    // static field, and turn ClassNotFoundException into NoClassDefFoundError.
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
    
    OMElement omElement = omFactory.createOMElement(dsQNames.getQName(managedEntityClass, 
        false), null);

    if (me != null) {
      Iterator i = mDataServiceMeta.getColumnsMeta().getColumnsName().iterator();

      while (i.hasNext()) {
        String columnName = (String)i.next();

        if (me.isColumnDefined(columnName)) {
          Object columnValue = me.getColumnValue(columnName);
          // Column children use an unqualified QName built from the column name; the deserializer
          // finds children by local name, so the two sides match.
          OMElement columnElement = getFactory().createOMElement(
            new QName(columnName), omElement);

          if (columnValue == null)
          {
            // Only strict mode refuses a null on a non-nullable column, and it signals this with
            // IllegalArgumentException rather than InvalidOutputMessageException; in non-strict
            // mode a null always becomes a nil element.
            if ((strict) && 
              (!mDataServiceMeta.getColumnsMeta().isNullable(columnName)))
            {
              throw new IllegalArgumentException(columnName + 
                " can't be null");
            }

            setNil(columnElement);
          }
          else
          {
            String xsdAsString = objectToXsd(columnValue, columnName);
            columnElement.setText(xsdAsString);
          }
        }
      }
    }
    else {
      setNil(omElement);
    }

    return omElement;
  }

  /**
   * A null list is rejected. Entities are written in index order in strict mode, a null entry
   * becomes a nil child, and an empty list gives a root with no children.
   */
  private OMElement serializeManagedEntityList(ManagedEntityList mel)
    throws InvalidOutputMessageException
  {
    if (mel == null) {
      throw new InvalidOutputMessageException("Can't serialize null ManagedEntityList");
    }

    OMFactory omFactory = getFactory();
    DataServicesQNames dsqNames = getQNames();
    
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
    
    OMElement omElement = omFactory.createOMElement(dsqNames.getQName(managedEntityListClass, 
        false), null);

    for (int i = 0; i < mel.size(); i++)
    {
      omElement.addChild(serializeManagedEntity(mel.getManagedEntity(i), 
          true));
    }

    return omElement;
  }

  /**
   * Writes a single NbAffected child holding the count as decimal text; for example, a count of 3
   * gives "3".
   */
  private OMElement serializeQueryResponse(QueryResponse queryResponse)
    throws InvalidOutputMessageException
  {
    if (queryResponse == null)
    {
      throw new InvalidOutputMessageException("Can't serialize null QueryResponse");
    }

    OMFactory omFactory = getFactory();
    DataServicesQNames dsqNames = getQNames();
    
    Class queryResponseClass = queryResponseClassRef;
    if (queryResponseClass == null) {
      try {
        queryResponseClass = Class.forName("oracle.odi.dataservices.fwk.QueryResponse");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      queryResponseClassRef = queryResponseClass;
    }
    
    OMElement omElement = omFactory.createOMElement(dsqNames.getQName(queryResponseClass, 
        false), null);

    OMElement nbOe = getFactory().createOMElement(new QName("NbAffected"), 
      omElement);

    nbOe.setText(String.valueOf(queryResponse.getNbAffected()));

    return omElement;
  }

  /**
   * The wrapped entity is written non-strict, so its null columns become nil whatever their
   * nullability. It is followed by JrnFlag and JrnDate children, in that order.
   */
  private OMElement serializeCDCManagedEntity(CDCManagedEntity cdcme)
    throws InvalidOutputMessageException
  {
    if (cdcme == null)
    {
      throw new InvalidOutputMessageException("Can't serialize null CDCManagedEntity");
    }

    OMFactory omFactory = getFactory();
    DataServicesQNames dsqNames = getQNames();
    
    Class cdcManagedEntityClass = cdcManagedEntityClassRef;
    if (cdcManagedEntityClass == null) {
      try {
        cdcManagedEntityClass = Class.forName("oracle.odi.dataservices.fwk.CDCManagedEntity");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      cdcManagedEntityClassRef = cdcManagedEntityClass;
    }
    
    OMElement omElement = omFactory.createOMElement(dsqNames.getQName(cdcManagedEntityClass, 
        false), null);

    omElement.addChild(serializeManagedEntity(cdcme.getManagedEntity(), 
        false));

    OMElement jrnFlagOe = getFactory().createOMElement(
      new QName("JrnFlag"), omElement);

    jrnFlagOe.setText(cdcme.getJrnFlag());

    OMElement jrnDateOe = getFactory().createOMElement(
      new QName("JrnDate"), omElement);
    try {
      // The date is formatted with millisecond precision and no time zone designator; a conversion
      // failure becomes InvalidOutputMessageException.
      jrnDateOe.setText(
        (String)new DataTransformerString2UtilDate(
        "yyyy-MM-dd'T'HH:mm:ss.SSS").from(cdcme.getJrnDate()));
    }
    catch (DataTransformationException dte) {
      throw new InvalidOutputMessageException(dte);
    }

    return omElement;
  }

  /**
   * A null list is rejected; entries are written in index order, and a null entry makes
   * serializeCDCManagedEntity throw.
   */
  private OMElement serializeCDCManagedEntityList(CDCManagedEntityList cdcmel)
    throws InvalidOutputMessageException
  {
    if (cdcmel == null)
    {
      throw new InvalidOutputMessageException("Can't serialize null CDCManagedEntityList");
    }

    OMFactory omFactory = getFactory();
    DataServicesQNames dsqNames = getQNames();
    
    Class cdcManagedEntityListClass = cdcManagedEntityListClassRef;
    if (cdcManagedEntityListClass == null) {
      try {
        cdcManagedEntityListClass = Class.forName("oracle.odi.dataservices.fwk.CDCManagedEntityList");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      cdcManagedEntityListClassRef = cdcManagedEntityListClass;
    }
    
    OMElement omElement = omFactory.createOMElement(dsqNames.getQName(cdcManagedEntityListClass, 
        false), null);

    for (int i = 0; i < cdcmel.size(); i++)
    {
      omElement.addChild(
        serializeCDCManagedEntity(cdcmel.getCDCManagedEntity(i)));
    }

    return omElement;
  }

  /**
   * The argument is ignored, and the result is always an empty element with the DataServiceVoid
   * QName. The argument's static type decides between this and the QueryResponse overload.
   */
  private OMElement serializeQueryResponse(DataServiceVoid vqueryResponse)
  {
    OMFactory omFactory = getFactory();
    DataServicesQNames dsqNames = getQNames();
    
    Class dataServiceVoidClass = dataServiceVoidClassRef;
    if (dataServiceVoidClass == null) {
      try {
        dataServiceVoidClass = Class.forName("oracle.odi.dataservices.fwk.DataServiceVoid");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      dataServiceVoidClassRef = dataServiceVoidClass;
    }
    
    return omFactory.createOMElement(dsqNames.getQName(dataServiceVoidClass, 
        false), null);
  }

  /**
   * Matches by exact Class equality and then casts object, so object must be an instance of that
   * type or a ClassCastException follows. A null object passed as ManagedEntity becomes a nil
   * element, while null for the list and QueryResponse types is rejected by their methods.
   */
  public OMElement serializeOMElement(Class type, Object object)
    throws InvalidOutputMessageException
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
    
    if (type.equals(candidateClass)) {
      return serializeQueryResponse((DataServiceVoid)object);
    }
    
    candidateClass = queryResponseClassRef;
    if (candidateClass == null) {
      try {
        candidateClass = Class.forName("oracle.odi.dataservices.fwk.QueryResponse");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      queryResponseClassRef = candidateClass;
    }
    
    if (type.equals(candidateClass)) {
      return serializeQueryResponse((QueryResponse)object);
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
    
    if (type.equals(candidateClass)) {
      return serializeManagedEntity((ManagedEntity)object, true);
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
    
    if (type.equals(candidateClass)) {
      return serializeManagedEntityList((ManagedEntityList)object);
    }
    
    candidateClass = cdcManagedEntityListClassRef;
    if (candidateClass == null) {
      try {
        candidateClass = Class.forName("oracle.odi.dataservices.fwk.CDCManagedEntityList");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      cdcManagedEntityListClassRef = candidateClass;
    }
    
    if (type.equals(candidateClass)) {
      return serializeCDCManagedEntityList((CDCManagedEntityList)object);
    }
    
    // Reached for any type not matched above, CDCManagedEntity among them; the message uses the
    // object's string form, which is "null" for a null object.
    throw new InvalidOutputMessageException("Can't serialize " + object);
  }
}
