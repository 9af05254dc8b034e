/*
 * Lays out the table that links titles to invoices. It has five plain columns: title id, person
 * id, person name, document type and value. Column 5 has a combo-box editor that offers the given
 * notas list. The column indices match those read by VinculacaoTituloNFPropriaTableModel.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class VinculacaoTituloNFPropriaColumnModel extends StandardColumnModel{

    public VinculacaoTituloNFPropriaColumnModel(List notas, Boolean tipoNota) {
        addColumn(criaColuna(0, 5, false, "Id. Titulo"));
        addColumn(criaColuna(1, 5, false, "Id. Pessoa"));
        addColumn(criaColuna(2, 50, false, "Pessoa"));
        addColumn(criaColuna(3, 50, false, "Tipo Doc. Financeiro"));
        addColumn(criaColuna(4, 15, false, "Valor"));
        addColumn(getNotasProprias(notas, tipoNota));
    }

    /**
     * A true tipoNota titles the column for own invoices and false for third-party ones; a null
     * tipoNota throws NullPointerException on unboxing. The combo lists notas in the given order
     * and is filled only once.
     */
    private TableColumn getNotasProprias(List notas, Boolean tipoNota) {
        TableColumn tableColumn = new TableColumn(5);
        if (tipoNota) {
            tableColumn.setHeaderValue("Notas Proprias");
        } else {
            tableColumn.setHeaderValue("Notas Terceiros");
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(notas.toArray());
        ContatoComboBox comboBox = new ContatoComboBox();
        comboBox.setModel(model);
        DefaultCellEditor cellEditor = new DefaultCellEditor(comboBox);
        tableColumn.setCellEditor(cellEditor);
        return tableColumn;
    }

}
