/*
 * Lays out six columns for the event list, matching the six values of the event table model, with
 * both date columns shown and edited as date-time fields.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class EventoOsProdLinhaProdColumnModel extends StandardColumnModel {

    public EventoOsProdLinhaProdColumnModel() {
        addColumn(criaColuna(0, 15, true, "Tipo Evento"));
        addColumn(criaColuna(1, 5, true, "Cod. OS"));
        addColumn(criaColuna(2, 15, true, "Celula Produtiva"));
        addColumn(getColunaData(3, "Data Abertura"));
        addColumn(getColunaData(4, "Data Fechamento"));
        addColumn(criaColuna(5, 5, true, "Total Horas"));

    }

    /**
     * Builds a date column at the given index with a date-time text field as its editor and a
     * date-time renderer, so both dates display the same way.
     */
    private TableColumn getColunaData(int coluna, String titulo) {
        TableColumn t = criaColuna(coluna, 5, true, titulo, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
