/*
 * Lays out four columns for an asset's depreciation entries, where only the period column gets a
 * date editor and a date renderer through a helper.
 */
package mentor.gui.frame.patrimonio.bem.model;

import contato.swing.ContatoTableDateTextField;
import contato.swing.table.renderer.ContatoDateRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class BemDepreciacoesColumnModel extends StandardColumnModel {

    public BemDepreciacoesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(getColunaDate(1, "Periodo"));
        addColumn(criaColuna(2, 10, true, "Valor Depr."));
        addColumn(criaColuna(3, 10, true, "Tipo"));
    }

    /**
     * Adds a date renderer to a column created with a date text field as its editor.
     */
    private TableColumn getColunaDate(int index, String label) {
        TableColumn t = criaColuna(index, 10, true, label, new ContatoTableDateTextField());
        t.setCellRenderer(new ContatoDateRenderer());
        return t;
    }
}
