/*
 * Bundles the services a frame module needs around a database connection: messages, images, icons,
 * lookup registries, an object transformer and security helpers. Message, image and icon calls are
 * delegated to helpers that each getter builds on first use unless a setter has already supplied
 * one. The query, dialog and object providers are built from getConnection() and reset to null
 * whenever either connection is set, so the next access rebuilds them. Icons are derived from the
 * image source, and the session index is built once from the primary connection and its security
 * token.
 */
package com.torrorix.graphical.frame.module;

import com.torrorix.dwg.ObjectNameIndex;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.framework.image.IconManager;
import com.torrorix.framework.image.IconSource;
import com.torrorix.framework.image.ImageSource;
import com.torrorix.framework.image.MissingIconException;
import com.torrorix.framework.image.ResourceImageSource;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.message.MissingMessageException;
import com.torrorix.framework.message.impl.MessageAccessor;
import com.torrorix.framework.message.impl.PrintfMessageSource;
import com.torrorix.framework.message.impl.ResourceMessageSource;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.function.Transformer2;
import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.actions2.EntityDescriptorBuilder;
import com.torrorix.graphical.delete.EntityCache;
import com.torrorix.graphical.delete.LinkedObjectResolver;
import com.torrorix.graphical.delete.MethodNameResolver;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SecurityMethodAuthorizer;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.Icon;

public class ConnectionServices implements MessageSource, ImageSource,
	IconSource {
    /**
     * Every helper field stays null until a setter fills it or the matching getter builds its
     * default.
     */
    private ImageSource imageResolver;
    private IconSource iconResolver;
    private MessageAccessor translator;
    private Transformer2 objectProvider;
    private SecurityMethodAuthorizer securityHelper;
    private MethodNameResolver securityProvider;
    private ClassInfoRegistry queryProvider;
    private ClassInfoRegistry dialogProvider;
    private DwgConnectConnection secondaryConnection;
    private DwgConnectConnection connection;
    private ObjectNameIndex dwgSession;

    public ConnectionServices() {
	super();
    }

    public DwgConnectConnection getConnection() {
	return connection;
    }

    /**
     * Clearing the three providers makes the next getter rebuild them against this connection;
     * dwgSession is not cleared, so it stays bound to whatever connection was current when it was
     * first built.
     */
    public void setConnection(DwgConnectConnection connection) {
	this.connection = connection;
	dialogProvider = null;
	queryProvider = null;
	objectProvider = null;
    }

    public DwgConnectConnection getSecondaryConnection() {
	return secondaryConnection;
    }

    /**
     * Resets the same three providers, even though their init methods read only the primary
     * connection.
     */
    public void setSecondaryConnection(DwgConnectConnection conn) {
	this.secondaryConnection = conn;
	dialogProvider = null;
	queryProvider = null;
	objectProvider = null;
    }

    /**
     * Each getMessage overload forwards unchanged to getTranslator(), which builds the default
     * translator on the first call.
     */
    public String getMessage(String bundle, Object[] params,
	    String defaultValue, java.util.Locale locale) {
	return getTranslator().getMessage(bundle, params,
		defaultValue, locale);
    }

    public String getMessage(String bundle, Object[] objects, Locale locale)
	    throws MissingMessageException {
	return getTranslator().getMessage(bundle, objects,
		locale);
    }

    public String getMessage(String bundle, String defaultValue) {
	return getTranslator().getMessage(bundle, defaultValue);
    }

    public String getMessage(String bundle) throws MissingMessageException {
	return getTranslator().getMessage(bundle);
    }

    public Image getImage(String resource) throws MissingIconException {
	return getImageSource().getImage(resource);
    }

    public Icon getIcon(String resource) throws MissingIconException {
	return getIconSource().getIcon(resource);
    }

    public IconSource getIconSource() {
	// Built once and then cached, so a later setImageSource does not reach an icon source already
	// created; set the image source before the first icon request.
	if (iconResolver == null) {
	    Assertions.check(getImageSource() != null, decodeString(""));
	    iconResolver = new IconManager(getImageSource());
	}
	return iconResolver;
    }

    public void setIconSource(IconSource newResolver) {
	iconResolver = newResolver;
    }

    public ImageSource getImageSource() {
	// Passing null to setImageSource makes the next call here rebuild the default resource-backed
	// source.
	if (imageResolver == null) {
	    initImageResolver();
	}
	return imageResolver;
    }

    public void setImageSource(ImageSource newResolver) {
	imageResolver = newResolver;
    }

    public void setMessageSource(MessageSource source) {
	// A null source clears the translator; when SnpsSplitFrame.controlFlag is false the method
	// returns there, and the next getTranslator call builds the default bundles.
	if (source == null) {
	    translator = null;
	    if (!SnpsSplitFrame.controlFlag) {
		return;
	    }
	}
	translator = new MessageAccessor(source);
    }

    public MessageAccessor getTranslator() {
	if (translator == null) {
	    initTranslator();
	}
	return translator;
    }

    public void setSecurityManager(DwgSecurityManager security) {
	// Both helpers wrap the same manager; on null with controlFlag false both become null, and
	// since their getters build no default, getMethodAuthorizer and getMethodNameResolver then
	// return null.
	if (security == null) {
	    securityProvider = null;
	    securityHelper = null;
	    if (!SnpsSplitFrame.controlFlag) {
		return;
	    }
	}
	securityProvider = new MethodNameResolver(security);
	securityHelper = new SecurityMethodAuthorizer(security);
    }

    public ClassInfoRegistry getQueryProvider() {
	// The query, object and dialog providers each check for a connection in their init method, so
	// a first call before setConnection fails that check.
	if (queryProvider == null) {
	    initQueryProvider();
	}
	return queryProvider;
    }

    public void setQueryProvider(ClassInfoRegistry newProvider) {
	queryProvider = newProvider;
    }

    public Transformer2 getObjectProvider() {
	if (objectProvider == null) {
	    initObjectProvider();
	}
	return objectProvider;
    }

    public void setObjectProvider(Transformer2 newProvider) {
	objectProvider = newProvider;
    }

    public ClassInfoRegistry getDialogProvider() {
	if (dialogProvider == null) {
	    initDialogProvider();
	}
	return dialogProvider;
    }

    public void setDialogProvider(ClassInfoRegistry newProvider) {
	dialogProvider = newProvider;
    }

    /**
     * Returns whatever setSecurityManager last built, possibly null; nothing here creates one
     * lazily.
     */
    public SecurityMethodAuthorizer getMethodAuthorizer() {
	return securityHelper;
    }

    public MethodNameResolver getMethodNameResolver() {
	return securityProvider;
    }

    private void initTranslator() {
	// The seven names become the bundle list of a printf-style message source, which the accessor
	// then wraps.
	String[] bundles = { decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString("") };
	ResourceMessageSource source = new PrintfMessageSource();
	source.setBundleNames(bundles);
	translator = new MessageAccessor(source);
    }

    private void initImageResolver() {
	// The default source loads from a resource location; its fallback image is created through the
	// AWT Toolkit from a resource resolved relative to this class.
	imageResolver = new ResourceImageSource(decodeString(""));
	((ResourceImageSource) imageResolver).setFallback(Toolkit
		.getDefaultToolkit().createImage(
			getClass().getResource(decodeString(""))));
    }

    private void initObjectProvider() {
	// Each provider wraps the current primary connection at build time and keeps it until a
	// connection setter resets the field.
	Assertions.check(getConnection() != null, decodeString(""));
	objectProvider = new LinkedObjectResolver(getConnection());
    }

    private void initDialogProvider() {
	Assertions.check(getConnection() != null, decodeString(""));
	dialogProvider = new EntityDescriptorBuilder(getConnection());
    }

    private void initQueryProvider() {
	Assertions.check(getConnection() != null, decodeString(""));
	queryProvider = new EntityCache(getConnection());
    }

    public ObjectNameIndex getDwgSession() {
	// getConnection() is dereferenced for its security token, so calling this with no connection
	// throws NullPointerException.
	if (dwgSession == null) {
	    dwgSession = new ObjectNameIndex(getConnection(),
		    getConnection().getSecurityToken());
	}
	return dwgSession;
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decodeString(String str) {
	char[] chars = str.toCharArray();
	int cCount = chars.length;
	// Each character is XORed with the key value picked by its index modulo 5; index 7, for
	// example, gives 7 % 5 = 2 and the value 50. The output has the same length as the input, and
	// applying the method twice restores the input.
	for (int cCurrent = 0; cCurrent < cCount; ++cCurrent) {
	    char param0 = chars[cCurrent];
	    int op0;
	    switch (cCurrent % 5) {
		case 0:
		    op0 = 10;
		    break;
		case 1:
		    op0 = 95;
		    break;
		case 2:
		    op0 = 50;
		    break;
		case 3:
		    op0 = 107;
		    break;
		default:
		    op0 = 12;
	    }
	    param0 = (char) (param0 ^ op0);
	    chars[cCurrent] = param0;
	}
	return new String(chars);
    }
}
