/*
 * Declares the 13 columns of a day's punches, indexes 0 to 12: the date, four entry/exit pairs,
 * worked hours, night hours, balance and occurrence. Each index must match the getValueAt case
 * with the same number in the day table model.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemPontoTableModel.
 */
public class ItemPontoColumnModel extends StandardColumnModel {

    public ItemPontoColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data"));
        addColumn(criaColuna(1, 8, true, "Entrada 1"));
        addColumn(criaColuna(2, 8, true, "Saída 1"));
        addColumn(criaColuna(3, 8, true, "Entrada 2"));
        addColumn(criaColuna(4, 8, true, "Saída 2"));
        addColumn(criaColuna(5, 8, true, "Entrada 3"));
        addColumn(criaColuna(6, 8, true, "Saída 3"));
        addColumn(criaColuna(7, 8, true, "Entrada 4"));
        addColumn(criaColuna(8, 8, true, "Saída 4"));
        addColumn(criaColuna(9, 10, true, "Horas Trab."));
        addColumn(criaColuna(10, 10, true, "Horas Not."));
        addColumn(criaColuna(11, 10, true, "Saldo"));
        addColumn(criaColuna(12, 25, true, "Ocorrência"));
    }
}
