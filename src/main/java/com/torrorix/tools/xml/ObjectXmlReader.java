/*
 * Builds Java objects from an XML stream as a SAX content handler. An object element creates an
 * instance by reflection from a class-name attribute, and the property elements after it fill that
 * instance from their text. startElement routes each element to beginObject or readAttributes,
 * characters gathers text while collectingText is set, and endElement passes that text through the
 * data transformer into a setter or field of the newest object. Created objects collect in a list
 * that is handed to the ObjectProcessor in batches of fetchSize and again at document end; without
 * a processor they stay in the list for getObjectList.
 */
package com.torrorix.tools.xml;

import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.xml.transform.ClassNameTransformer;
import com.torrorix.tools.xml.transform.DataTransformer;
import com.torrorix.tools.xml.transform.TransformResult;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ObjectXmlReader
  extends DefaultHandler
{
  private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));
  private ObjectProcessor objectProcessor = null;
  /**
   * Objects created since the last flush; the last one is the target of property assignments.
   * parseXmlFile replaces it with a new list, so a list obtained from an earlier parse keeps its
   * contents.
   */
  private List objects = new ArrayList();
  /**
   * Batch size for the processor: once this many objects are buffered, the next object element
   * sends them on. Zero or less flushes at every object element.
   */
  private int fetchSize = 100;
  /**
   * Filter names are compared against the raw class-name attribute before any class-name
   * transform, and an empty set lets every object through. Class-name and object-name filters
   * share this one set.
   */
  private Set filters = new HashSet();
  private String propertyName = null;
  private String className = null;
  private StringBuffer textBuffer = new StringBuffer();
  private boolean collectingText = false;
  /**
   * Set by beginObject for an object rejected by the filters. It suppresses attribute reading and
   * value assignment for that object's properties until the next object element.
   */
  private boolean skipping = false;
  private ClassNameTransformer classNameTransformer = null;
  private DataTransformer dataTransformer = null;
  public static final String errorMessagePrefix = resourceBundle.getString(decodeString(""));
  public static final String errorMessage = resourceBundle.getString(decodeString(""));
  /**
   * Shared by every reader. At 0 an object element is handled only as an object; any other value
   * also lets it be read as a property element.
   */
  public static int mode = 0;
  public static final String EMPTY_VALUE_1 = "";
  public static final String EMPTY_VALUE_2 = "";
  public static final String EMPTY_VALUE_3 = "";
  public static final String EMPTY_VALUE_4 = "";
  public static final String EMPTY_VALUE_5 = "";
  public static final String EMPTY_VALUE_6 = "";
  
  public ObjectXmlReader() {}
  
  public ObjectXmlReader(ObjectProcessor processor)
  {
    this.objectProcessor = processor;
  }
  
  public void addClassNameFilter(String filterName)
  {
    this.filters.add(filterName);
  }
  
  public void addObjectNameFilter(String filterName)
  {
    this.filters.add(filterName);
  }
  
  /**
   * Needs a public no-argument constructor, since the null arguments count as empty parameter and
   * argument lists. Failures propagate to beginObject, which wraps them in SAXException.
   */
  protected Object createInstance(String instanceClassName)
    throws InvocationTargetException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InstantiationException
  {
    Class instanceClass = Class.forName(instanceClassName);
    return instanceClass.getConstructor(null).newInstance(null);
  }
  
  public final void characters(char[] chars, int start, int length)
  {
    if (this.collectingText) {
      this.textBuffer.append(chars, start, length);
    }
  }
  
  public final void endDocument()
    throws SAXException
  {
    // The forced flush hands over the final, possibly short, batch when a processor is set, even
    // if that batch holds zero objects.
    flushObjects(true);
  }
  
  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    // Any end tag closes the property: the gathered text is assigned once, then collection stops
    // until the next property element.
    if (this.collectingText) {
      assignValue();
    }
    this.collectingText = false;
  }
  
  public ClassNameTransformer getClassNameTransformer()
  {
    return this.classNameTransformer;
  }
  
  public DataTransformer getDataTransformer()
  {
    return this.dataTransformer;
  }
  
  protected int getFetchSize()
  {
    return this.fetchSize;
  }
  
  /**
   * Returns the live buffer, not a copy. With a processor set, the buffer is cleared after every
   * batch, so it holds only the objects not yet flushed.
   */
  public List getObjectList()
  {
    return this.objects;
  }
  
  public List getObjectLst()
  {
    return this.objects;
  }
  
  protected void onElementName(String elementName) {}
  
  public void parseXmlFile(String systemId)
    throws SAXNotSupportedException, SAXNotRecognizedException, ParserConfigurationException, SAXException, IOException
  {
    InputSource source = new InputSource(systemId);
    parseXmlFile((InputSource)source);
  }
  
  public void parseXmlFile(URL url)
    throws SAXNotSupportedException, SAXNotRecognizedException, ParserConfigurationException, SAXException, IOException
  {
    parseXmlFile(url.toString());
  }
  
  public void parseXmlFile(InputSource source)
    throws SAXNotSupportedException, SAXNotRecognizedException, ParserConfigurationException, SAXException, IOException
  {
    // Each parse starts with a fresh buffer, so objects left from an earlier parse are not mixed
    // in.
    this.objects = new ArrayList();
    SAXParserFactory factory = SAXParserFactory.newInstance();
    // Two parser features are set by name here. setFeature throws if the factory does not
    // recognise or support one, which aborts before any parsing starts.
    factory.setFeature(decodeString(""), true);
    factory.setFeature(decodeString(""), false);
    // external entities are never resolved
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    SAXParser parser = factory.newSAXParser();
    XMLReader reader = parser.getXMLReader();
    reader.setContentHandler(this);
    reader.parse(source);
    reader = null;
    parser = null;
  }
  
  public void parseXmlString(String xml)
    throws Exception
  {
    parseXmlFile(new InputSource(new StringReader(xml)));
  }
  
  protected void readAttributes(String elementName, Attributes attributes)
  {
    // properties of a filtered-out object are ignored
    if ((this.skipping) && (attributes.getLength() > 0)) {
      return;
    }
    // Each property element starts from a clean state. A skipped object's element with no
    // attributes also reaches this point and ends with collectingText false, because it finds no
    // property name.
    this.propertyName = null;
    this.className = null;
    this.textBuffer.setLength(0);
    // Later matching attributes overwrite earlier ones. The last two branches both set the value
    // class: one from the attribute value, one from a fixed name.
    for (int k = 0; k < attributes.getLength(); k++)
    {
      if (attributes.getLocalName(k).equals(decodeString(""))) {
        this.propertyName = attributes.getValue(k);
      } else if (attributes.getLocalName(k).equals(decodeString(""))) {
        this.className = attributes.getValue(k);
      } else if (attributes.getLocalName(k).equals(decodeString(""))) {
        this.className = decodeString("");
      }
    }
    this.collectingText = (this.propertyName != null);
  }
  
  /**
   * Takes the last matching class-name attribute, applies the filters to that raw value, maps it
   * through the class-name transformer if one is set, and appends a new instance. Example: with
   * filters {a.B}, an element naming a.B is built, while one naming x.Y sets skipping and creates
   * nothing.
   */
  protected void beginObject(String elementName, Attributes attributes)
    throws SAXException
  {
    String str = null;
    for (int i = 0; i < attributes.getLength(); i++)
    {
      if (attributes.getLocalName(i).equals(decodeString(""))) {
        str = attributes.getValue(i);
      }
    }
    this.skipping = false;
    // A missing attribute leaves str null, which matches no filter entry unless null was added, so
    // such an object is skipped whenever filters exist.
    if ((this.filters.size() > 0) && (!this.filters.contains(str)))
    {
      this.skipping = true;
      return;
    }
    Object instance;
    // Without filters, a missing or empty class name is an error rather than a skip.
    if ((str != null) && (str.length() != 0))
    {
      try
      {
        if (getClassNameTransformer() != null) {
          str = getClassNameTransformer().transformClassName(str);
        }
        instance = createInstance(str);
        this.objects.add(instance);
      }
      catch (Exception exception)
      {
        throw new SAXException(exception);
      }
    }
    else
    {
      // The message joins the bundle prefix, a fixed separator and the offending name, which
      // prints as null when the attribute is absent.
      throw new SAXException(new Exception(new StringBuffer(String.valueOf(errorMessagePrefix)).append(decodeString("")).append(str).toString()));
    }
    instance = null;
  }
  
  /**
   * Puts the gathered text into the newest object. The data transformer may replace both the value
   * and its class name. Then a one-argument method, named from a fixed prefix plus the property
   * name, is looked up for that class and invoked; if this fails for any reason, the field of the
   * same name is set directly.
   */
  private void assignValue()
    throws SAXException
  {
    if (this.skipping) {
      return;
    }
    try
    {
      // Targets the last created object. A property that comes before any object element makes get
      // fail, and that failure is rethrown as SAXException.
      Object target = this.objects.get(this.objects.size() - 1);
      Object value = this.textBuffer.toString();
      String valueClassName = this.className;
      // A data transformer must be set before property elements are parsed, or this call fails and
      // is rethrown as SAXException. A null result keeps the raw text and the attribute's class
      // name.
      TransformResult transformResult = getDataTransformer().transformData(this.propertyName, this.className, (String)value);
      if (transformResult != null)
      {
        value = transformResult.value;
        valueClassName = transformResult.className;
      }
      try
      {
        // Class.forName fails on a null or unknown class name, which also sends control to the
        // field fallback.
        SnpsTools.getMethodFromHierarchy(target.getClass(), new StringBuffer(decodeString("")).append(this.propertyName).toString(), new Class[] { Class.forName(valueClassName) }).invoke(target, new Object[] { value });
      }
      catch (Exception setterException)
      {
        // no usable setter: fall back to the field itself
        try
        {
          // Errors here are swallowed, so a property with neither a matching method nor a settable
          // field is dropped without notice.
          SnpsTools.getFieldFromHierarchy(target.getClass(), this.propertyName).set(target, value);
        }
        catch (Exception fieldException) {}
      }
    }
    catch (Exception exception)
    {
      throw new SAXException(exception);
    }
  }
  
  public void removeAllClassNameFilter()
  {
    this.filters.clear();
  }
  
  public void removeClassNameFilter(String filterName)
  {
    this.filters.remove(filterName);
  }
  
  public void removeObjectNameFilter(String filterName)
  {
    this.filters.remove(filterName);
  }
  
  public void setClassNameTransformer(ClassNameTransformer transformer)
  {
    this.classNameTransformer = transformer;
  }
  
  public void setDataTransformer(DataTransformer transformer)
  {
    this.dataTransformer = transformer;
  }
  
  public void setObjectFetchSize(int size)
  {
    this.fetchSize = size;
  }
  
  public final void startDocument()
    throws SAXException
  {}
  
  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    if (localName.equals(decodeString("")))
    {
      // Flushing before the new object begins means the previous object has received all its
      // properties before it reaches the processor.
      flushObjects(false);
      beginObject(localName, attributes);
      // With mode 0 the object element stops here. Otherwise it falls through and is also checked
      // as a property element, so its attributes can set a property name and start text
      // collection.
      if (mode == 0) {
        return;
      }
    }
    if (localName.equals(decodeString(""))) {
      readAttributes(localName, attributes);
    }
  }
  
  private void flushObjects(boolean force)
  {
    // Example with fetchSize 100: at the 101st object element the buffer holds 100, keepBuffering
    // is false and all 100 are processed. At the 50th element it holds 49, and nothing happens.
    boolean keepBuffering = ((!force) && (this.objects.size() < this.fetchSize));
    if ((this.objectProcessor != null) && 
      (!keepBuffering))
    {
      this.objectProcessor.processObjects(this.objects);
      // The processor gets the live list, which is cleared right after. A processor that keeps a
      // reference to the list instead of copying it will see it emptied.
      this.objects.clear();
    }
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decodeString(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int i = chars.length;
    for (int j = 0; j < i; j++) {
      chars[j] = ((char)(chars[j] ^ (j % 5 == 2 ? 22 : j % 5 == 1 ? 76 : j % 5 == 0 ? 10 : j % 5 == 3 ? 78 : 'y')));
    }
    return new String(chars);
  }
}
