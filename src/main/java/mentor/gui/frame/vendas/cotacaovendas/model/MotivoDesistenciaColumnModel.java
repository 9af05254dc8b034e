/*
 * Column model for a two-column table headed Identificador and Descrição, bound to model columns 0
 * and 1.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

public class MotivoDesistenciaColumnModel extends StandardColumnModel {

    public MotivoDesistenciaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
    }
}
