/*
 * Defines the column layout of a ticket status table. It has identifier, protocol, a wider
 * observation column, status, four date-time columns, and optionally two action columns.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class StatusTickAtendColumModel extends StandardColumnModel {

    public StatusTickAtendColumModel() {
        // The no-argument form keeps both action columns.
        this(true);
    }

    public StatusTickAtendColumModel(boolean showActions) {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Protocolo"));
        addColumn(criaColuna(2, 50, true, "Observação"));
        addColumn(criaColuna(3, 10, true, "Status"));
        addColumn(getColumnDate(4, 10, true, "Abertura"));
        addColumn(getColumnDate(5, 10, true, "Previsão"));
        addColumn(getColumnDate(6, 10, true, "Finalização"));
        addColumn(getColumnDate(7, 10, true, "Atual. Local"));
        // With showActions false only indices 0 to 7 exist, giving eight columns instead of ten.
        if (showActions) {
            addColumn(criaColuna(8, 50, true, "Reabrir"));
            addColumn(criaColuna(9, 50, true, "Avaliar Atend."));
        }
    }

    /**
     * Same as criaColuna but with a date-time renderer, used for the four dates at indices 4 to 7.
     */
    TableColumn getColumnDate(int index, int size, boolean rez, String title) {
        TableColumn t = criaColuna(index, size, rez, title);
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
