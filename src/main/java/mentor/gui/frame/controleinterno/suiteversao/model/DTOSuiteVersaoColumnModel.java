/*
 * Column layout for the version table with five columns in model order. Four come from the
 * inherited criaColuna helper; column 3 comes from the local overload, which edits its value with
 * a combo box holding every EnumConstMaturidade constant.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import com.touchcomp.basementor.constants.enums.controlepatchversao.EnumConstMaturidade;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class DTOSuiteVersaoColumnModel extends StandardColumnModel {

    public DTOSuiteVersaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Codigo"));
        addColumn(criaColuna(1, 10, true, "Descricao"));
        addColumn(criaColuna(2, 10, true, "Liberada"));
        addColumn(criaColuna(3));
        addColumn(criaColuna(4, 10, true, "Versao Patch"));
    }

    /**
     * The combo items are the enum constants themselves, so the edited value is an
     * EnumConstMaturidade that DTOSuiteVersaoTableModel.setValueAt casts back.
     */
    TableColumn criaColuna(int columnIndex) {
        TableColumn col = new TableColumn(columnIndex);
        Object[] data = EnumConstMaturidade.values();
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(data)));
        col.setHeaderValue("Maturidade");
        return col;
    }

}
