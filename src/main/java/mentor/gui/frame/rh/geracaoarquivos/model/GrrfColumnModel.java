/*
 * Lays out two columns, collaborator and previous month's FGTS value, matching GrrfTableModel's
 * indexes 0 and 1.
 */
package mentor.gui.frame.rh.geracaoarquivos.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrrfColumnModel extends StandardColumnModel {

    public GrrfColumnModel() {
        addColumn(criaColuna(0, 30, true," Colaborador "));
        addColumn(criaColuna(1, 20, true," Valor FGTS mês Anterior "));
    }
}
