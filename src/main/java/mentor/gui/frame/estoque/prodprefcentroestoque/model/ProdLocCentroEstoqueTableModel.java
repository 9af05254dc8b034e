/*
 * Adapts a list of ProdLocCentroEstoqueItem rows to seven columns. Columns 0 to 5 read through the
 * item's GradeCor to its product, colour, species and subspecies. Column 6 is the item's
 * Localizacao and is the only editable cell. Column indices must match those in
 * ProdLocCentroEstoqueColumnModel.
 */
package mentor.gui.frame.estoque.prodprefcentroestoque.model;

import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.ProdLocCentroEstoqueItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdLocCentroEstoqueTableModel extends StandardTableModel {

    public ProdLocCentroEstoqueTableModel(List objects) {
        super(objects);
    }

    /**
     * The location column is reported as Localizacao because getValueAt returns the entity, not
     * its name.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only the ID column is numeric; the other descriptive columns are text.
        switch (columnIndex) {
            case 0: // ID
                return Long.class;
            case 1: // Codigo Auxiliar
                return String.class;
            case 2: // Produto                
                return String.class;
            case 3: // Grade Cor                
                return String.class;
            case 4: // Especie
                return String.class;
            case 5: // Subespecie
                return String.class;            
            case 6: // Localizacão
                return Localizacao.class;            
            // Any index outside 0 to 6 has no class.
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the location cell can be edited, so the combo editor is the only way to change data
        // from the table.
        switch (columnIndex) {
            case 6: // Localizacão
                return true;
            default:
                return false;
        }
    }

    
    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Each row object must be a ProdLocCentroEstoqueItem.
        final ProdLocCentroEstoqueItem vo = (ProdLocCentroEstoqueItem) getObject(rowIndex);

        switch (columnIndex) {
            case 0: // ID
                // Columns 0 to 5 require the item's GradeCor, ProdutoGrade and Produto to be set.
                // Columns 4 and 5 also need the product's species and subspecies.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1: // Cod. Aux                
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2: // Produto                
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3: // Grade Cor
                // The colour name comes from the GradeCor itself, not through the product.
                return vo.getGradeCor().getCor().getNome();
            case 4: // Especie
                return vo.getGradeCor().getProdutoGrade().getProduto().getEspecie().getNome();
            case 5: // Subespecie
                return vo.getGradeCor().getProdutoGrade().getProduto().getSubEspecie().getNome();
            case 6: // Localizacao
                // Returns the entity itself so the editor can select it; items with no location
                // return null and display a blank cell.
                return vo.getLocalizacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only column 6 is written; a value for any other column is ignored.
        final ProdLocCentroEstoqueItem vo = (ProdLocCentroEstoqueItem) getObject(row);
        switch (column) {
            case 6: { // Localizacão                
                // A null value keeps the current location, so editing cannot clear it. For
                // example, a row set to location X stays at X if the editor returns null.
                if (aValue != null) { vo.setLocalizacao((Localizacao) aValue); }                
            }
            // Ends the column 6 case; no other column reaches this switch with any effect.
            break;
        }
    }
}
