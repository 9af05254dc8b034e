/*
 * Defines six columns for a cell-occupation table: the cell id and cell, the start and end dates
 * and times, and two time values.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OcupCelProdColumnModel extends StandardColumnModel {

    public OcupCelProdColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id Celula"));
        addColumn(criaColuna(1, 10, true, "Celula"));
        TableColumn t = criaColuna(2, 10, true, "Data Inicial");
        // Each date column gets its own ContatoDateTimeRenderer. The variable t is reused so each
        // column can be configured before addColumn.
        t.setCellRenderer(new ContatoDateTimeRenderer());
        addColumn(t);
        t = criaColuna(3, 10, true, "Data Final");
        t.setCellRenderer(new ContatoDateTimeRenderer());
        addColumn(t);
        addColumn(criaColuna(4, 10, true, "Tempo"));
        addColumn(criaColuna(5, 10, true, "Tempo Eficiência"));
    }

}
