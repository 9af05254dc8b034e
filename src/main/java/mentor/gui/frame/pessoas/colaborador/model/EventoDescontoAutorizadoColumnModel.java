package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventoDescontoAutorizadoColumnModel extends StandardColumnModel {

    public EventoDescontoAutorizadoColumnModel() {
        addColumn( criaColuna(0, 10, true, "Cód. Evento") );
        addColumn( criaColuna(1, 50, true, "Descrição Evento") );
        // This column also uses model index 1, so it shows the event description again, not the
        // type from case 2.
        addColumn( criaColuna(1, 50, true, "Tipo Evento") );
    }
}
