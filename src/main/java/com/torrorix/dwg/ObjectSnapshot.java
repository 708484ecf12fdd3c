/*
 * Captures copies of selected property values from a DwgObject through reflection and scores how
 * closely two such snapshots agree. A class is registered once with accessor names and one weight
 * per accessor. register resolves the accessor methods and stores them in a static descriptor
 * table shared by every snapshot, under a sequential id. Snapshots are then built directly or
 * through wrapObjects and wrapCollection, which pair each object with its snapshot. matchScore
 * adds up the weights of positions whose normalized values agree, and bestMatchIndex picks the
 * highest-scoring pair from a wrapped array.
 */
package com.torrorix.dwg;

import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class ObjectSnapshot
{
  /**
   * Loaded once when the class is initialised; every error text below is read from this bundle.
   */
  private static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
  /**
   * One entry per registered accessor, in registration order; empty until capture fills it.
   */
  protected Object[] values = new Object[0];
  /**
   * -1 marks an unset id; register never issues it, since ids start at the table size, which is
   * zero or more.
   */
  protected Integer descriptorId = new Integer(-1);

  /**
   * Indexes into each Object[] descriptor: the bound class, the accessor names, the weights and
   * the resolved Method objects.
   */
  protected static int CLASS_SLOT = 0;
  protected static int NAMES_SLOT = 1;
  protected static int INDEXES_SLOT = 2;
  protected static int METHODS_SLOT = 3;

  /**
   * Static table shared by all snapshots, keyed by the Integer id that register returns.
   */
  protected static Map descriptors = new HashMap();

  public static final String defaultLabel = messages.getString(decrypt(""));


  // constructors
  public ObjectSnapshot(DwgObject source, Integer descriptorId)
  	throws SnpsInvalidValueException,
           IllegalAccessException,
           InvocationTargetException
  {
    super();
  	// if they didn't use the static method to wrap the object,
    // and the object class hasn't been registered, we tell them so
    if(!descriptors.containsKey(descriptorId))
    	throw new SnpsInvalidValueException(messages.getString(decrypt("")));
    
    // The id must be set before capture, because capture finds the target class and the accessors
    // through it.
    setDescriptorId(descriptorId);
  	this.capture(source);
  }

  /**
   * The id is the table size at call time, so the first registration gets 0 and the next gets 1.
   * Names and weights must have equal length, and every accessor is resolved before anything is
   * stored, so a failing lookup leaves the table unchanged. For example, names {"a","b"} with
   * weights {3,1} give a total weight of 4.
   */
  public static Integer register(Class classToBind,
                                 String[] accessorNames,
                                 int[] weightIndexes)
  	throws SnpsInvalidValueException,
  				 NoSuchMethodException
  {
  	Integer descriptorId = new Integer(descriptors.size());
  	if(accessorNames.length != weightIndexes.length)
  		throw new SnpsInvalidValueException(messages.getString(decrypt("")));
  	Method[] methods = new Method[accessorNames.length];
  	for(int i = 0; i < accessorNames.length; i++)
  	{
  		methods[i] = SnpsTools.getAccessorMethod(classToBind, accessorNames[i]);
  	}
  	// the last slot in the array will cache the accessors
  	descriptors.put(descriptorId,
  									new Object[] {classToBind,
  																accessorNames,
  																weightIndexes,
  																methods});
  	return descriptorId;
  }

  /**
   * Each result element is a two-element Object[] {original, snapshot}, the shape bestMatchIndex
   * reads. An element that is not an instance of the registered class throws at once, and the
   * partly filled result is discarded.
   */
  public static Object[] wrapObjects(Object[] toBeWrapped,
                                     Integer descriptorId)
  	throws SnpsInvalidValueException,
           InvocationTargetException,
           IllegalAccessException
  {
    Object[] result = new Object[toBeWrapped.length];
	Class cl = getClassFor(descriptorId);
    for(int i = 0; i < toBeWrapped.length; i++)
    {
    	if(!cl.isInstance(toBeWrapped[i]))
        		throw new SnpsInvalidValueException(messages.getString(decrypt("")));
        result[i] = new Object[] {toBeWrapped[i], new ObjectSnapshot((DwgObject)toBeWrapped[i],
        																															descriptorId)};
    }
    return result;
  }

  public static Object[] wrapCollection(Collection toBeWrapped,
                                        Integer descriptorId)
  	throws SnpsInvalidValueException,
           InvocationTargetException,
           IllegalAccessException
  {
    // Converting into a DwgObject[] means every collection element must be a DwgObject, or toArray
    // fails before any wrapping happens.
    return wrapObjects((DwgObject[])toBeWrapped.toArray(new DwgObject[0]),descriptorId);
  }

  /**
   * Only a score strictly above the running maximum wins, so ties keep the earliest index and
   * all-zero scores return -1. For example, scores 0, 4, 4 give index 1.
   */
  public int bestMatchIndex(Object[] graph)	
  {
  	if(graph == null || graph.length == 0)
  		return -1;
  	int maxScore = 0;
  	int result = -1;
  	for(int i = 0; i < graph.length; i++)
  	{
  		int currScore = matchScore(((ObjectSnapshot)((Object[])graph[i])[1]));
  		if(currScore > maxScore)
  		{
  			maxScore = currScore;
  			result = i;
  		}
  	}
  	return result;
  }

  /**
   * Snapshots of different descriptors score 0. Otherwise, each position adds its weight when both
   * normalized values are null or equal, and adds nothing when only one is null. With weights
   * {3,1}, this ("x","") against ("x",null) scores 3+1=4, because the empty string normalizes to
   * null.
   */
  public int matchScore(ObjectSnapshot o)
  {
    if(!getDescriptorId().equals(o.getDescriptorId()))
      return 0;
    int result = 0;
    Object[] descriptor = (Object[])descriptors.get(getDescriptorId());
    // we get the accessor weight
    int[] weight = (int[])descriptor[INDEXES_SLOT];
    for(int i = 0; i < values.length; i++)
    {
    	if(values == null || o.values == null)
    		continue;
    	// Normalizing first lets an empty string and a null database value count as a match.
    	Object currentThis = normalizeValue(values[i]);
    	Object currentForeign = normalizeValue(o.values[i]);
    	// if we have nulls ... :(
    	if(currentThis == null && currentForeign == null) 
    		result+= weight[i];
	    // if they can't compare, no use to continue
    	if(currentThis == null || currentForeign == null) 
    		continue;
        // if currentThis is already the same object we have a match
      if(currentThis == currentForeign) 
      		result+= weight[i];
      else
        if(currentThis.equals(currentForeign)) 
          result+= weight[i];
    }
    return result;
  }

  public static Class getClassFor(Integer descriptorId)
  {
    // An unregistered id makes the map return null, so the array access throws a
    // NullPointerException.
    return (Class)(((Object[])(descriptors.get(descriptorId)))[CLASS_SLOT]);
  }

  public Class getTargetClass()
  {
    return getClassFor(getDescriptorId());
  }

  /**
   * Sum of all weights, which is the highest score matchScore can give two snapshots of this
   * descriptor when no weight is negative.
   */
  public int getTotalWeight()
  {
    int result = 0;
    Object[] descriptor = (Object[])descriptors.get(getDescriptorId());
    // we get the accessor weight
    int[] weight = (int[])descriptor[INDEXES_SLOT];
    for(int i = 0; i < weight.length; i++)
      result+= weight[i];
    return result;
  }

  protected Integer getDescriptorId()
  {
		return descriptorId;
  }

  public static void main(String[] args)
  {
  }


  /**
   * Treats empty strings and null database values as null.
   */
  private Object normalizeValue(Object root)
  {
		// An empty String and a DbInt or DbFloat flagged by isIsNull become null; every other
		// value is returned unchanged.
		if(root == null)
  		return null;
  	if(root instanceof String)
    	{
    		if(((String)root).length() == 0)
    			return null;
    	}
    	else
    	{
	    	if(root instanceof DbInt)
    		{
    			if(((DbInt)root).isIsNull())
    				return null;
    		}
    		else
	    		if(root instanceof DbFloat)
    			{
	    			if(((DbFloat)root).isIsNull())
	    				return null;
    			}
		}
    	return root;
  }

  public void capture(DwgObject source)
    throws SnpsInvalidValueException,
           IllegalAccessException,
           InvocationTargetException
   {
    // Only String, DbInt, Timestamp and DbFloat values are accepted, and each is stored as a new
    // instance built from the value; the Timestamp rebuilt from getTime keeps only millisecond
    // precision.
    if(!getTargetClass().isInstance(source))
      throw new SnpsInvalidValueException(messages.getString(decrypt("")));
    Object[] descriptor = (Object[])descriptors.get(getDescriptorId());
    String[] acessorNames = (String[])descriptor[NAMES_SLOT];
    Method[] accessorMethods = (Method[])descriptor[METHODS_SLOT];
    // Reallocated on each call, so a second capture replaces all earlier values.
    values = new Object[acessorNames.length];
    for(int i = 0; i < accessorMethods.length; i++)
    {
      Object value = accessorMethods[i].invoke(source);
      if(value == null)
        values[i] = null;
      else
      {
      	Object result = null;
        if(value instanceof String)
        	result = new String((String)value);
      	else
      		if(value instanceof DbInt)
    				result = new DbInt((DbInt)value);
      		else
      			if(value instanceof Timestamp)
      				result = new Timestamp(((Timestamp)value).getTime());
      			else
      				if(value instanceof DbFloat)
      					result = new DbFloat((DbFloat)value);
      	// found an object type not in "permitted"
      	if(result == null)
      		throw new SnpsInvalidValueException(
      		new StringBuffer(String.valueOf(messages.getString(decrypt(""))))
      		          .append(value.getClass().toString())
    				  .append(messages.getString(decrypt(""))).toString());
        (values)[i] = result;
      }
    }
  }

  protected void setDescriptorId(Integer descriptorId)
  {
	this.descriptorId = descriptorId;
  }
	
	/**
	 * XORs each character with a key chosen by its position mod 5, so applying it twice returns
	 * the input.
	 */
	private static String decrypt(String cryptedString){char[] x =
			cryptedString.toCharArray();int k;
			int l = x.length;for (int i = 0; i < l;i++)
			{
					switch (i % 5)
					{
							case 0 : k = 0x6e;break;
							case 1 : k = 0x2c;break;
							case 2 : k = 0x1b;break;
							case 3 : k = 0x24;break;
							default : k = 0x31;
					}

					x[i] = (char) (x[i] ^ k);
			}
			return new String(x);
	}
}
