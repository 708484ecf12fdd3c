/*
 * Static helpers for files and streams: copying ZIP entries between streams, optionally skipping
 * listed names, creating the parent directories of a path, expanding names into matching file
 * paths in one directory or a whole tree, reading a Reader into a String, guessing a file's
 * encoding from its first four bytes, and deriving a file name from an object name. Texts such as
 * the bundle name, messages and encoding names are produced at run time by decode. expandList
 * relies on listSubdirectories for its recursive case, and both zip copies read the shared
 * bufferSize that setBufferSize changes.
 */
package com.torrorix.core;

import com.torrorix.tools.core.SnpsComparisonException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** <p>
 * Classe tenant des static fact. utiles pour les fichiers, genre créer un répertoire
 * complet, lister les fichiers en fonction d'un nom générique, etc. </p>
 */
public class FileTools {
	/**
	 * Loaded at class initialisation; if getBundle fails, the class cannot initialise and no
	 * method here is usable.
	 */
	private static java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(decode(""));

	/**
	 * Byte chunk size of the zip copies; a new value applies from the next copy call.
	 */
	private static int bufferSize = 5000;
	private static String errorPrefix = FileTools.bundle.getString(decode(""));

	private static int charBufferSize = (1 << 13);

	/**
	 * Copies each entry of pIn to pOut, carrying over only its name, until getNextEntry returns
	 * null; ZipInputStream.read returns -1 at the end of the current entry, which ends the inner
	 * loop before closeEntry. Neither stream is closed here.
	 */
	public static synchronized void copyZip(ZipInputStream pIn, ZipOutputStream pOut) throws Exception {
		byte buffer[] = new byte[bufferSize];
		ZipEntry eZip = pIn.getNextEntry();
		for (;eZip != null;eZip = pIn.getNextEntry()) {
			pOut.putNextEntry(new ZipEntry(eZip.getName()));
			int size = pIn.read(buffer, 0, buffer.length);
			while (size != -1) {
				pOut.write(buffer, 0, size);
				size = pIn.read(buffer, 0, buffer.length);
			}
			pOut.closeEntry();
		}
	}

	public static synchronized void copyZipExcluding(ZipInputStream pIn, ZipOutputStream pOut, java.util.Vector pVCONT) throws Exception{
		byte buffer[] = new byte[bufferSize];
		ZipEntry eZip = pIn.getNextEntry();
		for (;eZip != null;eZip = pIn.getNextEntry()) {
			// Entries whose name equals an element of pVCONT are skipped; getNextEntry passes over
			// their unread data.
			if (pVCONT.indexOf(eZip.getName()) < 0){
				pOut.putNextEntry(new ZipEntry(eZip.getName()));
				int size = pIn.read(buffer, 0, buffer.length);
				while (size != -1) {
					pOut.write(buffer, 0, size);
					size = pIn.read(buffer, 0, buffer.length);
				}
				pOut.closeEntry();
			}
		}
	}

//	Creation recursive du repertoire cible s'il n'existe pas
	public static void createDir(File pFile) throws IOException, SnpsSimpleMessageException {
		// Only the parent path is created, along with any missing ancestors; for a/b/c.txt that
		// makes a and a/b, never c.txt. Null raises SnpsSimpleMessageException, and a failed
		// mkdirs raises an IOException naming that directory.
		File file = pFile;
		if (file == null)
			throw new SnpsSimpleMessageException(errorPrefix+decode(""));

		if (file.getParent() != null) {
			File vFile = new File(file.getParent());
			if (!(vFile.exists()))
				if (!(vFile.mkdirs()))
					throw new IOException(errorPrefix+vFile.getName());
		}
	}

	public static java.util.Collection expandList(Collection pNames, boolean pRecurse, boolean pCase2) throws SnpsSimpleMessageException, IOException{
		Collection result = new Vector();

		if (pNames != null){
			String s;
			Iterator it = pNames.iterator();
			while (it.hasNext()) {
				s = (String)it.next();
				// When either test matches, the name splits at its last separator into a directory
				// and a pattern for WildcardFilenameFilter; otherwise its canonical path is added.
				// With '/' as separator, dir/x gives i = 3, directory dir and pattern x; /x, or a
				// name without a separator, searches the root.
				if ((s.indexOf("")>-1) || (s.indexOf("")>-1)){
					File file1;
					int i = s.lastIndexOf(File.separator);
					File file;
					if (i>0)
						file = new File(s.substring(0, i));
					else
						file = new File(File.separator);
					if (pRecurse){
						Vector vDirectory = new Vector();
						// The start directory is searched first, then every nested one.
						vDirectory.add(file.getPath());
						vDirectory.addAll(listSubdirectories(file));
						for (Iterator it2 = vDirectory.iterator();it2.hasNext();){
							file1 = new File((String)it2.next());
							File afile1[] = file1.listFiles(new WildcardFilenameFilter(s.substring(i + 1, s.length()), pCase2));
							for (int j=0;j<afile1.length ; j++)
								result.add(afile1[j].getPath());
						}
					}else{
						File afile[] = file.listFiles(new WildcardFilenameFilter(s.substring(i + 1, s.length()), pCase2));
						for (int l = 0; l < afile.length; l++){
							result.add(afile[l].getPath());
						}
					}
				}else{
					result.add((new File(s)).getCanonicalPath());
				}

			}
		}
		return result;
	}

	public static int getBufferSize(){
		return bufferSize;
	}

	/**<p>
	 * Lecture de la totalité du flux d'entrée dans un String tampon. </p>
	 *
	 *
	 * @param pReader -[in]- Flux d'entrée. <br>
	 * @return le tampon.
	 * @throws IOException
	 *             En fonction des imprevus possibles lors de la lecture du flux.
	 */
	public static String readAll(Reader pReader) throws IOException{
		StringBuffer result = new StringBuffer();
		char[] buffer = new char[charBufferSize];
		int nRead = pReader.read(buffer);
		// Reads chunks of 8192 chars until read returns 0 or -1; the Reader stays open.
		while(nRead>0){
			result.append(buffer, 0, nRead);
			nRead = pReader.read(buffer);
		}
		return result.toString();
	}

	/**<p>
	 * Détection de l'encodage d'un fichier à partir de ses premiers octets. Si aucun
	 * encodage n'est identifié, la méthode retourne une valeur par défaut. </p>
	 *
	 *
	 * @param pFilePathName -[in]- Nom du fichier en path. <br>
	 * @return encodage. <br>
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static String detectEncoding(String pFilePathName) throws FileNotFoundException, IOException{
		String result = null;
		final int vByteTabSize = 4;
		byte[] vByteTab = new byte[vByteTabSize];
		FileInputStream vInStream = new FileInputStream(pFilePathName);
		// The stream is closed before testing; a file under four bytes, or one matching no
		// pattern, leaves result null and gets the default.
		int vByteTabRead = vInStream.read(vByteTab, 0, vByteTabSize);
		vInStream.close();
		if(vByteTabRead>3){
			byte b0 = vByteTab[0];
			byte b1 = vByteTab[1];
			byte b2 = vByteTab[2];
			byte b3 = vByteTab[3];
			// Bytes are signed, so -2 and -1 stand for 0xFE and 0xFF.
			if(b0==-2){
				if(b1==-1){
					result = decode("");
				}
			}else if(b0==-1){
				if(b1==-2){
					result = decode("");
				}
			}else if(b0=='<'){
				if(b1==0){
					if(b2==0 && b3==0){
						result = decode("");
					}else if(b2=='?' && b3==0){
						result = decode("");
					}
				}
			}else if(b0==0){
				if(b1==0){
					if(b2==0 && b3=='<'){
						result = decode("");
					}
				}else if(b1=='<'){
					if(b2==0 && b3=='?'){
						result = decode("");
					}
				}
			}
		}
		if(result==null){
			result = decode("");
		}
		return result;
	}

	/**
	 * Works depth-first and leaves out pfile itself: each child directory precedes its own
	 * subdirectories, so a holding a/b/c yields a/b, a/b/c. Plain files are ignored, and a
	 * non-directory argument raises SnpsSimpleMessageException.
	 */
	public static java.util.Collection listSubdirectories(File pfile) throws SnpsSimpleMessageException, IOException{
		Collection vC = new Vector();

		if(!(pfile.isDirectory()))
			throw new SnpsSimpleMessageException(pfile + decode(""));

		File afile[] = pfile.listFiles();
		for (int i = 0; i < afile.length; i++)
			if (afile[i].isDirectory()){
				vC.add(afile[i].getPath());
				vC.addAll(listSubdirectories(afile[i]));
			}

		return vC;
	}

	public static void setBufferSize(int i){
		bufferSize = i;
	}

	//Génération d'un nom de fichier à partir du nom d'un objet.
	public static String generateFileNameFromObjectName(String pObjectName) throws SnpsComparisonException{
		String inputStringCleaned;
		String conversionArgument = decode("");

		// Drops each character listed in conversionArgument, turns ':' into a space, then returns
		// what SnpsUtils.strToAlphanumOnUntrustedOnly makes of the result.
		inputStringCleaned = SnpsStringTools.removeChars(pObjectName, conversionArgument);
		inputStringCleaned = inputStringCleaned.replace(':', ' ');

		inputStringCleaned = SnpsUtils.strToAlphanumOnUntrustedOnly(inputStringCleaned);

		return inputStringCleaned;
	}

	private static String decode(String s) {
		char a[] = s.toCharArray();
		// XORs each char with one of five constants picked by index mod 5, so the key repeats
		// every five chars and a second pass restores the input.
		for (int i1 = 0, i2 = a.length;i1 < i2;i1++){
			char c = a[i1];
			switch (i1 % 5) {
				case 0:
					c ^= 79;
					break;
				case 1:
					c ^= 89;
					break;
				case 2:
					c ^= 74;
					break;
				case 3:
					c ^= 30;
					break;
				default:
					c ^= 54;
					break;
			}
			a[i1] = c;
		}
		return new String(a);
	}
}
