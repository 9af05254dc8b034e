/*
 * Spring service for UnidadeFatFornecedor. It adds one lookup by document number and optional
 * state registration, limited to active persons.
 */
package com.touchcomp.basementorservice.service.impl.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeFatFornecedorImpl extends ServiceGenericEntityImpl<UnidadeFatFornecedor> {

    public ServiceUnidadeFatFornecedorImpl() {
        super(UnidadeFatFornecedor.class);
    }

    /** Active supplier billing unit with the CNPJ and state registration. */
    public UnidadeFatFornecedor getCNPJInscEstAtivo(String cnpj, String inscEst) {
        // When inscEst is null, the is-null test is true and only cnpj and the active flag filter
        // the rows. When inscEst is given, it must match exactly. Both fields are read from the
        // unit's own person.
        return first("from UnidadeFatFornecedor u where u.pessoa.complemento.cnpj = :cnpj"
                + " and (:inscEst is null or u.pessoa.complemento.inscEst = :inscEst) and u.pessoa.ativo = :ativo",
                "cnpj", cnpj, "inscEst", inscEst, "ativo", (short) 1);
    }
}
