/*
 * Builds and sends one MIME email from parameters given by name and value. actionSetProperty
 * stores the mail host, sender, subject and body, and appends to the To, Cc, Bcc and attachment
 * lists; verifyProperty checks the host, sender and To list. actionExecute joins the lists into
 * address strings, adds the body and each expanded attachment as separate parts, and sends the
 * message through Transport. getFunctionParams and getAdditionalParameters describe and
 * re-serialize the same parameter keys.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.FileTools;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.FunctionWithExtraParameter;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsMissingParametersException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Classe SendMail.
 * Classe de gestion du send mail.
 */
public class SendMail extends SnpsFunctionBase implements FunctionWithExtraParameter {

	/**
	 * Declared before the label and help fields because static initializers run in textual order;
	 * those fields read this bundle while the class loads and would fail if it were still null.
	 */
	private static ResourceBundle resfunction =
			ResourceBundle.getBundle("com/torrorix/res/function");

	/**
	 * Serveur via lequel est transmis le mail.
	 */
	private String Mailhost = null;

	/**
	 * Email de l'expediteur.
	 */
	private String From = null;

	/**
	 * Email du destinataire.
	 */
	private Vector To = new Vector();

	/**
	 * Email du destinataire en copie.
	 */
	private Vector Cc = new Vector();

	/**
	 * Email du destinataire en copie invisible.
	 */
	private Vector Bcc = new Vector();

	/**
	 * Sujet du mail.
	 */
	private String Subject = null;

	/**
	 * Texte du body du mail.
	 */
	private String MsgBody = null;

	/**
	 * Collection des fichiers attaches au mail.
	 */
	private Collection AttachedFiles = new Vector();

	private String Url = null;

	private String Host = null;

	/**
	 * Nom d'utilisateur.
	 */
	private String User = null;

	/**
	 * Mot de passe de connexion.
	 */
	private String Password = null;
	/**
	 * Nom du mailer.
	 */
	private static final String Mailer = "Torrorix Mailer";

	/**
	 * Paramètre : MAILHOST key.
	 */
	private static String PARAM_MAILHOST = "-MAILHOST";

	/**
	 * Paramètre : FROM key.
	 */ 
	private static String PARAM_FROM = "-FROM";

	/**
	 * Paramètre : TO key.
	 */
	private static String PARAM_TO = "-TO";

	/**
	 * Paramètre : CC key.
	 */
	private static String PARAM_CC = "-CC";

	/**
	 * Paramètre : BCC key.
	 */
	private static String PARAM_BCC = "-BCC";

	/**
	 * Paramètre : SUBJECT key.
	 */
	private static String PARAM_SUBJECT = "-SUBJECT";

	/**
	 * Paramètre : MSGBODY key.
	 */
	private static String PARAM_MSGBODY = "-MSGBODY";

	/**
	 * Paramètre : ATTACH key.
	 */
	private static String PARAM_ATTACH = "-ATTACH";

	/**
	 * Paramètre : MAILHOST label.
	 */
	private static String PARAM_MAILHOST_LABEL =
			resfunction.getString("SENDMAIL_MAILHOST_LABEL");

	/**
	 * Paramètre : FROM label.
	 */
	private static String PARAM_FROM_LABEL =
			resfunction.getString("SENDMAIL_FROM_LABEL");

	/**
	 * Paramètre : TO label.
	 */
	private static String PARAM_TO_LABEL =
			resfunction.getString("SENDMAIL_TO_LABEL");

	/**
	 * Paramètre : CC label.
	 */
	private static String PARAM_CC_LABEL =
			resfunction.getString("SENDMAIL_CC_LABEL");

	/**
	 * Paramètre : BCC label.
	 */
	private static String PARAM_BCC_LABEL =
			resfunction.getString("SENDMAIL_BCC_LABEL");

	/**
	 * Paramètre : SUBJECT label.
	 */
	private static String PARAM_SUBJECT_LABEL =
			resfunction.getString("SENDMAIL_SUBJECT_LABEL");

	/**
	 * Paramètre : MSGBODY label.
	 */
	private static String PARAM_MSGBODY_LABEL =
			resfunction.getString("SENDMAIL_MSGBODY_LABEL");

	/**
	 * Paramètre : ATTACH label.
	 */
	private static String PARAM_ATTACH_LABEL =
			resfunction.getString("SENDMAIL_ATTACH_LABEL");

	/**
	 * Paramètre : MAILHOST Help.
	 */
	private static String PARAM_MAILHOST_HELP =
			resfunction.getString("SENDMAIL_MAILHOST_HELP");

	/**
	 * Paramètre : FROM help.
	 */
	private static String PARAM_FROM_HELP =
			resfunction.getString("SENDMAIL_FROM_HELP");

	/**
	 * Paramètre : TO help.
	 */
	private static String PARAM_TO_HELP =
			resfunction.getString("SENDMAIL_TO_HELP");

	/**
	 * Paramètre : CC help.
	 */
	private static String PARAM_CC_HELP =
			resfunction.getString("SENDMAIL_CC_HELP");

	/**
	 * Paramètre : BCC help.
	 */
	private static String PARAM_BCC_HELP =
			resfunction.getString("SENDMAIL_BCC_HELP");

	/**
	 * Paramètre : SUBJECT help.
	 */
	private static String PARAM_SUBJECT_HELP =
			resfunction.getString("SENDMAIL_SUBJECT_HELP");

	/**
	 * Paramètre : MSGBODY help.
	 */
	private static String PARAM_MSGBODY_HELP =
			resfunction.getString("SENDMAIL_MSGBODY_HELP");

	/**
	 * Paramètre : ATTACH help.
	 */
	private static String PARAM_ATTACH_HELP =
			resfunction.getString("SENDMAIL_ATTACH_HELP");

	/**
	 * Constructeur de la classe SendMail.
	 */
	public SendMail() {
		super();
	}

	public void actionExecute() throws Exception {

		// The returned object is the JVM's live system properties, so this put sets mail.smtp.host
		// for the whole process; with a null Mailhost, whatever value is already there is used.
		Properties prop = System.getProperties();
		if (Mailhost != null)
			prop.put("mail.smtp.host", Mailhost);

		// getDefaultInstance returns a session shared within the JVM; the properties only take
		// effect when that shared session is first created.
		Session session = Session.getDefaultInstance(prop, null);

		MimeMessage msg = new MimeMessage(session);
		Multipart mp = new MimeMultipart();
		msg.setFrom(new InternetAddress(From));
		String sTo = "";
		String sCc = "";
		String sBCc = "";

		// Each address is prepended along with a comma. For example, To [a@x, b@y] gives
		// "b@y,a@x,", so the header lists the addresses in reverse order of addition.
		for (int i = 0; i < To.size(); i++) {

			sTo = To.get(i) + "," + sTo;

		}

		for (int i = 0; i < Cc.size(); i++) {

			sCc = Cc.get(i) + "," + sCc;

		}

		for (int i = 0; i < Bcc.size(); i++) {

			sBCc = Bcc.get(i) + "," + sBCc;

		}

		// parse is called with strict set to false, so the joined strings are read with the
		// library's lenient address parsing.
		msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(sTo, false));
		if (Cc != null)
			msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(sCc, false));
		if (Bcc != null)
			msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(sBCc, false));
		if (Subject != null)
			msg.setSubject(Subject);
		// The body becomes the first part only when it is set; otherwise the multipart holds
		// attachments alone.
		if (MsgBody != null) {
			MimeBodyPart mbp1 = new MimeBodyPart();
			mbp1.setText(MsgBody);
			mp.addBodyPart(mbp1);
		}

		// The expanded result replaces the field itself, so getAttachedFiles and
		// getAdditionalParameters return the expanded entries after a send. Each entry is then
		// read as a file path.
		AttachedFiles = FileTools.expandList(AttachedFiles, false, false);
		Iterator iterAttachedFiles = AttachedFiles.iterator();
		while (iterAttachedFiles.hasNext()) {
			MimeBodyPart mbp1 = new MimeBodyPart();
			FileDataSource fds = new FileDataSource((String) iterAttachedFiles.next());
			mbp1.setDataHandler(new DataHandler(fds));
			mbp1.setFileName(fds.getFile().getName());
			mp.addBodyPart(mbp1);
		}

		msg.setContent(mp);
		msg.setHeader("X-Mailer", Mailer);
		msg.setSentDate(new Date());
		// send the thing off
		Transport.send(msg);
	}

	/**
	 * The name is upper-cased before comparing, so -to and -TO both match. List parameters return
	 * the live Vector, the others a String, and unknown names null.
	 */
	public Object actionGetProperty(String param) throws Exception {

		if (param.toUpperCase().equals(PARAM_MAILHOST))
			return this.Mailhost;
		if (param.toUpperCase().equals(PARAM_TO))
			return this.To;
		if (param.toUpperCase().equals(PARAM_CC))
			return this.Cc;
		if (param.toUpperCase().equals(PARAM_BCC))
			return this.Bcc;
		if (param.toUpperCase().equals(PARAM_SUBJECT))
			return this.Subject;
		if (param.toUpperCase().equals(PARAM_MSGBODY))
			return this.MsgBody;
		if (param.toUpperCase().equals(PARAM_ATTACH))
			return this.AttachedFiles;
		if (param.toUpperCase().equals(PARAM_FROM))
			return this.From;

		return null;

	}

	public void actionGetResult() throws Exception {

	}

	/**
	 * Returns true for any recognised name, even when its value is not stored. Single-valued keys
	 * overwrite, so the last -FROM wins; list keys append, so two -TO values give two recipients.
	 * Values starting with '[' are dropped for TO, CC, BCC and ATTACH.
	 */
	public boolean actionSetProperty(String param, String value) {

		boolean valide = false;
		if (param.toUpperCase().equals(PARAM_MAILHOST)) {

			this.Mailhost = value;
			valide = true;

		} else
			if (param.toUpperCase().equals(PARAM_FROM)) {

				this.From = value;

				valide = true;

			} else
				if (param.toUpperCase().equals(PARAM_TO)) {

					if (!value.startsWith("["))
						this.To.add(value);
					valide = true;

				} else
					if (param.toUpperCase().equals(PARAM_CC)) {

						if (!value.startsWith("["))
							this.Cc.add(value);

						valide = true;

					} else
						if (param.toUpperCase().equals(PARAM_BCC)) {

							if (!value.startsWith("["))
								this.Bcc.add(value);

							valide = true;

						} else
							if (param.toUpperCase().equals(PARAM_SUBJECT)) {
								this.Subject = value;

								valide = true;

							} else
								if (param.toUpperCase().equals(PARAM_MSGBODY)) {

									this.MsgBody = value;

									valide = true;

								} else
									if (param.toUpperCase().equals(PARAM_ATTACH)) {

										if (!value.startsWith("["))
											this.AttachedFiles.add(value);

										valide = true;

									}

		return valide;
	}

	/**
	 * 
	 * @return Collection des fichiers
	 */
	public Collection getAttachedFiles() {
		return AttachedFiles;
	}

	/**
	 * Entries come back in a fixed order, with the int and boolean arguments passed as given. The
	 * three entries given true are the three that verifyProperty requires.
	 */
	public List getFunctionParams() {

		List VparamsFunctionCut = new ArrayList();
		VparamsFunctionCut.add(
			new SnpsFunctionParam(
				PARAM_MAILHOST,
				PARAM_MAILHOST_LABEL,
				PARAM_MAILHOST_HELP,
				0,
				true));

		VparamsFunctionCut.add(
			new SnpsFunctionParam(
				PARAM_FROM,
				PARAM_FROM_LABEL,
				PARAM_FROM_HELP,
				0,
				true));

		VparamsFunctionCut.add(
			new SnpsFunctionParam(
				PARAM_TO,
				PARAM_TO_LABEL,
				PARAM_TO_HELP,
				9,
				true));

		VparamsFunctionCut.add(
			new SnpsFunctionParam(
				PARAM_CC,
				PARAM_CC_LABEL,
				PARAM_CC_HELP,
				9,
				false));

		VparamsFunctionCut.add(
			new SnpsFunctionParam(
				PARAM_BCC,
				PARAM_BCC_LABEL,
				PARAM_BCC_HELP,
				9,
				false));

		VparamsFunctionCut.add(
			new SnpsFunctionParam(
				PARAM_SUBJECT,
				PARAM_SUBJECT_LABEL,
				PARAM_SUBJECT_HELP,
				0,
				false));

		VparamsFunctionCut.add(
			new SnpsFunctionParam(
				PARAM_ATTACH,
				PARAM_ATTACH_LABEL,
				PARAM_ATTACH_HELP,
				9,
				false));

		VparamsFunctionCut.add(
			new SnpsFunctionParam(
				PARAM_MSGBODY,
				PARAM_MSGBODY_LABEL,
				PARAM_MSGBODY_HELP,
				1,
				false));

		return VparamsFunctionCut;
	}
	/**
	 * Entrée du programme.
	 * 
	 * @param args Arguments
	 */
	public static void main(String[] args) {
		// Unlike the file-copy tools, main passes the parsed pairs straight to setParameters with
		// no escape replacement; the finally block exits with 0 or 1.
		int ret = 0;
		try {

			SnpsFunctionBase cut = new SendMail();

			cut.setParameters(SnpsObject.treatCommandLine(args, '='));

			cut.execute();

		} catch (Exception e) {

			e.printStackTrace();
			ret = 1;

		} finally {

			System.exit(ret);

		}
	}

	/**
	 * Permet d'attacher une collection de fichiers au mail.
	 * 
	 * @param collection Collection des fichiers attaches.
	 */
	public void setAttachedFiles(Collection collection) {
		// The collection must be a Vector for getAdditionalParameters, which reads it by index
		// through a cast.
		AttachedFiles = collection;
	}
	/**
	 * Vérification de la saisie du host, de l'email from et du destinataire.
	 * 
	 * @throws SnpsMissingParametersException
	 */
	public void verifyProperty() throws SnpsMissingParametersException {
		// To starts as an empty Vector, so an empty recipient list passes this check; only a null
		// set through setTo fails it.
		if (Mailhost == null)
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_MAILHOST);
		if (From == null)
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_FROM);
		if (To == null)
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + PARAM_TO);

	}

	/**
	 * Only the list parameters are written, in the order TO, CC, BCC, ATTACH, each value as its
	 * own quoted pair after a space. For example, To [a@x, b@y] gives  "-TO=a@x" "-TO=b@y".
	 */
	protected String getAdditionalParameters() {
		String sParam = "";
		if (To != null && !To.isEmpty()) {
			for (int i = 0; i < To.size(); i++) {
				String object = (String) To.get(i);
				sParam = sParam + " \"" + PARAM_TO + "=" + object + "\"";
			}
		}

		if (Cc != null && !Cc.isEmpty()) {
			for (int i = 0; i < Cc.size(); i++) {
				String object = (String) Cc.get(i);
				sParam = sParam + " \"" + PARAM_CC + "=" + object + "\"";
			}
		}

		if (Bcc != null && !Bcc.isEmpty()) {
			for (int i = 0; i < Bcc.size(); i++) {
				String object = (String) Bcc.get(i);
				sParam = sParam + " \"" + PARAM_BCC + "=" + object + "\"";
			}
		}

		if (AttachedFiles != null && !AttachedFiles.isEmpty()) {
			for (int i = 0; i < AttachedFiles.size(); i++) {
				String object = (String) ((Vector) AttachedFiles).get(i);
				sParam = sParam + " \"" + PARAM_ATTACH + "=" + object + "\"";
			}
		}

		return sParam;
	}

	public Vector getBcc() {
		return Bcc;
	}

	/**
	 * Adresse mail à copier (invisible).
	 * 
	 * @param Bcc 
	 */
	public void setBcc(Vector Bcc) {
		// Setters replace the whole list object, and getters return the live Vector, so changes
		// made through either are seen by actionExecute.
		this.Bcc = Bcc;
	}

	public Vector getCc() {
		return Cc;
	}

	/**
	 * Adresse mail à mettre en copie.
	 * 
	 * @param Cc 
	 */
	public void setCc(Vector Cc) {
		this.Cc = Cc;
	}

	public Vector getTo() {
		return To;
	}

	/**
	 * Adresse mail à qui on envoi le mail.
	 * 
	 * @param To 
	 */
	public void setTo(Vector To) {
		this.To = To;
	}

	/**
	 * Nom du paramètre supplémentaire.
	 */	
	public String getExtraParameterName() {	
		// Returns the body key, -MSGBODY, as the single extra parameter this function reports.
		return PARAM_MSGBODY;
	}
}
