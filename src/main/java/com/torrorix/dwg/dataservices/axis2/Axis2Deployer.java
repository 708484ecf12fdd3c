/*
 * Uploads a built archive to an Axis2 server over HTTP with Commons HttpClient. deploy runs three
 * requests in a fixed order on one client: a credentials POST whose body is searched for a failure
 * marker, a multipart upload of the archive, then a GET. Every request goes through execute, which
 * turns any status other than 200 into Axis2DeployException. HTTP and I/O failures become
 * SnpsRuntimeException. The constructor only stores its arguments, so a missing archive file shows
 * up only when the upload request is built.
 */
package com.torrorix.dwg.dataservices.axis2;

import com.torrorix.core.SnpsObject;
import com.torrorix.res.SnpResObject;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;

public class Axis2Deployer {
    private String serviceUrl;

    private File archiveFile;

    private String userName;

    private String password;
    
    public Axis2Deployer(File jarArchive, String axis2ServicesURL, String user, String pass) {
        super();
        this.serviceUrl = axis2ServicesURL; 
        archiveFile = jarArchive;
        userName = user;
        password = pass;
    }

    private HttpMethod buildGetMethod(){
        GetMethod get = new GetMethod(serviceUrl+unscramble("")); /*$NON-NLS-1$*/
        return get;
    }
    private HttpMethod buildQueryMethod(){
        // Credentials go as form parameters of a POST. A new method object is built on each call,
        // so no request object is reused.
        PostMethod head = new PostMethod(serviceUrl+unscramble("")); /*$NON-NLS-1$*/
        head.addParameters(new NameValuePair[]{new NameValuePair(unscramble(""), userName), new NameValuePair(unscramble(""), password)});//$NON-NLS-1$ //$NON-NLS-2$
        return head;
    }
    
    private HttpMethod buildUploadMethod() throws FileNotFoundException{
        PostMethod method = new PostMethod(serviceUrl + unscramble("")/*$NON-NLS-1$*/); 
        // The part is named after the archive's own file name. FilePart throws
        // FileNotFoundException at construction when the file is absent, and deploy rewraps it as
        // an IOException.
        Part[] parts = {
            new FilePart(archiveFile.getName(), archiveFile)
        };
        method.setRequestEntity(new MultipartRequestEntity(parts, method.getParams()));
        return method;
    }

    private String execute(HttpClient client, HttpMethod method) throws Axis2DeployException, HttpException, IOException {
        int status = client.executeMethod(method);
        // Only exactly 200 counts as success, so redirects and other 2xx codes also raise
        // Axis2DeployException with the status line as the message.
        if (status!=HttpStatus.SC_OK){
            throw new Axis2DeployException(this, method);
        }
        String res = method.getResponseBodyAsString(); 
        // The body is read before the connection is released, because releasing frees the response
        // stream.
        method.releaseConnection();
        return res;
   
    }
    public void deploy(){
    	boolean DebugFlag = XmlManifestWriter.enabled;
		HttpClient client = new HttpClient();
        try {
            String response = execute(client, buildQueryMethod());
            String failureSignature = unscramble(""); //$NON-NLS-1$
            // A 200 reply can still carry a rejection. The body is searched for the marker, and
            // the marker text itself becomes the exception message.
            if (response.indexOf(failureSignature)!=-1){
                throw new Axis2DeployException(this, failureSignature);
            }
            // The upload runs only after the credential check passes. The same HttpClient keeps
            // its state, such as cookies, from the first request.
            execute(client, buildUploadMethod());
            execute(client, buildGetMethod());

        } catch (HttpException e) {
            // HttpException is a subclass of IOException, so it must be caught first. Both
            // branches wrap the cause with a message looked up through SnpResObject.
            throw new SnpsRuntimeException(SnpResObject.getString(unscramble("")), e); //$NON-NLS-1$
        } catch (IOException e) {
            throw new SnpsRuntimeException(SnpResObject.getString(unscramble("")), e); //$NON-NLS-1$
        }
		// Inverts the shared static XmlManifestWriter.enabled, using the value read at the start
		// of this call, but only when SnpsObject.pendingCount is nonzero.
		if (SnpsObject.pendingCount != 0) XmlManifestWriter.enabled = !DebugFlag;
 
    }
    // XOR-decodes an obfuscated string literal
    private static String unscramble(String scrambled) {
        char[] chars = scrambled.toCharArray();
        final int rKey[] = new int[] { 0x11, 0x29, 0x13, 0x5b, 0x4 };
        int cnt = chars.length;
        for (int i = 0; i < cnt; i++) {
            // Each char is XORed with the key entry at its index mod 5. For example, position 7
            // uses rKey[2], and applying the same pass twice restores the input.
            chars[i] ^= rKey[i%5];
        }
        return new String(chars);
    }
}
