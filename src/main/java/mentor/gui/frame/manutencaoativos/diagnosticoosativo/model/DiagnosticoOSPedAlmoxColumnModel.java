/*
 * Defines three table columns headed order id, date and responsible person, each built with
 * StandardColumnModel.criaColuna.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class DiagnosticoOSPedAlmoxColumnModel extends StandardColumnModel {

    public DiagnosticoOSPedAlmoxColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id Pedido"));
        addColumn(criaColuna(1, 40, true, "Data"));
        addColumn(criaColuna(2, 40, true, "Responsável"));
    }
}
