/*
 * Generic persistence service for ticket attendance locations, exposed through its service
 * interface and adding nothing beyond the entity type given to its base.
 */
package com.touchcomp.basementorservice.service.impl.localticketatendtouch;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLocalTicketAtendTouch;
import org.springframework.stereotype.Service;

@Service
public class ServiceLocalTicketAtendTouchImpl extends ServiceGenericEntityImpl<LocalTicketAtendTouch> implements ServiceLocalTicketAtendTouch {

    public ServiceLocalTicketAtendTouchImpl() {
        super(LocalTicketAtendTouch.class);
    }
}
