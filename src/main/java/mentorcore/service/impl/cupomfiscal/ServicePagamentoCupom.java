/*
 * Builds the payment listing of fiscal coupons as a Jasper print. It makes one map row per
 * non-cancelled coupon, holding its form of payment, issue date, printer serial, COO and values.
 * The rows are filtered by optional ranges and handed to the report.
 */
package mentorcore.service.impl.cupomfiscal;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the payments of the fiscal coupons (not cancelled) by form of payment.
 */
public class ServicePagamentoCupom extends CoreService {

    public JasperPrint gerarListagemPagamentoCupom(CoreRequestContext request) throws Exception {
        // Left joins keep coupons that have no form of payment or no printer. Each faixa call
        // pairs a request flag with a column and its initial and final bound attributes, for the
        // issue date, the printer id and the payment form id. The order by groups the rows by the
        // form's description.
        List<Map<String, Object>> dados = new ConsultaListagem(request, "select new map(fp.descricao as formaPagamento,"
                + " c.dataEmissao as dataEmissao, imp.numeroSerie as impressoraFiscal, c.nrCOO as coo, c.valorTotal as valorTotal,"
                + " c.valorPagamento as valorPagamento) from CupomFiscal c left join c.formaPagamento fp"
                + " left join c.impressoraFiscal imp where coalesce(c.cancelado, 0) <> 1")
                .faixa("FILTRAR_DATA_EMISSAO", "c.dataEmissao", "DATA_EMISSAO_INICIAL", "DATA_EMISSAO_FINAL")
                .faixa("FILTRAR_IMPRESSORA_FISCAL", "imp.identificador", "IMPRESSORA_FISCAL_INICIAL", "IMPRESSORA_FISCAL_FINAL")
                .faixa("FILTRAR_FORMA_PAGAMENTO", "fp.identificador", "FORMA_PAGAMENTO_INICIAL", "FORMA_PAGAMENTO_FINAL")
                .append("order by fp.descricao, c.dataEmissao, c.nrCOO").list();
        // The rows go to the report LISTAGEM_PAGAMENTO_CUPOM together with the request and the
        // PARAMETROS key.
        return ConsultaListagem.imprimir("LISTAGEM_PAGAMENTO_CUPOM", request, "PARAMETROS", dados);
    }
}
