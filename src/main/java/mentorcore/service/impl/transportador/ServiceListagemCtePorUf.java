/*
 * Runs the shared CT-e query with state and city ranges of the taker, sender and addressee, an
 * ICMS incidence filter and a cancellation status. The order by is built from two optional breaks
 * and the ordering.
 */
package mentorcore.service.impl.transportador;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * CT-e by state (and city) of the service taker, sender or addressee; STATUS 0 authorized, 1
 * cancelled, other all; ORDENACAO 0 number, 1 date, 2 to 4 state of taker, sender, addressee.
 */
public class ServiceListagemCtePorUf extends CoreService {

    public JasperPrint gerarListagemCtePorUf(CoreRequestContext request) throws Exception {
        ConsultaListagem c = ConsultaCte.consulta(request)
                .faixa("FILTRAR_UF_TOMADOR_SERVICO", "ufTom.identificador", "UF_TOMADOR_SERVICO_INICIAL", "UF_TOMADOR_SERVICO_FINAL")
                .faixa("FILTRAR_CIDADE_TOMADOR_SERVICO", "cidTom.identificador", "CIDADE_TOMADOR_SERVICO_INICIAL", "CIDADE_TOMADOR_SERVICO_FINAL")
                .faixa("FILTRAR_UF_REMETENTE", "ufRem.identificador", "UF_REMETENTE_INICIAL", "UF_REMETENTE_FINAL")
                .faixa("FILTRAR_CIDADE_REMETENTE", "cidRem.identificador", "CIDADE_REMETENTE_INICIAL", "CIDADE_REMETENTE_FINAL")
                .faixa("FILTRAR_UF_DESTINATARIO", "ufDest.identificador", "UF_DESTINATARIO_INICIAL", "UF_DESTINATARIO_FINAL")
                .faixa("FILTRAR_CIDADE_DESTINATARIO", "cidDest.identificador", "CIDADE_DESTINATARIO_INICIAL", "CIDADE_DESTINATARIO_FINAL");
        // Compares the incidence code with INCIDENCIA_ICMS through the inc alias of the base
        // query.
        if (ConsultaListagem.sim(request.getAttribute("FILTRAR_INCIDENCIA_ICMS"))) {
            c.se(request.getAttribute("INCIDENCIA_ICMS"), "inc.codigo = :v");
        }
        // A CT-e counts as cancelled when it has a cancellation event. Null, and any value but 0
        // or 1, leave both kinds in.
        Short status = request.getAttribute("STATUS");
        if (status != null && status == 0) {
            c.append("and c.evtCTeCancelamento is null");
        } else if (status != null && status == 1) {
            c.append("and c.evtCTeCancelamento is not null");
        }
        Short ordenacao = request.getAttribute("ORDENACAO");
        // Values below 2 and null defer to ConsultaCte.ordem. A value of 2 orders by the taker's
        // state, 3 by the sender's state, and any value from 4 up by the addressee's state, with
        // the number after it.
        String ordem = ordenacao == null || ordenacao < 2 ? ConsultaCte.ordem(ordenacao)
                : (ordenacao == 2 ? "ufTom.sigla" : ordenacao == 3 ? "ufRem.sigla" : "ufDest.sigla") + ", c.numero";
        // The state break comes first, then the city break, then the ordering. For example,
        // QUEBRA_UF 0, no city break and ORDENACAO 3 give order by ufTom.sigla, ufRem.sigla,
        // c.numero.
        List<Map<String, Object>> dados = c.append("order by "
                + ConsultaCte.quebra(request.getAttribute("QUEBRA_UF"), "ufTom.sigla", "ufRem.sigla", "ufDest.sigla")
                + ConsultaCte.quebra(request.getAttribute("QUEBRA_CIDADE"), "cidTom.descricao", "cidRem.descricao", "cidDest.descricao")
                + ordem).list();
        return ConsultaListagem.imprimir("LISTAGEM_CTE_POR_UF", request, "PARAMETROS", dados);
    }
}
