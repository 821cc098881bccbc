/*
 * Holds one feed URL and, after download(), that feed's body as a string for the subclasses'
 * parse(). getResponse() is null until a download succeeds, and a failed download leaves the last
 * body in place.
 */
package com.jalvilin.belgiumnews.parsers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a paper's feed; each subclass parses the kept body in its own parse().
 */
public abstract class BaseParser implements FeedParser {

	private String url;
	private String response;

	public BaseParser(String url) {
		this.url = url;
	}

	/**
	 * Fetches the feed and keeps its body for parse(). An unreachable host or an HTTP error status
	 * throws IOException.
	 */
	public void download() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			// The whole body is decoded as UTF-8, whatever charset the server names.
			response = body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	public String getResponse() {
		return response;
	}
}
