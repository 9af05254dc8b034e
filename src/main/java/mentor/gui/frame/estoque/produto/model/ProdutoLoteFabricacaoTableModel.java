/*
 * A read-only table model over LoteFabricacao rows. It shows the identifier, the lot text and the
 * product name in upper case, the manufacture and validity dates, and the unico field as a yes/no
 * text. The column count, the editability array and the types array all describe the same six
 * columns, so they must stay the same length.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoLoteFabricacaoTableModel extends StandardTableModel {

    public ProdutoLoteFabricacaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number. All six entries are false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false, false, false
    };
    Class[] types = new Class[]{
        Long.class, String.class, String.class, Date.class, Date.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        LoteFabricacao vo = (LoteFabricacao) getObjects().get(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getIdentificador();
            case 1:
                // The lot text and the product name are upper-cased for display only; the stored
                // values are not changed.
                return vo.getLoteFabricacao().toUpperCase();
            case 2:
                return vo.getProduto().getNome().toUpperCase();
            case 3:
                return vo.getDataFabricacao();
            case 4:
                return vo.getDataValidade();
            case 5:
                // The unico short maps to text: 1 shows "Sim", any other value, such as 0, shows
                // "Não", and null shows "Valor Invalido".
                if (vo.getUnico() != null) {
                    if (vo.getUnico().equals((short) 1)) {
                        return "Sim";
                    }
                    return "Não";
                }
                return "Valor Invalido";
        }
        return null;
    }
}
