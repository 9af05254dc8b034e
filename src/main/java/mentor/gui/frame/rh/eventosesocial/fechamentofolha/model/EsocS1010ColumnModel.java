/*
 * Defines the six headed columns of the S-1010 table, in the same order as the column indexes that
 * EsocS1010TableModel.getValueAt switches on.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class EsocS1010ColumnModel extends StandardColumnModel {

    public EsocS1010ColumnModel() {
        addColumn(criaColuna(0, 50, true, "Tipo de Folha"));
        addColumn(criaColuna(1, 30, true, "Periodo S-1200"));
        addColumn(criaColuna(2, 20, true, "Valor Inss"));
        addColumn(criaColuna(3, 30, true, "Bc Cal. Inss"));
        addColumn(criaColuna(4, 30, true, "Bc eSocial Inss"));
        // Column 5 shows the observation of the parent S-1010 record, on payroll and vacation rows
        // alike.
        addColumn(criaColuna(5, 50, true, "Observacao"));
    }
}
