/*
 * Picks the stock centre for an order item with one HQL query on the current session. Only the
 * company enters the query, and the other arguments do not change the result. A failure is raised
 * when the company has no own stock centre.
 */
package com.touchcomp.basementorservice.helpers.impl.centroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import org.springframework.stereotype.Component;

/** Stock centre an order item moves: the company's own, available stock centre first registered. */
@Component
public class HelperCentroEstoque {

    public CentroEstoque getCentroEstoque(OpcoesEstoque opcoes, Empresa empresa, Produto produto, Usuario usuario,
            NaturezaOperacao natureza, UnidadeFatCliente unidade) throws ExceptionService {
        // Type 0 selects own (not third-party) stock; ordering by identifier with a limit of one
        // returns the lowest identifier and keeps uniqueResult from failing when several match.
        CentroEstoque c = (CentroEstoque) CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroEstoque c where c.empresa = :empresa and c.tipoEstProprioTerceiros = :proprio"
                        + " order by c.identificador")
                .setParameter("empresa", empresa).setParameter("proprio", (short) 0).setMaxResults(1).uniqueResult();
        if (c == null) {
            throw new ExceptionService("Nenhum centro de estoque proprio cadastrado para a empresa.");
        }
        return c;
    }
}
