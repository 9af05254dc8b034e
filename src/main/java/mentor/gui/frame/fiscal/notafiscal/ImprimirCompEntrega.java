/*
 * Prints one delivery receipt per selected fiscal note from a single report, using an output
 * option asked for once. Each report receives the billing receipt text and the note's total titulo
 * value; a failure shows an error and the loop continues with the next note.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ImprimirCompEntrega {

	private TLogger logger = TLogger.get(this.getClass());

	@SuppressWarnings("unchecked")
	public void imprimirComprovanteEntrega(List notas) {

		if (!notas.isEmpty()) {
			// Asked once before the loop, so every receipt goes to the same output.
			int op = EscolherOpcaoImpressaoFrame.getOption();

			for (Object o : notas) {
				try {
					NotaFiscalPropria vo = (NotaFiscalPropria) o;

					HashMap h = new HashMap();
					List aux = new ArrayList();
					h.put("OBSERVACAO", StaticObjects.getOpcoesFaturamento().getTextoCompEntrega());

					// Sums every titulo of every payment entry; for example, entries holding
					// titulos of 100 and 50, and of 25, give 175.0, and an empty payment list
					// gives 0.0.
					Double valorTotal = 0.0;
					for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
						for (Titulo t : i.getTitulos()) {
							valorTotal += t.getValor();
						}
					}


					h.put("VALOR_TOTAL", valorTotal);

					// The data source holds only this note, so each report run prints one receipt.
					aux.add(o);
					RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "OUTROS_COMPROVANTE_ENTREGA.jasper", h, op, aux);

				} catch (ExceptionService ex) {
					logger.error(ex.getClass(), ex);
					DialogsHelper.showError("Erro ao imprimir os comprovantes.");
				}
			}
		} else {
			DialogsHelper.showError("Nenhuma nota selecionada.");
		}
	}

}
