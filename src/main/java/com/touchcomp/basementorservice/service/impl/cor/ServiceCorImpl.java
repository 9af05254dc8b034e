/*
 * Generic entity service for colours, with no queries of its own.
 */
package com.touchcomp.basementorservice.service.impl.cor;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceCorImpl extends ServiceGenericEntityImpl<Cor> {

    public ServiceCorImpl() {
        super(Cor.class);
    }
}
