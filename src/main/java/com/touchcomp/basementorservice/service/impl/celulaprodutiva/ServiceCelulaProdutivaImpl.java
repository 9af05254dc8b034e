/*
 * Lists the production cells of a company, filtered by their active flag.
 */
package com.touchcomp.basementorservice.service.impl.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceCelulaProdutivaImpl extends ServiceGenericEntityImpl<CelulaProdutiva> {

    public ServiceCelulaProdutivaImpl() {
        super(CelulaProdutiva.class);
    }

    /** Active production cells of the company. */
    public List getCelulasAtivas(Empresa empresa) {
        // The active flag is stored as a short, and 1 means active. Cells of other companies are
        // excluded.
        return list("from CelulaProdutiva c where c.ativo = :ativo and c.empresa = :empresa order by c.descricao",
                "ativo", (short) 1, "empresa", empresa);
    }
}
