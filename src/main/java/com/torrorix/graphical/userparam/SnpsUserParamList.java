/*
 * Keeps one shared set of user parameters keyed by getKey() and loads it from XML. fromXml parses
 * the bundled class resource into a default list, then parses a second file and copies its values
 * onto defaults with matching keys, storing the result as the instance that getInstance returns.
 * elements() gives the parameters sorted by position, toXml writes them all back to a file, and
 * the table model and cell editor in this package read and edit these same SnpsUserParam objects.
 */
package com.torrorix.graphical.userparam;

import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.xml.ObjectXmlReader;
import com.torrorix.tools.xml.transform.ChainTransformer;
import com.torrorix.tools.xml.transform.ConstructorTransformer;
import com.torrorix.tools.xml.transform.DataTransformer;
import com.torrorix.tools.xml.transform.EmptyStringTransformer;
import com.torrorix.tools.xml.transform.FirstMatchTransformer;
import com.torrorix.tools.xml.transform.MappingClassNameTransformer;
import com.torrorix.tools.xml.transform.NullValueTransformer;
import com.torrorix.tools.xml.transform.StaticMethodTransformer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

public class SnpsUserParamList {
	private static Log logger;

    private static final URL resource;

    private static final String blank = "";

	/**
	 * Maps each parameter's key to the parameter; a later parameter with the same key replaces the
	 * earlier one.
	 */
	private Map params;

    /**
     * Stays null while every load attempt throws, so getInstance tries again on its next call.
     */
    private static SnpsUserParamList instance;

	private SnpsUserParamList() {
		params = new HashMap();
	}

	/**
	 * With SnpsUserParam.controlFlag false, the loop adds each element from index 0 and returns
	 * once the index reaches the size, so an empty list gives an empty map. Every element must be
	 * a SnpsUserParam, and for a duplicate key only the last one in list order is kept.
	 */
	private SnpsUserParamList(List paramlist) {
		boolean flag = SnpsUserParam.controlFlag;
        params = new HashMap();
		int i = 0;
		boolean check = !flag;
		while(true)
		{
			if(check)
			{
				if(i < paramlist.size())
				{
					check = false;
					continue;
				}
				if(!flag)
					return;
			}
			else
			{
				addUserParam((SnpsUserParam)paramlist.get(i));
			}
			i++;
			check = true;
		}
	}

	public void addUserParam(SnpsUserParam snpsuserparam) {
		params.put(snpsuserparam.getKey(), snpsuserparam);
	}

	public List elements() {
		SnpsUserParam[] snpsuserparam = (SnpsUserParam[])params.values().toArray(new SnpsUserParam[0]);
		// Sorts by ascending position. Comparing the two values instead of subtracting them keeps
		// extreme int positions from overflowing: positions 3, 1, 2 come out as 1, 2, 3. Equal
		// positions compare as 0, so they keep the HashMap's value order.
		Arrays.sort(snpsuserparam, new Comparator() {

			public int compare(Object obj, Object obj1) {
                int i = ((SnpsUserParam)obj).getPosition();
                int j = ((SnpsUserParam)obj1).getPosition();
                if(i == j)
                    return 0;
                return i > j ? 1 : -1;
			}

			public boolean equals(Object obj) {
                return false;
			}

		}
);
		List list = new ArrayList();
		if(snpsuserparam != null)
		{
			int i = 0;
			// With controlFlag false, each sorted parameter is appended in turn, and the list is
			// returned once the index passes the array length.
			boolean check = !SnpsUserParam.controlFlag;
			while(true)
			{
				if(check)
				{
					if(i >= snpsuserparam.length)
						return list;
					check = false;
				}
				else
				{
					list.add(snpsuserparam[i]);
					i++;
					check = true;
				}
			}
		}
		return list;
	}

	/**
	 * Two lists are equal when their position-sorted parameter lists match element by element,
	 * which relies on SnpsUserParam.equals.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof SnpsUserParamList)
			return elements().equals(((SnpsUserParamList)obj).elements());
		else
			return false;
	}

	public static SnpsUserParamList fromXml()
		throws IOException, ParserConfigurationException, SAXException {
		SnpsUserParamList snpsuserparamlist = null;
		// SnpsXmlUserParamTransformer is the only stage of this nested transformer defined in this
		// package; it runs first inside the ChainTransformer.
		FirstMatchTransformer firstmatchtransformer = new FirstMatchTransformer(new DataTransformer[] {
			new NullValueTransformer(), new ChainTransformer(new DataTransformer[] {
				new SnpsXmlUserParamTransformer(), new EmptyStringTransformer(), new FirstMatchTransformer(new DataTransformer[] {
					new StaticMethodTransformer(), new ConstructorTransformer()
				})
			})
		});
		ObjectXmlReader objectxmlreader = new ObjectXmlReader();
		objectxmlreader.setDataTransformer(firstmatchtransformer);
		objectxmlreader.setClassNameTransformer((new MappingClassNameTransformer()).addMapping(decryptString(""), decryptString("")));
		objectxmlreader.addClassNameFilter((filterClass == null ? filterClass = lookupClass(decryptString("")) : filterClass).getName());
		objectxmlreader.addClassNameFilter(decryptString(""));
		SnpsUserParamList snpsuserparamlist1 = null;
		SnpsUserParamList snpsuserparamlist2 = null;
		// The bundled resource is parsed first and becomes the result; an error here leaves
		// fromXml by exception before instance is set.
		objectxmlreader.parseXmlFile(resource);
		snpsuserparamlist = new SnpsUserParamList(objectxmlreader.getObjectList());
		try
		{
			// The second file is optional. If it is not found, the defaults stand unchanged; any
			// other failure is logged as a warning and the defaults are still returned.
			objectxmlreader.parseXmlFile((new File(decryptString("")).getCanonicalFile()).toURL().toString());
			snpsuserparamlist1 = new SnpsUserParamList(objectxmlreader.getObjectList());
			mergeValues(snpsuserparamlist1, snpsuserparamlist);
		}
		catch(FileNotFoundException filenotfoundexception) { }
		catch(Exception exception)
		{
			logger.warn((new StringBuffer(decryptString(""))).append(resource).toString(), exception);
		}
		instance = snpsuserparamlist;
		return instance;
	}

	/**
	 * Synchronized so that callers racing through getInstance do not each run fromXml. A load
	 * failure is logged as fatal and rethrown wrapped in SnpsRuntimeException.
	 */
	public static synchronized SnpsUserParamList getInstance() {
		if(instance != null)
			return instance;
		try
		{
			return fromXml();
		}
		catch(Exception exception)
		{
			logger.fatal(decryptString(""), exception);
			throw new SnpsRuntimeException(exception);
		}
	}

	/**
	 * Returns null for a key that has no parameter.
	 */
	public SnpsUserParam getUserParam(String s) {
		return (SnpsUserParam)params.get(s);
	}

    /**
     * Loads the parameters and writes them straight back through toXml; any exception is printed
     * to standard error.
     */
    public static void main(String[] astring) {
		try
		{
			getInstance().elements();
			getInstance().toXml();
		}
		catch(Exception exception)
		{
			exception.printStackTrace(System.err);
		}
	}

	/**
	 * Overwrites the target file (append is false) using the named encoding. It writes two
	 * headers, then one SnpsUserParam.toXml() per parameter, then a closing string. Parameters
	 * come in HashMap order, not the position order of elements(). With controlFlag false, the
	 * writer is closed after the closing write.
	 */
	public void toXml()
		throws IOException {
		boolean flag = SnpsUserParam.controlFlag;
		BufferedWriter bufferedwriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(decryptString(""), false), decryptString("")));
        bufferedwriter.write(decryptString(""));
        bufferedwriter.write(decryptString(""));
        Iterator iterator = params.values().iterator();
        boolean check = !flag;
        while(true)
        {
            Object current;
            if(check)
            {
                if(iterator.hasNext())
                {
                    check = false;
                    continue;
                }
                bufferedwriter.write(decryptString(""));
                current = bufferedwriter;
                if(!flag)
                {
                    ((BufferedWriter)current).close();
                    return;
                }
            }
            else
            {
                current = iterator.next();
            }
            bufferedwriter.write(((SnpsUserParam)current).toXml());
            check = true;
        }
	}

	// Copies each value of the first list into the parameter with the same key in the second list.
	private static void mergeValues(SnpsUserParamList snpsuserparamlist, SnpsUserParamList snpsuserparamlist1) {
		// Keys that are only in the first list are skipped, so the override file can change values
		// of known parameters but never add new ones; keys that are only in the second list keep
		// their own value.
		boolean flag = SnpsUserParam.controlFlag;
        Iterator iterator = snpsuserparamlist.params.keySet().iterator();
		boolean check = !flag;
		while(true)
		{
			if(check)
			{
				if(!iterator.hasNext())
				{
					if(!flag)
						return;
					check = true;
					continue;
				}
				check = false;
				continue;
			}
			Object current = iterator.next();
			while(true)
			{
				String s = (String)current;
				if(!snpsuserparamlist1.params.containsKey(s))
				{
					check = true;
					break;
				}
				current = snpsuserparamlist1.getUserParam(s);
				if(!flag)
				{
					((SnpsUserParam)current).setValue(snpsuserparamlist.getUserParam(s).getValue());
					check = true;
					break;
				}
			}
		}
	}

	/**
	 * This field and selfClass each cache a Class that lookupClass finds on first use; later uses
	 * reuse it.
	 */
	static Class filterClass;

    static Class selfClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so field expressions and the static block need no try.
     */
    static Class lookupClass(String s) {
        Class class1;
		try
		{
			class1 = Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}

	/**
	 * Returns a string of the same length in which each char is XORed with one of five values
	 * picked by index modulo 5, so index 7 uses the same value as index 2. Applying it twice gives
	 * back the input.
	 */
	private static String decryptString(String s) {
		char ac[] = s.toCharArray();
		for(int i = 0; i < ac.length; i++) {
			char c = ac[i];
			int k;
			switch(i % 5) {
			case 0: // '\0'
				k = 73;
			    break;

			case 1: // '\001'
				k = 37;
			    break;

			case 2: // '\002'
				k = 9;
			    break;

			case 3: // '\003'
				k = 36;
				break;

			default:
				k = 97;
			break;
			}
			ac[i] = (char)(c ^ k);
		}

		return new String(ac);
	}

	static  {
		// Runs at class load and binds logger and resource to selfClass; resource is whatever
		// Class.getResource finds, and fromXml parses it first.
		logger = LogFactory.getLog(selfClass != null ? selfClass : (selfClass = lookupClass(decryptString(""))));
		Class class1;
		if(selfClass != null)
			class1 = selfClass;
		else
			class1 = selfClass = lookupClass(decryptString(""));
		resource = class1.getResource(decryptString(""));
	}
}
