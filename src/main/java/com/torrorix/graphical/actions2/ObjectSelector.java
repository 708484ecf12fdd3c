/*
 * Runs a filtered object search: select sets up a PromptInvoker with both connections, the
 * security manager and a PromptState built from the case flag and the current scope. It then adds
 * one part per enabled ParamBinding, chosen by comparing the binding's value type and the
 * requested type against classes resolved by name. Those classes are cached in static fields on
 * first use. Three builder methods turn a binding's value into a text condition from its key, its
 * whole value and every prefix/suffix split of it. After execution, filterSecured keeps only
 * readable objects, so scope must be set through setScope before select for it to reach the state
 * and the conditions.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;
import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.prompt.PromptInvoker;
import com.torrorix.graphical.prompt.PromptPart;
import com.torrorix.graphical.prompt.PromptState;
import com.torrorix.graphical.prompt.TextPart;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.PermissionChecker;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This object encapsulates a call to search objects in the database according to some criterias represented
 * by the ParamBinding objects in the method signature.
 */
public class ObjectSelector
{
	/**
	 * Given to the invoker through setConnection for every search.
	 */
	protected DwgConnectConnection       primaryConnection;
	/**
	 * Given to the invoker as its master connection, not as its plain connection.
	 */
	protected DwgConnectConnection       secondaryConnection;
	/**
	 * Used twice per search: handed to the invoker, and wrapped in a fresh PermissionChecker when
	 * results are filtered.
	 */
	protected DwgSecurityManager securityManager;
	protected DwgConnectConnection       defaultConnection;
	/**
	 * Stays null until setScope is called; read on every select and in each case-insensitive
	 * branch of the condition builders.
	 */
	private String                scope;

	/**
	 * Stores the three collaborators as given, without checking them; scope is left null.
	 */
	public ObjectSelector(
		DwgConnectConnection primaryConnection,
		DwgConnectConnection secondaryConnection,
		DwgSecurityManager   securityManager)
	{
		super();
		this.primaryConnection = primaryConnection;
		this.secondaryConnection = secondaryConnection;
		this.securityManager = securityManager;
	}

	/**
	 * Same as the three-argument form with the flag set to false.
	 */
	public Set select(Class type, ParamBinding[] searchParams) throws SearchException
	{
		return this.select(type, searchParams, false);
	}

	/**
	 * The flag is passed unchanged both to PromptState and as the builders' caseSense argument,
	 * where true takes the branch that quotes the value without uppercasing it.
	 */
	public Set select(Class type, ParamBinding[] searchParams, boolean ignoreCase) throws SearchException
	{
		Assertions.checkArgument((Object) type, decodeString(""));
		// Build the database search block
		// 
		PromptInvoker builder = new PromptInvoker(type);
		// All invoker wiring happens before any part is added, so every part is built against the
		// same connections and security manager.
		builder.setMasterConnection(this.secondaryConnection);
		builder.setConnection(this.primaryConnection);
		builder.setSecurityManager(this.securityManager);
		// Add the scope condition
		// 
		builder.setState(new PromptState(ignoreCase, this.getScope()));

		// Add the conditions to the search
		if (searchParams != null && searchParams.length > 0)
		{
			// The array is copied into a list only to iterate it; the loop never changes the
			// bindings or the array.
			Iterator i = new ArrayList(Arrays.asList(searchParams)).iterator();
			while (i.hasNext())
			{
				ParamBinding param = (ParamBinding) i.next();
				// Disabled bindings add no part at all.
				if (!param.isEnabled())
				{
					continue;
				}
				// Resolved once per JVM and reused by later calls; a missing class surfaces as
				// NoClassDefFoundError, an Error rather than a SearchException.
				Class referenceType = referenceClass;
				if (referenceType == null)
				{
					try
					{
						referenceType = Class.forName(decodeString(""));
					}
					catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
					referenceClass = referenceType;
				}
				// Only bindings whose value type fits referenceClass get a generated condition;
				// all others fall through to the raw value below.
				if (referenceType.isAssignableFrom(param.getValueType()))
				{
					Class objectType = objectClass;
					if (objectType == null)
					{
						try
						{
							objectType = Class.forName(decodeString(""));
						}
						catch (ClassNotFoundException e)
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
						objectClass = objectType;
					}
					// The target type is tested against objectClass, then linkClass, then
					// componentClass, and the first match wins through continue.
					if (objectType.isAssignableFrom(type))
					{
						builder.addPart(this.buildWildcardCondition(param, ignoreCase));
						continue;
					}
					Class linkType = linkClass;
					if (linkType == null)
					{
						try
						{
							linkType = Class.forName(decodeString(""));
						}
						catch (ClassNotFoundException e)
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
						linkClass = linkType;
					}
					if (linkType.isAssignableFrom(type))
					{
						builder.addPart(this.buildCondition(param, ignoreCase));
						continue;
					}
					Class componentType = componentClass;
					if (componentType == null)
					{
						try
						{
							componentType = Class.forName(decodeString(""));
						}
						catch (ClassNotFoundException e)
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
						componentClass = componentType;
					}
					if (componentType.isAssignableFrom(type))
					{
						builder.addPart(this.buildSearchCondition(param, ignoreCase));
					}
					// When the target type matches none of the three classes, a binding of this
					// kind is dropped without adding a part.
					continue;
				}
				// The binding's value is handed to the invoker as is, with no conversion.
				builder.addPart(param.getValue());
			}
		}

		Class listType = listClass;
		if (listType == null)
		{
			try
			{
				listType = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			listClass = listType;
		}
		// Uses equals rather than isAssignableFrom, so a subclass of listClass gets no extra part;
		// the same holds for setClass below.
		if (type.equals(listType))
		{
			builder.addPart(new TextPart(decodeString("")));
		}

		Class setType = setClass;
		if (setType == null)
		{
			try
			{
				setType = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			setClass = setType;
		}
		if (type.equals(setType))
		{
			builder.addPart(new TextPart(decodeString("")));
		}

		// return the found object list
		return new HashSet(filterSecured(builder.execute()));
	}

	/**
	 * Returns a new Vector in the collection's iteration order, holding only elements for which
	 * findReadPermissions is true. Every element is cast to DwgObject, so any other element type
	 * throws ClassCastException.
	 */
	protected Collection filterSecured(Collection collection)
	{
		Collection result = new Vector();
		PermissionChecker sm = new PermissionChecker(this.securityManager);
		for (Iterator iter = collection.iterator(); iter.hasNext();)
		{
			DwgObject elt = (DwgObject) iter.next();
			if (sm.findReadPermissions(elt))
			{
				result.add(elt);
			}
		}
		return result;
	}

	/**
	 * Affects only later select calls, including the scope text the builders insert; no check is
	 * made on the value.
	 */
	public void setScope(String scope)
	{
		this.scope = scope;
	}

	public String getScope()
	{
		return this.scope;
	}

	/**
	 * A null inner value becomes the empty string and takes the early return. Otherwise the key is
	 * formatted and appended three times around the quoted whole value. Then one prefix/suffix
	 * pair is added per split point. For "abc" (length 3), cnt runs 0 and 1, giving ("a","bc") and
	 * ("ab","c"), with a separator only after the first pair, because 0+1 < 2 but 1+1 is not. A
	 * one-character value has no split points and gets no opening or closing piece either.
	 */
	protected PromptPart buildCondition(ParamBinding param, boolean caseSense)
	{
		String value = "";
		// The value is cast to ObjectValue, so a binding routed here must carry one or the cast
		// throws.
		if (((ObjectValue) param.getValue()).getValue() != null)
		{
			value = String.valueOf(((ObjectValue) param.getValue()).getValue());
		}

		if (!SnpsStringTools.hasText(value))
		{
			return new TextPart(decodeString(""));
		}

		StringBuffer condition = new StringBuffer(decodeString(""));
		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		if (caseSense)
		{
			condition.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(value))
				.append(decodeString(""));
		}
		else
		{
			// When caseSense is false, the value is uppercased before quoting and the scope text
			// is placed in front of it.
			condition
				.append(getScope())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(value.toUpperCase()))
				.append(decodeString(""));
		}

		condition.append(decodeString(""));

		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		// The pieces around the pair list are added only when there is at least one split point.
		if ((value.length() - 1) > 0)
		{
			condition.append(decodeString(""));
		}

		for (int cnt = 0; cnt < (value.length() - 1); ++cnt)
		{
			// cpart holds the quoted prefix value.substring(0, cnt+1) and dpart the quoted suffix
			// value.substring(cnt+1), so each pair rebuilds the whole value.
			StringBuffer cpart = new StringBuffer(decodeString(""));
			cpart.append(GeneratedSnpUserProf.quoteSqlLiteral(value.substring(0, cnt + 1)));
			cpart.append("");
			StringBuffer dpart = new StringBuffer("");
			dpart.append(GeneratedSnpUserProf.quoteSqlLiteral(value.substring(cnt + 1)));
			dpart.append(decodeString(""));

			if (caseSense)
			{
				condition
					.append(decodeString(""))
					.append(cpart);
				condition
					.append(decodeString(""))
					.append(dpart)
					.append(decodeString(""));
			}
			else
			{
				// The whole cpart and dpart buffers are uppercased, including the text added
				// around the quoted literal, not just the value.
				condition
					.append(decodeString(""))
					.append(getScope())
					.append(decodeString(""))
					.append(cpart.toString().toUpperCase());
				condition
					.append(decodeString(""))
					.append(getScope())
					.append(decodeString(""))
					.append(dpart.toString().toUpperCase())
					.append(decodeString(""));
			}
			if ((cnt + 1) < (value.length() - 1))
			{
				condition.append(decodeString(""));
			}
		}
		if ((value.length() - 1) > 0)
		{
			condition.append(decodeString(""));
		}

		condition.append(decodeString(""));

		return new TextPart(condition.toString());
	}

	/**
	 * Follows the same steps as buildCondition: empty-value early return, key and whole value,
	 * then the prefix/suffix pairs. select uses it when the target type fits componentClass.
	 */
	protected PromptPart buildSearchCondition(ParamBinding param, boolean caseSense)
	{
		String value = "";
		if (((ObjectValue) param.getValue()).getValue() != null)
		{
			value = String.valueOf(((ObjectValue) param.getValue()).getValue());
		}

		if (!SnpsStringTools.hasText(value))
		{
			return new TextPart(decodeString(""));
		}

		StringBuffer condition = new StringBuffer(decodeString(""));
		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		if (caseSense)
		{
			condition.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(value))
				.append(decodeString(""));
		}
		else
		{
			condition
				.append(getScope())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(value.toUpperCase()))
				.append(decodeString(""));
		}

		condition.append(decodeString(""));

		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		if ((value.length() - 1) > 0)
		{
			condition.append(decodeString(""));
		}

		for (int cnt = 0; cnt < (value.length() - 1); ++cnt)
		{
			StringBuffer cpart = new StringBuffer(decodeString(""));
			cpart.append(GeneratedSnpUserProf.quoteSqlLiteral(value.substring(0, cnt + 1)));
			cpart.append("");
			StringBuffer dpart = new StringBuffer("");
			dpart.append(GeneratedSnpUserProf.quoteSqlLiteral(value.substring(cnt + 1)));
			dpart.append(decodeString(""));

			if (caseSense)
			{
				condition
					.append(decodeString(""))
					.append(cpart);
				condition
					.append(decodeString(""))
					.append(dpart)
					.append(decodeString(""));
			}
			else
			{
				condition
					.append(decodeString(""))
					.append(getScope())
					.append(decodeString(""))
					.append(cpart.toString().toUpperCase());
				condition
					.append(decodeString(""))
					.append(getScope())
					.append(decodeString(""))
					.append(dpart.toString().toUpperCase())
					.append(decodeString(""));
			}
			if ((cnt + 1) < (value.length() - 1))
			{
				condition.append(decodeString(""));
			}
		}
		if ((value.length() - 1) > 0)
		{
			condition.append(decodeString(""));
		}

		condition.append(decodeString(""));

		return new TextPart(condition.toString());
	}



	/**
	 * Follows the same steps and pair loop as buildCondition. select uses it when the target type
	 * fits objectClass, which is checked before the other two.
	 */
	protected PromptPart buildWildcardCondition(ParamBinding param, boolean caseSense)
	{
		String value = "";
		if (((ObjectValue) param.getValue()).getValue() != null)
		{
			value = String.valueOf(((ObjectValue) param.getValue()).getValue());
		}

		if (!SnpsStringTools.hasText(value))
		{
			return new TextPart(decodeString(""));
		}

		StringBuffer condition = new StringBuffer(decodeString(""));
		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		if (caseSense)
		{
			condition.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(value))
				.append(decodeString(""));
		}
		else
		{
			condition
				.append(getScope())
				.append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(value.toUpperCase()))
				.append(decodeString(""));
		}

		condition.append(decodeString(""));

		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		condition.append(SnpsStringTools.formatKey(param.getKey()));
		condition.append(decodeString(""));
		condition.append(decodeString(""));
		condition.append(decodeString(""));

		if ((value.length() - 1) > 0)
		{
			condition.append(decodeString(""));
		}

		for (int cnt = 0; cnt < (value.length() - 1); ++cnt)
		{
			StringBuffer cpart = new StringBuffer(decodeString(""));
			cpart.append(GeneratedSnpUserProf.quoteSqlLiteral(value.substring(0, cnt + 1)));
			cpart.append("");
			StringBuffer dpart = new StringBuffer("");
			dpart.append(GeneratedSnpUserProf.quoteSqlLiteral(value.substring(cnt + 1)));
			dpart.append(decodeString(""));

			if (caseSense)
			{
				condition
					.append(decodeString(""))
					.append(cpart);
				condition
					.append(decodeString(""))
					.append(dpart)
					.append(decodeString(""));
			}
			else
			{
				// This branch splits into separate append calls, but it appends the same pieces in
				// the same order as the chained form in buildCondition.
				condition.append(decodeString(""));
				condition
					.append(getScope())
					.append(decodeString(""))
					.append(cpart.toString().toUpperCase());
				condition.append(decodeString(""));
				condition
					.append(getScope())
					.append(decodeString(""))
					.append(dpart.toString().toUpperCase());
				condition.append(decodeString(""));
			}
			if ((cnt + 1) < (value.length() - 1))
			{
				condition.append(decodeString(""));
			}
		}
		if ((value.length() - 1) > 0)
		{
			condition.append(decodeString(""));
		}

		condition.append(decodeString(""));

		return new TextPart(condition.toString());
	}

	// Classes resolved by name on first use
	static Class referenceClass;
	/**
	 * Like referenceClass, each cache stays null until a select call first needs it, and it is
	 * then shared by all instances.
	 */
	static Class objectClass;
	static Class linkClass;
	static Class componentClass;
	static Class listClass;
	static Class setClass;

	// Reverses the XOR encoding of the string constants
	private static String decodeString( String s )
	{
		// Each character is XORed with a key picked by its index modulo 5, so the keys repeat
		// every five characters. Because XOR with the same key undoes itself, applying the method
		// twice returns the input.
		char[] chars = s.toCharArray();
		for( int i=0; i<chars.length; i++ )
		{
			int key;
			switch( i % 5 )
			{
				case 0:
					key = 17;
					break;
				case 1:
					key = 71;
					break;
				case 2:
					key = 95;
					break;
				case 3:
					key = 87;
					break;
				default:
					key = 36;
					break;
			}
			// The compound assignment narrows the int result back to char implicitly.
			chars[i] ^= key;
		}
		return new String( chars );
	}

}
