/*
 * Lays out five equipment-table columns: identifier and code at width 10, then equipment type,
 * equipment and asset at width 30 each.
 */
package mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfAtivoPCPEquipColumnModel extends StandardColumnModel {

    public ConfAtivoPCPEquipColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Tipo Equipamento"));
        addColumn(criaColuna(3, 30, true, "Equipamento"));
        addColumn(criaColuna(4, 30, true, "Ativo"));
    }
}
