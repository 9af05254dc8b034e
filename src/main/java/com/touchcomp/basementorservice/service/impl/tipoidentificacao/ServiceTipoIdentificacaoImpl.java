/*
 * Spring service for TipoIdentContAcesso. It exposes the generic entity operations and also
 * implements ServiceTipoIdentificacao, so it can be injected by that interface.
 */
package com.touchcomp.basementorservice.service.impl.tipoidentificacao;

import com.touchcomp.basementor.model.vo.TipoIdentContAcesso;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoIdentificacao;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoIdentificacaoImpl extends ServiceGenericEntityImpl<TipoIdentContAcesso> implements ServiceTipoIdentificacao {

    public ServiceTipoIdentificacaoImpl() {
        super(TipoIdentContAcesso.class);
    }
}
