/*
 * Fetches the access-control record tied to a person, implementing ServicePessoaContAcesso over
 * the generic entity service for PessoaContAcesso.
 */
package com.touchcomp.basementorservice.service.impl.pessoacontacesso;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaContAcesso;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServicePessoaContAcesso;
import org.springframework.stereotype.Service;

@Service
public class ServicePessoaContAcessoImpl extends ServiceGenericEntityImpl<PessoaContAcesso> implements ServicePessoaContAcesso {

    public ServicePessoaContAcessoImpl() {
        super(PessoaContAcesso.class);
    }

    /** Access-control record of the person. */
    @Override
    public PessoaContAcesso get(Pessoa pessoa) {
        // Only the person is matched and no order is set, so if a person has several records,
        // which one is returned is left to the database.
        return first("from PessoaContAcesso p where p.pessoa = :pessoa", "pessoa", pessoa);
    }
}
