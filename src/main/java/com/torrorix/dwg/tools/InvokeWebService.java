package com.torrorix.dwg.tools;

import com.torrorix.dwg.function.FunctionWithExtraParameter;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.res.Function;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceFactory;
import com.torrorix.wsinvocation.client.WebServiceMessage;
import com.torrorix.wsinvocation.client.WebServiceParser;
import com.torrorix.wsinvocation.client.WebServiceResponseFormatter;
import com.torrorix.wsinvocation.client.formatter.SnpsStandardWebServiceFormatter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Tool that sends one request to a web service operation, chosen by URL, port type and operation,
 * and can save the response to a file. The request body comes from exactly one of -REQUEST_XML or
 * -REQUEST_FILE. Properties are kept as strings, except the timeout.
 */
public class InvokeWebService extends SnpsFunctionBase implements FunctionWithExtraParameter {
	
	/** the response is not written to a file */
	public static final String RESPONSE_MODE_NO_FILE = "NO_FILE";

	/** the mode is new file */
	public static final String RESPONSE_MODE_NEW_FILE = "NEW_FILE";

	/** the response is appended to the file */
	public static final String RESPONSE_MODE_FILE_APPEND = "FILE_APPEND";
	
	/** contains the ws url */
	private String url;
	/** contains the ws port type */
	private String portType;
	/** contains the ws operation */
	private String operation;
	/** contains the request XML */
	private String requestXML;
	/** contains the request file */
	private String requestFile;
	/** Indicates if a the response must be saved on disk or not */
	private String responseMode;
	/** Encoding of the response XML */
	private String responseXMLEncoding; 
	/** Path of the response file if needed */
	private String responseFile;
	/** Indicates if the charset to use to write the file in disk */
	private String responseFileCharset; 
	/** Timeout to by applied */
	private Integer timeout;
	/** Formatter used to convert the request and the response XML */
	private WebServiceResponseFormatter formatter = 
		new SnpsStandardWebServiceFormatter();
	/** HTTP password */
	private String httpPass;
	/** HTTP user */
	private String httpUser;
	
/** Contains the key to be used to set the URL to be used by the webservice	*/	
	public static final String PARAM_URL="-URL";
	/** Contains the key to be used to set the port type to be used by the webservice	*/	
	public static final String PARAM_PORT_TYPE="-PORT_TYPE";
	/** Contains the key to be used to set the operation to be used by the webservice	*/	
	public static final String PARAM_OPERATION="-OPERATION";
	/** Contains the key to be used to set the xml to be send to the operation*/	
	public static final String PARAM_REQUEST_XML="-REQUEST_XML";
	/** Contains the key to be used to set the request file to be send the operation 
 * (it should be an file containing an xml) */	
	public static final String PARAM_REQUEST_FILE="-REQUEST_FILE";
	/** Shows if the response content must be saved in disk or not */	
	public static final String PARAM_RESPONSE_MODE="-RESPONSE_MODE";
	/** Shows the charset that should be used to try to encode the response xml */	
	public static final String PARAM_RESPONSE_XML_ENCODING = "-RESPONSE_XML_ENCODING";	
	/** Contains the destination of the response content */	
	public static final String PARAM_RESPONSE_FILE = "-RESPONSE_FILE";	
	/** Shows the charset that should be used to try to encode the response xml when
	 * it's written to disk */	
	public static final String PARAM_RESPONSE_FILE_CHARSET = "-RESPONSE_FILE_CHARSET";	
	/** Shows the API timeout */	
	public static final String PARAM_TIMEOUT = "-TIMEOUT";	
		
	/** Contains to to be displayed in the URL parameter GUI */
	public static final String PARAM_URL_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_URL_LABEL");
	/** Contains to to be displayed in the port type parameter GUI */	
	public static final String PARAM_PORT_TYPE_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_PORT_TYPE_LABEL");
	/** Contains to to be displayed in the operation parameter GUI */	
	public static final String PARAM_OPERATION_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_OPERATION_LABEL");
	/** Contains to to be displayed in the request XML parameter GUI */	
	public static final String PARAM_REQUEST_XML_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_REQUEST_XML_LABEL");
	/** Contains to to be displayed in the request file parameter GUI */	
	public static final String PARAM_REQUEST_FILE_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_REQUEST_FILE_LABEL");	
	/** Contains to to be displayed in the response mode parameter GUI */	
	public static final String PARAM_RESPONSE_MODE_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_RESPONSE_MODE_LABEL");	
	/** Contains to to be displayed in the response content charset parameter GUI */	
	public static final String PARAM_RESPONSE_XML_ENCODING_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_RESPONSE_XML_ENCODING_LABEL");	
	/** Contains to to be displayed in the response file parameter GUI */	
	public static final String PARAM_RESPONSE_FILE_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_RESPONSE_FILE_LABEL");	
	/** Contains to to be displayed in the response file charset parameter GUI */	
	public static final String PARAM_RESPONSE_FILE_CHARSET_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_RESPONSE_FILE_CHARSET_LABEL");	
	/** Contains to to be displayed in the timeout parameter GUI */	
	public static final String PARAM_TIMEOUT_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_TIMEOUT_LABEL");	

	/** Contains to to be displayed in the URL parameter GUI */
	public static final String PARAM_URL_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_URL_HELP");
	/** Contains to to be displayed in the port type parameter GUI */	
	public static final String PARAM_PORT_TYPE_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_PORT_TYPE_HELP");
	/** Contains to to be displayed in the operation parameter GUI */	
	public static final String PARAM_OPERATION_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_OPERATION_HELP");
	/** Contains to to be displayed in the request XML parameter GUI */	
	public static final String PARAM_REQUEST_XML_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_REQUEST_XML_HELP");
	/** Contains to to be displayed in the request file parameter GUI */	
	public static final String PARAM_REQUEST_FILE_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_REQUEST_FILE_HELP");	
	/** Contains to to be displayed in the response mode parameter GUI */	
	public static final String PARAM_RESPONSE_MODE_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_RESPONSE_MODE_HELP");	
	/** Contains to to be displayed in the response content charset parameter GUI */	
	public static final String PARAM_RESPONSE_XML_ENCODING_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_RESPONSE_XML_ENCODING_HELP");	
	/** Contains to to be displayed in the response content result file  GUI */	
	public static final String PARAM_RESPONSE_FILE_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_RESPONSE_FILE_HELP");	
	/** Contains to to be displayed in the response file charset parameter GUI */	
	public static final String PARAM_RESPONSE_FILE_CHARSET_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_RESPONSE_FILE_CHARSET_HELP");			
	/** Contains to to be displayed in the timeout parameter GUI */	
	public static final String PARAM_TIMEOUT_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_TIMEOUT_HELP");	
	
	/** Contains the key of the HTTP user */	
	public static final String PARAM_HTTP_USER = "-HTTP_USER";
	/** Contains to to be displayed in the HTTP user parameter GUI */
	public static final String PARAM_HTTP_USER_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_HTTP_USER_LABEL");
	/** Contains to to be displayed in the HTTP user parameter GUI */	
	public static final String PARAM_HTTP_USER_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_HTTP_USER_HELP");	
	/** Contains the key of the HTTP password */	
	public static final String PARAM_HTTP_PASS = "-HTTP_PASS";
	/** Contains to to be displayed in the HTTP password parameter GUI */
	public static final String PARAM_HTTP_PASS_LABEL = 
			Function.getString("SnpsInvokeWebService.PARAM_HTTP_PASS_LABEL");
	/** Contains to to be displayed in the HTTP password parameter GUI */	
	public static final String PARAM_HTTP_PASS_HELP = 
			Function.getString("SnpsInvokeWebService.PARAM_HTTP_PASS_HELP");	
	
	/** Contains the default XML encoding charset */	
	public static final String DEFAULT_XML_ENCODING = "ISO-8859-1";	
	/** Contains the default Java charset */	
	public static final String DEFAULT_JAVA_CHARSET = "ISO8859_1";
	
	/**
	 * <b>Description:</b> Sets a property from this function <br>
	 * @param 	key Property to set
	 * @param 	value Value to be set.
	 * @return  If the property was recognized or not.
	  */
	public boolean actionSetProperty(String key,String value)
  {
      // Keys are matched case-insensitively: the key is upper-cased and compared with the
      // upper-case constants. An unrecognised key returns false and changes nothing.
      if (key.toUpperCase().equals(PARAM_URL)){			      	
			url = value;	  		
	  		return true;
    }else if(key.toUpperCase().equals(PARAM_PORT_TYPE)){
			portType = value;
			return true;
    }else if(key.toUpperCase().equals(PARAM_OPERATION)){
			operation = value;
			return true;
    }else if(key.toUpperCase().equals(PARAM_REQUEST_XML)){
			requestXML = value; 		
			return true;
    }else if(key.toUpperCase().equals(PARAM_REQUEST_FILE)){
			// Backslashes become forward slashes, so a Windows-style path such as C:\in\req.xml is
			// stored as C:/in/req.xml.
			requestFile = SnpsStringTools.
					replaceNVL(value).replace('\\', '/');		
			return true;
    }else if(key.toUpperCase().equals(PARAM_RESPONSE_MODE)){
			responseMode = value ;
  		return true;    	
    }else if(key.toUpperCase().equals(PARAM_RESPONSE_FILE)){
    		responseFile = value ;
  		return true;    	  		
    }else if(key.toUpperCase().equals(PARAM_RESPONSE_XML_ENCODING)){
			responseXMLEncoding =value;
	  		return true;
    }else if(key.toUpperCase().equals(PARAM_RESPONSE_FILE_CHARSET)){
    		responseFileCharset = value ;
  		return true;    	  		
    }else if(key.toUpperCase().equals(PARAM_REQUEST_FILE)){
    		responseFile = SnpsStringTools.replaceNVL(value).replace('\\', '/');
  		return true;    	  		
    }else if(key.toUpperCase().equals(PARAM_TIMEOUT)){
  		// A timeout that does not parse as an integer is stored as null rather than rejected, and
  		// actionExecute then falls back to its default. The key still counts as recognised.
  		try {
			timeout = new Integer(SnpsStringTools.replaceNVL(value));
		} catch (NumberFormatException e) {
			timeout=null;
		}    	  		
		return true;    	  		
}else if(key.toUpperCase().equals(PARAM_HTTP_USER)){
	httpUser = value;
	return true;    	  		
}else if(key.toUpperCase().equals(PARAM_HTTP_PASS)){
	httpPass = value;
	return true;    	  		
}
    return false;
  }
	/**
	 * <b>Description:</b> Fails if the parameter is not set or empty <br>
	 * @param parameter
	 * @throws SnpsMissingParametersException
	 */
	private void assertDefined(String parameter) 
		throws SnpsMissingParametersException
	{
	try {
		// A null property makes equals throw, and the catch below turns that into the same
		// missing-parameter error. So unset, empty and unrecognised keys all fail alike.
		if (actionGetProperty(parameter).equals("")) {
				throw new SnpsMissingParametersException(
						SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER+":"+parameter);
			}
		}catch (Exception e) {
			throw new SnpsMissingParametersException(
					SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER+":"+parameter);
			}
	}
	
	/**
	 * <b>Description:</b> Validate the parameters obligatories <br>
	 */
	public void verifyProperty()throws SnpsMissingParametersException{
		//verify URL
		assertDefined(PARAM_URL);
		
		//verify port type
		assertDefined(PARAM_PORT_TYPE);
		
		//verify operation
		assertDefined(PARAM_OPERATION);
		
		//Verify that one of the two params were set.
		if (	SnpsStringTools.replaceNVL(this.requestXML).equals("")
			&&	SnpsStringTools.replaceNVL(this.requestFile).equals("")){
			// Both request sources are empty here, so there is nothing to send.
			String msg=new SnpsPrintfFormat(Function.getString("SnpsInvokeWebService.OneOfTheParamsMustBeSet")). 
							sprintf(new Object[]{InvokeWebService.PARAM_REQUEST_XML,
													InvokeWebService.PARAM_REQUEST_FILE});
			throw new SnpsMissingParametersException(msg);
		}
		//Verify the two params are not set at same time
		if (	!SnpsStringTools.replaceNVL(this.requestXML).equals("")
			&&	!SnpsStringTools.replaceNVL(this.requestFile).equals("")
			&&	!SnpsStringTools.replaceNVL(this.requestFile).equals("")){
			
			// Both request sources are set, so it would be ambiguous which one to send.
			String msg=new SnpsPrintfFormat(Function.getString("SnpsInvokeWebService.ParamsShouldNotBeSetInTheSameTime")). 
							sprintf(new Object[]{InvokeWebService.PARAM_REQUEST_XML,
													InvokeWebService.PARAM_REQUEST_FILE});
			throw new SnpsMissingParametersException(msg);
		}

	 }	 
	/**
	 * <b>Description:</b> Do the WS call and write the response file if needed <br>
	 * @throws Exception
	 */
	public void actionExecute()throws Exception{
		
		//places the default values
		if (responseMode == null) {
			// Defaults are written back into the fields, so after execution actionGetProperty
			// returns them instead of null.
			responseMode = RESPONSE_MODE_NO_FILE;
		}
		//Sets the rest of the params
		if (responseFileCharset == null) {
			// This is a Java charset name for writing the file, while the next default uses the
			// XML encoding name for the same charset.
			responseFileCharset = "UTF8";
		}		
		if (responseXMLEncoding == null) {
			responseXMLEncoding = "UTF-8";
		}		
		if (timeout==null) {
			// This is the default when -TIMEOUT was never set or did not parse. The value is
			// passed unchanged to requestReply.
			timeout = new Integer(15000);
		}		

		//Loads the web service parser
		WebServiceParser parser = 
			WebServiceFactory.getParserIstance(url,httpUser,httpPass);
		
		//Reads the request file if needed
		String xml= "";
		// A non-empty request file takes precedence over -REQUEST_XML. verifyProperty is what
		// ensures that only one of them is set.
		if (!SnpsStringTools.replaceNVL(requestFile).equals("")){  
			InputStream is = null;
			try {
				is = new BufferedInputStream(
							new FileInputStream(
										new File(requestFile)));
				
				// Disabling external entities keeps the request file from pulling in content from
				// other files or URLs while it is parsed.
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// External entities are not resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setExpandEntityReferences(false);
				Document dom = 
					factory
						.newDocumentBuilder().parse(is);
			
			// Formats the request
			xml=formatter.format2String(dom,"UTF-8");
			
			}catch (Exception e) {
				// Any failure while opening, parsing or formatting the request file is wrapped
				// with the original cause attached.
				throw new SnpsWSInvocationException(
						Function.getString("SnpsInvokeWebService.ErrorWhileParsingRequestFile"), e);
			}finally{
			try {
					// If the file could not be opened, is is still null. The resulting exception
					// is swallowed so the wrapped parse error is the one that propagates.
					is.close();
				} catch (Exception ex) {
				}
			}
		}else {
			// Without a request file the inline XML is sent as given, without being parsed or
			// re-formatted here.
			xml= requestXML;			
		}
		
		//Formats the request
		WebServiceMessage request = parser.getWebServiceRequestByOperation(
														portType, operation, xml);

		//send the webservice message
		Document response=WebServiceFactory.getClientInstance().requestReply(
								request, 
								httpUser,
								httpPass,
								timeout.intValue());
		
		// Saves the result if needed
		if (!responseMode.equals(RESPONSE_MODE_NO_FILE)){
				// Only FILE_APPEND appends. NEW_FILE and any other value write with append set to
				// false.
				boolean append = responseMode.equals(RESPONSE_MODE_FILE_APPEND);
			formatter.format2File(
					response,
					responseXMLEncoding, 
					responseFileCharset, 
					responseFile, 
					append);
											}
	}
	
	/**
	 * <b>Description:</b> Returns a property of this function <br>
	 */
	public Object actionGetProperty(String parameter)throws Exception{
		if (parameter.toUpperCase().equals(PARAM_URL)){			      	
			return url;	  		
	    }else if (parameter.toUpperCase().equals(PARAM_PORT_TYPE)){			      	
			return portType;	  		
	    }else if (parameter.toUpperCase().equals(PARAM_OPERATION)){			      	
			return operation;	  		
	    }else if(parameter.toUpperCase().equals(PARAM_REQUEST_XML)){
			return requestXML; 		
 	    }else if(parameter.toUpperCase().equals(PARAM_REQUEST_FILE)){
	    	return requestFile; 		
 		}else if(parameter.toUpperCase().equals(PARAM_RESPONSE_MODE)){
			return responseMode; 		
	    }else if(parameter.toUpperCase().equals(PARAM_RESPONSE_FILE)){
			return responseFile; 		
 	    }else if(parameter.toUpperCase().equals(PARAM_RESPONSE_FILE_CHARSET)){
	    	return responseFileCharset; 		
	    }else if(parameter.toUpperCase().equals(PARAM_RESPONSE_XML_ENCODING)){
			return responseXMLEncoding; 		
	    }else if(parameter.toUpperCase().equals(PARAM_TIMEOUT)){
			// The timeout is exposed as a string, or null when unset or unparsable before
			// execution.
			if (timeout==null){
				return timeout; 		
			}else{
			return timeout.toString();
			}
		    }else if(parameter.toUpperCase().equals(PARAM_HTTP_PASS)){
					return httpPass; 		
					}else if(parameter.toUpperCase().equals(PARAM_HTTP_USER)){
						return httpUser;
		}
	    // Unrecognised parameters return null, which assertDefined treats as missing.
	    return null; 		
	}
	
	/**
	 * <b>Description:</b> Does nothing <br>
	 * @throws Exception
	 */
	public void actionGetResult() throws Exception {
		
		}
	/**
	 * <b>Description:</b> Returns the parameters of the function for the GUI <br>
	 * @return an ArrayList contiaing the parameters
	 */
	public List getFunctionParams() {
		// The three parameters flagged true are the same three that verifyProperty requires: URL,
		// port type and operation.
		List list = new ArrayList();

		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_URL,
					InvokeWebService.PARAM_URL_LABEL,					
					InvokeWebService.PARAM_URL_HELP,
					0,
					true));

		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_PORT_TYPE,
					InvokeWebService.PARAM_PORT_TYPE_LABEL,					
					InvokeWebService.PARAM_PORT_TYPE_HELP,
					0,
					true));

		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_OPERATION,
					InvokeWebService.PARAM_OPERATION_LABEL,					
					InvokeWebService.PARAM_OPERATION_HELP,
					0,
					true));

		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_REQUEST_XML,
					InvokeWebService.PARAM_REQUEST_XML_LABEL,					
					InvokeWebService.PARAM_REQUEST_XML_HELP,
					1,
					false));					

		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_REQUEST_FILE,
					InvokeWebService.PARAM_REQUEST_FILE_LABEL,					
					InvokeWebService.PARAM_REQUEST_FILE_HELP,
					5,
					false));					

		// Response mode is offered as a fixed list of the three RESPONSE_MODE constants.
		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_RESPONSE_MODE,
					InvokeWebService.PARAM_RESPONSE_MODE_LABEL,					
					InvokeWebService.PARAM_RESPONSE_MODE_HELP,
					2,
					false,
					this.getResponseModeValues()));					
		
		// The file charset list uses Java charset names, matching the "UTF8" default in
		// actionExecute.
		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_RESPONSE_FILE_CHARSET,
					InvokeWebService.PARAM_RESPONSE_FILE_CHARSET_LABEL,					
					InvokeWebService.PARAM_RESPONSE_FILE_CHARSET_HELP,
					2,
					false, 
					this.getStandardJavaCharsets()));							

		// The response encoding list uses XML encoding names, matching the "UTF-8" default in
		// actionExecute.
		list.add(
				new SnpsFunctionParam(
						InvokeWebService.PARAM_RESPONSE_XML_ENCODING,
						InvokeWebService.PARAM_RESPONSE_XML_ENCODING_LABEL,					
						InvokeWebService.PARAM_RESPONSE_XML_ENCODING_HELP,
						2,
						false, 
						this.getStandardXMLCharsets()));
		
		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_RESPONSE_FILE,
					InvokeWebService.PARAM_RESPONSE_FILE_LABEL,					
					InvokeWebService.PARAM_RESPONSE_FILE_HELP,
					5,
					false));					

		list.add(
				new SnpsFunctionParam(
						InvokeWebService.PARAM_HTTP_USER,
						InvokeWebService.PARAM_HTTP_USER_LABEL,					
						InvokeWebService.PARAM_HTTP_USER_HELP,
						0,
						false));					

		list.add(
				new SnpsFunctionParam(
						InvokeWebService.PARAM_HTTP_PASS,
						InvokeWebService.PARAM_HTTP_PASS_LABEL,					
						InvokeWebService.PARAM_HTTP_PASS_HELP,
						0,
						false));					

		list.add(
			new SnpsFunctionParam(
					InvokeWebService.PARAM_TIMEOUT,
					InvokeWebService.PARAM_TIMEOUT_LABEL,					
					InvokeWebService.PARAM_TIMEOUT_HELP,
					0,
					false));					

		
		return list;
		}	
		
	/**
	 * <b>Description:</b> Returns the standard XML encodings <br>
	 * @return returns the XML encodings
	 */
	private List getStandardXMLCharsets() {
		ArrayList l = new ArrayList();
		l.add(SnpsMapForComboBoxHelper.BuildFixList("UTF-8", "UTF-8"));		
		l.add(SnpsMapForComboBoxHelper.BuildFixList("UTF-16", "UTF-16"));		
		l.add(SnpsMapForComboBoxHelper.BuildFixList("US-ASCII", "US-ASCII"));		
		l.add(SnpsMapForComboBoxHelper.BuildFixList("ISO-8859-1", "ISO-8859-1"));		
		return l;
	}

	/**
	 * <b>Description:</b> Returns the most standard Java encoding charsets <br>
	 * @return the list of charsets
	 */
	private List getStandardJavaCharsets() {
		// These are Java charset names, which differ in spelling from the XML names above, for
		// example UTF8 versus UTF-8 and ISO8859_1 versus ISO-8859-1.
		ArrayList l = new ArrayList();
		l.add(SnpsMapForComboBoxHelper.BuildFixList("UTF8", "UTF8"));		
		l.add(SnpsMapForComboBoxHelper.BuildFixList("UTF-16", "UTF-16"));		
		l.add(SnpsMapForComboBoxHelper.BuildFixList("ASCII", "ASCII"));		
		l.add(SnpsMapForComboBoxHelper.BuildFixList("ISO8859_1", "ISO8859_1"));		
		return l;
	}
	/**
	 * <b>Description:</b> Returns the list of response modes <br>
	 * @return the list of response modes
	 */
	private List getResponseModeValues() {
		// Each entry uses the mode constant as both key and display value, so the stored value
		// equals the constant compared in actionExecute.
		ArrayList l = new ArrayList();
		l.add(SnpsMapForComboBoxHelper.BuildFixList(RESPONSE_MODE_NO_FILE, RESPONSE_MODE_NO_FILE));		
		l.add(SnpsMapForComboBoxHelper.BuildFixList(RESPONSE_MODE_NEW_FILE, RESPONSE_MODE_NEW_FILE));		
		l.add(SnpsMapForComboBoxHelper.BuildFixList(RESPONSE_MODE_FILE_APPEND, RESPONSE_MODE_FILE_APPEND));		
		return l;
	}


	/**
	 * Names -REQUEST_XML as this function's extra parameter.
	 */
	public String getExtraParameterName() {
		return PARAM_REQUEST_XML;
	}

}
