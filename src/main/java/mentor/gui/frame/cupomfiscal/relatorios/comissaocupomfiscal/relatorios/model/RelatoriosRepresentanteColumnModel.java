/*
 * Declares the two columns, "Representante" and "Gerar", at the model indexes 0 and 1 that
 * RelatoriosRepresentanteTableModel reads.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelatoriosRepresentanteColumnModel extends StandardColumnModel{

    public RelatoriosRepresentanteColumnModel() {
        addColumn(criaColuna(0, 100, false, "Representante"));
        addColumn(criaColuna(1, 35, false, "Gerar"));
    }
}
