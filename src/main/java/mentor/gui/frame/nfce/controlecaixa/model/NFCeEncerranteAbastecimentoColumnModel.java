/*
 * Declares eight columns, indices 0 to 7, for the encerrante grid. The last column, the date, is
 * built by getColunaData so that it has a date-time editor and renderer.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class NFCeEncerranteAbastecimentoColumnModel extends StandardColumnModel {

    public NFCeEncerranteAbastecimentoColumnModel() {
        addColumn(criaColuna(0, 10, true, " Id. Encerrante"));
        addColumn(criaColuna(1, 10, true, " Bomba"));
        addColumn(criaColuna(2, 10, true, " Bico"));
        addColumn(criaColuna(3, 10, true, " Produto"));
        addColumn(criaColuna(4, 10, true, " Status Caixa"));
        addColumn(criaColuna(5, 10, true, " Volume"));
        addColumn(criaColuna(6, 10, true, " Valor"));
        addColumn(getColunaData(7, "Data Enc."));
    }

    /**
     * Creates the column with a ContatoTableDateTimeTextField editor and replaces its renderer
     * with ContatoDateTimeRenderer, so the cell is drawn through that renderer instead of the
     * default one.
     */
    private TableColumn getColunaData(int columnIndex, String title) {
        TableColumn column = criaColuna(columnIndex, 5, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }
}
