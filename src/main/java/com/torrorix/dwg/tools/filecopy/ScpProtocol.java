/*
 * Runs the SCP wire protocol over an exec channel opened on a shared SSH session, to send local
 * files or directory trees to a remote path or to pull them back. copyTo and copyFrom each open
 * one channel and keep its streams in the channel, in and out fields, which every private helper
 * reads and writes. Each then runs the exchange of 'C', 'D' and 'E' header lines, separated by
 * zero-byte acknowledgements, and disconnects and closes the streams in a finally block. Both
 * entry points are synchronized because those fields are per instance, while cancel only sets a
 * volatile flag that the transfer loops poll.
 */
package com.torrorix.dwg.tools.filecopy;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;
import com.torrorix.dwg.tools.common.SSHSession;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.apache.regexp.RE;

/**
 * <P>SCP file copy protocol implementation.
 * This class is responsible for the actual Secure Copy process. It uses an
 * existing SSH Session created with <I>JSch</I> library to send and receive 
 * files and directories.</P>
 * 
 * <P>Files and directories copy is supported both ways :</P> 
 * <LI>to a remote host
 * <LI>from a remote host
 */

public class ScpProtocol
{
	/**
	 * Sink mode for the remote scp: -t makes it read headers and data from our output, and -p
	 * keeps modification times and modes. scpConnectTo appends -r and the target directory.
	 */
	private static final String SCP_TO_CMD = "scp -p -t ";
	/**
	 * Source mode: the remote scp writes headers and data to our input. scpConnectFrom appends -r
	 * and the remote path.
	 */
	private static final String SCP_FROM_CMD = "scp -f ";
	/**
	 * Resource bundle key for the localized message thrown when a mask matches several files but a
	 * single destination name was given.
	 */
	private static final String CANNOT_COPY_FILE_WITH_REGEXP_TO_REG_FILE = "file_copy_cannotcopy_file_regex_regular_file";

	private SSHSession sshSession;

	/**
	 * Per-transfer state, replaced by each scpConnectTo or scpConnectFrom and released in the
	 * finally block of copyTo or copyFrom.
	 */
	private Channel channel;
	private OutputStream out;
	private InputStream in;
	
	/**
	 * Volatile so that a cancel() from another thread is seen by the loops in receiveFile,
	 * scpToRecursive and copyFrom.
	 */
	private volatile boolean cancelFlag;

	/**
	 * Optional; while null, error messages stay in plain English.
	 */
	private ResourceBundle resBundle;

	/**
	 * <P>Constructs a SCP protocol object from an existing SSH session.</P>
	 * @param sshSession the SSH session to use
	 * @throws JSchException
	 */	
	public ScpProtocol(SSHSession sshSession) throws JSchException
	{
		this.sshSession = sshSession;
	}
	
	public void setResBundle(ResourceBundle resBundle)
	{
		this.resBundle = resBundle;
	}

	/**
	 * <P>Copies either a file or a directory (and its subdirectories) to a 
	 * destination directory on a remote host.</P>
	 * 
	 * <P>If a file mask is given, only the matching files of the local
	 * directory are copied, without recursion.</P>   
	 * 
	 * @param localPath path to the local source directory
	 * @param fileMask filemask to filter files in local directory
	 * @param remoteDir destination directory on the remote host
	 * @param remoteFile name of destination file (optional : 
	 * 					 needed if one files is copied)<BR>	 	
	 * @throws JSchException
	 * @throws IOException
	 */
	public synchronized void copyTo(String localPath,
									String fileMask,
									String remoteDir,
									String remoteFile)
		throws JSchException, IOException
	{
		try
		{						
			// Copying files with wildcard file-mask
			// No recursive copying supported
			if (fileMask != null && !fileMask.equals(""))
			{
				// With a mask, localPath is treated as a directory and a non-recursive sink is
				// opened.
				scpConnectTo(remoteDir, false);				
				
				sendFile(localPath, fileMask, remoteFile);
			}
			else if (new File(localPath).isFile())
			{
				scpConnectTo(remoteDir, false);

				// An empty remoteFile becomes null, so sendFileSizeName falls back to the local
				// name; e.g. /tmp/a.txt with remoteFile "" is sent as a.txt.
				sendFile(localPath, (remoteFile != null && !remoteFile.equals("")) ? remoteFile : null);
			}
			else
			{
				// Anything else, including a path that does not exist, opens a recursive sink;
				// scpToRecursive sends nothing for a non-directory.
				scpConnectTo(remoteDir, true);				
			
				scpToRecursive(localPath);
			}
		}
		finally
		{									
			// Runs even when a transfer throws, so the channel is always released before the
			// exception leaves.
			if (channel != null) channel.disconnect();
			if (in != null) in.close();
			if (out != null) out.close();
		}								
	}
	
	/**
	 * <P>Copies either a file or a directory (and its subdirectories) from a 
	 * source directory on a remote host.</P>
	 * 
	 * @param localDir path to the local destination directory
	 * @param localFileName name (complete or not) of destination file file in local directory
	 * @param remoteDir source directory on the remote host
	 * @param remoteFile name of source file (optional : 
	 * 					 needed if one files is copied)<BR>	 	
	 * @throws JSchException
	 * @throws IOException
	 */
	public synchronized void copyFrom(String localDir,
							  String localFileName,
							  String remoteDir,
							  String remoteFile)
		throws JSchException, IOException
	{
		try
		{										
			// Used as the target only when currentDir has become null after getParent on an 'E'
			// line.
			String localFilePath = new StringBuffer(String.valueOf(localDir))
				.append(File.separator)
				.append(localFileName)
				.toString();
									
			// If remote file exists
			// Copy file is from remoteFile
			if (remoteFile != null && !remoteFile.equals(""))
				scpConnectFrom(new StringBuffer(String.valueOf(remoteDir))
							.append("/")
							.append(remoteFile).toString(), true);
			else
				scpConnectFrom(remoteDir, true);

			// In source mode the remote side waits for this first zero byte. It then answers with
			// a header type byte, which receiveAck returns unchanged because it is neither 0, -1,
			// 1 nor 2.
			sendAck();
						
			int rv = receiveAck();
			String currentDir = localDir;		
							
			// Makes sure localDir exists
			File cDir = new File(currentDir);
			// mkdir creates only the last path element; an existing directory just returns false.
			cDir.mkdir();
					
			byte[] buf = new byte[1024];
			
			// Loops while the peer sends a header type byte; end of stream (-1) or any other byte
			// ends the transfer.
			while (rv == 'C' || rv == 'D' || rv == 'E')
			{
				String pathname = null;				
														
				String msg = new StringBuffer().append((char)rv).toString();
				String strForServer = msg;
				
				// For "E\n", the receiveAck below only consumes the newline (10 is returned
				// unchanged). The branch then acks and reads the next type byte itself before
				// continue, skipping the read at the loop's end.
				if (rv == 'E')
				{
					// 1. End of currentDirectory
					// 2. End of upperLevel Directory
					rv = receiveAck();
					
					// Moves one level up, e.g. /dl/src/sub becomes /dl/src.
					cDir = new File(currentDir);	
					currentDir = cDir.getParent();
					
					sendAck();
					rv = receiveAck();
					
					continue;
				}				
				
				// Reads the mode and its trailing space as five bytes, e.g. "0644 " from the
				// header C0644 12 a.txt.
				String info = readFilePerms(buf);// permissions
				strForServer =  new StringBuffer(strForServer)
					.append(info).toString();				

				// Accumulates ASCII digits up to the next space: '1', '2', ' ' gives 1*10+2 = 12.
				int len = readFileSize(buf);// file size
				
				String fileName = readFileName(buf); // file name
				// Rejects empty, ".", ".." and names containing a separator before the name is
				// joined to a local path, so an entry cannot land outside currentDir.
				checkFileName(fileName);
				
				msg = new StringBuffer(strForServer).append(" ")
				.append(len).append(" ")
					.append(fileName).toString();								
				
				// Acknowledging the header lets the source send the file bytes for 'C', or its
				// next header for 'D'.
				sendAck();
				
				// Copying a file
				if (rv == 'C')
				{
					// A non-empty localFileName replaces every received name, so each 'C' entry is
					// written to the same path in currentDir.
					if (localFileName != null && !localFileName.equals(""))
					{
						// Use the requested local file name
						pathname = new StringBuffer(String.valueOf(currentDir))
							.append(File.separator)
							.append(localFileName)
							.toString();
					}
					else
					{ 
						// Keep the remote file name in the current local directory
						if (currentDir == null)
						{
							pathname = localFilePath;
						}
						else
						{
							pathname = new StringBuffer(String.valueOf(currentDir))
							.append(File.separator)
								.append(fileName).toString();							
						}
					}									
																	 
					// Reads exactly len bytes, then the source's trailing zero byte.
					receiveFile(fileName, pathname, len); 
					
					// On cancel, does not try to read from socket
					if (isCanceled()) return;
					
					// Confirms the file so the source moves on to its next header.
					sendAck();										
				}
				else if (rv == 'D')
				{
					// Entering a remote dir
					// Add this dir to current local dir
					currentDir = new StringBuffer(String.valueOf(currentDir))
						.append(File.separator)					
						.append(fileName).toString();																		
					
					// A 'D' entry carries no data, so after creating the directory the loop goes
					// straight to reading the next type byte.
					cDir = new File(currentDir);					
					cDir.mkdir();
				}
				rv = in.read();
			}
		}
		finally
		{									
			// The streams are set right after the channel opens, so they are closed only when a
			// channel exists.
			if (channel != null)
			{
				channel.disconnect();
				if (in != null) in.close();
				if (out != null) out.close();
			}
		}								
	}
	
	public void cancel()
	{
		cancelFlag = true;
	}
	
	
	public SSHSession getSSHSession()
	{
		return sshSession;
	}
	
	private boolean isCanceled()
	{
		return cancelFlag;
	}
	
	////////////////////////////////////////////////////////////////////////
	//			Private methods
	////////////////////////////////////////////////////////////////////////
	private void sendCommand(String command)
	{
	
	}

	/**
	 * Reads one status byte. 0 means success and -1 end of stream; 1 and 2 are followed by a
	 * message up to '\n' that becomes the JSchException text. Any other byte, such as a header
	 * type, is returned to the caller.
	 */
	private int receiveAck() throws IOException, JSchException
	{
		int fiAck = in.read();	
		if (fiAck == 0)
		{
			return fiAck;
		}
		if (fiAck == -1)
		{
			return fiAck;
		}
		if ((fiAck == 1) || (fiAck == 2))
		{
			StringBuffer sb = new StringBuffer();
			int readByte;
			do
			{
				readByte = in.read();
				sb.append((char)readByte);
			}
			while (readByte != '\n');
			if (fiAck == 1)
			{
				throw new JSchException(sb.toString());
			}
			if (fiAck == 2)
			{
				throw new JSchException(sb.toString());
			}
		}
		return fiAck;
	}	

	/**
	 * Builds e.g. "scp -p -t -r /data" for remoteDir /data with isDirectory true. It then waits
	 * for the remote scp's first zero byte, which must arrive before any header is sent.
	 */
	private void scpConnectTo(String remoteDir, boolean isDirectory)
		throws JSchException, IOException
	{
		String command = SCP_TO_CMD;
		if (isDirectory) command = new StringBuffer(command).append("-r ").toString();
		command = new StringBuffer(command).append(remoteDir).toString();
					
		channel = sshSession.openChannel(SSHSession.EXEC_CHANNEL, command);
		
		in = new BufferedInputStream(channel.getInputStream());
		out = new BufferedOutputStream(channel.getOutputStream());
		
		receiveAck();
	}
	
	/**
	 * Reads no acknowledgement, unlike scpConnectTo, because the source waits for the zero byte
	 * that copyFrom sends.
	 */
	private void scpConnectFrom(String remoteDir, boolean isDirectory)
		throws IOException, JSchException
	{
		String command = SCP_FROM_CMD;
		if (isDirectory) command = new StringBuffer(command).append("-r ").toString();
		command = new StringBuffer(command).append(remoteDir).toString();
						
		channel = sshSession.openChannel(SSHSession.EXEC_CHANNEL, command);
		in = new BufferedInputStream(channel.getInputStream());
		out = new BufferedOutputStream(channel.getOutputStream());
	}
					
	/**
	 * Sends one 'C' header, the raw content, then a zero byte marking the end, and waits for the
	 * sink to confirm it. A null fileName keeps the local name.
	 */
	private void sendFile(String localPath, String fileName)
		throws IOException, JSchException
	{		
		sendFileSizeName(localPath, fileName);

		// send a content of localPath
		InputStream fis = new BufferedInputStream(new FileInputStream(localPath));
		byte[] buf = new byte[1024];
		int len;
		
		while((len = fis.read(buf, 0, buf.length)) > 0)
			out.write(buf, 0, len);		
		
		fis.close(); 
		fis=null;
		
		// send '\0'
		sendAck();
		receiveAck();
	}
	
	/**
	 * Only names directly inside localDir are matched; the filter rejects directories. With no
	 * match, nothing is sent.
	 */
	private void sendFile(String localDir, String fileMask, String destName)
	throws JSchException, IOException
	{		
		// Gets the file matching the file mask
		File[] fileToSendTab = new File(localDir).listFiles(new ShellMetaCharFilenameFilter(fileMask));

		// Cannot send files with wildcards to a regular file
		if (fileToSendTab.length > 1 && destName != null)
		{
			String msg = new StringBuffer("Cannot copy files with regular expressions to a regular file ").append(destName).toString();			
			
			if (resBundle != null)
			{
				// The English text is passed as argument {0} of the bundle pattern.
				msg = MessageFormat.format(resBundle.getString(CANNOT_COPY_FILE_WITH_REGEXP_TO_REG_FILE),
						new String[] {msg});
			}	
			
			throw new JSchException(msg);
		}
					
		for (int i=0; i<fileToSendTab.length; i++)
		{
			sendFile(fileToSendTab[i].getAbsolutePath(), destName);
		}			
	}

	/**
	 * Writes a header that always uses mode 0644, e.g. a 12-byte a.txt sent without a name gives
	 * "C0644 12 a.txt\n". The sink must ack it before the content is written.
	 */
	private void sendFileSizeName(String localPath, String fileName)
		throws IOException, JSchException
	{	
		long filesize = (new File(localPath)).length();

		// Command line building
		String command = new StringBuffer("C0644 ").append(filesize).append(" ").toString();
		
		if (fileName == null)
			command = new StringBuffer(command)
				.append((new File(localPath)).getName()).toString();
		else
			command = new StringBuffer(command).append(fileName).toString();

		command = new StringBuffer(command).append("\n").toString();

		out.write(command.getBytes()); 
		out.flush();
		
		receiveAck();
	}	
	
	private void sendAck() throws IOException
	{
		byte[] tmp = new byte[1];		
		tmp[0] = 0;		
		
		// Flushed at once because out is buffered and the peer blocks waiting for this byte.
		out.write(tmp, 0, 1); out.flush();
	}
	
	/**
	 * Opens a directory on the sink with e.g. "D0755 0 src\n" for /home/u/src. It must later be
	 * closed by an "E\n" from scpToRecursive.
	 */
	private void enterIntoDir(String dirName)
	throws IOException, JSchException
	{
		// send "D0755 0 folderName\n"
		String command = new StringBuffer("D0755 0 ")
			.append(getFileName(dirName))
			.append("\n").toString();
		
		out.write(command.getBytes()); 
		out.flush();

		receiveAck();
	}
	
	private void receiveFile(String remoteFile, String localPath, int fileSize)
	throws IOException, JSchException
	{			
		OutputStream fos = new FileOutputStream(localPath);
		
		int len;
		int sizeToReceive = fileSize;
		int sizeReceived = 0;
		
		byte[] buf = new byte[1024];
		
		while(true)
		{
			// On cancel the loop stops and leaves a partial local file.
			if (isCanceled()) break;
			
			// Asks for at most the remaining count, so the following acknowledgement byte is not
			// consumed as data; e.g. 2500 bytes arrive in reads of up to 1024, 1024 and 452.
			if (buf.length < sizeToReceive) len = buf.length;
			else len = sizeToReceive;
			
			sizeReceived += (len=in.read(buf, 0, len));
			
			fos.write(buf, 0, len);
			sizeToReceive -= len;

			// A zero-length file reads 0 bytes once and leaves here.
			if (sizeToReceive == 0) break;
		}	
		
		fos.close(); fos=null;
		
		// On cancel, does not try to read from socket
		if (isCanceled()) return;
		
		// Consumes the zero byte the source sends after the file data.
		receiveAck();				
	}
	
	/**
	 * Mirrors one local directory: a 'D' header, the files of this level, each subdirectory
	 * recursively, then "E\n". This keeps the sink's nesting matched to the local tree.
	 */
	private void scpToRecursive(String path)
	throws IOException, JSchException
	{
		// Getting a directory object and receive the list file
		File rootDir = new File(path);
		File[] fileToSendTab = null;
		
		if (rootDir.isDirectory() && rootDir.exists())
		{
			// Start with first parent dir
			enterIntoDir(getFileName(path));
			
			// Sending the file in the current directory		
			fileToSendTab = rootDir.listFiles(new FileFilter() { public boolean accept(File pathname) {
			return pathname.isFile(); } });
					
			for (int i=0; i<fileToSendTab.length; i++)
			{
				sendFile(fileToSendTab[i].getAbsolutePath(), null);
			}					
			
			// On cancel the closing "E\n" is skipped, and copyTo's finally block drops the
			// channel.
			if (isCanceled()) return;
			
			// Looking for subdirectories
			fileToSendTab = rootDir.listFiles(new FileFilter() { public boolean accept(File pathname) {
			return pathname.isDirectory(); } });		
								
			// Recursive call for each subdirectory 
			for (int i=0; i<fileToSendTab.length; i++)
			{
				if (isCanceled()) break;
				
				String downpath = fileToSendTab[i].getAbsolutePath();
				scpToRecursive(downpath);
			}			
			 
			// Returning to parent directory
			String command = "E\n";
		
			// Tells the sink to leave the current directory; its ack must arrive before the caller
			// continues.
			out.write(command.getBytes()); 
			out.flush();
			receiveAck();
		}	
	}

	private String getFileName(String path)
	{
		return (new File(path)).getName();		
	} 

	private void checkFileName(String fileName) throws JSchException
	{
		if (fileName.length() == 0
			|| fileName.equals(".")
			|| fileName.equals("..")
			|| fileName.indexOf('/') >= 0
			|| fileName.indexOf(File.separatorChar) >= 0)
		{
			throw new JSchException("Invalid file name received: " + fileName);
		}
	}
	
	private String readFilePerms(byte[] buf)
	throws IOException
	{		
		String permsChar = "";
		in.read(buf, 0, 5);
		for (int i=0; i<5; i++) permsChar = new StringBuffer(permsChar).append((char) buf[i]).toString();
		return permsChar;
	}
	
	private int readFileSize(byte[] buf)
	throws IOException
	{
		int fileSize = 0;
		
		while(true)
		{
			in.read(buf, 0, 1);
			if(buf[0]==' ') break;
			fileSize = fileSize*10+(buf[0]-'0');
		}
		
		return fileSize;
	}
	
	/**
	 * Stores bytes one at a time until the newline, then decodes them with the platform charset,
	 * newline excluded.
	 */
	private String readFileName(byte[] buf)
	throws IOException
	{	
		int i = 0;
		
		while(true)
		{
			in.read(buf, i, 1);
			if (buf[i] == '\n')
			{
				return (new String(buf, 0, i));			  
			}
			i++;
		}	
	}

	/**
	 * <P>This file name filter converts shell meta characters to
	 * equivalent regular expression versions.</P>
	 */
	static class ShellMetaCharFilenameFilter implements FilenameFilter
	{
		private final RE r;

		/**
		 * <P>Constructs a file name filter from a shell like file name
		 * pattern.</P>
		 * @param pattern shell like filename pattern
		 */
		public ShellMetaCharFilenameFilter(String pattern)
		{
			String wMatchRE = pattern;
			// Turns * into .* and ? into ., then anchors the whole name. E.g. *.log becomes
			// ^.*.log$, where the mask's dot stays a regex dot.
			wMatchRE = SnpsStringTools.replaceAll(wMatchRE, "*", ".*");
			wMatchRE = SnpsStringTools.replaceAll(wMatchRE, "?", ".");

			if (wMatchRE != null) wMatchRE = new StringBuffer("^").append(wMatchRE).append("$").toString();

			r = new RE(wMatchRE);
		}

		/**
		 * <P>Checks if file name pass through filter.</P>
		 */
		public boolean accept(File f, String s)
		{
			try
			{
				File file = new File(new StringBuffer(f.getPath())
					.append(System.getProperty("file.separator"))
					.append(s).toString());
				// Directories never match; a failure while checking is ignored and the regex
				// decides.
				if (file.isDirectory()) return false;
			}
			catch (Exception ignored) {}

			return r.match(s);
		}
	}
}
