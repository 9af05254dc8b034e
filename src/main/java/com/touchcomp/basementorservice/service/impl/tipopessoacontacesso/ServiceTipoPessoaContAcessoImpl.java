/*
 * Spring service for TipoPessoaContAcesso. It inherits the generic entity operations and
 * implements ServiceTipoPessoaContAcesso, so code typed on that interface can receive this bean.
 */
package com.touchcomp.basementorservice.service.impl.tipopessoacontacesso;

import com.touchcomp.basementor.model.vo.TipoPessoaContAcesso;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceTipoPessoaContAcesso;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoPessoaContAcessoImpl extends ServiceGenericEntityImpl<TipoPessoaContAcesso> implements ServiceTipoPessoaContAcesso {

    public ServiceTipoPessoaContAcessoImpl() {
        super(TipoPessoaContAcesso.class);
    }
}
