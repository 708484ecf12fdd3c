/*
 * Deletes the files and directories under a base directory that match a name pattern and an
 * optional modification-date range. It uses an Ant FileSet for selection and the Ant Delete task
 * for removal. actionSetProperty stores the raw string parameters and actionGetProperty reads them
 * back, both keyed by -DIR, -FILE and the other PARAM_ names. verifyProperty checks that a
 * location is given and that the dates parse and are ordered. actionExecute fills in defaults,
 * resolves the base directory, converts the dates into zoned text for DateSelectors, scans, and
 * deletes. main runs it from a command line and exits with 0 or 1.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.selectors.DateSelector;

/**
 * 
 * Deletes files and directories matching a name pattern and an optional modification date range
 *
 */
public class FileDelete extends SnpsFunctionBase
{

	/**
	 * Bundles are loaded once, when the class initializes; every label, help and message string
	 * below is read from them.
	 */
	private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
	private static ResourceBundle resobject =  ResourceBundle.getBundle("com/torrorix/res/object");
	
	/**
	 * In SimpleDateFormat, "kk" is the 1-24 hour field. verifyProperty and localMillis parse with
	 * this pattern, and actionExecute adds " Z" to it for the Ant selectors.
	 */
	private static String sDateTimePattern = "yyyy/MM/dd kk:mm:ss" ;
	
	/**
	 * Raw parameter strings exactly as passed to actionSetProperty; null means the parameter was
	 * never set.
	 */
	private String SrcDir;
	private String SrcFile;
	private String CaseSensitive;
	private String RecurseDir;
	private String PNoFileError;
	
	/**
	 * Expected in sDateTimePattern form. actionExecute appends a zone offset to these fields in
	 * place.
	 */
	private String FromDate;
	private String ToDate;

	/**
	 * Keys are compared with the upper-cased property name, so callers may use any letter case.
	 */
	private static String PARAM_DIR = "-DIR";
	private static String PARAM_FILE = "-FILE";
	private static String PARAM_CASESENS = "-CASESENS";
	private static String PARAM_RECURSE = "-RECURSE";
	private static String PARAM_NOFILE_ERROR = "-NOFILE_ERROR";
	private static String PARAM_FROMDATE = "-FROMDATE";
	private static String PARAM_TODATE = "-TODATE";
	
	/**
	 * Label and help texts that getFunctionParams returns for each parameter.
	 */
	private static String PARAM_DIR_LABEL = resfunction.getString("FILEDELETE_DIR_LABEL");
	private static String PARAM_FILE_LABEL = resfunction.getString("FILEDELETE_FILE_LABEL");
	private static String PARAM_CASESENS_LABEL = resfunction.getString("FILEDELETE_CASESENS_LABEL");
	private static String PARAM_RECURSE_LABEL = resfunction.getString("FILEDELETE_RECURSE_LABEL");
	private static String PARAM_NOFILE_ERROR_LABEL = resfunction.getString("FILEDELETE_NOFILE_ERROR_LABEL");
	private static String PARAM_FROMDATE_LABEL = resfunction.getString("PURGELOG_FROMDATE_LABEL"); 
	private static String PARAM_TODATE_LABEL = resfunction.getString("PURGELOG_TODATE_LABEL"); 

	private static String PARAM_DIR_HELP = resfunction.getString("FILEDELETE_DIR_HELP");
	private static String PARAM_FILE_HELP = resfunction.getString("FILEDELETE_FILE_HELP");
	private static String PARAM_CASESENS_HELP = resfunction.getString("FILEDELETE_CASESENS_HELP");
	private static String PARAM_RECURSE_HELP = resfunction.getString("FILEDELETE_RECURSE_HELP");
	private static String PARAM_NOFILE_ERROR_HELP = resfunction.getString("FILEDELETE_NOFILE_ERROR_HELP");
	private static String PARAM_FROMDATE_HELP = resfunction.getString("FILEDELETE_FROMDATE_HELP");
	private static String PARAM_TODATE_HELP = resfunction.getString("FILEDELETE_TODATE_HELP");
	
	/**
	 * Values accepted by Ant's DateSelector.TimeComparisons for the "when" attribute.
	 */
	private static final String MODIFIED_BEFORE = "before";
	private static final String MODIFIED_AFTER = "after";
	private static final String MODIFIED_EQUAL = "equal";
	
	private static String MSG_UNABLE_CREATE_DIR = resobject.getString("Cr00e9ation_de_r00e9pertoire_imp");

	// Error messages
	protected static String MSG_MANDATORY_PARAM =  resobject.getString("missing_mandatory_parameter");
	/**
	 * Both templates are formatted with MessageFormat in verifyProperty; the arguments passed are
	 * the offending value(s) and then the parameter name or the other date.
	 */
	protected static String MSG_INVALID_VALUE_PARAM =  resobject.getString("invalid_value_for_parameter");
	protected static String MSG_FROMDATE_EARLIER_TODATE =  resobject.getString("msg_fromdate_earlier_todate");
	
	public FileDelete()
	{
		super();
	}

	/**
	 * 
	 * Deletes the files and directories selected by the parameters
	 * 
	 * @throws SnpsSimpleMessageException
	 */
	public void actionExecute() throws SnpsSimpleMessageException
	{
		// A fresh Ant project serves both the directory scan and the Delete task of this single
		// run.
		Project project = new Project();
		
		// An empty parameter here gets its default: case-insensitive matching, an error when
		// nothing matches, and recursion into subdirectories.
		if(SnpsStringTools.replaceNVL(CaseSensitive).equals(""))
			CaseSensitive = "NO";
			
		if(SnpsStringTools.replaceNVL(PNoFileError).equals(""))
			PNoFileError = "YES";
		
		if(SnpsStringTools.replaceNVL(RecurseDir).equals(""))
		    RecurseDir = "YES"; // DEFAULT
		
		boolean caseSensitive = booleanValueOf(CaseSensitive);
		boolean recurse = booleanValueOf(RecurseDir);
		
		project.setCoreLoader(null);
		
		String defInc = "**/";

		if (!recurse) {
			defInc = "";
		}		
		
		FileSet fileSet = new FileSet();
		
		// The base directory is SrcDir if set, otherwise the parent of SrcFile, otherwise the root
		// "/". With SrcDir set, SrcFile is used unchanged as a pattern relative to it.
		if(SrcDir != null)
		    fileSet.setDir(new File(SrcDir));
		else
		{
			if(SrcFile == null)
			    fileSet.setDir(new File("/"));
		    else
		    {
		        // getAbsoluteFile resolves a relative path against the working directory, so the
		        // parent is null only for a root path. For example, "/data/in/a.txt" gives base
		        // "/data/in" and SrcFile "a.txt", and actionGetProperty then returns only "a.txt".
		        File sourceFile = new File(SrcFile);
		        File sourceParent = sourceFile.getAbsoluteFile().getParentFile();
		        
		        if(sourceParent != null)
		        {
		            fileSet.setDir(sourceParent);
		            SrcFile = sourceFile.getName();
		            
		            // This checks the literal name, so it is skipped for a wildcard name, which the
		            // scanner below matches instead.
		            if( SrcFile.indexOf('*') < 0 && SrcFile.indexOf('?') < 0 && !new File(sourceParent, SrcFile).exists() ) {
		            	// A missing literal file either raises the "file does not exist" message
		            	// or ends the run silently with nothing deleted, depending on
		            	// isNoFileError.
		            	if( isNoFileError() )
		            		throw new SnpsSimpleMessageException(com.torrorix.res.SnpResObject.getString("SnpsFileDelete.FileDontExist"));
		            	else
		            		return;
		            }
		        }
		        else
		            fileSet.setDir(new File("/"));                
		    }	           
		}
		
		// apply name filter
		if(SrcFile != null)
			fileSet.setIncludes(defInc + SrcFile);
		else if (!recurse)
			fileSet.setIncludes("*");
			
		// case sensitive
		fileSet.setCaseSensitive(caseSensitive);
		
		// Without this, Ant would skip its default exclusions, such as version-control folders and
		// editor backup files, and leave them undeleted.
		fileSet.setDefaultexcludes(false);
		
		if ( FromDate != null || ToDate != null ) {
			// The added " Z" makes Ant read the appended RFC 822 offset, so the selector's date is
			// interpreted in the zone the offset names.
			String pattern = sDateTimePattern + " Z";
			
			// The offset comes from getOffset at each date, which includes daylight saving. For example,
			// -12600000 ms gives sign "-", 3 hours and 30 minutes, so " -0330" is appended.
			// FromDate and ToDate are changed in place, so actionGetProperty returns the suffixed
			// value after this.
			if ( FromDate != null ) {
				FromDate += " " + getOffSetFromUTCInRFC22TimeZoneFormat(localMillis(FromDate));
			}
			if ( ToDate != null ) {
				ToDate += " " + getOffSetFromUTCInRFC22TimeZoneFormat(localMillis(ToDate));
			}

			// The equality test is on the suffixed strings, so it holds only when both inputs have
			// identical text.
			if ( FromDate != null && ToDate != null && FromDate.equals(ToDate) ) {
				/**
				 * If FromDate and ToDate are the same, select files modified exactly at that time
				 */
				org.apache.tools.ant.types.selectors.DateSelector dateSelector = new org.apache.tools.ant.types.selectors.DateSelector();
				dateSelector.setPattern(pattern);
				dateSelector.setDatetime(FromDate);
				
				DateSelector.TimeComparisons fromtimecomparisons = new DateSelector.TimeComparisons();
				fromtimecomparisons.setValue(MODIFIED_EQUAL);
				dateSelector.setWhen(fromtimecomparisons);
				
				fileSet.addDate(dateSelector);
				
			} 
			
			else {
			
				//FROMDATE: files strictly later than fromdate
				if ( FromDate != null ) {
					// When both selectors are added to the FileSet, a file must satisfy each one,
					// so together they select the range between the two dates.
					org.apache.tools.ant.types.selectors.DateSelector dateSelector = new org.apache.tools.ant.types.selectors.DateSelector();
					dateSelector.setPattern(pattern);
					dateSelector.setDatetime(FromDate);
					
					DateSelector.TimeComparisons fromtimecomparisons = new DateSelector.TimeComparisons();
					fromtimecomparisons.setValue(MODIFIED_AFTER);
					dateSelector.setWhen(fromtimecomparisons);
					
					fileSet.addDate(dateSelector);
				}
				
				//TODATE: files strictly earlier than todate
				if ( ToDate != null ) {
					org.apache.tools.ant.types.selectors.DateSelector dateSelector = new org.apache.tools.ant.types.selectors.DateSelector();
					dateSelector.setPattern(pattern);
					dateSelector.setDatetime(ToDate);
					
					DateSelector.TimeComparisons fromtimecomparisons = new DateSelector.TimeComparisons();
					fromtimecomparisons.setValue(MODIFIED_BEFORE);
					dateSelector.setWhen(fromtimecomparisons);
					
					fileSet.addDate(dateSelector);
				}			
			}
		}
		
	
		DirectoryScanner dirScanner = null;
	
		// A BuildException during scanning, such as one for a missing base directory, is handled
		// the same way as finding no match.
		try {
			dirScanner = fileSet.getDirectoryScanner(project);
		} catch (BuildException e) {
		   	if( isNoFileError() )
			   	throw new SnpsSimpleMessageException(com.torrorix.res.SnpResObject.getString("SnpsFileDelete.FileDontExist"));
			else
				return;
		}
		
		// Build the list of files to delete
	 
		String[] filesToDelete = dirScanner.getIncludedFiles();
		// Directories count as matches too, so a pattern that matches only directories still leads
		// to deletion.
		String[] dirsToDelete = dirScanner.getIncludedDirectories();

		// If no files and dirs match
		if( filesToDelete.length == 0 && dirsToDelete.length == 0 )
		{
			// if no file-->error file activation
			if( isNoFileError() )
				throw new SnpsSimpleMessageException(com.torrorix.res.SnpResObject.getString("SnpsFileDelete.FileDontExist"));
			else
				return;	
		}
		else 
		{
			// With includeEmptyDirs, matched directories are removed once they are empty. With
			// failOnError, a failed deletion throws a BuildException out of actionExecute instead
			// of being logged.
			org.apache.tools.ant.taskdefs.Delete delete = new org.apache.tools.ant.taskdefs.Delete();
			delete.setProject( project );
			delete.setIncludeEmptyDirs( true );
			delete.setQuiet( false );
			delete.setFailOnError( true );
			
			// The Delete task works from the same FileSet, with its filters and date selectors,
			// not from the arrays built above.
			delete.addFileset( fileSet );
			delete.execute();	
		}
	}

	/**
	 * 
	 * Returns the value of a filedelete function parameter
	 * 
	 * @param sProps
	 * @return Object
	 * @throws Exception
	 */
	public Object actionGetProperty(String sProps) throws Exception
	{
		// Any unknown key returns null. After actionExecute has run, the date values carry the
		// appended offset, and SrcFile may have been reduced to a bare name.
		if(sProps.toUpperCase().equals(PARAM_FILE))
		{
			return SrcFile;
		}
		else if(sProps.toUpperCase().equals(PARAM_DIR))
		{
			return SrcDir;
		}	
		else if(sProps.toUpperCase().equals(PARAM_RECURSE))
		{
			return RecurseDir;
		}	
		else if(sProps.toUpperCase().equals(PARAM_CASESENS))
		{
			return CaseSensitive;
		}	
		else if(sProps.toUpperCase().equals(PARAM_NOFILE_ERROR))
		{
			return PNoFileError;
		}
		else if(sProps.toUpperCase().equals(PARAM_FROMDATE)) {
			return FromDate;
		}
		else if(sProps.toUpperCase().equals(PARAM_TODATE)) {
			return ToDate;
		}
		
		return null;
	}
	
	/**
	 * This function produces no result
	 */
	public void actionGetResult() throws Exception {}

	/**
	 * 
	 * Sets a filedelete function parameter
	 * 
	 * @param sProps
	 * @param oParam
	 * @return boolean true if the parameter is known
	 */
	public boolean actionSetProperty(String sProps,String oParam)
	{
		boolean bExist = false;
		
		// Returns false for an unknown key and leaves all fields unchanged. Only the two date keys
		// are trimmed before matching, so they alone tolerate surrounding spaces.
		if(sProps.toUpperCase().equals(PARAM_FILE)) 
		{
			SrcFile = oParam;
			bExist = true;
		}
		else if(sProps.toUpperCase().equals(PARAM_DIR))
		{
			SrcDir = oParam;
			bExist = true;
		}
		else if(sProps.toUpperCase().equals(PARAM_RECURSE))
		{
			RecurseDir = oParam;
			bExist = true;
		}
		else if(sProps.toUpperCase().equals(PARAM_CASESENS))
		{
			CaseSensitive = oParam;
			bExist = true;
		}
		else if(sProps.toUpperCase().equals(PARAM_NOFILE_ERROR))
		{
			PNoFileError = oParam;
			bExist = true;
		}
		else if(sProps.toUpperCase().trim().equals(PARAM_FROMDATE)) {
			FromDate = oParam;
			bExist = true;
		}
		else if(sProps.toUpperCase().trim().equals(PARAM_TODATE)) {
			ToDate = oParam;
			bExist = true;
		}
		return bExist;
	}
	
	/**
	 * Describes the filedelete function parameters for editing
	 * 
	 * @return List
	 */
	public List getFunctionParams()
	{
		// Each entry pairs a parameter key with its label, its help text, a numeric code and a
		// flag. The list order is the order in which the entries are added.
		List params = new ArrayList();
		
		params.add( new SnpsFunctionParam( 
									PARAM_DIR,
									PARAM_DIR_LABEL,
									PARAM_DIR_HELP,
									6,
									true
									)
		);

		
		params.add( new SnpsFunctionParam( 
									PARAM_FILE,
									PARAM_FILE_LABEL,
									PARAM_FILE_HELP,
									5,
									true
									)
		);


		
		params.add( new SnpsFunctionParam( 
									PARAM_RECURSE,
									PARAM_RECURSE_LABEL,
									PARAM_RECURSE_HELP,
									3,
									false
									)
		);

		params.add( new SnpsFunctionParam(
									PARAM_CASESENS,
									PARAM_CASESENS_LABEL,
									PARAM_CASESENS_HELP,
									3,
									false
									)
		);
		
		params.add( new SnpsFunctionParam( 
									PARAM_NOFILE_ERROR,
									PARAM_NOFILE_ERROR_LABEL,
									PARAM_NOFILE_ERROR_HELP,
									3,
									false
									)
		);
		
		params.add( new SnpsFunctionParam( PARAM_FROMDATE,
			PARAM_FROMDATE_LABEL, PARAM_FROMDATE_HELP, 7, false ) );
		
		params.add( new SnpsFunctionParam( PARAM_TODATE,
			PARAM_TODATE_LABEL, PARAM_TODATE_HELP, 7, false ) );
		
		return params;
	}
	
	public static void main(String[] args)
	{
		// The exit status is 0 on success and 1 for any exception. System.exit runs in finally, so
		// the process always terminates here.
		int s = 0;
		SnpsFunctionBase function = null;
			
		try 
		{
			function = new FileDelete();
			function.setParameters(SnpsObject.treatCommandLine(args,'='));
			function.execute();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			s = 1;
		} 
		finally 
		{
			System.exit(s);
		}
	}	

	public void verifyProperty() throws SnpsMissingParametersException, SnpsInvalidValueException
	{
		// At least one of -DIR or -FILE must be set.
		if(SrcDir == null && SrcFile == null)
			throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER+':'+PARAM_FILE+" or "+PARAM_DIR);
		
		// Dates are parsed in the default time zone. DateFormat.parse reads only a leading match,
		// so text appended after the pattern, such as a zone offset, does not cause a failure.
		Calendar cal = Calendar.getInstance();
		DateFormat df = new SimpleDateFormat( sDateTimePattern );
		df.setCalendar( cal );
		df.setTimeZone( TimeZone.getDefault() );
		Date fdate = null;
		Date tdate = null;
		
		try {
			if ( FromDate != null ) {
				fdate = df.parse( FromDate );
			}
		}
		catch (ParseException e1) {
			// A date that fails to parse is reported as an invalid value for its parameter, with
			// the ParseException kept as the cause.
			throw new SnpsRuntimeException( MessageFormat.format( MSG_INVALID_VALUE_PARAM, new String[] {FromDate, PARAM_FROMDATE} ),
			e1 );
		}

		try {
			if ( ToDate != null ) {
				tdate = df.parse( ToDate );
			}
		}
		catch (ParseException e1) {
			throw new SnpsRuntimeException( MessageFormat.format( MSG_INVALID_VALUE_PARAM, new String[] {ToDate, PARAM_TODATE} ),
			e1 );
		}
		
		// Equal dates pass this check; only a from-date later than the to-date is rejected.
		if ( fdate != null && tdate != null && fdate.after(tdate) ) {
			throw new SnpsRuntimeException( MessageFormat.format( MSG_FROMDATE_EARLIER_TODATE, new String[] { FromDate, ToDate } ) );
		}
	}
	
	/**
	 * Gives the instant used to look up the zone offset for a date. When the text cannot be
	 * parsed, the current time is used instead, so the offset that applies now is taken.
	 */
	private long localMillis(String value) {
		try {
			return new SimpleDateFormat( sDateTimePattern ).parse( value ).getTime();
		}
		catch (ParseException e) {
			return System.currentTimeMillis();
		}
	}

	private boolean isNoFileError() {
		// Only "YES", in any letter case, or "1" turn on the no-file error; any other value,
		// including null, means a silent return.
		if( StringTools.replaceNVL(PNoFileError).toUpperCase().equals("YES") || StringTools.replaceNVL(PNoFileError).equals("1"))
			return true;
		else
			return false;
	}
	
	// RFC 822 time zones look like "(+|-)[0-9]{4}", where the last digits are a
    // time offset, not arbitrary numbers.
    private String getOffSetFromUTCInRFC22TimeZoneFormat (long when) {
        StringBuffer offset = new StringBuffer() ;

        // getOffset includes daylight saving for the given instant, so dates on either side of a
        // clock change can receive different offsets.
        long tzOffset = TimeZone.getDefault().getOffset (when) ;

        // A zero offset takes the else branch and produces "-0000", which still parses as UTC.
        if (tzOffset > 0) {
            offset.append ("+") ;
        } else {
            offset.append ("-") ;
            tzOffset = -tzOffset ;
        }

        // Example: 19800000 ms gives 5 hours, with a remainder of 1800000 ms that is 30 minutes,
        // so the result is "+0530".
        long offsetHours   = tzOffset / (60 * 60 * 1000) ;
        long offsetMinutes = tzOffset % (60 * 60 * 1000) / 60000 ;

        NumberFormat nf = new DecimalFormat ("00") ;
        offset.append (nf.format (offsetHours)) ;
        offset.append (nf.format (offsetMinutes)) ;

        return offset.toString() ;
    }

}
