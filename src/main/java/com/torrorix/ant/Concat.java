package com.torrorix.ant;

import com.torrorix.core.SnpsObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.LogOutputStream;
import org.apache.tools.ant.types.FileList;
import org.apache.tools.ant.types.FileSet;

/**
 * Variant of ANT <code>Concat</code> task.
 * Concatenates the files of file sets and file lists, or writes a text.
 */
public class Concat extends Task {
	private File destFile = null;
	private boolean append = false;
	private String encoding = null;
	private StringBuffer text;
	private Vector sources = new Vector();
	/**
	 * Line-separator to be used in concatenated text.
	 */
	private String lineSeparator = System.getProperty(decode(
	  ""));
	/**
	 * Number of lines to remove from the beginning of each file.
	 * <br />By default: <code>0</code> (file copied as is).
	 */
	private int headerLineCount;
	/**
	 * Indicate if header must be conserved for the first file only.
	 * <br />By default: <code>false</code> (all header removed).
	 */
	private boolean keepFirstHeader = false;
	public Concat() {
		super();
		if (SnpsObject.pendingCount != 0) {
			MainAnt.legacyMode = !MainAnt.legacyMode;
		}
	}
	/**
	 * Add FileList attribute.
	 *
	 * @param list
	 */
	public void addFileList(FileList list) {
		sources.addElement(list);
	}
	/**
	 * Add FileSet attribute.
	 *
	 * @param set
	 */
	public void addFileset(FileSet set) {
		sources.addElement(set);
	}
	/**
	 * Add text to append.
	 *
	 * @param msg text to append.
	 */
	public void addText(String msg) {
		if (text == null) {
			text = new StringBuffer(msg.length());
		}
		text.append(msg);
	}
	/**
	 * Concatenate files.
	 *
	 * @param dir Base directory.
	 * @param files Name of files (relative name).
	 */
	private void concatenateFiles(final File dir, final String[] files) {
		// Absolute paths of the files; missing files are reported and left null.
		final String[] paths = new String[files.length];
		for (int i = 0; i < files.length; ++i) {
			File file = new File(dir, files[i]);
			if (!file.exists()) {
				log(decode("") + file + decode(""), Project.MSG_ERR);
			}
			else {
				paths[i] = file.getAbsolutePath();
			}
		}
		InputStream in = null;
		OutputStream out = null;
		BufferedReader reader = null;
		// write in BIN mode:
		if (headerLineCount <= 0) {
			if (encoding == null) {
				try {
					if (this.destFile == null) {
						// file = system log:
						out = new LogOutputStream(this, Project.MSG_WARN);
					}
					else {
						// file = target file:
						out = new FileOutputStream(this.destFile.getAbsolutePath(), this.append);
						this.append = true;
					}
					for (int i = 0, len = files.length; i < len; ++i) {
						// Warn if the destination file is also one of the files
						// to concatenate.
						if (
							this.destFile != null &&
							this.destFile.getAbsolutePath().equals(paths[i])) {
							log(
								this.destFile.getName() +
								decode(
								  "") +
								decode(
								  ""), Project.MSG_WARN);
						}
						in = new FileInputStream(paths[i]);
						byte[] buffer = new byte[8096];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
						out.flush();
						in.close();
						in = null;
					} // next input file.
				}
				catch (IOException e) {
					throw new BuildException(
						decode(
						  "") + e.getMessage(), e);
				}
				finally {
					if (in != null) {
						try {
							in.close();
						}
						catch (Exception e) {
						}
					}
					if (out != null) {
						try {
							out.close();
						}
						catch (Exception e) {
						}
					}
				}
			} // IF: encoding is null
			// write line by line with a specified encoding:
			else {
				PrintWriter writer = null;
				try {
					if (this.destFile == null) {
						writer = new PrintWriter(
							new OutputStreamWriter(new LogOutputStream(this, Project.MSG_WARN)));
					}
					else {
						writer = new PrintWriter(
							new OutputStreamWriter(
								new FileOutputStream(this.destFile.getAbsolutePath(), this.append), this.encoding));
						this.append = true;
					}
					for (int i = 0, len = files.length; i < len; ++i) {
						reader = new BufferedReader(
							new InputStreamReader(new FileInputStream(paths[i]), encoding));
						String s;
						while ((s = reader.readLine()) != null) {
							writer.println(s);
						}
						reader.close();
						reader = null;
					}
				}
				catch (IOException e) {
					throw new BuildException(
						decode(
						  "") + e.getMessage(), e);
				}
				finally {
					if (reader != null) {
						try {
							reader.close();
						}
						catch (Exception e) {
						}
					}
					if (writer != null) {
						try {
							writer.close();
						}
						catch (Exception e) {
						}
					}
				}
			} // IF: encoding is not null
		}
		// write in TXT mode.
		else {
			PrintWriter writer = null;
			try {
				if (destFile == null) {
					writer = new PrintWriter(
						new OutputStreamWriter(new LogOutputStream(this, Project.MSG_WARN)));
				}
				else {
					writer = new PrintWriter(
						new OutputStreamWriter(
							new FileOutputStream(destFile.getAbsolutePath(), append)));
					append = true;
				}
				// flg=true: the header lines of the current file are kept.
				boolean flg = keepFirstHeader;
				for (int i = 0, n = files.length; i < n; ++i) {
					reader = new BufferedReader(
						new InputStreamReader(new FileInputStream(paths[i])));
					if (flg != true) {
						int numLigne = 1;
						while (reader.readLine() != null && numLigne < headerLineCount) {
							numLigne++;
						} // NEXT: consume lines
					}
					flg = false; // returns now to normal copy mode.
					String s = reader.readLine();
					while (s != null) {
						writer.write(s);
						s = reader.readLine();
						if (s != null) {
							writer.write(
							  System.getProperty(decode(
							  "")));
						}
					}
					reader.close();
					writer.write(File.separator);
				}
				writer.close();
			}
			catch (IOException e) {
				throw new BuildException(
					decode(
					  "") + e.getMessage(), e);
			}
			finally {
				if (reader != null) {
					try {
						reader.close();
					}
					catch (Exception e) {
					}
				}
				if (writer != null) {
					try {
						writer.close();
					}
					catch (Exception e) {
					}
				}
			}
		} // IF: keepHeader
	}
	/**
	 * Write text added by <code>addText(java.lang.String)</code> method.
	 */
	private void writeText() {
		if (text != null) {
			String theText = text.toString();
			String inputText = ProjectHelper.replaceProperties(project, theText, project.getProperties());
			FileWriter writer = null;
			BufferedReader reader = null;
			if (destFile != null) {
				try {
					writer = new FileWriter(destFile.getAbsolutePath(), append);
				}
				catch (IOException e) {
					throw new BuildException(
						decode(
						  ""), e);
				}
			}
			try {
				reader = new BufferedReader(new StringReader(inputText));
				String line;
				while ((line = reader.readLine()) != null) {
					// Without a destination file, the text goes to the log.
					if (destFile == null) {
						log(line, Project.MSG_WARN);
						continue;
					}
					writer.write(line);
					writer.write(lineSeparator);
					writer.flush();
				}
			}
			catch (IOException e) {
				throw new BuildException(
					decode(
					  ""), e);
			}
			finally {
				if (reader != null) {
					try {
						reader.close();
					}
					catch (Exception e) {
					}
				}
				if (writer != null) {
					try {
						writer.close();
					}
					catch (Exception e) {
					}
				}
			}
		}
	}
	/**
	 * Execute the task.
	 *
	 * @throws BuildException Execution error.
	 */
	public void execute() throws BuildException {
		final boolean WAS_LEGACY = MainAnt.legacyMode;
		clearIfBlank();
		if (sources.size() == 0 && text == null)
		{
			throw new BuildException(
				decode(
				  ""));
		}
		if (sources.size() > 0 && text != null) {
			throw new BuildException(
				decode(
				  ""));
		}
		boolean append = this.append;
		try {
			Enumeration e = this.sources.elements();
			if (WAS_LEGACY) {
				++SnpsObject.pendingCount;
			}
			while (e.hasMoreElements()) {
				File basedir = null;
				String[] files = null;
				Object o = e.nextElement();
				if (o instanceof FileSet) {
					FileSet fs = (FileSet)o;
					DirectoryScanner ds = fs.getDirectoryScanner(project);
					basedir = fs.getDir(project);
					files = ds.getIncludedFiles();
				}
				else if (o instanceof FileList) {
					FileList fl = (FileList)o;
					basedir = fl.getDir(project);
					files = fl.getFiles(project);
				}
				if (files != null) {
					concatenateFiles(basedir, files);
				}
			}
		}
		finally {
			this.append = append;
		}
		writeText();
	}
	/**
	 * Resets all options, just as if this task has been newly created.
	 */
	public void reset() {
		append = false;
		destFile = null;
		encoding = null;
		sources = new Vector();
	}
	/**
	 * If <code>text</code> is blank set it to null.
	 */
	private void clearIfBlank() {
		if (text != null && text.toString().trim().length() == 0) {
			text = null;
		}
	}
	// ------------------
	// set ANT Properties:
	/**
	 * Set append mode (if file exists, we add content); off by default.
	 *
	 * @param value <code>true</code> or <code>false</code>
	 */
	public void setAppend(boolean value) {
		this.append = value;
	}
	/**
	 * Destination file.
	 *
	 * @param dest
	 */
	public void setDestfile(File dest) {
		this.destFile = dest;
	}
	/**
	 * Set file encoding (utf8 sample)
	 *
	 * @param encoding
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	/**
	 * Set if the first file's first header lines must be keeped.
	 *
	 * @param value <code>true</code> or <code>false</code> ("false" by default).
	 */
	public void setKeepFirstHeader(boolean value) {
		keepFirstHeader = value;
	}
	/**
	 * Line header count.<br>
	 * By default, is 0.
	 * Set the number of lines removed from each file (from the begining).
	 * <br />A value greater than 0 switches to text mode.
	 *
	 * @param value default value is "0": no header removed.
	 */
	public void setRemoveHeaderLines(int value) {
		headerLineCount = value;
	}

	private static String decode(final String encoded) {
		final char[] array = encoded.toCharArray();
		for (int length = array.length, i = 0; i < length; ++i) {
			int key;
			switch (i % 5) {
			case 0:
				key = 75;
				break;
			case 1:
				key = 87;
				break;
			case 2:
				key = 4;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 124;
				break;
			}
			array[i] ^= (char)key;
		}
		return new String(array);
	}
}
