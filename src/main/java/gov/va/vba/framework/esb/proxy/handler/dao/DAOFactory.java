package gov.va.vba.framework.esb.proxy.handler.dao;

/**
 * Createa an instance of a DAO implementation class.
 * Implementations should be placed in a package package proper.path.module.dao.impl
 * with an interface packaged as proper.path.module.dao and named CustomerDAO
 * for the Customer example.
 * The Implementation should be named with the following convention:
 * CustomerDAO_Impl against an interface called CustomerDAO.
 * All getInstance methods on implementations of this interface should return an instance of the appropriate
 * impl class based on the class passed.
 * 
 */
public interface DAOFactory {
	
	//Called for each DAO to be created
	DAO getInstance(DAO dao);

}
