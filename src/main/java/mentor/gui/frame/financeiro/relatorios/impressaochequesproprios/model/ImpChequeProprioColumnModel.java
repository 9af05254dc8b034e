/*
 * Defines the five table columns for the cheque printing table, from identifier through the print
 * flag, each created by criaColuna with its index, width 10 and a title.
 */
package mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImpChequeProprioColumnModel extends StandardColumnModel {

    public ImpChequeProprioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Dt. Emissão"));
        addColumn(criaColuna(2, 10, true, "Favorecido"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Imprimir"));
    }
}
