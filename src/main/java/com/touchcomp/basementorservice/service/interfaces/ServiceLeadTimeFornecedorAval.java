/*
 * Contract for supplier lead-time evaluations: it lists those of a UnidadeFatFornecedor and
 * computes an efficiency value for it.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.LeadTimeFornecedorAval;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import java.util.List;

public interface ServiceLeadTimeFornecedorAval {

    List<LeadTimeFornecedorAval> getAll(UnidadeFatFornecedor fornecedor);

    /**
     * Returns a boxed Double, so callers should allow for null.
     */
    Double getEficiencia(UnidadeFatFornecedor fornecedor);
}
