/*
 * Runs the shared CT-e query restricted to CT-e with a representative, adds party, operation type,
 * payment date and number filters, and prints the rows ordered by representative name and number.
 */
package mentorcore.service.impl.transportador;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * CT-e by representative, filtered by the parties of the transport, the operation type, the
 * number, the settlement of a title of its invoice and the payment of the aggregate carrier.
 */
public class ServiceListagemCtePorRepresentante extends CoreService {

    public JasperPrint gerarListagemCtePorRepresentante(CoreRequestContext request) throws Exception {
        // The invoice payment filter looks for a settlement of any title of the invoice. Its
        // liquidation date comes from the group reached through the payment forms when there is
        // one, and otherwise from the settlement's own group, as coalesce chooses. The aggregate
        // filter looks at the payment group date of any payment line of this CT-e.
        ConsultaListagem c = ConsultaCte.consulta(request)
                .append("and rep is not null")
                .faixa("FILTRAR_REPRESENTANTE", "rep.identificador", "REPRESENTANTE_INICIAL", "REPRESENTANTE_FINAL")
                .faixa("FILTRAR_TOMADOR", "tom.identificador", "TOMADOR_INICIAL", "TOMADOR_FINAL")
                .faixa("FILTRAR_REMETENTE", "rem.identificador", "REMETENTE_INICIAL", "REMETENTE_FINAL")
                .faixa("FILTRAR_DESTINATARIO", "dest.identificador", "DESTINATARIO_INICIAL", "DESTINATARIO_FINAL")
                .faixa("FILTRAR_RECEBEDOR", "rec.identificador", "RECEBEDOR_INICIAL", "RECEBEDOR_FINAL")
                .faixa("FILTRAR_EXPEDIDOR", "exp.identificador", "EXPEDIDOR_INICIAL", "EXPEDIDOR_FINAL")
                .faixa("FILTRAR_TIPO_OPERACAO", "tpo.identificador", "TIPO_OPERACAO_INICIAL", "TIPO_OPERACAO_FINAL")
                .faixaEm("FILTRAR_DATA_PAGAMENTO_FATURA", "exists (select b.identificador from FaturaCte fp join fp.titulos tp, BaixaTitulo b"
                        + " left join b.grupoDeBaixaFormas gf left join gf.grupoDeBaixa g1 left join b.grupoDeBaixa g2 where fp = fat"
                        + " and b.titulo = tp and coalesce(g1.dataLiquidacao, g2.dataLiquidacao) between :inicial and :final)",
                        "DATA_PAGAMENTO_FATURA_INICIAL", "DATA_PAGAMENTO_FATURA_FINAL")
                .faixaEm("FILTRAR_DATA_PAGAMENTO_AGREGADO", "exists (select cp.identificador from CteNfPagtoTranspAgregado cp where cp.cte = c"
                        + " and cp.pagtoTranspAgregado.grupoPagtoTranspAgregado.dataPagto between :inicial and :final)",
                        "DATA_PAGAMENTO_AGREGADO_INICIAL", "DATA_PAGAMENTO_AGREGADO_FINAL");
        // The number filter is added through se with the NUMERO_CTE value bound to :v. It is added
        // only when FILTRAR_NUMERO_CTE is yes.
        if (ConsultaListagem.sim(request.getAttribute("FILTRAR_NUMERO_CTE"))) {
            c.se(request.getAttribute("NUMERO_CTE"), "c.numero = :v");
        }
        // The order by is appended last, after every condition, so that the HQL stays valid.
        List<Map<String, Object>> dados = c.append("order by repP.nome, c.numero").list();
        return ConsultaListagem.imprimir("LISTAGEM_CTE_POR_REPRESENTANTE", request, "PARAMETROS", dados);
    }
}
