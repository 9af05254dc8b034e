/*
 * Defines the three text columns of the export details table, indexes 0 to 2, which
 * ItemNotaExportacaoTableModel reads.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaExportacaoColumnModel extends StandardColumnModel {

    public ItemNotaExportacaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Ato Concessorio Drawback"));
        addColumn(criaColuna(1, 10, true, "Nr. Registro Exportacao"));
        addColumn(criaColuna(2, 10, true, "Chave NFe recebida p/ exportacao"));
    }

}
