package com.torrorix.framework.swing.beans;

import com.torrorix.framework.objects.BeanIntrospectionException;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.image.ImageSource;
import com.torrorix.framework.util.Assertions;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

/**
 * A static repository of {@link java.beans.BeanInfo} metadata associated to
 * {@link java.lang.Class} instances. It is also used to create default
 * descriptions of the metadata, accessible through a standard
 * reflection-based introspection process.
 */
public class BeanInfos {

	private static ClassInfoRegistry repository;

	private static ImageSource resources;

	private static BeanInfoCache cache = new BeanInfoCache();

	/**
	 * Returns a <code>BeanInfo</code> metadata bean describing the bean
	 * class. The result is cached for the bean class, so that subsequent
	 * request for the same bean can be returned quicker, comparing with the
	 * standard Java behaviour.
	 */
	public static BeanInfo getBeanInfo(Class beanClass) {
		BeanInfo beanInfo = (BeanInfo) cache.get(beanClass);
		if (beanInfo == null) {
			try {
				beanInfo = Introspector.getBeanInfo(beanClass);
				cache.put(beanClass, beanInfo);
			} catch (IntrospectionException ex) {
				throw new BeanIntrospectionException(decode("") + beanClass.getName()
						+ "", ex);
			}
		}

		return beanInfo;
	}

	/**
	 * Returns a <code>BeanInfo</code> metadata bean describing the bean
	 * class, ignoring the properties of <code>stopClass</code> and its
	 * superclasses. The result is cached for the bean class, so that
	 * subsequent request for the same bean can be returned quicker, comparing
	 * with the standard Java behaviour.
	 */
	public static BeanInfo getBeanInfoUpTo(Class beanClass, Class stopClass) {
		BeanInfo beanInfo = (BeanInfo) cache.get(beanClass);
		if (beanInfo == null) {
			try {
				beanInfo = Introspector.getBeanInfo(beanClass, stopClass);
				cache.put(beanClass, beanInfo);
			} catch (IntrospectionException ex) {
				throw new BeanIntrospectionException(decode("") + beanClass.getName()
						+ "", ex);
			}
		}

		return beanInfo;
	}

	/**
	 * Registers the metadata repository that will be used by the object
	 * framework. Further calls to this method will change that repository.
	 * 
	 * @param repos
	 *            le référentiel contenant les métadonnées
	 */
	public static void setRepository(ClassInfoRegistry repos) {
		Assertions.notNull(repos);
		repository = repos;
	}

	/**
	 * Registers the resource repository that will be used by the object
	 * framework. Further calls to this method will change that repository.
	 */
	public static void setResources(ImageSource resourcesImage) {
		Assertions.notNull(resourcesImage);
		resources = resourcesImage;
	}

	/**
	 * Configure the repositories used by the object framework.
	 * 
	 * @param repos
	 *            le référentiel contenant les métadonnées
	 * @param ressources
	 *            le référentiel contenant les ressources
	 */
	public static void configure(ClassInfoRegistry repos,
			ImageSource ressources) {
		clearCache();
		setRepository(repos);
		setResources(ressources);
	}

	/**
	 * Vide le cache de BeanInfo de ce contexte.
	 */
	public static void clearCache() {
		cache.clear();
		Introspector.flushCaches();
	}

	/**
	 * Supprime le BeanInfo d'une classe du cache de ce
	 * contexte. Il sera recréé à la prochaine demande.
	 */
	public static void flushCache( Class objectClass) {
		cache.remove(objectClass);
		Introspector.flushFromCaches(objectClass);
	}

	/**
	 * Renvoie le référentiel de métadonnées mis en oeuvre par le framework
	 * objet.
	 */
	static ClassInfoRegistry getRepository() {
		return repository;
	}

	static ImageSource getResources() {
		return resources;
	}
	
	private static String decode(String input)
	{
		char[] chars = input.toCharArray();
		for(int i = 0, iLen = chars.length; i < iLen; i++)
		{
			chars[i] = (char) (chars[i] ^
					(i % 5 == 0 ? 12 :
					 i % 5 == 1 ? 3 :
					 i % 5 == 2 ? 14 :
					 i % 5 == 3 ? 122 : 44));
		}
		return new String(chars);
	}

}
