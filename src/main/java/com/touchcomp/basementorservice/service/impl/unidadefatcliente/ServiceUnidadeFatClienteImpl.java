/*
 * Spring service for UnidadeFatCliente. It adds one lookup that finds a client billing unit from
 * document number, optional state registration and CEP.
 */
package com.touchcomp.basementorservice.service.impl.unidadefatcliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeFatClienteImpl extends ServiceGenericEntityImpl<UnidadeFatCliente> {

    public ServiceUnidadeFatClienteImpl() {
        super(UnidadeFatCliente.class);
    }

    /** Billing unit of an active client by CNPJ/CPF, state registration and CEP, for a freight payer. */
    public UnidadeFatCliente getUnidFatTomadorTransp(String cnpj, String inscEst, String cep) {
        // A null inscEst makes the left side of the or true, which drops the registration filter.
        // For example, cnpj A, inscEst null and cep B matches any unit of A at B. The active flag
        // comes from the client's person, while cnpj, inscEst and cep come from the unit's own
        // person.
        return first("from UnidadeFatCliente u where u.pessoa.complemento.cnpj = :cnpj"
                + " and (:inscEst is null or u.pessoa.complemento.inscEst = :inscEst)"
                + " and u.pessoa.endereco.cep = :cep and u.cliente.pessoa.ativo = :ativo",
                "cnpj", cnpj, "inscEst", inscEst, "cep", cep, "ativo", (short) 1);
    }
}
