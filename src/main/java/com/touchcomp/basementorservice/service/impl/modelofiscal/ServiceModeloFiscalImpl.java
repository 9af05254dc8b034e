/*
 * Spring service for ModeloFiscal that adds active-only look-ups by IPI model, by CNAE and for
 * incoming notes; each one filters on ativo equal to 1.
 */
package com.touchcomp.basementorservice.service.impl.modelofiscal;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceModeloFiscalImpl extends ServiceGenericEntityImpl<ModeloFiscal> {

    public ServiceModeloFiscalImpl() {
        super(ModeloFiscal.class);
    }

    public boolean existeModeloFiscalAtivoComModFiscalIpi(ModeloFiscalIpi ipi) {
        // Counts the active models that use the IPI model. A null count is treated as no match, so
        // the method returns false.
        Long n = first("select count(m) from ModeloFiscal m where m.modeloFiscalIpi = :ipi and m.ativo = :ativo", "ipi", ipi, "ativo", (short) 1);
        return n != null && n > 0;
    }

    /** Tax model tied to the economic activity (CNAE). */
    public ModeloFiscal getModeloFiscalByCnae(CNAE cnae) {
        // Joins through the model's cnaes collection and matches the CNAE entity itself, not a
        // code.
        return first("select m from ModeloFiscal m inner join m.cnaes c where c.cnae = :cnae and m.ativo = :ativo",
                "cnae", cnae, "ativo", (short) 1);
    }

    /** Active tax models for incoming notes. */
    public List pesquisaModeloFiscalAtivoEntrada() {
        // Incoming is encoded as entradaSaida 0.
        return list("from ModeloFiscal m where m.ativo = :ativo and m.entradaSaida = :entrada order by m.descricao",
                "ativo", (short) 1, "entrada", (short) 0);
    }
}
