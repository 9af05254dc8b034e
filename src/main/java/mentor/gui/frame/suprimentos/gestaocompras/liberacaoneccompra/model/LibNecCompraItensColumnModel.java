/*
 * Builds the fourteen-column layout for purchase-need items, with indexes 0 to 13 matching
 * LibNecCompraItensTableModel. Column 7 gets a ContatoDoubleTextField editor, and column 13 gets a
 * combo box editor listing every EnumConstTipoOperacao constant. Column 13 is the only column that
 * table model lets the user edit.
 */
package mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.model;

import com.touchcomp.basementor.constants.enums.liberacaonecessidadecompra.EnumConstTipoOperacao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class LibNecCompraItensColumnModel extends StandardColumnModel {

    public LibNecCompraItensColumnModel() {
        addColumn(criaColuna(0,  10, true, "Id. Nec."));
        addColumn(criaColuna(1,  10, true, "Data Nec."));
        addColumn(criaColuna(2,  10, true, "Id. Produto"));
        addColumn(criaColuna(3,  15, true, "Cód. Aux. Produto"));
        addColumn(criaColuna(4,  30, true, "Produto"));
        addColumn(criaColuna(5,  30, true, "Unid. Medida"));
        addColumn(criaColuna(6,  30, true, "Centro Custo"));
        // The editor is attached, but the column stays read-only because the table model makes
        // only column 13 editable.
        addColumn(criaColuna(7,  15, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8,  30, true, "Observação"));
        addColumn(criaColuna(9,  30, true, "Requisitante"));
        addColumn(criaColuna(10, 30, true, "Comprador"));
        addColumn(criaColuna(11, 30, true, "Solicitante"));
        addColumn(criaColuna(12, 30, true, "Liberador"));
        addColumn(getColunaTipoOperacao());
    }

    private TableColumn getColunaTipoOperacao() {
        TableColumn t = criaColuna(13, 30, true, "Tipo Operacao");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        // Because the combo box is wrapped in a DefaultCellEditor, the value handed to setValueAt
        // is the selected enum constant, not its description.
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private DefaultComboBoxModel getModel() {
        // Each call builds a new model holding all constants in the order values() returns them.
        return new DefaultComboBoxModel(EnumConstTipoOperacao.values());
    }
}
