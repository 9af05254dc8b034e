/*
 * Looks up cities by full IBGE code or by postal code. Both lookups are exact matches against one
 * column.
 */
package com.touchcomp.basementorservice.service.impl.cidade;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCidade;
import org.springframework.stereotype.Service;

@Service
public class ServiceCidadeImpl extends ServiceGenericEntityImpl<Cidade> implements ServiceCidade {

    public ServiceCidadeImpl() {
        super(Cidade.class);
    }

    @Override
    public Cidade getByCodigoIBGECompleto(String codigo) {
        return first("from Cidade c where c.codIbgeCompleto = :codigo", "codigo", codigo);
    }

    /** City of a postal code: the code ranges of the city's own CEP. */
    @Override
    public Cidade getByCep(String cep) {
        // A null CEP returns null before any query runs.
        if (cep == null) {
            return null;
        }
        // Every non-digit character is removed, so "01310-100" is searched as "01310100". The
        // stored cep must be digits only for it to match.
        String digits = cep.replaceAll("\\D", "");
        return first("from Cidade c where c.cep = :cep", "cep", digits);
    }
}
