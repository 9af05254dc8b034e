/*
 * Defines the last-relationship event table: attending user, start and end date-time columns, and
 * a wide task column. Both date columns share one helper that attaches a date-time text field
 * editor and a date-time renderer, so the two stay formatted alike.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class EventoUltRelacionamentoColumnModel extends StandardColumnModel {

    public EventoUltRelacionamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Usu. Atendimento"));
        addColumn(getColunaData(1, "Data Inicial"));
        addColumn(getColunaData(2, "Data Final"));
        addColumn(criaColuna(3, 100, true, "Tarefas"));
    }

    private TableColumn getColunaData(int index, String titulo) {
        TableColumn coluna = criaColuna(index, 5, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }
}
