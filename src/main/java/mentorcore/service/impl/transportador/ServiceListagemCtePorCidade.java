/*
 * Runs the shared CT-e query with the city ranges of the taker, sender and addressee and prints
 * the rows with the report LISTAGEM_CTE_POR_CIDADE.
 */
package mentorcore.service.impl.transportador;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * CT-e by city of the service taker, sender or addressee.
 */
public class ServiceListagemCtePorCidade extends CoreService {

    public JasperPrint gerarListagemCtePorCidade(CoreRequestContext request) throws Exception {
        // The order by is the city break from QUEBRA_CIDADE followed by ordem. For example,
        // QUEBRA_CIDADE 2 and ORDENACAO 1 give order by cidDest.descricao, c.dataEmissao,
        // c.numero.
        List<Map<String, Object>> dados = ConsultaCte.consulta(request)
                .faixa("FILTRAR_CIDADE_TOMADOR_SERVICO", "cidTom.identificador", "CIDADE_TOMADOR_SERVICO_INICIAL", "CIDADE_TOMADOR_SERVICO_FINAL")
                .faixa("FILTRAR_CIDADE_REMETENTE", "cidRem.identificador", "CIDADE_REMETENTE_INICIAL", "CIDADE_REMETENTE_FINAL")
                .faixa("FILTRAR_CIDADE_DESTINATARIO", "cidDest.identificador", "CIDADE_DESTINATARIO_INICIAL", "CIDADE_DESTINATARIO_FINAL")
                .append("order by " + ConsultaCte.quebra(request.getAttribute("QUEBRA_CIDADE"), "cidTom.descricao", "cidRem.descricao",
                        "cidDest.descricao") + ConsultaCte.ordem(request.getAttribute("ORDENACAO")))
                .list();
        return ConsultaListagem.imprimir("LISTAGEM_CTE_POR_CIDADE", request, "PARAMETROS", dados);
    }
}
