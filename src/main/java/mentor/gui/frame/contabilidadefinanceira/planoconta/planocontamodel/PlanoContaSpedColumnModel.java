/*
 * Builds the four-column layout for SPED account listings: code, description, validity start date
 * and validity end date, matching PlanoContaSpedTableModel's column order.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaSpedColumnModel extends StandardColumnModel{

    public PlanoContaSpedColumnModel() {

        addColumn(criaColuna(0, 15, false, "Codigo"));
        addColumn(criaColuna(1, 50, false, "Descrição"));
        addColumn(criaColuna(2, 10, false, "Data Inicio"));
        addColumn(criaColuna(3, 10, false, "Data Final"));

    }
}
