/*
 * Stand-in for the application server's JNDI naming service, for the tests and the example only.
 * Named as the initial context factory by stubs/jndi.properties; it resolves the two names the
 * library looks up and no others.
 */
package gov.va.vba.framework.stubs;

import gov.va.vba.framework.services.CommonSecurityServiceRemoteV2;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class NamingStub implements InitialContextFactory {

	public static final String CORP_DB = "jdbc/framework/corpDb/admin";
	public static final String SECURITY_SERVICE = "VbaSecurityServiceV2#" + CommonSecurityServiceRemoteV2.class.getName();

	/**
	 * The environment argument is ignored, unlike real factories, which read settings such as the
	 * provider URL from it.
	 */
	public Context getInitialContext(Hashtable<?, ?> environment) {
		// A context that answers lookup(String) and close(); every other operation is refused.
		return (Context) Proxy.newProxyInstance(NamingStub.class.getClassLoader(), new Class<?>[] { Context.class },
				(proxy, method, args) -> {
					if ("lookup".equals(method.getName())) {
						return lookup(String.valueOf(args[0]));
					}
					if ("close".equals(method.getName())) {
						return null;
					}
					throw new OperationNotSupportedException(method.getName());
				});
	}

	private static Object lookup(String name) throws NamingException {
		if (CORP_DB.equals(name)) {
			return CorpDbStub.dataSource();
		}
		if (SECURITY_SERVICE.equals(name)) {
			return new CommonSecurityServiceStub();
		}
		throw new NameNotFoundException(name);
	}
}
