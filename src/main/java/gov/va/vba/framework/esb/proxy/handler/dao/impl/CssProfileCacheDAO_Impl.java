/*
 * Caches a user's participant id, security level, SSN and station location in an Ehcache cache,
 * keyed by user, station and application through ProfileCacheProcessor. find copies a cached entry
 * onto the caller's context, or returns null on a miss or any error so the caller can fall back to
 * a full lookup. put builds the entry from a filled context and logs, but does not throw, on
 * failure. getCache sets up a default cache when the configured one is absent.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import gov.va.vba.framework.esb.proxy.caching.impl.ProfileObject;
import gov.va.vba.framework.esb.proxy.handler.dao.CssProfileCacheDAO;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.exception.BaseWsServiceException;
import gov.va.vba.framework.exception.authorization.DAOAuthorizationException;
import gov.va.vba.framework.logging.Logger;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

public class CssProfileCacheDAO_Impl implements CssProfileCacheDAO{
	protected static Logger logger = Logger.getLogger(CssProfileCacheDAO_Impl.class);
		    
    /**
     * Ehcache's create() returns the shared singleton manager, so every instance of this class
     * works on the same caches.
     */
    CacheManager cacheManager = CacheManager.create();
    
    private static final String CACHE_NAME = "WSAUTHPROFILE";
    
	public UserContext find(UserContext dto) throws DAOAuthorizationException, BaseWsServiceException {
		
		ProfileObject cachedObject =null;
		String cacheConfigText="";
		try{
			// Used only for the debug message below; an unconfigured cache makes this throw, and a
			// placeholder text is logged instead.
			cacheConfigText = cacheManager.getActiveConfigurationText(CACHE_NAME);
		}catch(CacheException ce){
			cacheConfigText = "-**NOT PRE-CONFIGURED**-";
			
		}
		 
		try{
		   
		   if(logger.isDebugEnabled())
		   {	
			   logger.debug("[" + dto.getRequestContext().getTransactionId() + "] Using CacheManager: "
					   + cacheManager + " with cache configured as follows: " + cacheConfigText);
		   }
		   // The key is built exactly as in put, so user "jdoe", station "301" and application
		   // "APP" both store and read "JDOE_301_APP".
		   Element el =getCache().get(new ProfileCacheProcessor().getObjectKey(dto));
		   
		    if(el!=null){
		    	if(logger.isInfoEnabled())
				{
		    			logger.info("[" + dto.getRequestContext().getTransactionId() + "] Cache-HIT Success"
							+ " for User:" + dto.getUserProfile().getUserName() 
						 	+ " Station:" + dto.getStationId()
						 	+ " Application: " + dto.getApplicationName());
				}
		    			cachedObject=(ProfileObject)el.getObjectValue(); 
							// A null value is only warned about; it still reaches
							// createUserContext, whose failure the catch below turns into a null
							// result.
							if (cachedObject == null) {

								if (logger.isWarnEnabled()) {
									logger.warn("[" + dto.getRequestContext().getTransactionId() + "] Cache-HIT Success but object is null"
														+ " for User:" + dto.getUserProfile().getUserName()
														+ " Station:" + dto.getStationId() + " Application: " + dto
														.getApplicationName());
								}
							}
		   }else{
			   if(logger.isInfoEnabled())
				{
					 logger.info("[" + dto.getRequestContext().getTransactionId() 
							 + "] Cache-MISS"
						 + " for User:" + dto.getUserProfile().getUserName() 
					 	+ " Station:" + dto.getStationId()
					 	+ " Application: " + dto.getApplicationName());
				}
			   // null signals a miss to the caller.
			   return null;
		   }
		   
			ProfileCacheProcessor proc = new ProfileCacheProcessor();
		   return  proc.createUserContext(cachedObject,dto);
		   

		}catch (Exception e){
			
			logger.error("[" + dto.getRequestContext().getTransactionId() 
					+ "] Cache subsystem failed to lookup the UserContext. Skipping caching mechanism.", e);
			// Any failure is reported as a miss, so a broken cache never blocks the request.
			return null;
		}
		
	}
	
	public UserContext put(UserContext dto) {
		
		try{
			ProfileCacheProcessor proc = new ProfileCacheProcessor();
			ProfileObject po =proc.createProfile(dto);
			
			// The key was set by createProfile from the same user, station and application fields
			// find uses.
			Element el = new Element(po.getKey(), po);
			this.getCache().put(el);
			if(logger.isInfoEnabled())
			{
				 logger.info("[" + dto.getRequestContext().getTransactionId()
						 + "] Cache-PUT Success"
					 + " for User:" + dto.getUserProfile().getUserName() 
				 	+ " Station:" + dto.getStationId()
				 	+ " Application: " + dto.getApplicationName());
			}
			
		}catch(Exception e){
			
			logger.error("[" + dto.getRequestContext().getTransactionId() 
					+ "] Cache-PUT Failed. Cache subsystem failed to put the UserContext. " +
					"Skipping caching.", e);
		}
		// The context is returned unchanged whether or not the put succeeded.
		return dto;
		
	}

  
    
    private Ehcache getCache(){
    	
        Ehcache wsCache = this.cacheManager.getCache(CACHE_NAME);
             
        // No cache of this name is registered with the manager, so a fallback one is built.
        if(wsCache==null){
        	
        	if(logger.isWarnEnabled())
    		{
            	logger.warn("[WS-CACHE-INIT] Cache subsystem failed to configure properly using the application server. " +
            			    "Using default configuration. NEVER USE THIS CONFIGURATION IN PRODUCTION.");
    		}
                
        	
        	// Cache object characteristics
        	// No eternal storage
        	// No disk persistence
        	// 15 mins Time to live
        	// 0 idle time
        	Ehcache wsNewCache = new Cache(CACHE_NAME,0,false,false,900,0);
        	// Copy-on-read and copy-on-write make Ehcache hand out and store copies, so changes to
        	// a returned ProfileObject do not alter the cached entry.
        	wsNewCache.getCacheConfiguration().setCopyOnRead(true);
        	wsNewCache.getCacheConfiguration().setCopyOnWrite(true);
            this.cacheManager.addCache(wsNewCache);
            
        	   
        }
            
        // The cache is fetched again from the manager so both branches return the registered
        // instance.
        return cacheManager.getCache(CACHE_NAME);
    }


	
}
