package gov.va.vba.framework.esb.servicelocator;

import gov.va.vba.framework.exception.ServiceLocatorException;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Looks up services and data sources by JNDI name, in an InitialContext whose environment is read
 * from fwcontext.properties by the ContextLoader.
 */
public class ServiceLocator {

	/**
	 * Created eagerly when the class loads, so every caller shares this one instance.
	 */
	private static final ServiceLocator instance = new ServiceLocator();

	private final ContextLoader contextLoader = new ContextLoader();

	public static ServiceLocator getInstance() throws ServiceLocatorException {
		return instance;
	}

	public Object getServiceReference(String jndiName) throws ServiceLocatorException {
		try {
			// Builds a new InitialContext for each lookup. Any failure is wrapped in a
			// ServiceLocatorException.
			return new InitialContext(contextLoader.getContext()).lookup(jndiName);
		} catch (Exception e) {
			throw new ServiceLocatorException("Can not look up " + jndiName, e);
		}
	}

	public DataSource getDataSource(String jndiName) throws ServiceLocatorException {
		// The cast is outside the try, so an object that is not a DataSource throws
		// ClassCastException.
		return (DataSource) getServiceReference(jndiName);
	}
}
