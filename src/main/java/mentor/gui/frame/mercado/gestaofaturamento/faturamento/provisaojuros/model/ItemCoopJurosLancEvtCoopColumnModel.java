/*
 * Defines the six header columns, indices 0 to 5, for a grid of interest items tied to member
 * event postings; the order matches the six values ItemCoopJurosLancEvtCoopTableModel returns per
 * column.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCoopJurosLancEvtCoopColumnModel extends StandardColumnModel {

    public ItemCoopJurosLancEvtCoopColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lanc. Evt Cooperado"));
        addColumn(criaColuna(1, 10, true, "Data Movimento"));
        addColumn(criaColuna(2, 10, true, "Tipo"));
        addColumn(criaColuna(3, 10, true, "Valor Lançamento"));
        addColumn(criaColuna(4, 10, true, "Aliquata"));
        addColumn(criaColuna(5, 10, true, "Valor Calculado"));
    }
}
