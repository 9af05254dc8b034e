/*
 * Generic entity service bound to SpedPisCofinsTabCodigoTipoCredito, with every operation
 * inherited through the class given to the superclass constructor.
 */
package com.touchcomp.basementorservice.service.impl.spedpiscofinstipocodigo;

import com.touchcomp.basementor.model.vo.SpedPisCofinsTabCodigoTipoCredito;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceSpedPisCofinsTabCodigoTipoCreditoImpl extends ServiceGenericEntityImpl<SpedPisCofinsTabCodigoTipoCredito> {

    public ServiceSpedPisCofinsTabCodigoTipoCreditoImpl() {
        super(SpedPisCofinsTabCodigoTipoCredito.class);
    }
}
