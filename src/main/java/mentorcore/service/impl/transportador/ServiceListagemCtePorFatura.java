/*
 * Runs the shared CT-e query restricted to CT-e with an invoice, filtered by due date, invoice,
 * taker, city and title. It then prints the rows with the report LISTAGEM_CTE_POR_FATURA.
 */
package mentorcore.service.impl.transportador;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * CT-e of the invoices (CT-e with an invoice), by invoice, its due date, its titles, service taker
 * and city;
 * broken by company when QUEBRAR_EMPRESA is 1.
 */
public class ServiceListagemCtePorFatura extends CoreService {

    public JasperPrint gerarListagemCtePorFatura(CoreRequestContext request) throws Exception {
        // The title filter passes a subquery that uses :inicial and :final for the bounds read
        // from TITULO_INICIAL and TITULO_FINAL. A row is kept when any title of the invoice falls
        // in that range. When QUEBRAR_EMPRESA is yes, the company identifier leads the order so
        // that rows of each company stay together.
        List<Map<String, Object>> dados = ConsultaCte.consulta(request)
                .append("and fat is not null")
                .faixa("FILTRAR_DATA_VENCIMENTO", "fat.dataVencimento", "DATA_VENCIMENTO_INICIAL", "DATA_VENCIMENTO_FINAL")
                .faixa("FILTRAR_FATURA_CTE", "fat.identificador", "FATURA_CTE_INICIAL", "FATURA_CTE_FINAL")
                .faixa("FILTRAR_TOMADOR_SERVICO", "tom.identificador", "TOMADOR_SERVICO_INICIAL", "TOMADOR_SERVICO_FINAL")
                .faixa("FILTRAR_CIDADE_TOMADOR_SERVICO", "cidTom.identificador", "CIDADE_TOMADOR_SERVICO_INICIAL", "CIDADE_TOMADOR_SERVICO_FINAL")
                .faixaEm("FILTRAR_TITULO", "exists (select t.identificador from FaturaCte ft join ft.titulos t where ft = fat"
                        + " and t.identificador between :inicial and :final)", "TITULO_INICIAL", "TITULO_FINAL")
                .append("order by " + (ConsultaListagem.sim(request.getAttribute("QUEBRAR_EMPRESA")) ? "e.identificador, " : "")
                        + "fat.identificador, c.numero")
                .list();
        return ConsultaListagem.imprimir("LISTAGEM_CTE_POR_FATURA", request, "PARAMETROS", dados);
    }
}
