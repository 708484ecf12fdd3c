/*
 * Read-only column whose cell value is the row object itself, and whose storeValue does nothing.
 * Its value class is looked up by name on first use, and it has no edit class.
 */
package com.torrorix.graphical.component.jtable;

public class IdentityColumn
    extends ColumnDescriptor
{

    public IdentityColumn(String s)
        throws ClassNotFoundException
    {
        super(s, loadColumnClass(), null, true);
    }

    public IdentityColumn(String s, int i)
        throws ClassNotFoundException
    {
        this(s);
        // Calls TableColumn's own setter, so isPreferredWidthSet stays false and
        // AutoSizeTable.setModel does not copy this width.
        setPreferredWidth(i);
    }

    @Override
	public Object extractValue(Object obj)
    {
        return obj;
    }

    @Override
	public void storeValue(Object obj, Object obj1)
    {
    }

    // Loaded lazily and cached, as the value class of every identity column
    private static Class loadColumnClass(){

    	Class toFollow = cachedColumnClass;
    	if(toFollow == null) {
			try {
				toFollow = Class.forName(decrypt(""));
			} catch (final ClassNotFoundException e) {
				// A failed lookup is thrown as NoClassDefFoundError rather than the
				// ClassNotFoundException the constructors declare.
				throw new NoClassDefFoundError(e.getMessage());}
			cachedColumnClass = toFollow;
    	}
		
		return toFollow;
    }
    
    private static String decrypt(String a) {
        char[] b = a.toCharArray();
        for (int c = 0; c < b.length; c++) {
            b[c] = (char) (b[c] ^ "2z\u0016t(".charAt(c % 5));
        }
        return new String(b);
    }

    static Class cachedColumnClass;
}
