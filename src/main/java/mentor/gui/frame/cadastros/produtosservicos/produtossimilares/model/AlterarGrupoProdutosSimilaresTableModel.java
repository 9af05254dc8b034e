/*
 * Lists similar products for selection. Each row is a HashMap holding a ProdutosSimilaresItens
 * under the key PRODUTOS_SIMILARES_ITENS and a checkbox value under SELECIONAR. Only the checkbox
 * column can change. An edit overwrites the map entry and redraws the cell, and the item itself is
 * never modified here.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over HashMap rows. Column indexes line up with AlterarGrupoProdutosSimilaresColumnModel.
 */
public class AlterarGrupoProdutosSimilaresTableModel extends StandardTableModel {

    public AlterarGrupoProdutosSimilaresTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return String.class;
            case 4:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Keys are looked up by their exact strings, and a key that is absent reads as null.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 show null when the map has no item, while columns 2 and 3 read
                // the item without that check and so need it present.
                return vo.get("PRODUTOS_SIMILARES_ITENS") != null ? ((ProdutosSimilaresItens) vo.get("PRODUTOS_SIMILARES_ITENS")).getProduto().getIdentificador() : null;
            case 1:
                return vo.get("PRODUTOS_SIMILARES_ITENS") != null ? ((ProdutosSimilaresItens) vo.get("PRODUTOS_SIMILARES_ITENS")).getProduto().getCodigoAuxiliar() : null;
            case 2:
                return ((ProdutosSimilaresItens) vo.get("PRODUTOS_SIMILARES_ITENS")).getProduto();
            case 3:
                return ((ProdutosSimilaresItens) vo.get("PRODUTOS_SIMILARES_ITENS")).getObservacao();
            case 4:
                // Returns whatever SELECIONAR holds; getColumnClass declares it Boolean, so the
                // stored value is expected to be a Boolean or null.
                return vo.get("SELECIONAR");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // Stores the checkbox value as given; the item in the map is left unchanged.
                vo.put("SELECIONAR", aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
