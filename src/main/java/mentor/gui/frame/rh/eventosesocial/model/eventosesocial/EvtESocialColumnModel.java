/*
 * Builds the column layout for the sent-event grid, pairing each header with a fixed model index
 * and width; the Desativar (8) and Recibo (11) columns are added only when exibirExtras is true.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import mentor.gui.components.table.StandardColumnModel;

public class EvtESocialColumnModel extends StandardColumnModel {

    public EvtESocialColumnModel(boolean exibirExtras) {
        addColumn(criaColuna(0, 20, true, "Id.Lote"));
        addColumn(criaColuna(1, 50, true, "Usuario"));
        addColumn(criaColuna(2, 20, true, "Registro"));
        addColumn(criaColuna(3, 20, true, "Tipo"));
        addColumn(criaColuna(4, 30, true, "Geração"));
        addColumn(criaColuna(5, 30, true, "In. Val"));
        addColumn(criaColuna(6, 30, true, "Térm. Val"));
        addColumn(criaColuna(7, 50, true, "Origem"));
        // Leaving a column out does not shift model indices, so Descrição still reads model column
        // 9 from the table model whether or not the extras are shown.
        if (exibirExtras) {
            addColumn(criaColuna(8, 30, true, "Desativar"));
        }
        addColumn(criaColuna(9, 40, true, "Descrição"));
        addColumn(criaColuna(10, 20, true, "Status"));
        if (exibirExtras) {
            addColumn(criaColuna(11, 50, true, "Recibo"));
        }
    }
}
