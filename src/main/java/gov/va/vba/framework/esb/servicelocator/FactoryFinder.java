/*
 * Creates a provider object from a class name using the current thread's context class loader. One
 * id, the authorization factory id, is matched without regard to case and handled directly. Every
 * failure, whether in getting the loader, loading the class or instantiating it, comes back as
 * ServiceLocatorException.
 */
package gov.va.vba.framework.esb.servicelocator;

import gov.va.vba.framework.esb.authorization.BepAuthorizationDelegate_Impl;
import gov.va.vba.framework.esb.authorization.BepAuthorizationFactory;
import gov.va.vba.framework.exception.ServiceLocatorException;

public class FactoryFinder {

	public static Object find(String factoryId) throws ServiceLocatorException {

		ClassLoader classLoader;
		try {
			
			classLoader = Thread.currentThread().getContextClassLoader();

		} catch (Exception x) {
			throw new ServiceLocatorException(x.toString(), x);
		}
		return newInstance(factoryId, classLoader);
	}

	private static Object newInstance(String className, ClassLoader classLoader)
			throws ServiceLocatorException {
		try {
			
			// This match returns a fresh delegate without any class loading, so the string never
			// has to be a real class name.
			if(BepAuthorizationFactory.AuthorizationFactoryId.equalsIgnoreCase(className)){
				return new BepAuthorizationDelegate_Impl();
			}
			
			Class spiClass;
		
			// With no context loader it falls back to Class.forName. The class needs an accessible
			// no-argument constructor.
			if (classLoader == null) {
				spiClass = Class.forName(className);
			} else {
				spiClass = classLoader.loadClass(className);
			}
			return spiClass.newInstance();
		} catch (ClassNotFoundException x) {

			// A missing class gets its own "not found" message. Any other failure, such as an
			// abstract class or a constructor that throws, lands in the broader catch below.
			throw new ServiceLocatorException("Provider " + className + " not found", x);
		} catch (Exception x) {
			throw new ServiceLocatorException("Provider " + className
					+ " could not be instantiated: " + x, x);
		}
	}
}
