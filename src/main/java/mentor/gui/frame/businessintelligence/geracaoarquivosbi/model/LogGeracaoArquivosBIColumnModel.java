/*
 * Defines the view columns of the BI file-generation log at model indices 0, 1, 3 and 4. Model
 * column 2 gets no view column, so only the identifier, the description and the two dates show.
 */
package mentor.gui.frame.businessintelligence.geracaoarquivosbi.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class LogGeracaoArquivosBIColumnModel extends StandardColumnModel {

    public LogGeracaoArquivosBIColumnModel() {
        addColumn(criaColuna(0, 20, false, "Id. Log"));
        addColumn(criaColuna(1, 30, false, "Descrição"));
        addColumn(getColunaData(3, "Data Envio"));
        addColumn(getColunaData(4, "Próximo Envio"));
    }

    /**
     * Shared by both date columns, giving each a width of 50, a date-time text field editor and a
     * date-time renderer.
     */
    private TableColumn getColunaData(int index, String title) {
        TableColumn tableColumn = criaColuna(index, 50, false, title, new ContatoTableDateTimeTextField());
        tableColumn.setCellRenderer(new ContatoDateTimeRenderer());
        return tableColumn;
    }

}
