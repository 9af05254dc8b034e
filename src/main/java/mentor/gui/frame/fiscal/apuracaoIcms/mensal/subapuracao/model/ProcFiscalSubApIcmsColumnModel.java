/*
 * Builds the five headings and widths, indexed 0 to 4, for a table of fiscal process rows:
 * identifier, process identifier, process origin, description and adjustment value. The matching
 * table model must return values in this same column order.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.model;

import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.table.StandardColumnModel;

public class ProcFiscalSubApIcmsColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ProcFiscalSubApIcmsColumnModel.class);

    public ProcFiscalSubApIcmsColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Ident. Processo"));
        addColumn(criaColuna(2, 30, true, "Origem Processo"));
        addColumn(criaColuna(3, 30, true, "Descrição"));
        addColumn(criaColuna(4, 30, true, "Vlr ajuste"));
    }
}
