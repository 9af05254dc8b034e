/*
 * Read-only table model that shows one ItemPackingEmbalagemProducaoOS per row. Package id and
 * package name come straight from its EmbalagemProducaoOS. Label id, product id, product name and
 * quantity come only from the first entry of that package's item list, so any further entries are
 * not shown. Column types here match the headers declared in
 * ItemPackingEmbalagemProducaoOSColumnModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPackingEmbalagemProducaoOSTableModel extends StandardTableModel {
    
    public ItemPackingEmbalagemProducaoOSTableModel(List objects){
        super(objects);
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Class per column lets the table pick renderers: ids are Long, names are String, quantity
        // is Double.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable; rows change only through the list passed to the constructor.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPackingEmbalagemProducaoOS vo = (ItemPackingEmbalagemProducaoOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmbalagemProducaoOS().getIdentificador();
            case 1:
                // Needs a non-empty item list whose first entry has a label; in any other case the
                // cell is left blank.
                if (vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS() != null && !vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().isEmpty() && vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().get(0).getEtiqItemProdutoEmbalagem() != null){
                    return vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().get(0).getEtiqItemProdutoEmbalagem().getIdentificador();
                }
                return null;
            case 2:
                return vo.getEmbalagemProducaoOS().getEmbalagem().getNome();
            case 3:
                // Only the first package item is read, through its grid colour, product grid and
                // product, to get the product id.
                if (vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS() != null && !vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().isEmpty()){
                    return vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().get(0).getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                }
                return null;
            case 4:
                // If the item list is null or empty, there is no return here, so control falls
                // into case 5. Its check fails the same way, and default returns null.
                if (vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS() != null && !vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().isEmpty()){
                    return vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().get(0).getGradeCor().getProdutoGrade().getProduto().getNome();
                }
            case 5:
                if (vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS() != null && !vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().isEmpty()){
                    return vo.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS().get(0).getQuantidade();
                }
            
            default:
                return null;
        }
    }
    
    
}
