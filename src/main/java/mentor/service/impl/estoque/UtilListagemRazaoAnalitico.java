/*
 * Builds the report in three steps. First it fetches the movement maps of the period from
 * SaldoEstoqueUtilities. Then it drops those whose product falls outside the species or subspecies
 * range when that filter is switched on. Finally it sorts the rest by product id and fills a
 * Jasper report with them. idInicial, idFinal, the dates and tipoCentroEstoque go straight to the
 * query, while the species and subspecies bounds only act on its result.
 */
package mentor.service.impl.estoque;

import net.sf.jasperreports.engine.JRException;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentor.service.impl.RelatorioService;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * The analytic ledger of the products: each stock movement of the period with the balance
 * before and after it, by product (of the id, species and subspecies ranges).
 */
class UtilListagemRazaoAnalitico {

    /**
     * The value of filtrarEspecie and filtrarSubEspecie that turns a filter on; null or any other
     * value keeps every movement.
     */
    private static final short SIM = 1;

    /**
     * The report LISTAGEM_RAZAO_ANALITICO_PRODUTOS of the listings over the movements (fields as
     * the maps of SaldoEstoqueUtilities.findMovimentosPeriodo), with the parameters DATA_INICIAL,
     * DATA_FINAL, TIPO_CARREGAMENTO (what it shows: quantities, values or both) and FECHO.
     */
    public JasperPrint gerarRelatorio(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Short filtrarEspecie,
            Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, String fecho, Short tipoCentroEstoque) throws ExceptionService {
        List<Map<String, Object>> linhas = new ArrayList<>();
        for (Map<String, Object> m : SaldoEstoqueUtilities.findMovimentosPeriodo(idInicial, idFinal, dataInicial, dataFinal, tipoCentroEstoque)) {
            Produto p = (Produto) m.get("PRODUTO");
            // With the filter on, a product with no species is dropped as well, since it cannot
            // lie inside the range.
            if (filtrarEspecie != null && filtrarEspecie == SIM
                    && (p.getEspecie() == null || !entre(p.getEspecie().getIdentificador(), idEspecieInicial, idEspecieFinal))) {
                continue;
            }
            if (filtrarSubEspecie != null && filtrarSubEspecie == SIM
                    && (p.getSubEspecie() == null || !entre(p.getSubEspecie().getIdentificador(), idSubEspecieInicial, idSubEspecieFinal))) {
                continue;
            }
            linhas.add(m);
        }
        // List.sort is stable, so the movements of one product keep the order in which
        // findMovimentosPeriodo returned them.
        linhas.sort((a, b) -> ((Produto) a.get("PRODUTO")).getIdentificador().compareTo(((Produto) b.get("PRODUTO")).getIdentificador()));
        Map params = RelatorioService.getDefaultParams(new HashMap());
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("TIPO_CARREGAMENTO", tipoCarregamento == null ? null : tipoCarregamento.value);
        params.put("FECHO", fecho);
        try {
            return RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_RAZAO_ANALITICO_PRODUTOS.jasper",
                    params, linhas, null);
        } catch (JRException ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Null bounds are open: entre(5, null, 10) is true and entre(12, 3, 10) is false; a null valor
     * is always outside.
     */
    private static boolean entre(Long valor, Long inicial, Long fim) {
        return valor != null && (inicial == null || valor >= inicial) && (fim == null || valor <= fim);
    }
}
