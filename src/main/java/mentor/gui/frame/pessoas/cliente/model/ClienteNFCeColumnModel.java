/*
 * Builds the three columns of a per-company NFC-e settings table. Index 1 is built by hand so its
 * cell editor can be a combo box of billing-type labels; the other two come from criaColuna.
 */
package mentor.gui.frame.pessoas.cliente.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteNFCeColumnModel extends StandardColumnModel {

    public ClienteNFCeColumnModel() {
        addColumn(criaColuna(0, 50, true, "Empresa"));
        addColumn(getTipoFaturamento());
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }

    /**
     * The model index is set by hand to 1 so it lines up with the billing-type column of
     * ClienteNFCeTableModel. Each label starts with its code digit, which that model's setValueAt
     * reads back as a short.
     */
    private TableColumn getTipoFaturamento() {

        ContatoTableColumn coluna = new ContatoTableColumn();
        coluna.setModelIndex(1);
        coluna.setMinWidth(50);
        coluna.setPreferredWidth(50);
        coluna.setHeaderValue("Tipo Faturamento");
        List<String> lista = new ArrayList<String>();
        lista.add("0-NFC-e");
        lista.add("1-NF-e");
        lista.add("3-NF-e Transferência");
        lista.add("2-Ambos (sempre perguntar)");

        ContatoComboBox comboBox = new ContatoComboBox();
        for (Object item : lista){
            comboBox.addItem(item);
        }

        coluna.setCellEditor(new DefaultCellEditor(comboBox));
        return coluna;
    }
}
