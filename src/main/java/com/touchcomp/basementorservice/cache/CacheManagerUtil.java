package com.touchcomp.basementorservice.cache;

import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Cache;
import org.springframework.stereotype.Component;

/** Clears the Hibernate second-level cache of the main store, so records are read again. */
@Component
public class CacheManagerUtil {

    public void reloadCache() {
        Cache cache = CoreBdUtil.getInstance().getSessionFactory().getCache();
        if (cache != null) {
            cache.evictAllRegions();
        }
        CoreBdUtil.getInstance().getSession().clear();
    }
}
