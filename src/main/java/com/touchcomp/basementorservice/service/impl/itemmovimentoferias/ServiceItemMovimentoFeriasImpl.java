/*
 * Generic persistence service for vacation movement items, adding nothing beyond the entity type
 * handed to its base.
 */
package com.touchcomp.basementorservice.service.impl.itemmovimentoferias;

import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceItemMovimentoFeriasImpl extends ServiceGenericEntityImpl<ItemMovimentoFerias> {

    public ServiceItemMovimentoFeriasImpl() {
        super(ItemMovimentoFerias.class);
    }
}
