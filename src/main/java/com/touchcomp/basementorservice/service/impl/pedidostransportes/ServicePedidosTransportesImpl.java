/*
 * Searches a company's transport orders whose programacaoViagens collection is empty. The HQL text
 * and its name-value parameter list are built side by side, so each optional filter adds both its
 * clause and its values.
 */
package com.touchcomp.basementorservice.service.impl.pedidostransportes;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PedidosTransportes;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServicePedidosTransportesImpl extends ServiceGenericEntityImpl<PedidosTransportes> {

    public ServicePedidosTransportesImpl() {
        super(PedidosTransportes.class);
    }

    /**
     * Open transport orders of the company (not yet on a trip), filtered by issue date, sender and
     * addressee ranges when their flag is 1.
     */
    public List<PedidosTransportes> pesquisarPedidosTransportesEmpresaDataEmissaoAbertos(Empresa empresa,
            Short filtrarDataEmissao, Date dataInicial, Date dataFinal,
            Short filtrarRemetente, Long remetenteInicial, Long remetenteFinal,
            Short filtrarDestinatario, Long destinatarioInicial, Long destinatarioFinal) {
        StringBuilder hql = new StringBuilder("from PedidosTransportes p where p.empresa = :empresa and p.programacaoViagens is empty");
        // Parameters are kept as alternating names and values, the layout that list receives as
        // varargs.
        List<Object> params = new ArrayList<>(Arrays.asList("empresa", empresa));
        // Only a flag of exactly 1 turns a filter on; null or any other value leaves the filter
        // out.
        if (filtrarDataEmissao != null && filtrarDataEmissao == 1) {
            hql.append(" and p.dataEmissao between :inicio and :fim");
            params.addAll(Arrays.asList("inicio", dataInicial, "fim", dataFinal));
        }
        if (filtrarRemetente != null && filtrarRemetente == 1) {
            // between is inclusive at both ends, so a sender range of 10 to 20 keeps senders 10
            // and 20 as well.
            hql.append(" and p.remetente.identificador between :remIni and :remFim");
            params.addAll(Arrays.asList("remIni", remetenteInicial, "remFim", remetenteFinal));
        }
        if (filtrarDestinatario != null && filtrarDestinatario == 1) {
            hql.append(" and p.destinatario.identificador between :destIni and :destFim");
            params.addAll(Arrays.asList("destIni", destinatarioInicial, "destFim", destinatarioFinal));
        }
        // Order number breaks ties between orders issued on the same date.
        hql.append(" order by p.dataEmissao, p.numeroPedido");
        return list(hql.toString(), params.toArray());
    }
}
