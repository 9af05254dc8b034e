/*
 * Lists the stock centres that belong to one company, ordered by description.
 */
package com.touchcomp.basementorservice.service.impl.centroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCentroEstoque;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceCentroEstoqueImpl extends ServiceGenericEntityImpl<CentroEstoque> implements ServiceCentroEstoque {

    public ServiceCentroEstoqueImpl() {
        super(CentroEstoque.class);
    }

    /** Stock centres of the company. */
    public List<CentroEstoque> getCentrosEstoqueEmpresa(Empresa empresa) {
        // Only centres whose empresa equals the argument match. Centres with no company are never
        // returned.
        return list("from CentroEstoque c where c.empresa = :empresa order by c.descricao", "empresa", empresa);
    }
}
