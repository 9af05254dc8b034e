/*
 * Lays out the eight columns of the additions table, indexes 0 to 7, matching the indexes
 * AdicoesImpTableModel reads and writes. Column 6 is the search-button column, whose class that
 * model reports as ContatoButton.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class AdicoesImpColumnModel extends StandardColumnModel{

    public AdicoesImpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nr. Adição"));
        addColumn(criaColuna(2, 10, true, "Nr. Seq. Adição"));
        addColumn(criaColuna(3, 10, true, "Nr. Ato Conc. Drawback"));
        addColumn(criaColuna(4, 10, true, "Id. Fabricante"));
        addColumn(criaColuna(5, 50, true, "Nome Fabricante"));
        addColumn(criaColuna(6, 10, true, "Pesquisar"));
        addColumn(criaColuna(7, 10, true, "Valor Desconto"));
    }

}
