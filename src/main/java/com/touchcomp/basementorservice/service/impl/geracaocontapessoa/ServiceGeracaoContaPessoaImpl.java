/*
 * Spring service for GeracaoContaPessoa that can tell whether any generation record exists for a
 * given person.
 */
package com.touchcomp.basementorservice.service.impl.geracaocontapessoa;

import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceGeracaoContaPessoaImpl extends ServiceGenericEntityImpl<GeracaoContaPessoa> {

    public ServiceGeracaoContaPessoaImpl() {
        super(GeracaoContaPessoa.class);
    }

    /** True when accounts were already generated for the person. */
    public Boolean existsGeracaoContaPessoa(Pessoa pessoa) {
        Long n = first("select count(g) from GeracaoContaPessoa g where g.pessoa = :pessoa", "pessoa", pessoa);
        // A null count is treated as none, so the method returns false rather than failing on
        // unboxing.
        return n != null && n > 0;
    }
}
