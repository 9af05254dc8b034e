/*
 * Presents read-only rows, each built as a map keyed by upper-case strings. The PRODUTO entry
 * holds the product entity, which supplies the first three columns. The other columns come
 * straight from their map keys. The two short flags are turned into Booleans.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FornecedorProdutoProdutoTableModel extends StandardTableModel{
    
    /**
     * Each element must be a HashMap carrying the keys read in getValueAt. Any other type fails
     * with a ClassCastException on the first read.
     */
    public FornecedorProdutoProdutoTableModel(List objects){
        super(objects);
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap)getObject(rowIndex);
        switch (columnIndex) {
            // Needs a Produto under PRODUTO. A missing entry throws NullPointerException here and
            // in the next two cases.
            case 0: return ((Produto)vo.get("PRODUTO")).getIdentificador();
            case 1: return ((Produto)vo.get("PRODUTO")).getCodigoAuxiliar();
            case 2: return ((Produto)vo.get("PRODUTO")).getNome();
            case 3: return (Double)vo.get("QUANTIDADE");
            case 4: return (Double)vo.get("VALOR_UNITARIO");
            case 5: return (Double)vo.get("VALOR_DESCONTO");
            case 6: return (Double)vo.get("VALOR_CUSTO");
            // Returned as stored, without the Double cast used above, while getColumnClass reports
            // Double.
            case 7: return vo.get("VALOR_TOTAL");
            case 8: return vo.get("CONDICAO_PAG");
            case 9: 
                // A null or zero flag shows unticked; any other value, such as 1 or -1, shows
                // ticked.
                Short aquisicaoPreferencial = (Short)vo.get("AQUISICAO_PREFERENCIAL");
                if (aquisicaoPreferencial != null && aquisicaoPreferencial != 0) {
                    return true;
                }else{
                    return false;
                }
            case 10: 
                // Uses the same null-or-zero rule as the preferential flag.
                Short selecionado = (Short)vo.get("SELECIONADO");
                if (selecionado != null && selecionado != 0) {
                    return true;
                }else{
                    return false;
                }
            default:   
                return null;
        }
    }
    public int getColumnCount() {
        return 7;
    }

    /**
     * No cell in this grid is editable, so no setValueAt override is needed.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Reports types for indexes 0 to 10, matching the eleven-column layout; any other index falls
     * back to Object.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Double.class;
            case 4: return Double.class;
            case 5: return Double.class;
            case 6: return Double.class;
            case 7: return Double.class;
            case 8: return String.class;
            case 9: return Boolean.class;
            case 10: return Boolean.class;
            default:    
                return Object.class;
        }
    }
}
