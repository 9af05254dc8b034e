/*
 * Spring service for NecessidadeCompra that deactivates needs in bulk and searches the needs still
 * open for release. The search builds the HQL text and its name and value parameters side by side.
 * It appends a clause and its pair only for each filter whose flag is 1.
 */
package com.touchcomp.basementorservice.service.impl.necessidadecompra;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceNecessidadeCompraImpl extends ServiceGenericEntityImpl<NecessidadeCompra> {

    public ServiceNecessidadeCompraImpl() {
        super(NecessidadeCompra.class);
    }

    /** Marks the needs as deactivated, with the reason. */
    public void desativarNecessidadesCompras(List<NecessidadeCompra> necessidades, String motivo) {
        // Each need gets flag 1 and the same reason in memory. The whole list is then saved with
        // one saveOrUpdate call.
        for (NecessidadeCompra n : necessidades) {
            n.setDesativarNecessidade((short) 1);
            n.setMotivoDesativacao(motivo);
        }
        saveOrUpdate(necessidades);
    }

    /**
     * Needs of the company in the period not yet released nor deactivated, filtered by group,
     * requester and cost centre when the flag is 1, that the user may release.
     */
    public List<NecessidadeCompra> getNecessidadesCompraNaoLiberadas(Date dataInicial, Date dataFinal, Empresa empresa,
            Short filtrarGrupo, GrupoNecCompra grupo, Short filtrarSolicitante, Usuario solicitante,
            Short filtrarCentroCusto, CentroCusto centroCusto, Usuario usuarioLiberacao) {
        // Open means three things: no release item yet, a deactivation flag of null or 0, and
        // either no releasing user or the given one. The period bounds are inclusive, as with SQL
        // between.
        StringBuilder hql = new StringBuilder("from NecessidadeCompra n where n.dataNecessidade between :inicio and :fim"
                + " and n.empresa = :empresa and n.liberacaoNecCompraItem is null"
                + " and (n.desativarNecessidade is null or n.desativarNecessidade = :nao)"
                + " and (n.usuarioLiberacao is null or n.usuarioLiberacao = :usuarioLib)");
        // Names and values alternate in this list, so every addAll below must append a name
        // followed by its value.
        List<Object> params = new ArrayList<>(Arrays.asList("inicio", dataInicial, "fim", dataFinal, "empresa", empresa,
                "nao", (short) 0, "usuarioLib", usuarioLiberacao));
        // A null or 0 flag skips this filter, and the grupo argument is then ignored; the same
        // holds for the requester and cost-centre filters.
        if (filtrarGrupo != null && filtrarGrupo == 1) {
            hql.append(" and n.grupoNecCompra = :grupo");
            params.addAll(Arrays.asList("grupo", grupo));
        }
        if (filtrarSolicitante != null && filtrarSolicitante == 1) {
            hql.append(" and n.usuarioSolicitante = :solicitante");
            params.addAll(Arrays.asList("solicitante", solicitante));
        }
        if (filtrarCentroCusto != null && filtrarCentroCusto == 1) {
            hql.append(" and n.centroCusto = :centro");
            params.addAll(Arrays.asList("centro", centroCusto));
        }
        hql.append(" order by n.dataNecessidade, n.identificador");
        return list(hql.toString(), params.toArray());
    }
}
