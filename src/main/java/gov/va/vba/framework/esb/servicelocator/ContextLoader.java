package gov.va.vba.framework.esb.servicelocator;

import java.io.InputStream;
import java.util.Properties;

/**
 * Loads fwcontext.properties from the classpath root; not synchronized, so concurrent first calls
 * may each load the file.
 */
public class ContextLoader {

	private Properties properties;

	/**
	 * this method returns the fwcontext properties, loading them on first use
	 * 
	 * @return the cached properties
	 * @throws ContextLoaderException
	 */
	protected Properties getContext() throws ContextLoaderException {
		try {
			// Only the first successful load is cached; a failed load leaves properties null and
			// the next call retries.
			if (properties == null) {
				Properties props = new Properties();
				// A missing resource gives a null stream, which load rejects, and the resulting
				// exception is wrapped as ContextLoaderException.
				try (InputStream in = getClass().getResourceAsStream("/fwcontext.properties")) {
					props.load(in);
				}
				properties = props;
			}
			return properties;
		} catch (Exception e) {
			throw new ContextLoaderException(e.getMessage(), e);
		}

	}

	/**
	 * this method always reloads and returns the fwcontext properties
	 * 
	 * @param reload not used
	 * @return the freshly loaded properties
	 * @throws ContextLoaderException
	 */
	protected Properties getContext(boolean reload) throws ContextLoaderException {
		// Replaces the cached properties on every call, so later getContext() calls see this fresh
		// copy.
		try {
			Properties props = new Properties();
			try (InputStream in = getClass().getResourceAsStream("/fwcontext.properties")) {
				props.load(in);
			}
			properties = props;
			return properties;
		} catch (Exception e) {
			throw new ContextLoaderException(e);
		}
	}
}
