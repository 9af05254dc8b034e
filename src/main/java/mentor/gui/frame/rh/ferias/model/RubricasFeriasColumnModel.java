/*
 * Builds the nine columns of the vacation items table, matched by index to
 * RubricasFeriasTableModel. They are: event code and name, factor and value, then the nature,
 * type, INSS, IRRF and FGTS settings of each item.
 */
package mentor.gui.frame.rh.ferias.model;

import mentor.gui.components.table.StandardColumnModel;

public class RubricasFeriasColumnModel extends StandardColumnModel {

    public RubricasFeriasColumnModel() {

        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 80, true, "Evento"));
        addColumn(criaColuna(2, 20, true, "Fator"));
        addColumn(criaColuna(3, 20, true, "Valor"));
        addColumn(criaColuna(4, 80, true, "Natureza Rubrica"));
        addColumn(criaColuna(5, 40, true, "Tipo Rubrica"));
        addColumn(criaColuna(6, 80, true, "INSS"));
        addColumn(criaColuna(7, 80, true, "IRRF"));
        addColumn(criaColuna(8, 80, true, "FGTS"));
    }
}
