/*
 * Reads caller identity elements from the WS-Security header of an incoming SOAP envelope, and
 * writes user-context values back out as SOAP header elements or HTTP request headers. A shared
 * map from namespace URI to prefix drives the element lookups. loadPrefixes fills it from the
 * envelope and header declarations, and getSecurityElement and getVaHeaderElement add the security
 * and VA namespaces the first time they match. getVaWSSHeaders walks Security, then UsernameToken,
 * then the VA header, and masks the password on the way. encodeSOAPHeaders and validateHeaders
 * build names with the recorded VA prefix, so their lookups depend on that prefix having been
 * stored first.
 */
package gov.va.vba.framework.esb.transformation;

import gov.va.vba.framework.esb.proxy.handler.HandlerContext;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.exception.HeaderValidationException;
import gov.va.vba.framework.exception.URINotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

public class SOAPParser {
	/**
	 * Keys are namespace URIs and values are prefixes. A later put for the same URI replaces the
	 * earlier prefix, so the most recent declaration seen decides which prefix the lookups use.
	 */
	private Map<String, String> prefixes = Collections.synchronizedMap(new HashMap<String, String>());
	
	/**
	 * Starts with an empty map. Prefixes for the security and VA namespaces are then recorded only
	 * when getSecurityElement or getVaHeaderElement first meets those elements.
	 */
	public SOAPParser(){
		
	}

	public SOAPParser(SOAPEnvelope env) throws URINotFoundException{
		loadPrefixes(env);
	}

	/**
	 * On success the map always holds Username, plus whichever of machine IP, station, application
	 * name, external uid and external key the VA header contains. Keys are the HandlerContext
	 * names. The password element in the live message is overwritten as a side effect.
	 */
	public Map<String, SOAPElement> getVaWSSHeaders(SOAPEnvelope env) throws HeaderValidationException, URINotFoundException{
		Map<String, SOAPElement> returnMap = new HashMap<String, SOAPElement>();

		SOAPHeader header;
		try {
			// Any failure reading the header is reported as a missing header.
			header = env.getHeader();
		} catch (Exception e) {

			throw new HeaderValidationException("SOAP header element not found",e);
		}


		// Null when no Security header matches the recorded prefix, reported as a validation error.
		SOAPElement securityHeaderEl= getSecurityElement(header);
		if(securityHeaderEl == null){
			throw new HeaderValidationException("Element Security at " + HandlerContext.ATTR_HEADER_WSSEC_URI + " can not be found");
		}

		// getSecurityElement has just ensured a prefix is recorded for the security namespace, so
		// this lookup uses the same prefix as the Security element itself.
		QName nmUNT = createQName(securityHeaderEl, HandlerContext.ATTR_HEADER_VAWSS_UNT, prefixes.get(HandlerContext.ATTR_HEADER_WSSEC_URI));
		// The first getChildElements call only tests for a match and the second takes the first
		// one, so any later duplicate UsernameToken is ignored.
		SOAPElement UNT = (SOAPElement)(securityHeaderEl.getChildElements(nmUNT).hasNext()? securityHeaderEl.getChildElements(nmUNT).next():null);


		if(UNT != null){

			QName nmUserName = createQName(UNT, HandlerContext.ATTR_HEADER_VAWSS_USERNAME,prefixes.get(HandlerContext.ATTR_HEADER_WSSEC_URI ));
			SOAPElement userName = (SOAPElement)(UNT.getChildElements(nmUserName).hasNext()?  UNT.getChildElements(nmUserName).next():null);

			// A Username that is missing, has a null value or has empty text rejects the whole
			// header.
			if(userName == null || userName.getValue() == null || "".equals(userName.getValue())){
				throw new HeaderValidationException("Element Username at " +prefixes.get(HandlerContext.ATTR_HEADER_WSSEC_URI) + " can not be found");
			}
			else {
				returnMap.put(HandlerContext.ATTR_HEADER_VAWSS_USERNAME, userName);

				// If no password element exists, maskElement receives null and throws. The empty
				// catch absorbs that, so a token without a password is still accepted.
				try {
					QName nmPwd = createQName(UNT, HandlerContext.ATTR_HEADER_VAWSS_PWD, prefixes.get(HandlerContext.ATTR_HEADER_WSSEC_URI ));
					SOAPElement pwdEl = (SOAPElement)(UNT.getChildElements(nmPwd).hasNext()?  UNT.getChildElements(nmPwd).next():null);
					maskElement(pwdEl);
				} catch (Exception e) {
				}
				
				// The VA header is optional, and without it only Username is returned. It can
				// still throw URINotFoundException when the element's namespace differs from the
				// VA one.
				SOAPElement vaHeader = getVaHeaderElement (securityHeaderEl);
				if(vaHeader != null){
					// The two-argument createQName uses the VA prefix that getVaHeaderElement has
					// just recorded.
					QName machineIp = createQName(vaHeader, HandlerContext.ATTR_HEADER_VAWSS_MACHINEIP);

					SOAPElement machineIpEl =(SOAPElement)(vaHeader.getChildElements(machineIp).hasNext()?  vaHeader.getChildElements(machineIp).next():null);
					if( machineIpEl != null){
						returnMap.put(HandlerContext.ATTR_HEADER_VAWSS_MACHINEIP,machineIpEl );
					}

					QName stationId = createQName(vaHeader, HandlerContext.ATTR_HEADER_VAWSS_STATION);
					SOAPElement stationIdEl =(SOAPElement)(vaHeader.getChildElements(stationId).hasNext()?  vaHeader.getChildElements(stationId).next():null);
					if( stationIdEl != null){
						returnMap.put(HandlerContext.ATTR_HEADER_VAWSS_STATION,stationIdEl );
					}


					QName appName = createQName(vaHeader, HandlerContext.ATTR_HEADER_VAWSS_APPNAME);
					SOAPElement appNameEl =(SOAPElement)(vaHeader.getChildElements(appName).hasNext()?  vaHeader.getChildElements(appName).next():null);
					if( appNameEl != null){
						returnMap.put(HandlerContext.ATTR_HEADER_VAWSS_APPNAME,appNameEl );
					}

					QName extUId = createQName(vaHeader, HandlerContext.ATTR_HEADER_VAWSS_EXTUID);
					SOAPElement extUidEl =(SOAPElement)(vaHeader.getChildElements(extUId).hasNext()?  vaHeader.getChildElements(extUId).next():null);
					if( extUidEl != null){
						returnMap.put(HandlerContext.ATTR_HEADER_VAWSS_EXTUID,extUidEl );
					}

					QName extKey = createQName(vaHeader, HandlerContext.ATTR_HEADER_VAWSS_EXTKEY);
					SOAPElement extKeyEl =(SOAPElement)(vaHeader.getChildElements(extKey).hasNext()?  vaHeader.getChildElements(extKey).next():null);
					if( extKeyEl != null){
						returnMap.put(HandlerContext.ATTR_HEADER_VAWSS_EXTKEY,extKeyEl );
					}

				}

				return returnMap;
			}


		}
		else {
			throw new HeaderValidationException("Element UsernameToken at "+ prefixes.get(HandlerContext.ATTR_HEADER_WSSEC_URI) + " can not be found");
		}

	}
	
	/**
	 * Replaces the password text in place with a fixed mask, so later readers of the message no
	 * longer see the original value. A null element throws NullPointerException.
	 */
	private void maskElement(SOAPElement pwdEl){
		pwdEl.setTextContent("******");
	}
	
	



	/**
	 * Envelope declarations are read first and header declarations second. A URI declared on both
	 * ends up mapped to the header's prefix: for example, if the envelope maps prefix a to URI X
	 * and the header maps b to X, the map holds X to b. A SOAPException from getHeader is printed
	 * and ends the method, leaving only the envelope prefixes.
	 */
	private void loadPrefixes(SOAPEnvelope env){
		Iterator<String> it = env.getNamespacePrefixes();

		while(it.hasNext()){
			String pr = it.next();

			prefixes.put(env.getNamespaceURI(pr), pr);
		}
		SOAPHeader hdr;
		try {
			hdr = env.getHeader();
			if(hdr == null) return;

			Iterator<String> it2 = hdr.getNamespacePrefixes();

			while(it2.hasNext()){
				String pr = it2.next();

				prefixes.put(hdr.getNamespaceURI(pr), pr);
			}

		} catch (SOAPException e) {
			e.printStackTrace();
		}
	}




	/**
	 * Uses whatever prefix the map holds for the VA namespace, so the name depends on loadPrefixes
	 * or getVaHeaderElement having recorded it. Checked failures are rethrown unchecked.
	 */
	public QName createQName(SOAPElement el, String localName){
		try {

			return el.createQName(localName, prefixes.get(HandlerContext.ATTR_HEADER_VAWSS_URI));
		} catch (Exception e) {
			throw new RuntimeException("Cannot create QName for the following local name: " +localName,e);
		}
	}

	/**
	 * The caller chooses the prefix here. Any failure is wrapped in a RuntimeException that names
	 * the local name.
	 */
	public QName createQName(SOAPElement el, String localName, String prefix){
		try {


			return el.createQName(localName, prefix);

		} catch (Exception e) {
			throw new RuntimeException("Cannot create QName for the following local name: " +localName,e);
		}
	}
	/**
	 * Builds a Name with the local name alone, and wraps any failure unchecked as the QName
	 * helpers do.
	 */
	public Name createName(SOAPEnvelope env, String localName){
		try {
			return env.createName(localName);
		} catch (Exception e) {
			throw new RuntimeException("Cannot create Name for the following local name: " +localName,e);
		}
	}

	/**
	 * Builds the Name from an explicit prefix and URI, and wraps any failure unchecked.
	 */
	public Name createName(SOAPEnvelope env, String localName, String prefix, String uri){
		try {
			return env.createName(localName, prefix,uri);
		} catch (Exception e) {
			throw new RuntimeException("Cannot create Name for the following local name: " +localName,e);
		}
	}
	
	public boolean isHeaderValidXml(String xml, String schemaLocation){
		
		return true;
	}




	/**
	 * For each of the four elements, the first existing occurrence is removed before a new one is
	 * appended, so a single earlier copy is replaced rather than duplicated. The station location
	 * is written as its decimal text, for example "0" when it was never set.
	 */
	public SOAPElement encodeSOAPHeaders(SOAPElement wsHeader, UserContext uctx) throws SOAPException{

		removeElements(wsHeader, HandlerContext.ATTR_HEADER_VAWSS_PTCPNTID);
		removeElements(wsHeader, HandlerContext.ATTR_HEADER_VAWSS_STATION_LCTN);
		removeElements(wsHeader, HandlerContext.ATTR_HEADER_VAWSS_SECLEVEL);
		removeElements(wsHeader, HandlerContext.ATTR_HEADER_VAWSS_CLIENT_NAME);
		
		SOAPElement ptcpntId = wsHeader.addChildElement(HandlerContext.ATTR_HEADER_VAWSS_PTCPNTID,prefixes.get(HandlerContext.ATTR_HEADER_VAWSS_URI));
		ptcpntId.addTextNode(uctx.getUserProfile().getParticipantId());

		SOAPElement stationLctnId = wsHeader.addChildElement(HandlerContext.ATTR_HEADER_VAWSS_STATION_LCTN,prefixes.get(HandlerContext.ATTR_HEADER_VAWSS_URI));
		stationLctnId.addTextNode(String.valueOf(uctx.getStnLctnId()));

		SOAPElement secLevel = wsHeader.addChildElement(HandlerContext.ATTR_HEADER_VAWSS_SECLEVEL,prefixes.get(HandlerContext.ATTR_HEADER_VAWSS_URI));
		secLevel.addTextNode(uctx.getUserProfile().getSecurityLevel());

		SOAPElement uName = wsHeader.addChildElement(HandlerContext.ATTR_HEADER_VAWSS_CLIENT_NAME,prefixes.get(HandlerContext.ATTR_HEADER_VAWSS_URI));
		uName.addTextNode(uctx.getUserProfile().getUserName());

		return wsHeader;
	}

	/**
	 * The message context must already hold a request-header map. Each put replaces any earlier
	 * value for that header name with a one-element list.
	 */
	public void encodeHTTPHeaders(SOAPMessageContext ctx, UserContext uctx){

		Map requestHeaders = (Map)ctx.get(MessageContext.HTTP_REQUEST_HEADERS);

		List<String> valueList = new ArrayList<String>();
		valueList.add(uctx.getUserProfile().getParticipantId());
		requestHeaders.put(HandlerContext.ATTR_HEADER_VAWSS_PTCPNTID, valueList);

		valueList = new ArrayList<String>();
		valueList.add(uctx.getClientIpAddress());
		requestHeaders.put(HandlerContext.ATTR_HEADER_VAWSS_MACHINEIP, valueList);

		valueList = new ArrayList<String>();
		valueList.add(uctx.getStationId());
		requestHeaders.put(HandlerContext.ATTR_HEADER_VAWSS_STATION, valueList);

		valueList = new ArrayList<String>();
		valueList.add(String.valueOf(uctx.getStnLctnId()));
		requestHeaders.put(HandlerContext.ATTR_HEADER_VAWSS_STATION_LCTN, valueList);

		valueList = new ArrayList<String>();
		valueList.add(uctx.getUserProfile().getSecurityLevel());
		requestHeaders.put(HandlerContext.ATTR_HEADER_VAWSS_SECLEVEL, valueList);

		valueList = new ArrayList<String>();
		// Only this HTTP copy is normalised. For example " abc " is sent as "ABC", while
		// encodeSOAPHeaders writes the user name unchanged.
		valueList.add(uctx.getUserProfile().getUserName().toUpperCase().trim());
		requestHeaders.put(HandlerContext.ATTR_HEADER_VAWSS_CLIENT_NAME, valueList);
		
		valueList = new ArrayList<String>();
		valueList.add(uctx.getUserProfile().getSsn());     // user SSN
		requestHeaders.put(HandlerContext.ATTR_HEADER_VAWSS_SSN, valueList);
		
		valueList = new ArrayList<String>();
		valueList.add(uctx.getApplicationName());     //this is client's domain application name
		requestHeaders.put(HandlerContext.ATTR_HEADER_VAWSS_APPNAME, valueList);

	}



	private void printOut(SOAPElement element){
		Iterator it =  element.getChildElements();

		while(it.hasNext()){
			Object child = it.next();
			SOAPElement el ;
			if(child instanceof SOAPElement){
				el = (SOAPElement)child;
			}
		}
	}



	/**
	 * Returns the first header element named Security in any case, or null if there is no header
	 * or its prefix differs from the one recorded for the security namespace.
	 */
	public SOAPElement getSecurityElement(SOAPHeader header) throws URINotFoundException{
		// A message without a header yields null, and getVaWSSHeaders reports that as a missing
		// Security element.
		if(header == null) return null;

		Iterator<SOAPHeaderElement> headerElements = header.examineAllHeaderElements();

		while(headerElements.hasNext()){
			SOAPHeaderElement headerElement = headerElements.next();

			// Only the local name is compared, ignoring case, so the namespace is checked
			// separately just below.
			if(HandlerContext.ATTR_HEADER_VAWSS_SECURITY.equalsIgnoreCase(headerElement.getLocalName())){
				// On first sight the element's own namespace must equal the security URI, ignoring
				// case, or the method throws. When it matches, the element's prefix becomes the
				// one recorded for later lookups.
				if(!prefixes.containsKey(HandlerContext.ATTR_HEADER_WSSEC_URI)){
					//there is no prefix for the external security uri
					String nsUri = headerElement.getNamespaceURI(headerElement.getPrefix());

					if(nsUri==null || "".equals(nsUri) || !HandlerContext.ATTR_HEADER_WSSEC_URI.equalsIgnoreCase(nsUri)){
						throw new URINotFoundException("URI: http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd can not be found in the VA security element.");
					}
					else {
						//add the security namespace prefix to the map
						prefixes.put(nsUri, headerElement.getPrefix());
					}
				}
				// Only the first element named Security is examined. If its prefix differs from
				// the recorded one, the result is null instead of a search through later elements:
				// for example, with "wsse" recorded and the element using "sec", the result is
				// null.
				if(!( headerElement.getPrefix().equalsIgnoreCase(prefixes.get(HandlerContext.ATTR_HEADER_WSSEC_URI)))) return null;
				else return headerElement;
			}
			
		}
		return null;
	}


	/**
	 * Searches only the direct children of root and skips non-element nodes such as text. The
	 * first child whose local name matches, ignoring case, decides the result, following the same
	 * namespace and prefix rules as getSecurityElement.
	 */
	public SOAPElement getVaHeaderElement (SOAPElement root) throws URINotFoundException{
		Iterator it =  root.getChildElements();

		while(it.hasNext()){
			Object child = it.next();
			SOAPElement el ;
			if(child instanceof SOAPElement){

				el = (SOAPElement)child;

				if(HandlerContext.ATTR_HEADER_VAWSS_HEADER.equalsIgnoreCase(el.getLocalName())){
					if(!prefixes.containsKey(HandlerContext.ATTR_HEADER_VAWSS_URI)){
						String nsUri = el.getNamespaceURI(el.getPrefix());

						if(nsUri==null || "".equals(nsUri) || !HandlerContext.ATTR_HEADER_VAWSS_URI.equalsIgnoreCase(nsUri)){

							throw new URINotFoundException("URI: http://vbawebservices.vba.domain/vawss can not be found in the VA security element.");
						}
						prefixes.put(nsUri, el.getPrefix());
					}
					if(!( el.getPrefix().equalsIgnoreCase(prefixes.get(HandlerContext.ATTR_HEADER_VAWSS_URI)))) return null;

					else return el;
				}
			}
		}
		return null;
	}
	
	/**
	 * Removes at most one element, the first child matching the VA-prefixed name. Any further
	 * copies stay.
	 */
	private void removeElements(SOAPElement wsHeader, String elementName){
		
		QName idQn = createQName(wsHeader, elementName);
		SOAPElement el = (SOAPElement)(wsHeader.getChildElements(idQn).hasNext()? wsHeader.getChildElements(idQn).next():null);
		if(el != null ){
			wsHeader.removeChild(el);
		}
	}

	/**
	 * Each element must exist and carry non-empty text. The checks run in the order machine IP,
	 * station, application name, so only the first missing element is reported.
	 */
	public void validateHeaders(SOAPElement wsHeader) throws HeaderValidationException{

		QName ipQn = createQName(wsHeader, HandlerContext.ATTR_HEADER_VAWSS_MACHINEIP);
		SOAPElement ipel = (SOAPElement)(wsHeader.getChildElements(ipQn).hasNext()? wsHeader.getChildElements(ipQn).next():null);
		if(ipel == null || ipel.getValue() == null || "".equals(ipel.getValue())){
			throw new HeaderValidationException("Header element CLIENT_MACHINE is missing.");
		}

		QName stnQn = createQName(wsHeader,HandlerContext.ATTR_HEADER_VAWSS_STATION);
		SOAPElement stnel = (SOAPElement)(wsHeader.getChildElements(stnQn).hasNext()? wsHeader.getChildElements(stnQn).next():null);
		if(stnel == null || stnel.getValue() == null || "".equals(stnel.getValue())){
			throw new HeaderValidationException("Header element STN_ID is missing.");
		}

		QName aplcnQn = createQName(wsHeader,HandlerContext.ATTR_HEADER_VAWSS_APPNAME);
		SOAPElement aplcnel = (SOAPElement)(wsHeader.getChildElements(aplcnQn).hasNext()? wsHeader.getChildElements(aplcnQn).next():null);
		if(aplcnel == null || aplcnel.getValue() == null || "".equals(aplcnel.getValue())){
			throw new HeaderValidationException("Header element applicationName is missing.");
		}

	}
}
