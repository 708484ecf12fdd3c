/*
 * Static factory that creates web service clients and parsers by reflection from class names,
 * using either a built-in name passed through decode or one supplied by the caller. Every parser
 * path ends in createParserWithClass, which constructs the parser and calls initialize with the
 * WSDL URL and optional credentials before returning it. Callers therefore get a parser only after
 * initialize has completed. Failures are rethrown wrapped in SnpsWSInvocationException.
 */
package com.torrorix.wsinvocation.client;

import com.torrorix.wsinvocation.SnpsWSInvocationException;

public class WebServiceFactory {
    public static final String defaultNamespace = "";
    public static final String defaultPrefix = "";
    public static final String defaultEncoding = "";
    public static final String defaultUrl = "";
    public static final String defaultUser = "";
    public static final String defaultPassword = "";
    public static int instanceCount;

    public static WebServiceClient getClientInstance() throws SnpsWSInvocationException {
        return instantiateClient(decode(""));
    }

    public static WebServiceClient instantiateClient(String name) throws SnpsWSInvocationException {
        try {
            // Class.newInstance needs an accessible no-argument constructor. A missing class, a
            // constructor exception, or a class that does not implement WebServiceClient (a
            // ClassCastException) all surface here as an Exception and are rethrown wrapped.
            return (WebServiceClient) Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new SnpsWSInvocationException(e);
        }
    }

    public static WebServiceParser createParserByClass(String wsdlUrl, String parserClass) throws SnpsWSInvocationException {
        // The null user and password reach initialize unchanged.
        return createParserWithClass(wsdlUrl, null, null, parserClass);
    }

    public static WebServiceParser createParserWithClass(String wsdURL, String user, String password, String parserClass) throws SnpsWSInvocationException {
        try {
            WebServiceParser parser = (WebServiceParser) Class.forName(parserClass).newInstance();
            parser.initialize(wsdURL, user, password);
            return parser;
        } catch (Throwable e) {
            throw new SnpsWSInvocationException(e);
        }
    }

    public static WebServiceParser getParserIstance(String wsdURL) throws SnpsWSInvocationException {
        return getParserIstance(wsdURL, null, null);
    }

    public static WebServiceParser getParserIstance(String wsdURL, String user, String password) throws SnpsWSInvocationException {
        return createParserWithClass(wsdURL, user, password, decode(""));
    }

    // XOR with a repeating five-character key
    private static String decode(String name) {
        char[] chars = name.toCharArray();
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            char ch = chars[i];
            char key;
            // i % 5 cycles through the key characters, and XOR is its own inverse.
            switch (i % 5) {
                case 0:
                    key = 'h';
                    break;
                case 1:
                    key = 'l';
                    break;
                case 2:
                    key = '`';
                    break;
                case 3:
                    key = '$';
                    break;
                default:
                    key = '-';
            }

            chars[i] = (char) (ch ^ key);
        }

        return new String(chars);
    }
}
