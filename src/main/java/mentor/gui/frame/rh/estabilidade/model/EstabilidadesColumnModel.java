/*
 * Declares the three visible columns of the stability table, with indexes 0 to 2 matching the
 * values EstabilidadeTableModel returns.
 */
package mentor.gui.frame.rh.estabilidade.model;

import mentor.gui.components.table.StandardColumnModel;

public class EstabilidadesColumnModel extends StandardColumnModel {

    public EstabilidadesColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo de Estabilidade"));
        addColumn(criaColuna(1, 30, true, "Data de Inicio"));
        addColumn(criaColuna(2, 30, true, "Data de Vencimento"));
    }

}
