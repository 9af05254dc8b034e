/*
 * Three columns for event selection: code, description, and a narrow column for the 1-or-2 choice
 * edited through EventoTableModel.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import mentor.gui.components.table.StandardColumnModel;

public class EventoColumnModel extends StandardColumnModel {
    public EventoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 30, true, "Evento"));
        addColumn(criaColuna(2, 5, true, "1 - Referencia/ 2 - Valor "));
    }
}
