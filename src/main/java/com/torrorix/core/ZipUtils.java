/*
 * Packs the files of a directory tree into a zip archive and unpacks an archive into a directory
 * beside it. Both zip entry points go through zip, which resolves the archive path and the filter,
 * opens the output stream and hands it to the recursive addFiles; entry names are paths relative
 * to the source directory, joined with '/'. Every stream is closed in a finally block, so a
 * failure part way still releases the files but can leave a partial archive or a partial
 * extraction.
 */
package com.torrorix.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Writes the files of a directory into a zip file, and back.
 */
public class ZipUtils
{
	private ZipUtils()
	{
		super();
	}

	/**
	 * Zips the files of pSourceDir (not its subdirectories) whose name matches the wildcard
	 * pattern (all when empty) into pZipFile, taken in pOutputDir when it is a relative path.
	 */
	public static void zipFilteredFiles(String pSourceDir, String pZipFile, String pOutputDir, String pPattern)
		throws IOException
	{
		zip(pSourceDir, pZipFile, pOutputDir, pPattern, false);
	}

	/**
	 * Zips the files of pSourceDir and of its subdirectories whose name matches the wildcard
	 * pattern (all when empty) into pZipFile, taken in pOutputDir when it is a relative path.
	 */
	public static void zipAllFiles(String pSourceDir, String pZipFile, String pOutputDir, String pPattern)
		throws IOException
	{
		zip(pSourceDir, pZipFile, pOutputDir, pPattern, true);
	}

	/**
	 * Extracts the entries of pZipFile into the directory pSubDir next to it.
	 */
	public static void extractZip(String pZipFile, String pSubDir)
		throws IOException
	{
		File zip = new File(pZipFile);
		// The target is resolved against the archive's own directory: /data/a.zip with "out"
		// extracts into /data/out.
		File target = new File(zip.getAbsoluteFile().getParentFile(), pSubDir);
		// The trailing separator makes a sibling such as /data/out2 fail the prefix test below.
		String targetPath = target.getCanonicalPath() + File.separator;
		byte[] buffer = new byte[8192];
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try
		{
			for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry())
			{
				File file = new File(target, entry.getName());
				// Refuses, before writing anything, an entry whose canonical path leaves the
				// target, such as "../x", with an IOException naming the entry.
				if (!file.getCanonicalPath().startsWith(targetPath))
					throw new IOException(entry.getName());
				if (entry.isDirectory())
				{
					file.mkdirs();
					continue;
				}
				// Parent directories are created here because an archive need not hold entries for
				// its directories.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try
				{
					// ZipInputStream.read returns only the current entry's bytes and -1 at its
					// end, so this copies one file.
					for (int n = in.read(buffer); n > 0; n = in.read(buffer))
						out.write(buffer, 0, n);
				}
				finally
				{
					out.close();
				}
			}
		}
		finally
		{
			in.close();
		}
	}

	private static void zip(String pSourceDir, String pZipFile, String pOutputDir, String pPattern, boolean pRecurse)
		throws IOException
	{
		File zipFile = new File(pZipFile);
		// A relative archive name resolves against pOutputDir; an absolute name, or a null
		// pOutputDir, uses pZipFile as given.
		if (!zipFile.isAbsolute() && pOutputDir != null)
			zipFile = new File(pOutputDir, pZipFile);
		// A null filter lets every file through.
		WildcardFilenameFilter filter = (pPattern == null || pPattern.length() == 0) ? null : new WildcardFilenameFilter(pPattern);
		// The archive is created or truncated before the source is listed, so it can lie inside
		// pSourceDir; addFiles skips it for that reason.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try
		{
			addFiles(out, new File(pSourceDir), "", filter, pRecurse, zipFile);
		}
		finally
		{
			out.close();
		}
	}

	private static void addFiles(ZipOutputStream pOut, File pDir, String pPrefix, WildcardFilenameFilter pFilter,
		boolean pRecurse, File pZipFile) throws IOException
	{
		File[] files = pDir.listFiles();
		// listFiles gives null when pDir is not a readable directory, and then nothing is added.
		if (files == null)
			return;
		byte[] buffer = new byte[8192];
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (file.isDirectory())
			{
				// A subdirectory extends the prefix, so sub/a.txt keeps its path; directories get
				// no entries of their own, so empty ones are not stored.
				if (pRecurse)
					addFiles(pOut, file, pPrefix + file.getName() + "/", pFilter, pRecurse, pZipFile);
				continue;
			}
			// Skips the archive being written and any name the filter rejects; the filter sees
			// file names at every level, never directory names.
			if (file.equals(pZipFile) || (pFilter != null && !pFilter.accept(pDir, file.getName())))
				continue;
			// Entries follow the order listFiles returns, which File does not guarantee to be the
			// same between runs.
			pOut.putNextEntry(new ZipEntry(pPrefix + file.getName()));
			InputStream in = new FileInputStream(file);
			try
			{
				for (int n = in.read(buffer); n > 0; n = in.read(buffer))
					pOut.write(buffer, 0, n);
			}
			finally
			{
				in.close();
			}
			pOut.closeEntry();
		}
	}
}
