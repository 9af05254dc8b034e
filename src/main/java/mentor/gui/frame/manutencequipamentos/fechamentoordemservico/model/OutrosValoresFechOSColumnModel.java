/*
 * Lays out the four editable columns of the other-values table used when closing a service order,
 * with the observation column widest.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class OutrosValoresFechOSColumnModel extends StandardColumnModel {

    public OutrosValoresFechOSColumnModel() {
        addColumn( criaColuna(0, 20, true, "Descrição") );
        addColumn( criaColuna(1, 3, true, "Data") );
        addColumn( criaColuna(2, 3, true, "Valor") );
        addColumn( criaColuna(3, 90, true, "Observação") );
    }

}
