/*
 * A generic entity service for EsocTipoDependente that implements ServiceEsocTipoDependente with
 * only the operations inherited from its base.
 */
package com.touchcomp.basementorservice.service.impl.esoctipodependente;

import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocTipoDependente;
import org.springframework.stereotype.Service;

@Service
public class ServiceEsocTipoDependenteImpl extends ServiceGenericEntityImpl<EsocTipoDependente> implements ServiceEsocTipoDependente {

    public ServiceEsocTipoDependenteImpl() {
        super(EsocTipoDependente.class);
    }
}
