/*
 * Loads a WSDL document and turns its operations into request messages backed by Axis Calls.
 * initialize checks the URL, downloads the document through HttpClient when the URL has a given
 * prefix, and parses it with the Axis WSDL Parser; setWsdlUrl calls it without credentials. Later
 * methods read that parser's symbol table and definition. createMessage builds a Service and Call
 * for one port and operation, then walks the binding's input parameters, adding parts built from
 * the schemas. getSchemas reads those schemas once and keeps them in xmlSchemas.
 */
package com.torrorix.wsinvocation.client.axis;

import com.torrorix.res.SnpResWSInvocation;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.message.AbstractWebServiceMessage;
import com.torrorix.wsinvocation.client.message.WsdlParser;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.schema.Schema;
import javax.xml.namespace.QName;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.Call;

import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.ElementDeserializerFactory;
import org.apache.axis.encoding.ser.ElementSerializerFactory;
import org.apache.axis.utils.StringUtils;
import org.apache.axis.utils.XMLUtils;
import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.BaseType;
import org.apache.axis.wsdl.symbolTable.BindingEntry;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.Parameters;
import org.apache.axis.wsdl.symbolTable.SymTabEntry;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.SSLProtocolSocketFactory;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Classe concreta de parser da WSDL.
 * Essa classe ainda necessita que <em>setWsdlUrl</em> seja
 * chamado antes de seu uso.<br>Entretanto, o parser já vem com alguns valores pré 
 * definidos após uma instanciação.
 * <p>Exemplo:	
 * <br><code>
 * WsdlServiceClient parser = new WsdlServiceClient();<br>
 * String uri = &quot;...&quot;;<br>
 * parser.setWsdlUrl(uri);<br>
 * ...
 * </code>
 */
public class WsdlServiceClient extends WsdlParser {
	/**
	 * Axis WSDL parser shared by loading, symbol-table lookups and Service creation. createMessage
	 * and getSchemas need it to have already run through initialize or setWsdlUrl.
	 */
	Parser wsdlParser = new Parser();
	Map typeCache = new HashMap();
	SymbolTable symbolTable = null;
	/**
	 * Stays null until the first getSchemas call, then holds one entry per schema extension and is
	 * reused by every later call.
	 */
	XmlSchema[] xmlSchemas = null;
	String serviceName = null;

	/**
	 * Default constructor.
	 */
	public WsdlServiceClient() {
		super();
		// Both system properties are set for the whole JVM. The protocol registration below puts a
		// scheme into HttpClient's global registry with an SSL socket factory and default port
		// 443, so it also applies to HttpClient instances created elsewhere afterwards.
		System.setProperty(decodeString(""), decodeString(""));
		System.setProperty(decodeString(""), decodeString(""));

		//registra o protocolo com a fábrica de sockets SSL
		Protocol.registerProtocol(decodeString(""),
			new Protocol(decodeString(""),
			new SSLProtocolSocketFactory(), 443));
	}
	
	/**
	 * @throws SnpsWSInvocationException
	 */
	public void setWsdlUrl(String aUrl) throws SnpsWSInvocationException {
		// Passes null user and password, so the download runs without credentials.
		initialize(aUrl, null, null);
	}

	/**
	 * Lets the Axis parser open and read the URL itself, then stores the resulting Definition in
	 * the inherited wsdlDefinition. WSDL and SAX failures get their own message; any other
	 * exception is wrapped as it is.
	 */
	private void parseWsdl(String aUrl)
		throws SnpsWSInvocationException {
		try {
			wsdlParser.run(aUrl);
			wsdlDefinition = wsdlParser.getCurrentDefinition();
		} catch (WSDLException ex) {
			throw new SnpsWSInvocationException(
				SnpResWSInvocation.a(decodeString("")),
				ex);
		} catch (SAXException ex) {
			throw new SnpsWSInvocationException(
					SnpResWSInvocation.a(decodeString("")),
			ex);
		} catch (Exception ex) {
			throw new SnpsWSInvocationException(ex);
		}		
		
	}
	/**
	 * @throws SnpsWSInvocationException
	 */
	public void initialize(String aUrl, String aUser, String aPassword)
		throws SnpsWSInvocationException {
			try {
				// The URL object is built first, so a malformed address fails before any network
				// access. wsdlUrl is later used as the base URI when schemas are read.
				wsdlUrl = new URL(aUrl);
			} catch (Exception ex) {
				throw new SnpsWSInvocationException(ex);
			}			
			// Only URLs with this prefix are fetched through HttpClient, which can add credentials
			// and proxy settings; all others go straight to parseWsdl.
			if(aUrl.startsWith(decodeString(""))) {
				HttpClient client = new HttpClient();
				HttpMethodBase method = new GetMethod(aUrl);
				try {
					if(!StringUtils.isEmpty(aUser)) {
						// AuthScope(null, -1, null) matches any host, port and realm, so the
						// credentials are offered to whichever server asks for them.
						client.getState().setCredentials(new AuthScope(null, -1, null), 
								new UsernamePasswordCredentials(aUser, aPassword));
						method.setDoAuthentication( true );
					}
					HttpProxyConfigurer.configureProxy(client, wsdlUrl);
					// Only status 200 leads to parsing. Any other status throws an Exception
					// carrying the status line, which the final catch wraps.
					if(client.executeMethod(method) == HttpStatus.SC_OK) {
						Document doc = XMLUtils.newDocument(method.getResponseBodyAsStream());
						// The parser reads the DOM that was already fetched rather than opening
						// the URL itself.
						wsdlParser.run(aUrl,doc);
						wsdlDefinition = wsdlParser.getCurrentDefinition();
					} else
						throw new Exception(method.getStatusLine().toString());
				} catch (WSDLException ex) {
					throw new SnpsWSInvocationException(
						SnpResWSInvocation.a(decodeString("")),
						ex);
				} catch (SAXException ex) {
					throw new SnpsWSInvocationException(
							SnpResWSInvocation.a(decodeString("")),
					ex);
				} catch (HttpException e) {
					// HttpException is a subclass of IOException, which is why its catch must come
					// before the IOException one.
					throw new SnpsWSInvocationException(
							SnpResWSInvocation.a(decodeString("")),
					e);
				} catch (IOException e) {
					throw new SnpsWSInvocationException(
							SnpResWSInvocation.a(decodeString("")),
					e);
				} catch (ParserConfigurationException e) {
					throw new SnpsWSInvocationException(
							SnpResWSInvocation.a(decodeString("")),
					e);
				} catch (FactoryConfigurationError e) {
					// FactoryConfigurationError is an Error, not an Exception, so the final catch
					// would not take it.
					throw new SnpsWSInvocationException(
							SnpResWSInvocation.a(decodeString("")),
					e);
				} catch (Exception ex) {
					throw new SnpsWSInvocationException(ex);
				} finally {
					// Runs on every path, including non-200 replies and parse failures, so the
					// connection is always returned.
					method.releaseConnection();
				}
				// When MessagePart.controlFlag is false the method ends here. Otherwise parseWsdl
				// parses the same URL again and overwrites wsdlDefinition.
				if(!MessagePart.controlFlag)
					return;
			}
			parseWsdl(aUrl);
	}

	/**
	 * Método para criação de uma requisição para um serviço web.
	 * @param aServiceName nome do serviço.
	 * @param aPort definição da porta do serviço.
	 * @param aOperation operação como existente no WSDL.
	 * @param aSoapAction ação SOAP.
	 * @return requisição para o serviço web especificado pela operação e pela porta. 
	 * @throws SnpsWSInvocationException
	 */
	protected AbstractWebServiceMessage createMessage(QName aServiceName, Port aPort, Operation aOperation, String aSoapAction)
		throws SnpsWSInvocationException {
		OperationMessage requestMessage = new OperationMessage(this);
		String operationName = aOperation.getName();		
		Binding bind = null;
		Service service = null;
		try {
			// The Service is built from the parser that initialize already ran, so loading must
			// have succeeded before any message is created.
			service = new Service(wsdlParser, aServiceName);
		} catch (Exception ex) {
			throw new SnpsWSInvocationException(ex.toString());
		} 
		
		Call call = null;
		try {
			String portName = aPort.getName();
			bind = aPort.getBinding();
			// QName.valueOf on a name without braces yields a QName with an empty namespace.
			call = service.createCall(QName.valueOf(portName), QName.valueOf(operationName));
			((org.apache.axis.client.Call)call).setProperty(decodeString(""), Boolean.TRUE);	
		} catch (Exception ex) {
			throw new SnpsWSInvocationException(ex.toString());
		}
		
		symbolTable = wsdlParser.getSymbolTable();
		// Parameters come from the binding's entry in the symbol table, keyed by the Operation
		// object. If the operation is missing from that map, the result is null and leads to the
		// exception below, whose message ends with the operation name.
		BindingEntry entry = symbolTable.getBindingEntry(bind.getQName());
		Parameters parameters = (Parameters) entry.getParameters().get(aOperation);
		if(aOperation == null || parameters == null)
			throw new SnpsWSInvocationException(
				new StringBuffer(String.valueOf(SnpResWSInvocation.a(decodeString("")))).
					append(operationName).toString());
		// Only IN and INOUT parameters become request parts; OUT parameters are skipped.
		for (int j = 0; j < parameters.list.size(); j++) {
			Parameter param = (Parameter) parameters.list.get(j);
			if (param.getMode() == Parameter.IN ||
				param.getMode() == Parameter.INOUT) {
				TypeEntry type = param.getType();
				// A built-in simple type becomes a flat MessagePart whose repeatable flag follows
				// isOmittable. Unless MessagePart.controlFlag is set, the schema path below is
				// skipped for it.
				if (type instanceof BaseType && ((BaseType) type).isBaseType()) {
					MessagePart aPart = new MessagePart(param.getName());
					aPart.setParameter(param);
					aPart.setRepeatable(param.isOmittable());
					requestMessage.addPart(aPart);
					if(!MessagePart.controlFlag)
						continue;
				}
				try {
					// Fills the schema cache that findElementInSchemas and findTypeInSchemas
					// search.
					getSchemas();
					Part part = aOperation.getInput().getMessage().getPart(param.getName());
					// If no part has the parameter's name and the input message has exactly one
					// part, that part is used. With zero or several parts and no name match,
					// nothing is added for this parameter.
					if(part == null){
						Collection c = aOperation.getInput().getMessage().getParts().values();
						if(c.size() == 1)
							part = (Part) c.iterator().next();
					}
					if(part != null){
						QName ptype = part.getTypeName();
						XmlMessagePart aPart = null;
						// A part with no type name is treated as element-based. It takes the
						// element's name, its default value, documentation and children, and
						// records the element's namespace URI and prefix for later rendering.
						if (ptype == null){
							QName pElem = (part.getElementName());
							aPart = new XmlMessagePart(pElem.getLocalPart(), ((SymTabEntry) param.getType()).getQName().getLocalPart());
							XmlSchemaElement ele = findElementInSchemas(pElem, aPart);
							if (ele.getDefaultValue() != null)
								aPart.setValue(ele.getDefaultValue());
							readDocumentation(ele, aPart);
							readElementChildren(aPart, ele);
							aPart.setAnnotation(ele.getQName().getNamespaceURI());
							aPart.setPrefix(ele.getQName().getPrefix());
						} else {
							aPart = new XmlMessagePart(param.getName(),
									((SymTabEntry) param.getType()).getQName().getLocalPart());
							// A typed part is named after the parameter and filled from the
							// complex type found in the schemas.
							readComplexType(findTypeInSchemas(ptype, aPart), aPart);
						}
						aPart.setParameter(param);
						aPart.setOptional(param.isOmittable());
						requestMessage.addPart(aPart);
					}
				} catch (Exception ex) {
					// Any failure while reading schemas is wrapped and ends message creation.
					throw new SnpsWSInvocationException(ex);
				}
			}
		}
		Parameter param = parameters.returnParam;
		// Only a non-base return type gets a type mapping: element serializer and deserializer
		// factories registered for that type's QName.
		if (param != null && !parameters.returnParam.getType().isBaseType()) {
			// Register type mapping for the return value. 
			Class mappedClass = cachedClass;
			// The class is loaded by name once and kept in the static cachedClass, shared by all
			// instances. If it cannot be found, a NoClassDefFoundError is thrown.
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName(decodeString(""));
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedClass = mappedClass;
			}
			((org.apache.axis.client.Call) call).registerTypeMapping(mappedClass,   
					parameters.returnParam.getType().getQName(),
					new ElementSerializerFactory(),
					new ElementDeserializerFactory());
		}
		requestMessage.setCall(call);
		return requestMessage;
	}
	
	/**
	 * Static, so the loaded class is shared by every instance of this class.
	 */
	static Class cachedClass;

	/**
	 * {@inheritDoc}
	 */	
	protected SymTabEntry findSymTabEntry(QName qname, Class theClass) {
		// Scans each symbol-table key, whose value is a Vector of entries for that QName. A null
		// qname matches every key, and the first entry that is an instance of theClass is
		// returned, so with null the result depends on HashMap iteration order. Returns null when
		// nothing matches.
		HashMap typeMap = wsdlParser.getSymbolTable().getHashMap();
		Iterator outer = typeMap.entrySet().iterator();
		while (outer.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) outer.next();
			Vector v = (Vector) mapEntry.getValue();
			if (qname != null && !qname.equals(mapEntry.getKey()))
				continue;
			for (int i = 0; i < v.size(); i++) {
				SymTabEntry entry = (SymTabEntry) v.elementAt(i);
				if (theClass.isInstance(entry))
					return entry;
			}
		}
		return null;		
	}
	
	/**
	 * {@inheritDoc}
	 */		
	protected List collectTypeExtensions(){
		// Schema extensions of the current definition come first, followed by those collected from
		// its imports.
		Vector v = new Vector();
		collectTypes(wsdlParser.getCurrentDefinition(), v);
		collectImports(wsdlParser.getCurrentDefinition(), v);
		return v;
	}
	
	/**
	 * {@inheritDoc}
	 */		
	protected ExtensionRegistry createExtensionRegistry() {
		return wsdlParser.getCurrentDefinition().getExtensionRegistry();
	}
	
	/**{@inheritDoc}*/
	protected XmlSchema[] getSchemas(){
		// Each entry must be a Schema and is read into its own new XmlSchemaCollection, with the
		// WSDL URL as base URI, so wsdlUrl must already be set.
		if(xmlSchemas == null){
			List typeEntries = collectTypeExtensions();
			xmlSchemas = new XmlSchema[typeEntries.size()];
			for (int i = 0; i < typeEntries.size(); i++) {
				XmlSchemaCollection coll = new XmlSchemaCollection();
				xmlSchemas[i] = coll.read(((Schema)typeEntries.get(i)).getElement() , wsdlUrl.toString());
			}
		}
		return xmlSchemas;
	}

	/**
	 * XORs each character with a key that cycles 93, 6, 47, 8, 40 by index modulo 5; index 5
	 * reuses 93.
	 */
	private static String decodeString(String input) {
		char[] out = input.toCharArray();
		for (int i = 0, length = out.length; i < length; i++) {
		    int c = out[i];
		    switch (i % 5) {
			case 0:
			    c ^= 93;
			    break;
			case 1:
			    c ^= 6;
			    break;
			case 2:
			    c ^= 47;
			    break;
			case 3:
			    c ^= 8;
			    break;
			default:
			    c ^= 40;
			    break;
		    }
		    out[i] = (char)c;
		}
		return new String(out);
	}

}
