/*
 * Adapts a list of ItemPerdaFormFasesProd to table rows, showing product identifier, name,
 * auxiliary code, colour and unit through the item's grade colour. The production type is the only
 * value written back: an edit stores the chosen TipoProducao object, and the cell displays its
 * description.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;
import com.touchcomp.basementor.model.vo.TipoProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPerdaFormFasesProdTableModel extends StandardTableModel {


    /**
     * Indexed by column number, so isCellEditable accepts only indexes 0 to 7; a larger index
     * throws ArrayIndexOutOfBoundsException.
     */
    private boolean[]	editable  = { false, false, false, false, false, true, true, true };


    public ItemPerdaFormFasesProdTableModel(List objects){
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) { 
        return editable[columnIndex];  
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch ( columnIndex ){
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return Double.class;
            case 6: return String.class;
            default: return Object.class;
        }
    }

    @Override
    public void setValueAt( Object aValue, int rowIndex, int columnIndex ){
         ItemPerdaFormFasesProd g = (ItemPerdaFormFasesProd) getObject(rowIndex);

        switch ( columnIndex ){
            // The combo editor passes the selected TipoProducao object itself; edits to any other
            // column are ignored.
            case 6: g.setTipoProducao((TipoProducao) aValue); break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ItemPerdaFormFasesProd s = (ItemPerdaFormFasesProd) getObjects().get(rowIndex); 

        switch ( columnIndex ){
            case 0: return s.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1: return s.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2: return s.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3: return s.getGradeCor().getCor().getNome();
            case 4: return s.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            // Shows an empty string when no production type is chosen, so this cell never displays
            // null.
            case 6: if(s.getTipoProducao() != null){return s.getTipoProducao().getDescricao();}else{return "";}
            default: return null;
        }
    }

}
