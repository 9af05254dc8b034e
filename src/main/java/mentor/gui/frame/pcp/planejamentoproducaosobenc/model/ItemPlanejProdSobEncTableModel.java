/*
 * Adapts a list of ItemPlanejamentoProdSobEnc rows to a table. Each method fetches the row with
 * getObject and casts it, so every element of the list must be of that type. getValueAt reads
 * product data through the grade-color chain plus the two quantities, setValueAt writes back only
 * the quantities, and isCellEditable locks editing once a row has a related plan.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPlanejProdSobEncTableModel extends StandardTableModel {

    public ItemPlanejProdSobEncTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex ) {
    	ItemPlanejamentoProdSobEnc vo = (ItemPlanejamentoProdSobEnc) getObject( rowIndex );
        switch (columnIndex) {
        	case 0: return false;
        	case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return false;
            // Editable only while getPlanejamentoProdSobEncRel is null, so rows tied to another
            // plan keep their values.
            case 5: return vo.getPlanejamentoProdSobEncRel() == null && vo.getPlanejamentoProdSobEncRel() == null;
            case 6: return vo.getPlanejamentoProdSobEncRel() == null && vo.getPlanejamentoProdSobEncRel() == null;
            default: return false;
        }
    }

    @Override
	public int getColumnCount() {
		return 7;
	}

    @Override
	public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
        	case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return Double.class;
            case 5: return Double.class;
            case 6: return Double.class;
        }
        return Object.class;
    }

    @Override
	public  void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    	ItemPlanejamentoProdSobEnc vo = (ItemPlanejamentoProdSobEnc) getObject( rowIndex );
        switch (columnIndex) {
        	// Casts straight to Double, so the editor must hand back a Double or null; other
        	// indexes are ignored.
        	case 4: vo.setQuantidadeBasePedidos( (Double) aValue ); break;
        	case 5: vo.setQuantidadeProducao( (Double) aValue ); break;
        }
    }

    @Override
	public Object getValueAt(int rowIndex, int columnIndex) {
    	ItemPlanejamentoProdSobEnc vo = (ItemPlanejamentoProdSobEnc) getObject( rowIndex );
        switch (columnIndex) {
        	case 0: return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1: return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            // Joins product name and color name, so a product named Camisa in color Azul shows as
            // "Camisa - Azul". Columns 0 to 3 need gradeCor, its produtoGrade and its produto to
            // be set.
            case 2: return vo.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + vo.getGradeCor().getCor().getNome();
            case 3: return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4: return vo.getQuantidadeBasePedidos();
            case 5: return vo.getQuantidadeProducao();
            default: return null;
        }
    }
    
}
