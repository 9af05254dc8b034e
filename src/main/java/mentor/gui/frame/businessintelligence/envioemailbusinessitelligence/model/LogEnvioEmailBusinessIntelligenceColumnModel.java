/*
 * Defines the view columns of the e-mail BI send log table: three text columns at model indices 0
 * to 2 and two date-time columns at indices 3 and 4, each paired with a date-time editor and
 * renderer.
 */
package mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class LogEnvioEmailBusinessIntelligenceColumnModel extends StandardColumnModel {

    public LogEnvioEmailBusinessIntelligenceColumnModel () {
        addColumn(criaColuna(0, 20, true, "Id. Log"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 100, true, "Emais Enviados"));
        addColumn(getColunaData(3, "Data Envio"));
        addColumn(getColunaData(4, "Próximo Envio"));
    }

    /**
     * Shared by both date columns so they get the same width of 50, a date-time text field editor
     * and a date-time renderer.
     */
    private TableColumn getColunaData(int index, String title) {
        TableColumn tableColumn = criaColuna(index, 50, false, title, new ContatoTableDateTimeTextField());
        tableColumn.setCellRenderer(new ContatoDateTimeRenderer());
        return tableColumn;
    }

}
