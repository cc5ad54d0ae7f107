/*
 * A class name that does not exist, given to FactoryFinder.find, and an unbound JNDI name, given
 * to getServiceReference, must both come back as ServiceLocatorException.
 */
package gov.va.vba.framework.esb.servicelocator;

import static org.junit.jupiter.api.Assertions.assertThrows;

import gov.va.vba.framework.exception.ServiceLocatorException;

import org.junit.jupiter.api.Test;

class ServiceLocatorTest {

	@Test
	void factoryFinderRefusesAClassThatDoesNotExist() {
		assertThrows(ServiceLocatorException.class, () -> FactoryFinder.find("gov.va.vba.framework.NoSuchDelegate"));
	}

	@Test
	void getServiceReferenceRefusesAnUnknownName() {
		assertThrows(ServiceLocatorException.class,
				() -> ServiceLocator.getInstance().getServiceReference("jdbc/no/such/name"));
	}
}
