/*
 * Declares the four columns of this table at model indices 0 to 3; only Nome passes true to
 * criaColuna, and the other three pass false.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class EquipamentoCombustivelColumnModel extends StandardColumnModel {

    public EquipamentoCombustivelColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 100, true, "Nome"));
        addColumn(criaColuna(2, 10, false, "Cód Auxiliar"));
        addColumn(criaColuna(3, 10, false, "UN"));
    }
}
