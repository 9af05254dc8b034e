/*
 * Defines a three-column table: a date column drawn with a date-time renderer, then reason and
 * additional-information text columns.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class PrevTickAtendColumModel extends StandardColumnModel {

    public PrevTickAtendColumModel() {
        addColumn(getColumnDate(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Motivo"));
        addColumn(criaColuna(2, 10, true, "Informações Adicionais"));
    }

    /**
     * Builds the column through criaColuna with the same index, size, rez and title, then replaces
     * its renderer with a date-time one.
     */
    TableColumn getColumnDate(int index, int size, boolean rez, String title) {
        TableColumn t = criaColuna(index, size, rez, title);
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
