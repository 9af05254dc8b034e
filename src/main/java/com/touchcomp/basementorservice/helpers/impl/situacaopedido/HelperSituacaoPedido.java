/*
 * Tells whether an order status is linked to a user group, by counting the status-group link rows
 * for that pair.
 */
package com.touchcomp.basementorservice.helpers.impl.situacaopedido;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

@Component
public class HelperSituacaoPedido {

    /** True when the order status is released to the user group. */
    public boolean situacaoLiberadaAoGrupo(SituacaoPedidos situacao, Grupo grupo) {
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(g) from SituacaoPedidosGrupo g where g.situacaoPedidos = :situacao and g.grupo = :grupo")
                .setParameter("situacao", situacao).setParameter("grupo", grupo).uniqueResult();
        // A null count or zero means not released; duplicate links still count as released.
        return n != null && n > 0;
    }
}
