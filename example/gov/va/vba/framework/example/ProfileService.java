/*
 * Example web service behind WSAuthorizationHandler: answers with what the handler resolved for
 * the caller and the HTTP request headers that it added.
 */
package gov.va.vba.framework.example;

import gov.va.vba.framework.esb.proxy.handler.HandlerContext;
import gov.va.vba.framework.esb.proxy.model.UserContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

@WebService(serviceName = "ProfileService", targetNamespace = "http://example.framework.vba.va.gov/")
@HandlerChain(file = "handler-chain.xml")
public class ProfileService {

	/**
	 * These are the names of the HTTP request headers that getProfile echoes back, one
	 * "name=value" entry each, in this order.
	 */
	private static final String[] ADDED_HEADERS = { HandlerContext.ATTR_HEADER_VAWSS_PTCPNTID,
			HandlerContext.ATTR_HEADER_VAWSS_MACHINEIP, HandlerContext.ATTR_HEADER_VAWSS_STATION,
			HandlerContext.ATTR_HEADER_VAWSS_STATION_LCTN, HandlerContext.ATTR_HEADER_VAWSS_SECLEVEL,
			HandlerContext.ATTR_HEADER_VAWSS_CLIENT_NAME, HandlerContext.ATTR_HEADER_VAWSS_SSN,
			HandlerContext.ATTR_HEADER_VAWSS_APPNAME };

	@Resource
	private WebServiceContext context;

	@WebMethod
	public List<String> getProfile() {
		MessageContext mc = context.getMessageContext();
		// getProfile relies on the handler chain having stored a UserContext under this key before
		// dispatch; with none stored, the lines below throw NullPointerException.
		UserContext uctx = (UserContext) mc.get(HandlerContext.ATTR_CTX_USERCONTEXT);
		List<String> profile = new ArrayList<String>();
		profile.add("userName=" + uctx.getUserProfile().getUserName());
		profile.add("participantId=" + uctx.getUserProfile().getParticipantId());
		profile.add("stnLctnId=" + uctx.getStnLctnId());
		profile.add("securityLevel=" + uctx.getUserProfile().getSecurityLevel());
		// JAX-WS maps each header name to a list of values, so an entry prints as "STN_ID=[317]",
		// and a header that was not sent prints as "name=null".
		Map<?, ?> headers = (Map<?, ?>) mc.get(MessageContext.HTTP_REQUEST_HEADERS);
		for (String name : ADDED_HEADERS) {
			profile.add(name + "=" + headers.get(name));
		}
		return profile;
	}
}
