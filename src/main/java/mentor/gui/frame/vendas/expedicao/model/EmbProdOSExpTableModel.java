/*
 * Table model whose rows are HashMaps holding an EmbalagemProducaoOS under "embalagem" and a
 * selection flag under "adicionar". getValueAt derives columns 0 to 5 from the package. Column 6
 * is the only editable one, and it reads and writes the flag in the row's own map, so the caller
 * can later scan the same list for the chosen rows. getColumnClass reports Boolean for that
 * column.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmbProdOSExpTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        Long.class, Long.class, Date.class, String.class, String.class, Double.class, Boolean.class
    };

    /**
     * Only the Adicionar column (6) accepts edits, so the user can tick packages without changing
     * any package data.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    public EmbProdOSExpTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * Only the Adicionar flag is written into the row map; an edit to any other column is dropped.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObjects().get(row);
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) h.get("embalagem");
        switch (column) {
            case 6:
                h.put("adicionar", aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) h.get("embalagem");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            // Shows the label id of the first package item. If the package has no items, or that
            // item has no label, it shows 0L instead.
            case 1:
                if ((vo.getItemEmbalagemProducaoOS() != null) && (!vo.getItemEmbalagemProducaoOS().isEmpty())) {
                    ItemEmbalagemProducaoOS i = vo.getItemEmbalagemProducaoOS().get(0);
                    if (i.getEtiqItemProdutoEmbalagem() != null) {
                        return i.getEtiqItemProdutoEmbalagem().getIdentificador();
                    }
                }
                return 0L;
            case 2:
                return vo.getDataFechamento();
            case 3:
                return vo.getEmbalagem().getNome();
            case 4:
                return getCentrosEstoque(vo);
            case 5:
                return vo.getQtdTotalItens();
            case 6:
                return h.get("adicionar");
            default:
                return null;
        }
    }

    /**
     * Joins the stock-center descriptions of the package items, each followed by ", ". A
     * description already contained in the text built so far is skipped, so items in centers A, B,
     * A give "A, B, ". A package with no items gives an empty string.
     */
    private Object getCentrosEstoque(EmbalagemProducaoOS vo) {
        Object aux = "";
        for (ItemEmbalagemProducaoOS item : vo.getItemEmbalagemProducaoOS()) {
            if (!((String) aux).contains(item.getCentroEstoque().getDescricao())) {
                aux = ((String) aux) + item.getCentroEstoque().getDescricao() + ", ";
            }
        }
        return aux;
    }
}
