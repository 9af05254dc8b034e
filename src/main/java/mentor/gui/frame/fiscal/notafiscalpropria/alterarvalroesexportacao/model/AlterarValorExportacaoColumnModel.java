/*
 * Defines the twelve columns of the export-values grid, with model indexes 0 to 11 matching the
 * columns that AlterarValorExportacaoTableModel reports. Columns 6 and 9 get a combo editor that
 * lists the units of the row's product. The tributary and commercial quantity and unit-value
 * columns use numeric fields with 4 and 6 places, matching the rounding the table model applies
 * when it recalculates them.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class AlterarValorExportacaoColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(AlterarValorExportacaoColumnModel.class);

    public AlterarValorExportacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Nr. Item"));
        addColumn(criaColuna(1, 40, true, "Id. Produto"));
        addColumn(criaColuna(2, 50, true, "Nome Produto"));
        addColumn(criaColuna(3, 50, true, "Unid. Medida"));
        addColumn(criaColuna(4, 50, true, "Qtde"));
        addColumn(criaColuna(5, 50, true, "Vr. Unitário"));

        // Index 6 is built by hand rather than through criaColuna so it can carry a
        // ComboUndConversaoEditor, and the table model recalculates the tributary values whenever
        // it changes.
        addColumn(getPesquisarUnidadeMedida());
        addColumn(criaColuna(7, 50, true, "Qtde Trib", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 50, true, "Vr. Unitario Trib", new ContatoDoubleTextField(6)));

        addColumn(getPesquisarUnidadeMedidaCom());
        addColumn(criaColuna(10, 50, true, "Qtde Com.", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(11, 50, true, "Vr. Unitario Com.", new ContatoDoubleTextField(6)));

    }

    private TableColumn getPesquisarUnidadeMedida() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        t.setMinWidth(50);
        t.setPreferredWidth(50);
        t.setHeaderValue("Unid. Medida Trib");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboUndConversaoEditor(cb));
        return t;
    }

    /**
     * Same as the tributary unit column but bound to index 9, whose edits the table model routes
     * to the commercial recalculation; each column gets its own combo and editor instance.
     */
    private TableColumn getPesquisarUnidadeMedidaCom() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(9);
        t.setMinWidth(50);
        t.setPreferredWidth(50);
        t.setHeaderValue("Unid. Medida Com");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboUndConversaoEditor(cb));
        return t;
    }
}
