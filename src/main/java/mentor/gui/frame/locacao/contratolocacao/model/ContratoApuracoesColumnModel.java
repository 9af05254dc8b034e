/*
 * Lays out the four columns of the contract settlement table, bound to model indexes 0 to 3 of
 * ContratoApuracoesTableModel.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContratoApuracoesColumnModel extends StandardColumnModel {

    public ContratoApuracoesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Tipo"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 20, true, "Data Emissão"));
        addColumn(criaColuna(3, 20, true, "Valor"));
    }
}
