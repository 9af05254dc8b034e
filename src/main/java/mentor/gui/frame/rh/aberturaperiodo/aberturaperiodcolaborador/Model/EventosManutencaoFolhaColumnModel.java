/*
 * Declares five columns for the payroll maintenance event grid, indexed 0 to 4: code, event, event
 * type, reference and value.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosManutencaoFolhaColumnModel extends StandardColumnModel {
    public EventosManutencaoFolhaColumnModel() {
        addColumn(criaColuna(0, 30, true,"Código"));
        addColumn(criaColuna(1, 70, true, "Evento"));
        addColumn(criaColuna(2, 25, true, "Tipo Evento"));
        addColumn(criaColuna(3, 20, true, "Referencia"));
        addColumn(criaColuna(4, 40, true,"Valor"));
    }
}
