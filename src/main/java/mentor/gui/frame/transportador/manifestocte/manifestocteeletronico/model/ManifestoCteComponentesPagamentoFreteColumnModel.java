/*
 * Builds the four-column layout for the freight payment component table. Columns 0, 2 and 3 come
 * from criaColuna, while column 1, the component type, is assembled by hand so that it can carry a
 * combo-box cell editor listing the EnumConstComponenteFreteTipoComponente values.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.constants.enums.componentefrete.EnumConstComponenteFreteTipoComponente;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteComponentesPagamentoFreteColumnModel extends StandardColumnModel {

    public ManifestoCteComponentesPagamentoFreteColumnModel() {

        addColumn(criaColuna(0, 20, true, "Identificador"));
        // Added second so its view position lines up with model index 1.
        addColumn(getColumnTipoComponente());
        addColumn(criaColuna(2, 20, true, "Valor do Componente"));
        addColumn(criaColuna(3, 60, true, "Descrição do Componente do Tipo Outros"));

    }

    /**
     * TableColumn(1) binds this column to model index 1, whose setValueAt casts the chosen item
     * back to the enum; the combo options follow the order of values(), which is the enum
     * declaration order.
     */
    private TableColumn getColumnTipoComponente() {
        TableColumn tr = new TableColumn(1);
        tr.setHeaderValue("Tipo do Componente");
        DefaultComboBoxModel d = new DefaultComboBoxModel(EnumConstComponenteFreteTipoComponente.values());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        DefaultCellEditor t = new DefaultCellEditor(c);
        tr.setCellEditor(t);
        return tr;
    }
}
