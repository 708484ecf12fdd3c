package com.torrorix.wsinvocation.client.axis;

import org.apache.axis.components.net.TransportClientProperties;
import org.apache.axis.components.net.TransportClientPropertiesFactory;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;

public class HttpProxyConfigurer
{
	public static void configureProxy(HttpClient httpclient, java.net.URL url)
	{
		TransportClientProperties tcp =
			TransportClientPropertiesFactory.create(url.getProtocol());
		int port = url.getPort();

		//If the non proxy hosts property contains the host simply set the
		//client and go direct (unproxied).
		boolean bypassProxy =
			isNonProxyHost(url.getHost(), tcp.getNonProxyHosts());

		HostConfiguration config = httpclient.getHostConfiguration();
		if (port == -1){
			if(url.getProtocol().equalsIgnoreCase(decode("")))
				port = 443;
			else port = 80;
		}

		if(bypassProxy){
			config.setHost(url.getHost(), port, url.getProtocol()); 
			return;
		}

		//If there is no proxy just go direct (unproxied).
		if (tcp.getProxyHost().length() == 0
			|| tcp.getProxyPort().length() == 0){
			config.setHost(url.getHost(), port, url.getProtocol());
			return;
		}


		//Configure for a proxy
		if(tcp.getProxyUser().length() != 0){
			UsernamePasswordCredentials proxyCred = new UsernamePasswordCredentials(tcp.getProxyUser(), tcp.getProxyPassword());

			int separatorIndex = tcp.getProxyUser().indexOf("");

			if (separatorIndex > 0) {
				String domain = tcp.getProxyUser().substring(0, separatorIndex);

				if (tcp.getProxyUser().length() > separatorIndex + 1) {
					String user = tcp.getProxyUser().substring(separatorIndex + 1);
					proxyCred = new NTCredentials(user, tcp.getProxyPassword(), tcp.getProxyHost(), domain);
				}
			}

			httpclient.getState().setProxyCredentials(AuthScope.ANY, proxyCred);
		}

		int proxyPort = new Integer(tcp.getProxyPort()).intValue();
		config.setProxy(tcp.getProxyHost(), proxyPort);

	}


	protected static boolean isNonProxyHost(String host, String nonProxyHosts){
		if ((host == null) || (nonProxyHosts == null))
			return false;

		java.util.StringTokenizer tokenizer =
			new java.util.StringTokenizer(nonProxyHosts, decode(""));

		while (tokenizer.hasMoreTokens()) {
			if (matchesPattern(tokenizer.nextToken(), host, false)){
				return true;
			}
		}
		return false;
	}

	// Matches str against a pattern in which '*' stands for any sequence of characters
	protected static boolean matchesPattern(String pattern, String str,boolean isCaseSensitive){
		char patArr[] = pattern.toCharArray();
		char strArr[] = str.toCharArray();
		int patIdxStart = 0;
		int patIdxEnd = patArr.length-1;
		int strIdxStart = 0;
		int strIdxEnd = strArr.length-1;
		char ch;

		boolean containsStar = false;
		for (int i = 0; i < patArr.length; i++) {
			if (patArr[i] == '*') {
				containsStar = true;
				break;
			}
		}

		if (!containsStar) {
			// No wildcards: same length and same characters
			if (patIdxEnd != strIdxEnd) return false;
			for (int i = 0; i <= patIdxEnd; i++) {
				ch = patArr[i];
				if (isCaseSensitive && ch != strArr[i]) return false;
				if (!isCaseSensitive && Character.toUpperCase(ch) != Character.toUpperCase(strArr[i])) return false;
			}
			return true;
		}

		// The pattern is a single '*'
		if (patIdxEnd == 0) return true;

		// Match the characters before the first '*'
		while ((ch = patArr[patIdxStart]) != '*' && strIdxStart <= strIdxEnd) {
			if (isCaseSensitive && ch != strArr[strIdxStart]) return false;
			if (!isCaseSensitive && Character.toUpperCase(ch) != Character.toUpperCase(strArr[strIdxStart])) return false;
			patIdxStart++;
			strIdxStart++;
		}
		if (strIdxStart > strIdxEnd) {
			// String used up: only '*' may be left in the pattern
			for (int i = patIdxStart; i <= patIdxEnd; i++) {
				if (patArr[i] != '*') return false;
			}
			return true;
		}

		// Match the characters after the last '*'
		while ((ch = patArr[patIdxEnd]) != '*' && strIdxStart <= strIdxEnd) {
			if (isCaseSensitive && ch != strArr[strIdxEnd]) return false;
			if (!isCaseSensitive && Character.toUpperCase(ch) != Character.toUpperCase(strArr[strIdxEnd])) return false;
			patIdxEnd--;
			strIdxEnd--;
		}
		if (strIdxStart > strIdxEnd) {
			// String used up: only '*' may be left in the pattern
			for (int i = patIdxStart; i <= patIdxEnd; i++) {
				if (patArr[i] != '*') return false;
			}
			return true;
		}

		// Find each segment between two stars in the rest of the string
		while (patIdxStart != patIdxEnd && strIdxStart <= strIdxEnd) {
			int patIdxTmp = -1;
			for (int i = patIdxStart + 1; i <= patIdxEnd; i++) {
				if (patArr[i] == '*') {
					patIdxTmp = i;
					break;
				}
			}
			if (patIdxTmp == patIdxStart + 1) {
				// Two stars next to each other
				patIdxStart++;
				continue;
			}
			int patLeng = (patIdxTmp - patIdxStart - 1);
			int strLeng = (strIdxEnd - strIdxStart + 1);
			int foundIdx = -1;
			strLoop:
			for (int i = 0; i <= strLeng - patLeng; i++) {
				for (int j = 0; j < patLeng; j++) {
					ch = patArr[patIdxStart + j + 1];
					if (isCaseSensitive && ch != strArr[strIdxStart + i + j]) continue strLoop;
					if (!isCaseSensitive && Character.toUpperCase(ch) != Character.toUpperCase(strArr[strIdxStart + i + j])) continue strLoop;
				}
				foundIdx = strIdxStart + i;
				break;
			}
			if (foundIdx == -1) return false;
			patIdxStart = patIdxTmp;
			strIdxStart = foundIdx + patLeng;
		}

		// Only '*' may be left in the pattern
		for (int i = patIdxStart; i <= patIdxEnd; i++) {
			if (patArr[i] != '*') return false;
		}
		return true;
	}

	// XOR-decodes an encoded string constant
	private static String decode(String encoded) {
		int i = 0;
		char[] chars = encoded.toCharArray();
		for(char c : chars) {
			chars[i] = (char) (c ^ (switch(i++%5) { case 0->4; case 1->46; case 2->45; case 3->126; default->49;} ));
		}
		return new String(chars);
	}
	
}
