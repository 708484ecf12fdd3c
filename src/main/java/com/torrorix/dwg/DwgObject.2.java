package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.framework.message.impl.MessageAccessor;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.message.impl.PrintfMessageSource;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.text.handler.NameList;
import com.torrorix.text.handler.TextHandler;
import com.torrorix.text.handler.TextHandlerFactory;
import com.torrorix.tools.core.SnpsStringTools;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

	public abstract class DwgObject extends SnpsObject implements Persistable,
			Cloneable, Serializable {
		protected DwgObject() {
		}
		
		protected DwgObject(DwgSecurityManager SecurityToken) throws SecurityAccessException {
			if (SecurityToken == null)
				throw new SecurityAccessException(MSG_MANDATORY_SECURITY_TOKEN);
			this.SecurityToken = SecurityToken;
			CurrentState = STATE_INITIAL;
		}

		protected DwgObject(DwgObject SnpObject) {
			if (SnpObject == null)
				return;

			RepositoryConnection = SnpObject.RepositoryConnection;
			SecurityConnection = SnpObject.SecurityConnection;
			SecurityToken = SnpObject.SecurityToken;
			Displayed = 0;
			Editable = SnpObject.Editable;
			Consultable = SnpObject.Consultable;
			CurrentState = SnpObject.CurrentState;
		}

		private static ResourceBundle resobject = ResourceBundle.getBundle(decodeLiteral(""));

		protected final static String MSG_MANDATORY_SECURITY_TOKEN = resobject.getString(decodeLiteral(""));

		static final int[][] STATE_MATRIX = {
			{ 0, 0, 1, 100, 1, 100 },
			{ 1, 2, 100, 100, 1, 0 },
			{ 2, 2, 100, 1, 1, 0 }
		};

		// initialisation du gestionnaire de chaînes partagé de SnpsStringTools
		static {
			SnpsStringTools.textHandler = new TextHandler(TextHandlerFactory.create(decodeLiteral("")), decodeLiteral(""),
					new NameList(new String[] {}));
		}

		protected int Displayed = 0;
		protected boolean Editable = false;
		protected boolean Consultable = false;
		public static boolean checksEnabled = true;
		public static boolean importInProgress = false;

		private static String MSG_CANCEL_IMPORT = resobject.getString(decodeLiteral(""));

		protected DwgSecurityManager SecurityToken;
		protected DwgConnectConnection SecurityConnection;
		protected DwgConnectConnection RepositoryConnection;
		protected int CurrentState;
		public static final int STATE_INITIAL = 0;
		private static Map SnpObjectgetObjectByIdentCache = new HashMap();
		
		protected static Object[] Semaphores  = new Object[] { new Object(), new Object() };
		
		private static String EXT_VERSION_LEVEL_SEPARATOR = "";

		private final static MessageAccessor MESSAGES;

		static {
			MessageSource messageSource = new PrintfMessageSource();
			messageSource.setBundleNames(new String[] { decodeLiteral(""), decodeLiteral("") });
			MESSAGES = new MessageAccessor(messageSource);
		}
		
		protected static String SELECT_ALTERED_FIELDS = decodeLiteral("");
		private static DwgConnectConnection MasterConnectionForEntIdUpdate = null;

		public static int branchFlag;

		public void beginDisplay() {
			Displayed ++;
		}



		// Vérification de lock
		//     Si verrou posé par un autre utilisateur on retourne "l'obj verrouillant"
		//     Sinon on retourne null
		public SnpLockedObject controlLock() throws Exception {
			SnpLockedObject snpLocked = null;

			if (SnpLockedObject.lockClassesA.contains(getClass()))
			{
				snpLocked = isObjectLocked();
			}
			else if (this instanceof SnpStep)
			{
				((SnpStep)this).getLinkStepPackage().setInstanceRetrieve(true);
				SnpPackage snpPackage = (SnpPackage)((SnpStep)this).getLinkStepPackage().getInstance();

				if (snpPackage != null)
				{
					snpLocked = snpPackage.isObjectLocked();
				}
			}
			else if (this instanceof SnpUserExit)
			{
				((SnpUserExit)this).getLinkUserExitTrt().setInstanceRetrieve(true);
				SnpTrt snpTrt = (SnpTrt)((SnpUserExit)this).getLinkUserExitTrt().getInstance();

				if (snpTrt != null)
				{
					snpLocked = snpTrt.isObjectLocked();
				}
			}
			else if (this instanceof SnpCol)
			{
				((SnpCol)this).getLinkColTable().setInstanceRetrieve(true);
				SnpTable snpTable = (SnpTable)((SnpCol)this).getLinkColTable().getInstance();

				if (snpTable != null)
				{
					snpLocked = snpTable.isObjectLocked();
				}
			}
			else if (this instanceof SnpCond)
			{
				((SnpCond)this).getLinkCondTable().setInstanceRetrieve(true);
				SnpTable snpTable = (SnpTable)((SnpCond)this).getLinkCondTable().getInstance();

				if (snpTable != null)
				{
					snpLocked = snpTable.isObjectLocked();
				}
			}
			else if (this instanceof SnpKey)
			{
				((SnpKey)this).getLinkKeyTable().setInstanceRetrieve(true);
				SnpTable snpTable = (SnpTable)((SnpKey)this).getLinkKeyTable().getInstance();

				if (snpTable != null)
				{
					snpLocked = snpTable.isObjectLocked();
				}
			}
			else if (this instanceof SnpJoin)
			{
				((SnpJoin)this).getLinkJoinTablePk().setInstanceRetrieve(true);
				SnpTable snpTable = (SnpTable)((SnpJoin)this).getLinkJoinTablePk().getInstance();

				if (snpTable != null)
				{
					snpLocked = snpTable.isObjectLocked();
				}

				if (snpLocked == null)
				{
					((SnpJoin)this).getLinkJoinTableFk().setInstanceRetrieve(true);
					snpTable = (SnpTable)((SnpJoin)this).getLinkJoinTableFk().getInstance();

					if (snpTable != null)
					{
						snpLocked = snpTable.isObjectLocked();
					}
				}
			}

			if (snpLocked != null)
			{
				if (!SnpsStringTools.replaceNVL(snpLocked.getUserName()).equals(SecurityToken.getUserName()))
				{
					return snpLocked;
				}
				else
				{
					return null;
				}
			}
			else
			{
				return null;
			}
		}

		public static String computeDelKey(String[] in) {
			StringBuffer X = new StringBuffer();

			for (int i = 0; i < in.length; i = i + 1)
			{
				X.append(in[i]);
			}

			String stringX = X.toString();
			int crc = 0;

			for (int i = 0, limit = stringX.length(); i < limit; i = i + 1)
			{
				crc += stringX.charAt(i);
			}

			crc %= Math.pow(2, 16) - 1;

			return String.valueOf(crc).trim();
		}

		public static String computeEncodedKey(String[] in) {
			StringBuffer X = new StringBuffer();

			for (int i = 0; i < in.length; i = i + 1)
			{
				X.append(in[i].trim());
			}

			String stringX = X.toString();
			long crc = 0;

			for (int i = 0, limit = stringX.length(); i < limit; i = i + 1)
			{
				crc += stringX.charAt(limit - i - 1) * stringX.charAt(i) * Math.pow(
					10,
					i);
			}

			crc -= stringX.charAt(9);
			crc *= stringX.charAt(stringX.length() - 8);
			crc %= Math.pow(2, 20) - 1;

			String key = String.valueOf(crc).trim();

			// les chiffres sont lus de droite à gauche, un sur deux est remplacé par une lettre
			StringBuffer encoded = new StringBuffer();
			int firstDigit = Integer.valueOf(key.substring(0, 1));
			boolean asLetter = firstDigit == 0 || firstDigit == 3 || firstDigit == 7;

			for (int i = key.length() - 1; i >= 0; i = i - 1)
			{
				if (!asLetter)
				{
					encoded.append(key.charAt(i));
					asLetter = true;
				}
				else
				{
					char letter = (char) (Integer.valueOf(key.substring(i, i + 1)).intValue() * i + 65);
					if (letter > 'z')
					{
						letter = 's';
					}
					encoded.append(letter);
					asLetter = false;
				}
			}

			return encoded.toString();
		}

	}
