/*
 * Builds the six visible columns for the FolhaComplementarPeriodoItem event table. The indexes
 * passed skip 3, which the matching table model fills with a constant 0.0, so that model column
 * never gets a view column.
 */
package mentor.gui.frame.rh.complementosalario.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosPagComplementarColumnModel extends StandardColumnModel {

    public EventosPagComplementarColumnModel() {
        addColumn(criaColuna(0, 10, true, "Cod. Evento"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(2, 50, true, "Valor Evento"));
        addColumn(criaColuna(4, 50, true, "Valor"));
        addColumn(criaColuna(5, 30, true, "Provento/Desconto"));
        addColumn(criaColuna(6, 30, true, "Informar Valor"));
    }
}
