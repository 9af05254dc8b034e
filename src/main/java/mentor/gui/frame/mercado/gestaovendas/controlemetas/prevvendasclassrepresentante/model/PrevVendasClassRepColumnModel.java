/*
 * Declares the four table columns for the representative-classification sales forecast grid, in
 * the same index order that PrevVendasClassRepTableModel uses to read and write each row.
 */
package mentor.gui.frame.mercado.gestaovendas.controlemetas.prevvendasclassrepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasClassRepColumnModel extends StandardColumnModel {

    public PrevVendasClassRepColumnModel() {

        addColumn(criaColuna(0, 15, true, "Classificação de Representantes"));
        addColumn(criaColuna(1, 10, true, "Porcentagem (%)"));
        addColumn(criaColuna(2, 10, true, "Qtde Prevista"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
    }
}
