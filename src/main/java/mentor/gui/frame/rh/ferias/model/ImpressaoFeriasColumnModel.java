/*
 * Builds the five columns of the vacation printing table. Each index matches
 * ImpressaoFeriasTableModel, and the last column is the "Imprimir" checkbox.
 */
package mentor.gui.frame.rh.ferias.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImpressaoFeriasColumnModel extends StandardColumnModel {

    public ImpressaoFeriasColumnModel() {
        addColumn(criaColuna(0, 18, true, "Registro"));
        addColumn(criaColuna(1, 60, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 15, true, "Data de Saida"));
        addColumn(criaColuna(3, 24, true, "Tipo de Ferias"));
        addColumn(criaColuna(4, 35, true, "Imprimir"));
    }
}
