/*
 * Builds the pay envelope report for one service-taker allocation. It collects the payroll
 * movements from the allocation's items and sets the taker and period parameters. It then fills
 * ENVELOPE_PAGAMENTO_TOMADOR.jasper in viewing mode, with the movements as its data source.
 */
package mentor.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class UtilEnvelopePagamento {

    /**
     * Pay envelopes of the payroll movements allocated to one service taker: one envelope per
     * movement of the allocation, over the allocation's period.
     */
    public JasperPrint getEnvelopePagamentoPorAlocador(AlocadorTomadorServico vo) throws JRException, ExceptionService {
        // The movements become the report's data source. Items without a movement are skipped, so
        // three items with one empty give two envelopes.
        List movimentos = new ArrayList();
        for (ItemAlocadorTomadorServico item : vo.getItemTomadores()) {
            if (item.getMovimentoFolha() != null) {
                movimentos.add(item.getMovimentoFolha());
            }
        }
        HashMap parametros = new HashMap();
        // A null taker is passed as an empty string, so the report parameter is never null.
        parametros.put("TOMADOR", vo.getTomador() != null ? vo.getTomador().toString() : "");
        // The allocation must have an opening period with a calculation type; otherwise these
        // lines throw NullPointerException.
        parametros.put("DATA_INICIAL_PERIODO", vo.getAberturaPeriodo().getDataInicio());
        parametros.put("DATA_FINAL_PERIODO", vo.getAberturaPeriodo().getDataFinal());
        parametros.put("TIPO_FOLHA_DESC", vo.getAberturaPeriodo().getTipoCalculo().getDescricao());
        // The same map receives RelatorioService's default parameters before the report is filled.
        RelatorioService.getDefaultParams(parametros);
        return RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathIndividuais() + "ENVELOPE_PAGAMENTO_TOMADOR.jasper",
                parametros, movimentos, RelatorioService.VISUALIZAR);
    }
}
