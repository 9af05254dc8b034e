/*
 * Finds a company's CT-e documents, either by series and number or by access key. Each lookup is
 * limited to the given company.
 */
package com.touchcomp.basementorservice.service.impl.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCte;
import org.springframework.stereotype.Service;

@Service
public class ServiceCteImpl extends ServiceGenericEntityImpl<Cte> implements ServiceCte {

    public ServiceCteImpl() {
        super(Cte.class);
    }

    @Override
    public Cte pesquisarCteNumeroSerieEmpresa(String serie, Long numero, Empresa empresa) {
        // Series, number and company must all match, so the same number in another series or
        // company is ignored.
        return first("from Cte c where c.serie = :serie and c.numero = :numero and c.empresa = :empresa",
                "serie", serie, "numero", numero, "empresa", empresa);
    }

    @Override
    public Cte pesquisarCteChaveAcessoEmpresa(String chaveAcesso, Empresa empresa) {
        // The access key must match exactly and belong to the company.
        return first("from Cte c where c.chaveAcesso = :chave and c.empresa = :empresa", "chave", chaveAcesso, "empresa", empresa);
    }
}
