package com.torrorix.framework.swing.beans;

import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.NamedMetadataException;
import com.torrorix.framework.util.Assertions;
import com.torrorix.framework.util.ComputingCache;

/**
 * A cache that produces <code>BeanInfo</code> metadata instances on the fly for the classes described in the
 * metadata repository.
 * 
 * As long as the metadata repository and the image resources have been supplied through the
 * <code>{@link BeanInfos}</code> class, this cache produces an {@link EntityBeanInfo} when a class is requested
 * for the first time.
 * 
 * <p>It can be cleared later through <code>{@link BeanInfos#clearCache()}</code>, or individual elements can be
 * cleared through <code>{@link BeanInfos#flushCache(Class)}</code>.
 */
class BeanInfoCache extends ComputingCache {
	
	/**
	 * Creates the BeanInfo of a class described in the metadata repository.
	 * 
	 * @param key
	 *            la classe
	 * 
	 * @return le BeanInfo correspondant, ou <code>null</code> si la classe
	 *         n'a pas de métadonnées
	 */
	protected Object compute(Object key) {
		Assertions.notNull(BeanInfos.getRepository(), decode(""));
		Assertions.notNull(BeanInfos.getResources(), decode(""));

		ClassInfo classInfo = null;
		try {
			classInfo = BeanInfos.getRepository().findClassInfo((Class) key);
		} catch (NamedMetadataException ex) {
			return null;
		}
		EntityBeanInfo entityBeanInfo = new EntityBeanInfo(classInfo,
				BeanInfos.getResources());

		return entityBeanInfo;
	}

	private static String decode(String input) {
		char[] chars = input.toCharArray();
		for (int i = 0, iLen = chars.length; i < iLen; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 108 : i % 5 == 1 ? 124
					: i % 5 == 2 ? 30 : i % 5 == 3 ? 64 : 44));
		}
		return new String(chars);
	}

}
