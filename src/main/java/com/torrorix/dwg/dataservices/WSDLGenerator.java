/*
 * Generates a WSDL XML document for a data service class and writes it to a file. writeWsdl first
 * calls loadService, which creates a fresh DOM document, loads the class from the source file, and
 * records each valid data-service method as an operation together with its request and response
 * classes. loadService then adds the types those classes depend on, and instantiates the service
 * to read its metadata and name mapping. writeWsdl builds a root element holding a schema, part
 * elements for each operation, messages, a port type and a service, then serializes the tree to
 * the output file. Every builder method reads the shared document, operations, types, serviceMeta,
 * columnsMeta and qNames fields, so none of them can run before loadService has filled those
 * fields.
 */
package com.torrorix.dwg.dataservices;

import com.torrorix.core.SnpsObject;
import com.torrorix.data.transform.impl.registry.XsdJdbcDataTypeConvertion;
import com.torrorix.res.SnpResObject;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.odi.dataservices.fwk.ColumnsMeta;
import oracle.odi.dataservices.fwk.DataServiceMeta;
import oracle.odi.dataservices.fwk.DataServicesParameters;
import oracle.odi.dataservices.fwk.IDataService;
import oracle.odi.dataservices.fwk.internal.DataServicesQNames;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLGenerator
{
    /**
     * Replaced by a new empty document on every loadService call, so a second writeWsdl never
     * appends to the previous tree.
     */
    private Document document;
    /**
     * A 'list' of operations to define in the WSDL
     */
    private List operations = new ArrayList();
    /**
     * Classes that get a schema element. As a set, a request or response class shared by several
     * operations is held once. createSchemaElement emits an element only for the classes found
     * here.
     */
    private Set types = new HashSet();
    /**
     * Column metadata of the service, taken from serviceMeta; only the data element built in
     * createSchemaElement reads it.
     */
    private ColumnsMeta columnsMeta;
    /**
     * The source file (class) for the service's implementation
     */
    private File sourceFile;
    /**
     * The Java class that implements the service
     */
    private String className;
    /**
     * The file where the WSDL will be written
     */
    private File outputFile;
    /**
     * Maps a Class to its local name in the schema; built from serviceMeta, so it is null until
     * loadService has run.
     */
    private DataServicesQNames qNames;
    private DataServiceMeta serviceMeta;
    /**
     * The name of the service, as described in the WSDL
     */
    private String serviceName;
    private static final String EMPTY = "";

    /**
     * Only stores the arguments; no class is loaded and nothing is read until writeWsdl is called.
     */
    public WSDLGenerator(File source,
                         String className,
                         File output)
    {
        super();
        this.sourceFile = source;
        this.className = className;
        this.outputFile = output;
    }

    private Document getDocument()
    {
        return this.document;
    }

    /**
     * Fills every shared field that the builder methods read. Each failure is rethrown unchecked,
     * wrapped in SnpsRuntimeException.
     */
    private void loadService()
    {
        try
        {
        	this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        }
        catch (ParserConfigurationException e)
        {
            throw new SnpsRuntimeException(e);
        }
        catch (FactoryConfigurationError e)
        {
            throw new SnpsRuntimeException(e);
        }

        try
        {
            // Takes the part after the last dot, e.g. className "a.b.Svc" gives "Svc". When
            // branchFlag is nonzero, or when the name has no dot, the full class name is kept.
            if (this.className.lastIndexOf('.') != -1) {this.serviceName = this.className.substring(this.className.lastIndexOf('.') + 1); if (branchFlag != 0) {this.serviceName = this.className;}}
            else {this.serviceName = this.className;}
            
            // The class is loaded from sourceFile through ServiceClassLoader, so it does not have
            // to be on this class's own classpath.
            Class cls = new ServiceClassLoader(getSourceFile()).loadClass(className);
            Method[] m = cls.getMethods();
            // Cleared so that repeated calls on one generator do not pile up operations or types
            // from earlier runs.
            this.operations.clear();
            this.types.clear();
            
            for (int i = 0; i < m.length; i++)
            {
                Method method = m[i];
                // The first parameter is taken as the request type, so an accepted method must
                // have at least one parameter, or indexing [0] throws
                // ArrayIndexOutOfBoundsException.
                if (DataServicesParameters.isDataServicesValidMethod(m[i]))
                {
                	this.types.add(method.getParameterTypes()[0]); //this is the 'request' type
                    this.types.add(method.getReturnType()); //and this the 'response' type
                    this.operations.add(new WSDLOperationDescription(method.getName(), method.getParameterTypes()[0], method.getReturnType()));
                }
            }

            // Adds the types whose schema elements are referenced by other types: list needs
            // string, array needs record and string, record needs string, wrapper needs bundle.
            // The array check runs before the record check, so a record added here still pulls in
            // string. Each class is resolved on first use and cached in its static field.
            if(this.types.contains(listClass == null ? (listClass=forName(decode(""))) :listClass )) {this.types.add(stringClass == null ? (stringClass=forName(decode(""))) :stringClass );}
            if(this.types.contains(arrayClass == null ? (arrayClass=forName(decode(""))) :arrayClass )) {
                                                          this.types.add(recordClass == null ? (recordClass=forName(decode(""))) :recordClass );
                                                          this.types.add(stringClass == null ? (stringClass=forName(decode(""))) :stringClass );
            }
            if(this.types.contains(recordClass == null ? (recordClass=forName(decode(""))) :recordClass )) {this.types.add(stringClass == null ? (stringClass=forName(decode(""))) :stringClass );}
            if(this.types.contains( wrapperClass == null ? (wrapperClass=forName(decode(""))) :wrapperClass )) {this.types.add( bundleClass == null ? (bundleClass=forName(decode(""))) :bundleClass );}
            // Needs an accessible no-argument constructor. A class that does not implement
            // IDataService fails here with ClassCastException, which is not wrapped.
            IDataService service = (IDataService)cls.newInstance();
            this.serviceMeta = service.getMetaData();
            this.columnsMeta = this.serviceMeta.getColumnsMeta();
            // Must follow the metadata read, since the name mapping is built from serviceMeta.
            this.qNames = new DataServicesQNames(this.serviceMeta);
        }
        catch (ClassNotFoundException e)
        {
            throw new SnpsRuntimeException(e);
        }
        catch (InstantiationException e)
        {
            throw new SnpsRuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new SnpsRuntimeException(e);
        }
    }
    
    /**
     * Rebuilds the document from scratch on every call and overwrites the output file. Any failure
     * surfaces as SnpsRuntimeException, or as NoClassDefFoundError from forName.
     */
    public void writeWsdl()
    {

        loadService();

        // The first two attributes have fixed values; the next two carry the service WSDL
        // namespace and the last carries the schema namespace.
        Element definitions = this.document.createElement(decode(""));
        
        definitions.setAttribute(decode(""), decode(""));
        definitions.setAttribute(decode(""), decode(""));
        definitions.setAttribute(decode(""), this.serviceMeta.getServiceWSDLNamespace());
        definitions.setAttribute(decode(""), this.serviceMeta.getServiceWSDLNamespace());
        definitions.setAttribute(decode(""), this.serviceMeta.getServiceSchemaNamespace());
        // The order of these calls is the order of the children in the output: schema first, then
        // two part elements per operation, then messages, port type and service.
        definitions.appendChild(createTypesElement());
        appendOperations(definitions);
        definitions.appendChild(createMessagesElement());
        definitions.appendChild(createPortTypeElement());
        definitions.appendChild(createServiceElement());
        // The root is attached only after all of its children are built.
        this.document.appendChild(definitions);
        try
        {
            // A Transformer with no stylesheet copies the DOM as it is; the one output property
            // set here only changes how it is written.
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(decode(""), decode(""));
            // The file is created or truncated here, so a failed transform can leave a partial or
            // empty file.
            OutputStream fos = new FileOutputStream(getOutputFile());
            OutputStreamWriter osw = new OutputStreamWriter(fos, decode(""));
            t.transform(new DOMSource(this.document), new StreamResult(osw));
            fos.close();
        }
        catch (TransformerConfigurationException e)
        {
            throw new SnpsRuntimeException(e);
        }
        catch (TransformerFactoryConfigurationError e)
        {
            throw new SnpsRuntimeException(e);
        }
        catch (TransformerException e)
        {
            throw new SnpsRuntimeException(e);
        }
        catch (FileNotFoundException e)
        {
            throw new SnpsRuntimeException(e);
        }
        catch (IOException e)
        {
            throw new SnpsRuntimeException(e);
        }
        // Runs only after a successful write, because every failure above throws first.
        if (branchFlag != 0)
        {
            SnpsObject.pendingCount++;
        }
    }

    /**
     * Each operation adds two part elements straight onto the root, input first and then output,
     * in list order.
     */
    private void appendOperations(Element e)
    {
        Iterator i = this.operations.listIterator();
        for(;i.hasNext();)
        {
            appendOperationMessages(e, (WSDLOperationDescription)i.next());
        }
    }

    /**
     * The port's first attribute joins a fixed prefix to the binding name, and its second is the
     * address from getServiceAddress.
     */
    private Element createServiceElement()
    {
        Element service = this.document.createElement(decode(""));
        service.setAttribute(decode(""), getServiceName());
        Element port = this.document.createElement(decode(""));
        port.setAttribute(decode(""), new StringBuffer(decode("")).append(getBindingName()).toString());
        port.setAttribute(decode(""), getServiceAddress());
        
        service.appendChild(port);
        return service;
    }

    /**
     * String.valueOf turns a null service name into "null", so no exception is thrown if
     * loadService has not run.
     */
    private String getServiceAddress()
    {
        return new StringBuffer(String.valueOf(getServiceName())).append(decode("")).toString();
    }

    /**
     * The element is named with getBindingName and points at getPortTypeName through a fixed
     * prefix, so these two names must stay in step with createMessagesElement and
     * createServiceElement. Operation children follow in list order.
     */
    private Element createPortTypeElement()
    {
        Element portType = this.document.createElement(decode(""));
        portType.setAttribute(decode(""), getBindingName());
        portType.setAttribute(decode(""), new StringBuffer(decode("")).append(getPortTypeName()).toString());
        Element binding = this.document.createElement(decode(""));
        binding.setAttribute(decode(""), decode(""));
        binding.setAttribute(decode(""), decode(""));
        portType.appendChild(binding);
        Iterator i = this.operations.listIterator();
        for(;i.hasNext();)
        {
            portType.appendChild(createOperationElement((WSDLOperationDescription)i.next()));
        }
        
        return portType;
    }

    /**
     * Builds three children: one carrying the operation name, an input wrapper whose child names
     * the qualified request type, and an output wrapper whose child has a fixed attribute.
     */
    private Element createOperationElement(WSDLOperationDescription wsdlOperationDescription)
    {
        Element operation = this.document.createElement(decode(""));
        operation.setAttribute(decode(""), wsdlOperationDescription.getOperationName());
        
        Element swLine = this.document.createElement(decode(""));
        swLine.setAttribute(decode(""), passThrough(wsdlOperationDescription.getOperationName()));
        operation.appendChild(swLine);
        Node input = this.document.createElement(decode(""));
        Element i = this.document.createElement(decode(""));
        i.setAttribute(decode(""), getQualifiedTypeName(wsdlOperationDescription.getInputType()));
        
        input.appendChild(i);
        operation.appendChild(input);
        Node output = this.document.createElement(decode(""));
        Element o = this.document.createElement(decode(""));
        o.setAttribute(decode(""), decode(""));
        
        output.appendChild(o);
        operation.appendChild(output);
        return operation;
    }

    /**
     * Returns its argument unchanged.
     */
    private String passThrough(String anInt)
    {
        return anInt;
    }

    /**
     * The service name plus a fixed suffix; createServiceElement and createPortTypeElement both
     * use it to name or refer to the same element.
     */
    private String getBindingName()
    {
        return new StringBuffer(String.valueOf(getServiceName())).append(decode("")).toString();
    }

    /**
     * The service name plus its own fixed suffix, used by both the messages element and the port
     * type reference.
     */
    private String getPortTypeName()
    {
        return new StringBuffer(String.valueOf(getServiceName())).append(decode("")).toString();
    }

    /**
     * One message per operation, named after it, with two part children. The `part` variable is
     * reused for the second child after the first has been appended.
     */
    private Element createMessageElement(WSDLOperationDescription wsdlOperationDescription)
    {
        Element message = this.document.createElement(decode(""));
        message.setAttribute(decode(""), wsdlOperationDescription.getOperationName());
        Element part = this.document.createElement(decode(""));
        part.setAttribute(decode(""), new StringBuffer(decode("")).append(getInputName(wsdlOperationDescription)).toString());
        
        message.appendChild(part);
        part = this.document.createElement(decode(""));
        part.setAttribute(decode(""), new StringBuffer(decode("")).append(getOutputName(wsdlOperationDescription)).toString());
        message.appendChild(part);
        return message;
    }

    /**
     * The operation name plus a fixed suffix. createPartElement, through appendOperationMessages,
     * names its output part with the same string, so the two stay in step.
     */
    private String getOutputName(WSDLOperationDescription wsdlOperationDescription)
    {
        return new StringBuffer(String.valueOf(wsdlOperationDescription.getOperationName())).append(decode("")).toString();
    }

    /**
     * The operation name plus a fixed suffix, shared in the same way with the input part element.
     */
    private String getInputName(WSDLOperationDescription wsdlOperationDescription)
    {
        return new StringBuffer(String.valueOf(wsdlOperationDescription.getOperationName())).append(decode("")).toString();
    }

    /**
     * The container is named with getPortTypeName and holds one message per operation, in list
     * order.
     */
    private Element createMessagesElement()
    {
        Element messages = this.document.createElement(decode(""));
        messages.setAttribute(decode(""), getPortTypeName());
        Iterator i = this.operations.listIterator();
        for(;i.hasNext();)
        {
            messages.appendChild(createMessageElement((WSDLOperationDescription)i.next()));
        }
        
        return messages;
    }

    /**
     * The two names match those used in createMessageElement, which is what links each message to
     * its parts.
     */
    private void appendOperationMessages(Element definitions, WSDLOperationDescription description)
    {
        definitions.appendChild(createPartElement(description.getInputType(), getInputName(description)));
        definitions.appendChild(createPartElement(description.getOutputType(), getOutputName(description)));
    }

    /**
     * The `type` argument becomes the element's name attribute. The child refers to the class
     * twice: once by its qualified name and once by its local name after a fixed prefix.
     */
    private Element createPartElement(Class c, String type)
    {
        Element part = this.document.createElement(decode(""));
        part.setAttribute(decode(""), type);
        Element e = this.document.createElement(decode(""));
        e.setAttribute(decode(""), getQualifiedTypeName(c));
        e.setAttribute(decode(""), new StringBuffer(decode("")).append(getLocalTypeName(c)).toString());
        
        part.appendChild(e);
        return part;
    }

    /**
     * Delegates to qNames, so it needs loadService to have run first.
     */
    private String getLocalTypeName(Class c)
    {
        return this.qNames.getLocalName(c);
    }

    /**
     * The local name plus a fixed suffix; String.valueOf turns a null local name into "null".
     */
    private String getQualifiedTypeName(Class c)
    {
        return new StringBuffer(String.valueOf(this.getLocalTypeName(c))).append(decode("")).toString();
    }

    /**
     * Holds exactly one child, the schema built for the service's schema namespace.
     */
    private Element createTypesElement()
    {
        Element types = this.document.createElement(decode(""));
        types.appendChild(createSchemaElement());
        return types;
    }

    /**
     * Emits one element for each known class present in `types`, in this fixed order, whatever
     * order the operations have. Classes absent from the set produce nothing. Descriptions come
     * from SnpResObject resources looked up by key.
     */
    private Element createSchemaElement()
    {
        SchemaElementFactory sef = new SchemaElementFactory(getDocument(), decode(""),
                decode(""));
        Element schema = sef.createNamedElement(this.serviceMeta.getServiceSchemaNamespace());
        
        // The header element is emitted with no children.
        if(this.types.contains(headerClass == null ? (headerClass=forName(decode(""))) :headerClass ))
        {
            Class HEADER_TYPE = headerClass == null ? (headerClass=forName(decode(""))) : headerClass;
            schema.appendChild(
                sef.createElementWithChildren(
                    getLocalTypeName(HEADER_TYPE),
                    new Element[0]));
        }

        // The second of the four children refers to the string type by its local name, which is
        // why loadService adds string whenever record is present.
        if(this.types.contains(recordClass == null ? (recordClass=forName(decode(""))) :recordClass ))
        {
            Class RECORD_TYPE = recordClass == null ? (recordClass=forName(decode(""))) : recordClass;
            schema.appendChild(
                sef.createElementWithChildren(
                    getLocalTypeName(RECORD_TYPE),
                    new Element[]
                    {
                        sef.appendTextNode(sef.createEmptyValueElement(decode(""), decode("")),
                                           SnpResObject.getString(decode(""))),
                        sef.appendTextNode(sef.createSimpleElement(new StringBuffer(decode("")).append(getLocalTypeName((stringClass == null ? (stringClass=forName(decode(""))) : stringClass))).toString()),
                                           SnpResObject.getString(decode(""))),
                        sef.appendTextNode(sef.createEmptyValueElement(decode(""), decode("")),
                                           SnpResObject.getString(decode(""))),
                        sef.appendTextNode(sef.createEmptyValueElement(decode(""), decode("")),
                                           SnpResObject.getString(decode("")))
                    }));
        }

        // The request element has a single attributed child.
        if(this.types.contains(requestClass == null ? (requestClass=forName(decode(""))) :requestClass ))
        {
            Class REQUEST_TYPE = requestClass == null ? (requestClass=forName(decode(""))) : requestClass;
            schema.appendChild(
                sef.createElementWithChildren(
                    getLocalTypeName(REQUEST_TYPE),
                    new Element[]
                    {
                        sef.appendTextNode(sef.createAttributedElement(decode(""), decode("")),
                                           SnpResObject.getString(decode(""))),
                    }));
        }

        // Builds one field per column. The array is sized from one getColumnsName() call and
        // filled from another, so both must return the same columns; with no columns the element
        // is emitted with no fields.
        if(this.types.contains(stringClass == null ? (stringClass=forName(decode(""))) :stringClass ))
        {
            // Populate the data elements
            Element[] fields = new Element[this.columnsMeta.getColumnsName().size()];
            XsdJdbcDataTypeConvertion converter = new XsdJdbcDataTypeConvertion();
            int i = 0;
            
            Iterator iter = this.columnsMeta.getColumnsName().iterator();
            for (;iter.hasNext();)
            {
                String columnName = (String)iter.next();
                // The JDBC type code of the column is mapped to an XSD type name by the converter
                // and then prefixed.
                int index = this.columnsMeta.getJDBCType(columnName);
                String typ = new StringBuffer(decode("")).append(converter.getXSDType(index)).toString();
                // The column description is passed through cleanText before it becomes the field's
                // text.
                String desc = SnpsStringTools.cleanText(this.columnsMeta.getDescription(columnName));
                
                fields[i++] =
                    sef.appendTextNode(sef.createFlaggedElement(columnName, typ, "", null,
                                                                true),
                                       desc);
            }
            schema.appendChild(
                sef.createMarkedElementWithChildren(
                    getLocalTypeName((stringClass == null ? (stringClass=forName(decode(""))) : stringClass)),
                    fields));
        }

        // The list element's only child refers to the string element by local name.
        if(this.types.contains(listClass == null ? (listClass=forName(decode(""))) :listClass ))
        {
            Class LIST_TYPE = listClass == null ? (listClass=forName(decode(""))) : listClass;
            schema.appendChild(
                sef.createElementWithChildren(
                    getLocalTypeName(LIST_TYPE),
                    new Element[]
                    {
                        sef.createElementWithEmptyAttribute(new StringBuffer(decode("")).append(getLocalTypeName((stringClass == null ? (stringClass=forName(decode(""))) : stringClass))).toString()),
                    }));
        }

        // Refers to both the string element and the record element, matching the two types
        // loadService adds for arrays.
        if(this.types.contains(arrayClass == null ? (arrayClass=forName(decode(""))) :arrayClass ))
        {
            Class ARRAY_TYPE = arrayClass == null ? (arrayClass=forName(decode(""))) : arrayClass;
            schema.appendChild(
                sef.createElementWithChildren(
                    getLocalTypeName(ARRAY_TYPE),
                    new Element[]
                    {
                        sef.appendTextNode(sef.createSimpleElement(new StringBuffer(decode("")).append(getLocalTypeName((stringClass == null ? (stringClass=forName(decode(""))) : stringClass))).toString()),
                                           SnpResObject.getString(decode(""))),
                        sef.appendTextNode(sef.createSimpleElement(new StringBuffer(decode("")).append(getLocalTypeName((recordClass == null ? (recordClass=forName(decode(""))) : recordClass))).toString()),
                                           SnpResObject.getString(decode(""))),
                    }));
        }

        // The response element has one attributed child and one child with an empty value.
        if(this.types.contains(responseClass == null ? (responseClass=forName(decode(""))) :responseClass ))
        {
            Class RESPONSE_TYPE = responseClass == null ? (responseClass=forName(decode(""))) : responseClass;
            schema.appendChild(
                sef.createElementWithChildren(
                    getLocalTypeName(RESPONSE_TYPE),
                    new Element[]
                    {
                        sef.appendTextNode(sef.createAttributedElement(decode(""), decode("")),
                                           SnpResObject.getString(decode(""))),
                        sef.appendTextNode(sef.createEmptyValueElement(decode(""), decode("")),
                                           SnpResObject.getString(decode(""))),
                    }));
        }

        // Its first child refers to the string type by its local name.
        if(this.types.contains(bundleClass == null ? (bundleClass=forName(decode(""))) :bundleClass ))
        {
            Class BUNDLE_TYPE = bundleClass == null ? (bundleClass=forName(decode(""))) : bundleClass;
            schema.appendChild(
                sef.createElementWithChildren(
                    getLocalTypeName(BUNDLE_TYPE),
                    new Element[]
                    {
                        sef.appendTextNode(sef.createSimpleElement(new StringBuffer(decode("")).append(getLocalTypeName((stringClass == null ? (stringClass=forName(decode(""))) : stringClass))).toString()),
                                           SnpResObject.getString(decode(""))),
                        sef.appendTextNode(sef.createAttributedElement(decode(""), decode("")),
                                           SnpResObject.getString(decode(""))),
                        sef.appendTextNode(sef.createAttributedElement(decode(""), decode("")),
                                           SnpResObject.getString(decode(""))),
                    }));
        }

        // The single child refers to the bundle element, which loadService adds whenever wrapper
        // is present.
        if(this.types.contains(wrapperClass == null ? (wrapperClass=forName(decode(""))) :wrapperClass ))
        {
            Class WRAPPER_TYPE = wrapperClass == null ? (wrapperClass=forName(decode(""))) : wrapperClass;
            schema.appendChild(
                sef.createElementWithChildren(
                    getLocalTypeName(WRAPPER_TYPE),
                    new Element[]
                    {
                        sef.createElementWithEmptyAttribute(new StringBuffer(decode("")).append(getLocalTypeName((bundleClass == null ? (bundleClass=forName(decode(""))) : bundleClass))).toString()),
                    }));
        }

        return schema;
    }

    protected String getClassName() 
    {
        return this.className;
    }

    /**
     * The name is read again on the next writeWsdl, so a change takes effect at the next load.
     */
    protected void setClassName(String c) 
    {
        this.className = c;
    }
    /**
     * @return Returns the sourceFile.
     */
    protected File getSourceFile()
    {
        return this.sourceFile;
    }
    /**
     * @param sourceFile The sourceFile to set.
     */
    protected void setSourceFile(File sourceFile)
    {
        this.sourceFile = sourceFile;
    }
    /**
     * @return Returns the serviceName.
     */
    protected String getServiceName()
    {
        return this.serviceName;
    }
    /**
     * @return Returns the outputFile.
     */
    protected File getOutputFile()
    {
        return this.outputFile;
    }
    /**
     * @param outputFile The outputFile to set.
     */
    protected void setOutputFile(File outputFile)
    {
        this.outputFile = outputFile;
    }

    /**
     * Holds the name, request class and response class of one service method. It is an inner
     * class, so each instance keeps a reference to its generator.
     */
    public class WSDLOperationDescription
    {
        private String operationName;
        private Class inputType;
        private Class outputType;

        public WSDLOperationDescription(String operationName, Class inputType, Class outputType)
        {
            super();
            this.operationName = operationName;
            this.inputType = inputType;
            this.outputType = outputType;
        }

        public Class getInputType()
        {
            return this.inputType;
        }
        /**
         * @return Returns the operationName.
         */
        public String getOperationName()
        {
            return this.operationName;
        }
        /**
         * @return Returns the outputType.
         */
        public Class getOutputType()
        {
            return this.outputType;
        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String sSource)
    {
        // XORs each character with a key chosen by its position modulo 5. The length is preserved,
        // and applying the method twice returns the input, since XOR undoes itself.
        char[] ret = sSource.toCharArray();
        
        for (int i = 0, nMax = ret.length; i < nMax; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 24;
                    break;
            }
            ret[i] = (char)(ret[i] ^ key);
        }
        
        return new String(ret);
    }
    
    /**
     * Static and shared by every instance. Each field stays null until it is first resolved
     * through forName, then is reused.
     */
    static Class stringClass;
    static Class listClass;
    static Class arrayClass;
    static Class responseClass;
    static Class recordClass;
    static Class headerClass;
    static Class requestClass;
    static Class wrapperClass;
    static Class bundleClass;

/**
 * Turns ClassNotFoundException into NoClassDefFoundError, an Error. Unlike the failures in
 * loadService, it is therefore not wrapped in SnpsRuntimeException.
 */
static private final Class forName(String classname) 
{
   try 
   {
      return Class.forName(classname);
   } catch (ClassNotFoundException e) 
   {
      throw new NoClassDefFoundError(e.getMessage());
   }
}

    /**
     * When nonzero, loadService keeps the full class name as the service name, and each successful
     * writeWsdl increments SnpsObject.pendingCount.
     */
    public static int branchFlag;
}
