/*
 * Declares five columns whose indices 0 to 4 match the order EquiCelProdutivaTableModel serves:
 * identifier, code, equipment name, the multiple-events flag and the active flag.
 */
package mentor.gui.frame.pcp.celulaprodutiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class EquiCelProdutivaColumnModel extends StandardColumnModel {

    public EquiCelProdutivaColumnModel() {
        addColumn(criaColuna(0,  20, true, "Identificador"      ));
        addColumn(criaColuna(1,  10, true, "Código"             ));
        addColumn(criaColuna(2,  10, true, "Equipamento"        ));
        addColumn(criaColuna(3,  10, true, "Não Utilizar o Equipamento em Múltiplos Eventos"));
        addColumn(criaColuna(4,  10, true, "Ativo"          ));
    }
}
