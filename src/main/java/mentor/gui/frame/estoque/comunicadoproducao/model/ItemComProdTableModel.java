/*
 * Each row is an item of a production notice, and every cell is read from that item on each call.
 * No cell can be edited, so items change only through the fields of ItemComunicadoProducaoFrame.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemComunicadoProducao rows. Column indexes line up with ItemComProdColumnModel.
 */
public class ItemComProdTableModel extends StandardTableModel {

    public ItemComProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Six columns, one per entry of ItemComProdColumnModel.
        return 6;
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
                return Object.class;
            case 4:
                return Double.class;
            case 5:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The auxiliary code and unit come from the product and show null when the item
                // has none.
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getProduto();
            case 3:
                return vo.getProduto() != null ? vo.getProduto().getUnidadeMedida() : null;
            case 4:
                // The quantity column shows quantidadeTotalRef, which ItemComunicadoProducaoFrame
                // sets to the sum of the kept grade quantities.
                return vo.getQuantidadeTotalRef();
            case 5:
                return vo.getCentroEstoque();
        }
        return null;
    }
}
