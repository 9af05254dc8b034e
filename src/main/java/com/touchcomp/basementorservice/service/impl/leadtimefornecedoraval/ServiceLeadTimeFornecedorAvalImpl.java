/*
 * Lead-time evaluations of a supplier's billing unit: one query lists them, another rates the
 * supplier by summing the reached and maximum scores across all its evaluations.
 */
package com.touchcomp.basementorservice.service.impl.leadtimefornecedoraval;

import com.touchcomp.basementor.model.vo.LeadTimeFornecedorAval;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLeadTimeFornecedorAval;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceLeadTimeFornecedorAvalImpl extends ServiceGenericEntityImpl<LeadTimeFornecedorAval> implements ServiceLeadTimeFornecedorAval {

    public ServiceLeadTimeFornecedorAvalImpl() {
        super(LeadTimeFornecedorAval.class);
    }

    /** Lead-time evaluations of the supplier, newest first. */
    @Override
    public List<LeadTimeFornecedorAval> getAll(UnidadeFatFornecedor fornecedor) {
        // Evaluations are reached through their lead-time record's supplier; a higher identifier
        // counts as newer.
        return list("from LeadTimeFornecedorAval a where a.leadTimeFornecedor.unidadeFatFornecedor = :forn order by a.identificador desc",
                "forn", fornecedor);
    }

    /** Share (0 to 100) of the maximum score the supplier reached over its evaluations; null without any. */
    @Override
    public Double getEficiencia(UnidadeFatFornecedor fornecedor) {
        Object[] soma = first("select sum(a.pontuacaoAlcancada), sum(a.pontuacaoMaxima) from LeadTimeFornecedorAval a"
                + " where a.leadTimeFornecedor.unidadeFatFornecedor = :forn", "forn", fornecedor);
        // No row, null sums (no evaluations) or a zero maximum give null instead of a division by
        // zero.
        if (soma == null || soma[0] == null || soma[1] == null || ((Number) soma[1]).doubleValue() == 0) {
            return null;
        }
        // Sums arrive as Number because their type follows the columns; 45 reached of 60 maximum
        // gives 75.0.
        return ((Number) soma[0]).doubleValue() * 100 / ((Number) soma[1]).doubleValue();
    }
}
