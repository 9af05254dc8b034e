/*
 * Reports Proxy as this BaseDAO subclass's entity class; nothing else.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Proxy;

import mentor.dao.BaseDAO;

public class ProxyDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return Proxy.class;
    }

}
