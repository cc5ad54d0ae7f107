package gov.va.vba.framework.services;

/**
 * Remote view of the Common Security Service; its class name forms the name it is looked up by.
 */
public interface CommonSecurityServiceRemoteV2 extends CommonSecurityServiceV2 {
}
