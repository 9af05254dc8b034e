/*
 * Defines the six columns of the event grid, at indexes 0 to 5 as EventoOsProdSobEncTableModel
 * reads them. The opening and closing date columns get date-time components.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class EventoOsProdSobEncColumnModel extends StandardColumnModel {

    public EventoOsProdSobEncColumnModel() {
        addColumn(criaColuna(0, 15, true, "Tipo Evento"));
        addColumn(criaColuna(1, 5, true, "Cod. OS"));
        addColumn(criaColuna(2, 15, true, "Celula Produtiva"));
        addColumn(getColunaData(3, "Data Abertura"));
        addColumn(getColunaData(4, "Data Fechamento"));
        addColumn(criaColuna(5, 5, true, "Total Horas"));
    }

    private TableColumn getColunaData(int i, String str) {
        // Builds the column with a ContatoTableDateTimeTextField and adds a
        // ContatoDateTimeRenderer to display the Date values that columns 3 and 4 return.
        TableColumn t = criaColuna(i, 5, true, str, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
