/*
 * Merges duplicate purchase needs of one group. build returns a new helper holding the group, so
 * calls must go through that returned helper and not through the shared bean. The merge keeps the
 * first need of each grid-and-cost-centre pair and removes the rest from the group's list.
 */
package com.touchcomp.basementorservice.helpers.impl.gruponecessidadecompra;

import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import java.util.LinkedHashMap;
import java.util.Map;
import org.springframework.stereotype.Component;

/** Works on a group of purchase needs: build(grupo) then act. */
@Component
public class HelperGrupoNecessidadeCompra {

    private GrupoNecCompra grupo;

    public HelperGrupoNecessidadeCompra build(GrupoNecCompra grupo) {
        HelperGrupoNecessidadeCompra helper = new HelperGrupoNecessidadeCompra();
        helper.grupo = grupo;
        return helper;
    }

    /** Joins the needs of the same grid and cost centre into one, adding their quantities. */
    public void mesclarItens(OpcoesEstoque opcoes) {
        // Insertion order is kept, so the first need met for a key is the one that survives.
        Map<String, NecessidadeCompra> unicas = new LinkedHashMap<>();
        for (NecessidadeCompra n : grupo.getNecessidadesCompra()) {
            // The key uses the text form of both objects; a null grid or cost centre becomes
            // "null" and still groups.
            String chave = n.getGradeCor() + "|" + n.getCentroCusto();
            NecessidadeCompra primeira = unicas.get(chave);
            if (primeira == null) {
                unicas.put(chave, n);
            } else {
                // Needs of 3 and 5 for the same key leave the first at 8.
                primeira.setQuantidadeNecessidade(primeira.getQuantidadeNecessidade() + n.getQuantidadeNecessidade());
            }
        }
        // Drops the later duplicates in place; the surviving needs keep their list order.
        grupo.getNecessidadesCompra().retainAll(unicas.values());
    }
}
