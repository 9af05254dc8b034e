/*
 * Sums the grid lines of production report items into their total fields, for one item or for each
 * item of a list.
 */
package com.touchcomp.basementorservice.helpers.impl.comunicadoproducao;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import java.util.List;
import org.springframework.stereotype.Component;

/** Totals of a production report item: quantity and reference quantity from its grids. */
@Component
public class HelperItemComunicadoProducao {

    /**
     * Totals replace any earlier value; an item with no grid lines gets 0.0 in both fields.
     */
    public void calcularTotais(ItemComunicadoProducao item) {
        double quantidade = 0.0;
        double referencia = 0.0;
        for (GradeItemComunicadoProducao g : item.getGradeItemComunicadoProducao()) {
            quantidade += g.getQuantidade() == null ? 0.0 : g.getQuantidade();
            // A reference quantity counts only when it is a Number; anything else, null included,
            // adds zero.
            referencia += g.getQuantidadeReferencia() instanceof Number ? ((Number) g.getQuantidadeReferencia()).doubleValue() : 0.0;
        }
        item.setQuantidadeTotal(quantidade);
        item.setQuantidadeTotalRef(referencia);
    }

    public void calcularTotais(List<ItemComunicadoProducao> itens) {
        for (ItemComunicadoProducao i : itens) {
            calcularTotais(i);
        }
    }
}
