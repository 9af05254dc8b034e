/*
 * Sets up the columns for a table of ICMS incidence rows: two read-only columns for code and
 * description, then a "Tipo Valor" column edited through a ContatoComboBox wrapped in
 * ComboTipoValorEditor.
 */
package mentor.gui.frame.patrimonio.opcoespatrimonio.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesPatrimonioIncIcmsTotalSaidasColumnModel extends StandardColumnModel {

    public OpcoesPatrimonioIncIcmsTotalSaidasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 30, true, "Incidencia ICMS"));
        addColumn(getElementoColumn());
    }

    private TableColumn getElementoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Model index 2 ties this column to the value the table model returns and accepts for
        // column 2, the only editable one.
        t.setModelIndex(2);
        t.setMinWidth(10);
        t.setPreferredWidth(10);
        t.setHeaderValue("Tipo Valor");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboTipoValorEditor(cb));
        return t;
    }
}
