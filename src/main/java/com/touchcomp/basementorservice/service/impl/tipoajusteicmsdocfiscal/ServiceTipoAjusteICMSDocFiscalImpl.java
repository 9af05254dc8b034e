/*
 * Spring service for TipoAjusteICMSDocFiscal with no members of its own. Every operation is
 * inherited from ServiceGenericEntityImpl, which the constructor binds to the entity class.
 */
package com.touchcomp.basementorservice.service.impl.tipoajusteicmsdocfiscal;

import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoAjusteICMSDocFiscalImpl extends ServiceGenericEntityImpl<TipoAjusteICMSDocFiscal> {

    public ServiceTipoAjusteICMSDocFiscalImpl() {
        super(TipoAjusteICMSDocFiscal.class);
    }
}
