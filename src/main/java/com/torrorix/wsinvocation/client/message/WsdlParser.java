package com.torrorix.wsinvocation.client.message;

import com.torrorix.res.SnpResWSInvocation;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessage;
import com.torrorix.wsinvocation.client.WebServiceParser;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ElementExtensible;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaAnnotated;
import org.apache.ws.commons.schema.XmlSchemaAnnotation;
import org.apache.ws.commons.schema.XmlSchemaComplexContentExtension;
import org.apache.ws.commons.schema.XmlSchemaComplexContentRestriction;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaContentModel;
import org.apache.ws.commons.schema.XmlSchemaDocumentation;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaGroupBase;
import org.apache.ws.commons.schema.XmlSchemaImport;
import org.apache.ws.commons.schema.XmlSchemaInclude;
import org.apache.ws.commons.schema.XmlSchemaObject;
import org.apache.ws.commons.schema.XmlSchemaObjectCollection;
import org.apache.ws.commons.schema.XmlSchemaParticle;
import org.apache.ws.commons.schema.XmlSchemaSerializer;
import org.apache.ws.commons.schema.XmlSchemaSerializer.XmlSchemaSerializerException;
import org.apache.ws.commons.schema.XmlSchemaSimpleContentExtension;
import org.apache.ws.commons.schema.XmlSchemaSimpleContentRestriction;
import org.apache.ws.commons.schema.XmlSchemaType;
import org.w3c.dom.Document;

/**
 * Abstract &quot;WebServiceParser&quot; class relying on WSDL.<BR>
 * Implementation class for Web Service metadata exploration from a WSDL.<BR>
 * The metadata is processed via JWSDL.<BR>
 * @see com.torrorix.wsinvocation.client.WebServiceParser
 */
public abstract class WsdlParser implements WebServiceParser
{
//  Constants. -----
	private static final String EMPTY_VALUE = decodeString("");
	private static final String EMPTY_VALUE_2 = decodeString("");
//	Protected variables. -----
	/** WSDL file as JWSDL object * */
	protected Definition wsdlDefinition;
	/** Names of port types with a SOAP binding * */
	Set portTypeNames = null; 
	/** Port type qualified names by local name * */
	Map portTypeQNames = new HashMap(); 
	/** Url of the WSDL file * */
	protected URL wsdlUrl;
	/** Binding style code (-1 until computed) * */
	protected int bindingStyle = -1;
	/** JWSDL factory * */
	protected WSDLFactory wsdlFactory;
//	Private variables. -----
	/** Schemas currently being visited, to avoid endless recursion * */
	private Stack visitedSchemas = new Stack();
	
//	Constructor. -----
	/**
	 * Empty constructor.<BR>
	 */
	public WsdlParser()
	{
  }
	

    /**
     * Returns available port type names.<BR>
     * Returns port type name set according to WSDL metadata.<BR>
     * This set uses unqualified names.<BR>
     * WARNING! This list includes only port types with SOAP binding.<BR>
     * @return Set of available port type names
     * @see #getWebServiceRequestByOperation(String, String)
     */
    public Set getOperationNames()
    {
    	if (this.portTypeNames == null)
    	{
            this.portTypeNames = new TreeSet();
            // Iterate services.
            Iterator servicesIter = this.wsdlDefinition.getServices().values().iterator();
            while (servicesIter.hasNext())
            {
                // Get next service.
                Service service = (Service) servicesIter.next();
                Iterator portsIter = service.getPorts().values().iterator();
                while (portsIter.hasNext())
                {
                    // Get next port
                    boolean soapBindDetected = false;
                    Port port = (Port) portsIter.next();
                	Binding bind = port.getBinding();
                	Iterator extIter = ((ElementExtensible)bind).getExtensibilityElements().iterator();
                	while (!soapBindDetected && extIter.hasNext())
                	{
                		Object _extElem = extIter.next();
                		soapBindDetected = _extElem instanceof SOAPBinding;
                	}
                	if (soapBindDetected)
                	{
            			QName portTypeQName = bind.getPortType().getQName();
            			this.portTypeNames.add(portTypeQName.getLocalPart());
            			this.portTypeQNames.put(portTypeQName.getLocalPart(), portTypeQName);
                	}
                }
            }
    	}
        return this.portTypeNames;
    }

    
    /**
     * Returns operation names for a given port type.<BR>
     * Names are not qualified.
     * @param operationName Local name of the port type
     * @return Operation names of this port type
     */
    public Set getPartNames(String operationName)
    {
        // Find port type by name
        PortType portType = this.wsdlDefinition.getPortType((QName) this.portTypeQNames.get(operationName));
        // Retrieve operation names
        Iterator operations = portType.getOperations().iterator();
        Set parts = new TreeSet();
        while (operations.hasNext())
        	parts.add(((Operation) operations.next()).getName());
        return parts;
    }

    /**
     * Returns a request message for the given operation.<BR>
     * Returns a {@link WebServiceMessage} describing given operation.<BR>
     * @param portTypeName Name of the port type
     * @param operation Name of the operation to be called
     * @return Request message
     * @exception SnpsWSInvocationException If the operation does not exist
     */
    public WebServiceMessage getWebServiceRequestByOperation(String portTypeName, String operation) throws SnpsWSInvocationException
    {
        // Iterate onto services.
        Iterator services = this.wsdlDefinition.getServices().values().iterator();
        while (services.hasNext())
        {
            // Get service namespace
            Service service = (Service) services.next();
            // Iterate onto ports.
            Iterator ports = service.getPorts().values().iterator();
            while (ports.hasNext())
            {
                // Retrieve request.
                Port port = (Port) ports.next();
                Binding binding = port.getBinding();
                if (!binding.getPortType().getQName().getLocalPart().equals(portTypeName)) continue; 
                BindingOperation requestBindingOperation = binding.getBindingOperation(operation, null, null);
                if (requestBindingOperation == null)
                    throw new SnpsWSInvocationException(new SnpsPrintfFormat(SnpResWSInvocation.a(decodeString(""))).sprintf(new Object[] {operation, portTypeName}));
                // Get soap body element of this operation.
                Iterator bindingTypeExtension = ((ElementExtensible) requestBindingOperation.getBindingInput()).getExtensibilityElements().iterator();
                while (bindingTypeExtension.hasNext())
                {
                	Object extension = bindingTypeExtension.next();
                	if (extension instanceof SOAPBody)
                	{
                        // Get parameter namespace.
                		SOAPBody body = (SOAPBody) extension;
                        Operation requestOperation = requestBindingOperation.getOperation();
                        // Returns request message
                        return this.createMessage(service.getQName(), port, requestOperation, body.getNamespaceURI());
                    }
                }
            }
        }
        throw new SnpsWSInvocationException(new SnpsPrintfFormat(SnpResWSInvocation.a(decodeString(""))).sprintf(portTypeName));
    }

    
    /**
     * Returns a request message for the given operation.<BR>
     * Returns a {@link WebServiceMessage} describing given operation.<BR>
     * @param portTypeName Name of the port type
     * @param operation Name of the operation to be called
     * @param targetNS Namespace passed to the message
     * @return Request message
     * @exception SnpsWSInvocationException If the operation does not exist
     */
    public WebServiceMessage getWebServiceRequestByOperation(String portTypeName, String operation, String targetNS) throws SnpsWSInvocationException
    {
        return this.setMessageNamespace(getWebServiceRequestByOperation(portTypeName, operation), targetNS);
    }
    
    
    /**
     * Passes the given namespace to the message.
     * @return Request message
     * @exception SnpsWSInvocationException In case of error
     */
    protected WebServiceMessage setMessageNamespace(WebServiceMessage message, String targetNS) throws SnpsWSInvocationException
    {
		((AbstractWebServiceMessage)message).readXml(targetNS);
		return message;
    }

	/**
	 * Creates a new message from context.<BR>
	 * The message is compiled from service, binding and port
	 * information.
	 * @param serviceQName Service QualifiedName (name + namespace)
	 * @param port Binding port
	 * @param requestOperation Current operation
	 * @param namespace Parameter namespace
	 * @return The {@link WebServiceMessage} instance corresponding to the selected operation.
	 * @exception SnpsWSInvocationException if the operation fails
	 */
    protected abstract AbstractWebServiceMessage createMessage(QName serviceQName, Port port, Operation requestOperation, String namespace) throws SnpsWSInvocationException;

    /**
     * Loads and parses the WSDL file.<BR>
     * @param wsdlUrl WSDL file URL
     * @exception SnpsWSInvocationException In case of error loading or parsing the file
     */
    public void setWsdlUrl(String wsdlUrl) throws SnpsWSInvocationException    
    {
        try
        {
        	this.wsdlUrl    = new URL(wsdlUrl);
            this.wsdlFactory = WSDLFactory.newInstance();
            WSDLReader reader = this.wsdlFactory.newWSDLReader();
            reader.setExtensionRegistry(this.createExtensionRegistry());
            reader.setFeature(decodeString(""), false);
            reader.setFeature(decodeString(""), true);
            this.wsdlDefinition = reader.readWSDL(wsdlUrl);
        }
        catch (Exception e)
        {
            throw new SnpsWSInvocationException(e.toString());
        }
    }
    
    protected ExtensionRegistry createExtensionRegistry()
    {
		return this.wsdlFactory.newPopulatedExtensionRegistry();
	}
    
    /**
     * Reads documentation using the Axis schema API.
     * @param schemaElement Axis schema element
     * @param element Current element into which documentation shall be set
     */
    protected void readDocumentation(XmlSchemaElement schemaElement, AbstractMessagePart element)
    {
        // Get element annotation
        XmlSchemaAnnotation documentation = ((XmlSchemaAnnotated) schemaElement).getAnnotation();
        if (documentation != null)
        {
            Iterator documentationElements = documentation.getItems().getIterator();
            while (documentationElements.hasNext())
            {
                Object annotationElementO = documentationElements.next();
                if (!(annotationElementO instanceof XmlSchemaDocumentation)) continue;
                XmlSchemaDocumentation docItem = (XmlSchemaDocumentation) annotationElementO;
                element.setType(docItem.getMarkup().item(0).getNodeValue());
            }
        }
    }

    
    /**
     * Reads the element children recursively.<BR>
     * Adds children to the given parent element.
     * @param parent Parent message part
     * @param schemaElement Axis schema element corresponding to the current message part
     */
    protected void readElementChildren(AbstractMessagePart parent, XmlSchemaElement schemaElement) throws SnpsWSInvocationException
    {
        // Get the current element type
        XmlSchemaComplexType schemaType = null;
        QName schemaTypeName = schemaElement.getSchemaTypeName();
        if(schemaTypeName == null) 
        {
            schemaType = (XmlSchemaComplexType) schemaElement.getSchemaType();
        }
        else
        {
        	schemaType = (XmlSchemaComplexType) this.findTypeInSchemas(schemaTypeName, parent);
        }
        
        XmlSchemaGroupBase childrenBase = (XmlSchemaGroupBase) schemaType.getParticle(); 
        if (childrenBase != null)
        {
            // Iterate subitems (child elements)
            XmlSchemaObjectCollection items = childrenBase.getItems();
            int numItems = items.getCount();
            for(int i = 0; i < numItems; i++)
            {
                // Get item
                XmlSchemaObject item = items.getItem(i);
                if (item instanceof XmlSchemaElement)
                {
                    // Convert to element
                    XmlSchemaElement xmlElement = (XmlSchemaElement) item;
                    String itemTypeName = null;
                    String itemTypeNS = null;
                    // Retrieve type information
                    XmlSchemaType schemaItemType = xmlElement.getSchemaType();
                    if (schemaItemType == null) 
                    {
                    	if (xmlElement.getSchemaTypeName() == null)
                    	{
                    		// Type is defined elsewhere
                    		itemTypeName = xmlElement.getRefName().getLocalPart();
                    		itemTypeNS = xmlElement.getRefName().getNamespaceURI();
                    	}
                    	else
                    	{
                    		itemTypeName = xmlElement.getSchemaTypeName().getLocalPart();
                        }
                    }
                    else
                    {
                    	// Type is defined locally
                    	itemTypeName = schemaItemType.getName();
                    }
                    // Add element to the message part
                    AbstractMessagePart messagePart = parent.addChild(xmlElement.getName(), itemTypeName);
                    if (xmlElement.getForm() == null || EMPTY_VALUE.equals(xmlElement.getForm().getValue()))
                    {
                    	messagePart.setRequired(messagePart.isQualified());
                    }
                    else
                    {
                    	messagePart.setRequired(EMPTY_VALUE.equals(xmlElement.getForm().getValue()));
                    }
                    if (xmlElement.getDefaultValue() != null)
                    	messagePart.setValue(xmlElement.getDefaultValue());
                    messagePart.setOptional(((XmlSchemaParticle) xmlElement).getMinOccurs() == 0);
					int occurs = (int) ((XmlSchemaParticle) xmlElement).getMaxOccurs();
					if (occurs < 0)
					{
						occurs = Integer.MAX_VALUE;
					}
                    messagePart.setMaxOccurs(occurs);
                    
					if (itemTypeNS == null && xmlElement.getQName() != null)
                    	itemTypeNS = xmlElement.getQName().getNamespaceURI();
                    messagePart.setAnnotation(itemTypeNS);
                    // Check for 'nillable'
                    if (xmlElement.isNillable())
                    	messagePart.addOption(decodeString(""));
                    // Read documentation
                    this.readDocumentation(xmlElement, messagePart);
                    // Read children elements and types recursively
                    this.readElement(xmlElement, messagePart);
                    if (messagePart.hasChild())
                    	parent.setIncluded(false);
                }
            }
        }
    }
    
    
    /**
     * Reads complex type information.<BR>
     * Reads a complex XSD type and appends new message part nodes
     * corresponding to each entry of this type.
     * @param parentType Type to be processed<BR>
     *                   (The element type should already be retrieved
     *                   in order to handle type definition cascades.)
     * @param parentMessagePart Message part associated to this element
     * @exception SnpsWSInvocationException In case of processing error
     */
    protected void readComplexType(XmlSchemaType parentType, AbstractMessagePart parentMessagePart) throws SnpsWSInvocationException
    {
        // Check for complex type
        if (parentType instanceof XmlSchemaComplexType)
        {
            // Convert type
            XmlSchemaComplexType xmlType = (XmlSchemaComplexType) parentType;
            // Read children elements of the type
            XmlSchemaGroupBase childrenBase = (XmlSchemaGroupBase) xmlType.getParticle();
            if (childrenBase != null)
            {
                XmlSchemaObjectCollection items = childrenBase.getItems();
                int numItems = items.getCount();
                for(int i = 0; i < numItems; i++)
                {
                    XmlSchemaObject item = items.getItem(i);
                    if (item instanceof XmlSchemaElement)
                    {
                        XmlSchemaElement xmlElement = (XmlSchemaElement) item;
                        String itemTypeName = null;
                        // Retrieve type information
                        if(xmlElement.getSchemaType() != null )
                            itemTypeName = xmlElement.getSchemaType().getName();
                        else 
                            itemTypeName = xmlElement.getSchemaTypeName().getLocalPart();
                        AbstractMessagePart messagePart = parentMessagePart.addChild(xmlElement.getName(), itemTypeName);
                        if (xmlElement.getForm() == null || EMPTY_VALUE.equals(xmlElement.getForm().getValue()))
                        {
                        	messagePart.setRequired(messagePart.isQualified());
                        }
                        else
                        {
                        	messagePart.setRequired(EMPTY_VALUE.equals(xmlElement.getForm().getValue()));
                        }
                        if (xmlElement.getDefaultValue() != null)
                        	messagePart.setValue(xmlElement.getDefaultValue());
                        messagePart.setOptional(((XmlSchemaParticle) xmlElement).getMinOccurs() == 0);
                        if (xmlElement.isNillable())
                        	messagePart.addOption(decodeString(""));
    					int occurs = (int) ((XmlSchemaParticle) xmlElement).getMaxOccurs();
    					if (occurs < 0)
    					{
    						occurs = Integer.MAX_VALUE;
    					}
                        messagePart.setMaxOccurs(occurs);
                        messagePart.setAnnotation(xmlElement.getQName().getNamespaceURI());
                        // Read documentation
                        this.readDocumentation(xmlElement, messagePart);
                        // Read children elements
                        this.readElement(xmlElement, messagePart);
                    }
                    
                }
                // The content model is only read for types without a particle
                return;
            }
			// -- Resolve sub-types
            // Get type content model
			XmlSchemaContentModel contentModel = xmlType.getContentModel();
			// Cascades are either simple or complex extension, or restrictions
			if (contentModel.getContent() instanceof XmlSchemaSimpleContentExtension)
			{
			}
			else if (contentModel.getContent() instanceof XmlSchemaSimpleContentRestriction)
			{
			}
			else if (contentModel.getContent() instanceof XmlSchemaComplexContentExtension)
			{
				// Resolve cascaded type
				XmlSchemaComplexContentExtension complexExt = (XmlSchemaComplexContentExtension)contentModel.getContent();
				readComplexType(this.findTypeInSchemas(complexExt.getBaseTypeName(), parentMessagePart), parentMessagePart);
			}
			else if (contentModel.getContent() instanceof XmlSchemaComplexContentRestriction)
			{
				// Resolve cascaded type
				XmlSchemaComplexContentRestriction complexExt = (XmlSchemaComplexContentRestriction)contentModel.getContent();
                readComplexType(this.findTypeInSchemas(complexExt.getBaseTypeName(), parentMessagePart), parentMessagePart);
			}
        }
    }

    
    /**
     * Reads an element.<BR>
     * Reads type information for the element stored in the client part.
     * If no type is found, the referenced element is looked up and its children are read.
     * @param schemaElement Element to be processed
     * @param element Message part associated for documentation
     * @exception SnpsWSInvocationException In case of processing error
     */
    protected void readElement(XmlSchemaElement schemaElement, AbstractMessagePart element) throws SnpsWSInvocationException
    {
        // Read embedded XML elements
        XmlSchemaType complexType = schemaElement.getSchemaType();
        if(complexType == null) 
        	complexType = this.findTypeInSchemas(schemaElement.getSchemaTypeName(), element);
        if (complexType != null)
        {
        	this.readComplexType(complexType, element);
        }
        else
        {
	        XmlSchemaElement xmlElement = this.findElementInSchemas(schemaElement.getRefName(), element);
	        // Read sub-children
	        this.readElementChildren(element, xmlElement);
        }
    }

    
    /**
     * Explores output parts of an operation and returns the corresponding types.<BR>
     * Gathers in a map the types (or element names) of the output parts of the given
     * operation, for bindings with a SOAP body.<BR>
     * Port types may be listed using the function {@link #getOperationNames()}.<BR>
     * @param portQName Local name of the port type
     * @param operation Operation name
     * @return Map of [output part name / type]
     * @exception SnpsWSInvocationException In case of type exploration error
     * @see #getOperationNames()
     */
    public Map getOutputPartTypes(String portQName, String operation) throws SnpsWSInvocationException
    {
        Map outputTypes = new HashMap();
        // Iterate onto services.
        Iterator services = this.wsdlDefinition.getServices().values().iterator();
        while (services.hasNext())
        {
            // Get service namespace
            Service service = (Service) services.next();
            // Iterate onto ports.
            Iterator ports = service.getPorts().values().iterator();
            while (ports.hasNext())
            {
                // Retrieve request.
                Port port = (Port) ports.next();
                Binding binding = port.getBinding();
                if (!binding.getPortType().getQName().getLocalPart().equals(portQName)) continue; 
                BindingOperation requestBindingOperation = binding.getBindingOperation(operation, null, null);
                // Get soap body element of this operation.
                Iterator bindingTypeExtension = ((ElementExtensible) requestBindingOperation.getBindingInput()).getExtensibilityElements().iterator();
                while (bindingTypeExtension.hasNext())
                {
                	Object extension = bindingTypeExtension.next();
                	if (extension instanceof SOAPBody)
                	{
                        Operation _operation = requestBindingOperation.getOperation();
                        // Iterate output parts and get type
						Iterator parts = _operation.getOutput().getMessage().getParts().values().iterator();
						while (parts.hasNext())
						{
							Part part = (Part) parts.next();
							if (part.getTypeName() != null)
								outputTypes.put(part.getName(), part.getTypeName());
							else
								outputTypes.put(part.getName(), part.getElementName());
						}
                	}
                }
            }
        }
        return outputTypes;
    }

    
    /**
     * Returns the binding type of the Web Service.<BR>
     * Determined by the style of the first SOAP binding found.<BR>
     * The result is cached in the attribute <i>bindingStyle</i>.<BR>
     * @return The binding type code (0, 1 or 2), or -1 if no SOAP binding was found
     */
    public int getMode()
    {
    	if (this.bindingStyle < 0)
    	{
            // Iterate services.
            Iterator servicesIter = this.wsdlDefinition.getServices().values().iterator();
            while (servicesIter.hasNext())
            {
                // Get next service.
                Service service = (Service) servicesIter.next();
                Iterator portsIter = service.getPorts().values().iterator();
                while (portsIter.hasNext())
                {
                    // Get next port
                    Port port = (Port) portsIter.next();
                	Binding bind = port.getBinding();
                	Iterator extIter = ((ElementExtensible)bind).getExtensibilityElements().iterator();
                	while (extIter.hasNext())
                	{
                		Object _extElem = extIter.next();
                        if (_extElem instanceof SOAPBinding)
                        {
                            SOAPBinding sb = (SOAPBinding) _extElem;
                            String	style = sb.getStyle();
                            
                            if (EMPTY_VALUE.equalsIgnoreCase(style))
                            {
                            	this.bindingStyle = 0;
                                return this.bindingStyle;
                            }
                            if (EMPTY_VALUE_2.equalsIgnoreCase(style))
                            	this.bindingStyle = 1;
                            else
                            	this.bindingStyle = 2;
                            return this.bindingStyle;
                        }
                	}
                }
            }
    	}
        /* No SOAP binding found */
    	return this.bindingStyle;
    }
    
    /**
     * Returns the namespace URI of the WSDL definition name.
     * @return The namespace URI as declared in WSDL definition
     */
    public String getServiceName()
    {
    	return this.wsdlDefinition.getQName().getNamespaceURI();
    }
    
    /**
     * Returns a vector of all type extension elements used in the WSDL definition.
     * <p>
     * This method collects them from the definition and all imported definitions.</p>
     * @return List of extensions declared by all layers in the hierarchy of the WSDL definition
     */
    protected List collectTypeExtensions()
    {
    	Vector schemaVector = new Vector();
    	this.collectTypes(this.wsdlDefinition, schemaVector);
    	this.collectImports(this.wsdlDefinition, schemaVector);
        return schemaVector;
    }
    
    
    /**
     * Collects types of definitions imported in the given definition, recursively.
     * @param definition Definition whose imports are processed
     * @param schemaVector Vector to be filled with collected schemas
     */
    protected void collectImports(Definition definition, Vector schemaVector)
    {
		Iterator importIter = definition.getImports().values().iterator();
		while (importIter.hasNext())
		{
			List importTypes = (List) importIter.next();
			Iterator types = importTypes.iterator();
			while (types.hasNext())
			{
				Import typesItem = (Import) types.next();
				// Process current schema
				this.collectTypes(typesItem.getDefinition(), schemaVector);
				// Collect recursively imported schemas
				this.collectImports(typesItem.getDefinition(), schemaVector);
			}
		}
    }
    
    protected void collectTypes(Definition definition, Vector schemaVector)
    {
		if (definition.getTypes() != null)
		{
			schemaVector.addAll(((ElementExtensible)definition.getTypes()).getExtensibilityElements());
		}
    }

    
    /**
     * Returns the Axis schema element for the given qualified name in the given schema,
     * its includes and imports.
     * @param schema Schema to be investigated
     * @param elementName Qualified element name to be found
     * @param parentMessagePart Current message part
     * @return The element corresponding to the given name (or null if not found)
     */
    protected XmlSchemaElement findElementInSchema(XmlSchema schema, QName elementName, AbstractMessagePart parentMessagePart)
    {
        XmlSchemaElement xmlElement = null;
    	if (schema != null)
        {
            xmlElement = schema.getElementByName(elementName);
            if (xmlElement != null)
            {
            	/* Set schema type default */
            	this.applyElementFormDefaults(parentMessagePart, xmlElement, schema);
                return xmlElement;
            }
            // Iterate includes
			Iterator includeIter = schema.getIncludes().getIterator();
			while (xmlElement == null && includeIter.hasNext())
			{
				Object includeOrImport = includeIter.next();
				if (includeOrImport instanceof XmlSchemaImport)
		        {
					XmlSchema importedSchema = ((XmlSchemaImport)includeOrImport).getSchema();
					if (!this.visitedSchemas.contains(importedSchema))
					{
						this.visitedSchemas.push(importedSchema);
						xmlElement = this.findElementInSchema(importedSchema, elementName, parentMessagePart);
						this.visitedSchemas.remove(importedSchema);
						if (xmlElement != null)
							break;
					}
					continue;
				}
					
				if (includeOrImport instanceof XmlSchemaInclude)
				{
					XmlSchema includedSchema = ((XmlSchemaInclude)includeOrImport).getSchema();
					if (!this.visitedSchemas.contains(includedSchema))
					{
						this.visitedSchemas.push(includedSchema);
						xmlElement = this.findElementInSchema(includedSchema, elementName, parentMessagePart);
						this.visitedSchemas.remove(includedSchema);
						if (xmlElement != null)
							break;
					}
					continue;
				}
			}
        }
        return xmlElement;
    }
        
    /**
     * Returns the Axis schema type for the given qualified name in the given schema,
     * its includes and imports.
     * @param schema Schema to be investigated
     * @param typeName Qualified type name to be found
     * @param parentMessagePart Current message part
     * @return The type corresponding to the given name (or null if not found)
     */
    protected XmlSchemaType findTypeInSchema(XmlSchema schema, QName typeName, AbstractMessagePart parentMessagePart)
    {
        XmlSchemaType xmlType = null;
        if (schema != null)
        {
            /* Looks-up into the current schema */
            xmlType = schema.getTypeByName(typeName);
            if (xmlType != null)
            {
            	/* Set schema type default */
                this.applySchemaFormDefaults(parentMessagePart, schema);
                return xmlType;
            }
			Iterator includeIter = schema.getIncludes().getIterator();
			while (xmlType == null && includeIter.hasNext())
			{
				Object includeOrImport = includeIter.next();
				if (includeOrImport instanceof XmlSchemaImport)
		        {
					XmlSchema importedSchema = ((XmlSchemaImport)includeOrImport).getSchema();
					if (!this.visitedSchemas.contains(importedSchema))
					{
						this.visitedSchemas.push(importedSchema);
						xmlType = this.findTypeInSchema(importedSchema, typeName, parentMessagePart);
						this.visitedSchemas.remove(importedSchema);
						if (xmlType != null)
							break;
					}
					continue;
				}
					
				if (includeOrImport instanceof XmlSchemaInclude)
				{
					XmlSchema includedSchema = ((XmlSchemaInclude)includeOrImport).getSchema();
					if (!this.visitedSchemas.contains(includedSchema))
					{
						this.visitedSchemas.push(includedSchema);
						xmlType = this.findTypeInSchema(includedSchema, typeName, parentMessagePart);
						this.visitedSchemas.remove(includedSchema);
						if (xmlType != null)
							break;
					}
					continue;
				}
				
			}
        }
        return xmlType;
    }
        
    /**
     * Returns the Axis schemas corresponding to the Web Service.
     * @return Array of XmlSchemas
     */
    protected abstract XmlSchema[] getSchemas();

    /**
     * Returns the Axis schema element for the given qualified name in the schemas of the Web Service.
     * @param elementName Qualified element name to be found
     * @param parentMessagePart Current message part
     * @return The element corresponding to the given name (or null if not found)
     * @see #getSchemas()
     */
    protected XmlSchemaElement findElementInSchemas(QName elementName, AbstractMessagePart parentMessagePart)
    {
	    XmlSchema[] schemas = this.getSchemas();
	    int schemaCount = schemas.length;
	    int i = 0;
	    while (i < schemaCount)
	    {
	        XmlSchemaElement xmlElement = this.findElementInSchema(schemas[i], elementName, parentMessagePart); 
	        if (xmlElement != null)
	            return xmlElement;
	        i++;
		}
	    return null;
    }
    
    protected void applyElementFormDefaults(AbstractMessagePart messagePart, XmlSchemaElement xmlElement, XmlSchema schema)
    {
		if (xmlElement != null)
        {
			messagePart.setQualified(EMPTY_VALUE.equals(schema.getElementFormDefault().getValue()));
			messagePart.setTopLevel(EMPTY_VALUE.equals(schema.getAttributeFormDefault().getValue()));
			messagePart.setMixed(true);
			if (xmlElement.getForm() == null || EMPTY_VALUE.equals(xmlElement.getForm().getValue()))
			{
				messagePart.setRequired(messagePart.isQualified());
			}
			else
			{
				messagePart.setRequired(EMPTY_VALUE.equals(xmlElement.getForm().getValue()));
			}
        }
    }
        
    protected void applySchemaFormDefaults(AbstractMessagePart messagePart, XmlSchema schema)
    {
    	messagePart.setTopLevel(EMPTY_VALUE.equals(schema.getAttributeFormDefault().getValue()));
    	messagePart.setQualified(EMPTY_VALUE.equals(schema.getElementFormDefault().getValue()));
    	messagePart.setRequired(messagePart.isQualified());
    	messagePart.setRepeated(messagePart.isTopLevel());
    }
        
    /**
     * Returns the Axis schema type for the given qualified name in the schemas of the Web Service.
     * @param typeName Qualified type name to be found
     * @param parentMessagePart Current message part
     * @return The type corresponding to the given name (or null if not found)
     * @see #getSchemas()
     */
    protected XmlSchemaType findTypeInSchemas(QName typeName, AbstractMessagePart parentMessagePart)
    {
	    XmlSchema[] schemas = this.getSchemas();
	    int schemaCount = schemas.length;
	    int i = 0;
	    while (i < schemaCount)
	    {
	        XmlSchemaType xmlType = this.findTypeInSchema(schemas[i], typeName, parentMessagePart); 
	        if (xmlType != null)
	            return xmlType;
	        i++;
		}
	    return null;
    }

    
	/**
	 * Serializes the schemas of the Web Service into DOM documents.
	 * @return The serialized schema documents
	 * @exception SnpsWSInvocationException In case of serialization error
	 */
	public Document[] getResponseDocuments() throws SnpsWSInvocationException
	{
		XmlSchema[] schemas = this.getSchemas();
	    try
	    {
	    	Vector schemaVector = new Vector();
	    	for (int i = 0 ; i < schemas.length ; i++)
	    	{
		        Document[] wsdls = new XmlSchemaSerializer().serializeSchema(schemas[i], true); 
		        for (int j = 0; j < wsdls.length ; j++)
		        	schemaVector.add(wsdls[j]);
	    	}
        	return (Document[]) schemaVector.toArray(new Document[schemaVector.size()]);
        }
        catch (XmlSchemaSerializerException e)
        {
        	throw new SnpsWSInvocationException(e);
        }
	}

	/**
	 * Initializes the parser.
	 */
	public abstract void initialize(String wsdlUrl, String user, String passwd) throws SnpsWSInvocationException ;

	// Decodes the obfuscated string constants of the WsdlParser class.
	private static String decodeString(String text) {
	    char[] data = text.toCharArray();
		    for (int i = 0, _length = data.length; i < _length; i++) {
		    	int key;
		    	switch (i % 5) {
		    		case 0: key = 89; break;
		    		case 1: key = 100; break;
		    		case 2: key = 65; break;
		    		case 3: key = 123; break;
		    		default: key = 22; break;
		    	}
		    	data[i] ^= key;
		    }    
	    return new String(data);
	}

}
