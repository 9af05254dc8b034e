/*
 * Declares three table columns for the value types of a cooperative event's titles: type id,
 * description and percentage, at indices 0 to 2.
 */
package mentor.gui.frame.eventocooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoValoresTitulosEventoCooperadoColumnModel extends StandardColumnModel {

    public TipoValoresTitulosEventoCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Tipo Valores"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Percentual"));
    }
}
