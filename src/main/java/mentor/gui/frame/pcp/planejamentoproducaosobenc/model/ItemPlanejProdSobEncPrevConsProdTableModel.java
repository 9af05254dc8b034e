package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.ItemPlanejProdSobEncPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPlanejProdSobEncPrevConsProdTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public ItemPlanejProdSobEncPrevConsProdTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanejProdSobEncPrevConsProd vo = (ItemPlanejProdSobEncPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getQuantidade();
            case 1:
                return vo.getQuantidade();
            case 2:
                return vo.getComprimento();
            case 3:
                return vo.getAltura();
            case 4:
                return vo.getLargura();
            case 5:
                return vo.getVolume();
        }
        return null;
    }
}
