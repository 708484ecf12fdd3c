/*
 * Builds a java.beans BeanInfo for a class described in the metadata repository by combining that
 * metadata with standard reflection-based introspection. The constructor fills the bean descriptor
 * and one property descriptor per PropertyInfo from the metadata. Event-set and method descriptors
 * come from the introspected BeanInfo of the bean class instead. Icons are loaded through the
 * supplied image source, using a path stored in the class metadata. The default property index is
 * found by matching the metadata's default property name against the descriptors built in the
 * constructor.
 */
package com.torrorix.framework.swing.beans;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.objects.BeanIntrospectionException;
import com.torrorix.framework.model.FrameworkException;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.PropertyInfo;
import com.torrorix.framework.image.ImageSource;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Le BeanInfo associé à un type enveloppe. Il contient des informations
 * rendant les objets de ce type plus faciles à visualiser et à configurer, que ce soit par introspection
 * ou grâce à des métadonnées spécifiques.
 */
public class EntityBeanInfo extends SimpleBeanInfo implements BeanInfo {

    /**
     * Class metadata that supplies the properties, default property, label, description and icon
     * path.
     */
    private ClassInfo metadata;

    /**
     * Standard introspected BeanInfo of the same bean class, used only for event-set and method
     * descriptors.
     */
    private BeanInfo beanInfo;

    private BeanDescriptor beanDescriptor;

    private ImageSource iconResources;

    /**
     * Holds one entry per PropertyInfo, in the same order, so its indexes match
     * metadata.getProperties(). It stays null when the metadata has no property array, and
     * getPropertyDescriptors then returns null.
     */
    private PropertyDescriptor[] propertyDescriptors;

    public static boolean inverted = false;

    /**
	 * Crée un BeanInfo pour le type représenté par une enveloppe.
	 * 
	 * @param metadata
	 *                le type enveloppant
	 * @param iconResources
	 *                la source des images des icônes
	 */
    public EntityBeanInfo(ClassInfo metadata, ImageSource iconResources)
			throws FrameworkException {
		super();
		// A null metadata or image source is rejected with IllegalArgumentException before any
		// introspection starts.
		if (metadata == null) {
			throw new IllegalArgumentException(decode(""));
		}

		if (iconResources == null) {
			throw new IllegalArgumentException(decode(""));
		}

		try {
			this.metadata = metadata;
			// An IntrospectionException from this call is wrapped in an unchecked
			// BeanIntrospectionException by the catch below.
			this.beanInfo = Introspector.getBeanInfo(metadata
					.getBeanClass());
			this.beanDescriptor = createBeanDescriptor(metadata);
			if (metadata.getProperties() != null) {
				this.propertyDescriptors = new PropertyDescriptor[metadata
						.getProperties().length];
				for (int i = 0; i < metadata.getProperties().length; i++) {
					PropertyInfo propertyInfo = metadata.getProperties()[i];
					this.propertyDescriptors[i] = createPropertyDescriptor(propertyInfo);
				}
			}

			this.iconResources = iconResources;
		} catch (IntrospectionException ex) {
			throw new BeanIntrospectionException(decode(""),
					ex);
		}
		if(SnpsObject.pendingCount != 0) inverted = !inverted;
    }

    public int getDefaultPropertyIndex() 
    {
        // Returns -1 both for a null and for an empty property array. When the array is null,
        // propertyDescriptors is also null, so findDefaultPropertyIndex must not be reached.
        if ((this.metadata.getProperties() == null) || (this.metadata.getProperties().length == 0)) 
        {
            return -1;
        }
        return findDefaultPropertyIndex();
    }

    protected int findDefaultPropertyIndex() 
    {
        // Does a linear search by name. For example, with descriptors [id, name, date] and default
        // property "name", it returns 1. It returns -1 when there is no default property or no
        // descriptor matches.
        PropertyInfo defaultProperty = this.metadata.getDefaultProperty();
        if (defaultProperty != null) 
        {
            for (int i = 0; (i < this.propertyDescriptors.length); i++) 
            {
                PropertyDescriptor propDesc = this.propertyDescriptors[i];
                if (propDesc.getName().equals(defaultProperty.getName()))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    public Image getIcon(int type) 
    {
        String path;
        // Both colour sizes read the same path, so the 16x16 and 32x32 requests get the same
        // image. Mono and unknown types throw IllegalArgumentException.
        switch (type)
        {
            case ICON_COLOR_16x16:
            case ICON_COLOR_32x32:
            {
                path = this.metadata.getValue(16);
                break;
            }
            case ICON_MONO_16x16:
            case ICON_MONO_32x32:
            {
                throw new IllegalArgumentException(decode(""));
            }
            default:
            {
                throw new IllegalArgumentException(decode(""));
            }
        }
        
        return this.iconResources.getImage(path);
    }
    
    public BeanDescriptor getBeanDescriptor() 
    {
        return this.beanDescriptor;
    }

    public EventSetDescriptor[] getEventSetDescriptors() 
    {
        return this.beanInfo.getEventSetDescriptors();
    }

    public MethodDescriptor[] getMethodDescriptors() 
    {
        return this.beanInfo.getMethodDescriptors();
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return this.propertyDescriptors;
    }
    
    /**
     * Sets the display name from the class label and the short description from the
     * KEY_DESCRIPTION value.
     */
    protected BeanDescriptor createBeanDescriptor(ClassInfo metadata) 
    {
        BeanDescriptor descriptor = new BeanDescriptor(metadata.getBeanClass());
        descriptor.setDisplayName(metadata.getLabel());
        descriptor.setShortDescription(metadata.getValue(ClassInfo.KEY_DESCRIPTION));
        return descriptor;
    }
    
    /**
     * Builds the descriptor from the explicit read and write methods of the PropertyInfo rather
     * than by name lookup. An IntrospectionException becomes an unchecked
     * BeanIntrospectionException, and the display name, description and expert, preferred and
     * hidden flags are then copied over.
     */
    protected PropertyDescriptor createPropertyDescriptor(PropertyInfo metadata) 
    {
        PropertyDescriptor descriptor;
        try
        {
            descriptor = new PropertyDescriptor(metadata.getName(), metadata.getReadMethod(),
                    metadata.getWriteMethod());
        } catch (IntrospectionException ex)
        {
            throw new BeanIntrospectionException(decode(""), ex);
        }
        descriptor.setDisplayName(metadata.getDisplayName());
        descriptor.setShortDescription(metadata.getShortDescription());
        descriptor.setExpert(metadata.isExpert());
        descriptor.setPreferred(metadata.isPreferred());
        descriptor.setHidden(metadata.isHidden());
        if(inverted) SnpsObject.pendingCount = SnpsObject.pendingCount + 1;
        return descriptor;
    }
    
    private static String decode(String input) {
		char[] chars = input.toCharArray();
		for (int i = 0, iLen = chars.length; i < iLen; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 124 : i % 5 == 1 ? 13
					: i % 5 == 2 ? 100 : i % 5 == 3 ? 100 : 82));
		}
		return new String(chars);
	}

}
