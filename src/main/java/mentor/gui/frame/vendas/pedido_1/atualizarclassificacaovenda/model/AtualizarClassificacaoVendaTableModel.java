/*
 * Feeds the classification grid from a list of HashMaps, one per order item. Key ITEM_PEDIDO holds
 * the ItemPedido shown in columns 0 to 3, and key CLASSIFICACAO_NOVA holds the new classification
 * the user picks in column 4. Edits go straight into those maps, so whoever owns the list reads
 * the choices back from them.
 */
package mentor.gui.frame.vendas.pedido_1.atualizarclassificacaovenda.model;

import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtualizarClassificacaoVendaTableModel extends StandardTableModel {

    public AtualizarClassificacaoVendaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;// Nr. Item
            case 1:
                return Long.class; // Id. Produto
            case 2:
                return String.class; // Descrição Produto
            case 3:
                return String.class; // Classificação Atual
            case 4:
                // Column 4 holds either a ClassificacaoVendas or an empty string, so it is typed
                // as Object and the default renderer shows it through toString.
                return Object.class;

            default:
                return Object.class;

        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;// Nr. Item
            case 1:
                return false; // Id. Produto
            case 2:
                return false; // Descrição Produto
            case 3:
                return false; // Classificação Atual
            case 4:
                return true;

            default:
                return false;
        }

    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        ItemPedido vo = (ItemPedido) hash.get("ITEM_PEDIDO");

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador(); // Número Item
            case 1:
                return vo.getProduto().getIdentificador(); // ID. Produto
            case 2:
                return vo.getProduto().getNome(); // Nome Produto
            case 3:
                // Items without a classification show an empty string rather than null.
                if (vo.getClassificacaoVendas() != null) {
                    return vo.getClassificacaoVendas().getDescricao(); // Classificação Atual
                } else {
                    return "";
                }
            case 4: // Classificação Nova
                // Until the user picks a value, the map has no CLASSIFICACAO_NOVA entry and the
                // cell shows an empty string.
                if (hash.get("CLASSIFICACAO_NOVA") != null) {
                    ClassificacaoVendas c = (ClassificacaoVendas) hash.get("CLASSIFICACAO_NOVA");
                    return c;

                } else {
                    return "";
                }

            default:
                return null;

        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hash = (HashMap) getObject(row);
        ItemPedido vo = (ItemPedido) hash.get("ITEM_PEDIDO");
        switch (column) {
            case 4: // Classificação Nova
                // A null choice is ignored, so once a classification is stored this method cannot
                // remove it. Edits to any other column are ignored too, and the value is cast, so
                // it must be the ClassificacaoVendas the column's combo supplies.
                if (aValue != null) {
                    hash.put("CLASSIFICACAO_NOVA", (ClassificacaoVendas) aValue);
                }

                break;
        }
    }
}
