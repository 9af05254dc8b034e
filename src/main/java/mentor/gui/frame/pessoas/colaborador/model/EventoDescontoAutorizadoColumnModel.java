/*
 * Declares the event code, description and type columns that EventoDescontoAutorizadoTableModel
 * serves at the same model indices.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventoDescontoAutorizadoColumnModel extends StandardColumnModel {

    public EventoDescontoAutorizadoColumnModel() {
        addColumn( criaColuna(0, 10, true, "Cód. Evento") );
        addColumn( criaColuna(1, 50, true, "Descrição Evento") );
        // Model index 2 is the event's type (Provento or Desconto).
        addColumn( criaColuna(2, 50, true, "Tipo Evento") );
    }
}
