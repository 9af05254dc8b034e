/*
 * Backs an editable grid in which each row is a map holding a quotation item plus the values
 * entered for it: unit value, total, delivery time, fiscal model and a set-supplier flag.
 * getValueAt reads those keys and shows zero for missing or non-positive numbers. setValueAt
 * writes the values back, keeping the unit value and total tied to the item quantity.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SelectItemCotacaoTableModel extends StandardTableModel{
    
    /**
     * Each element must be a HashMap with an itemCotacao entry; the keys for the entered values
     * may be absent.
     */
    public SelectItemCotacaoTableModel(List objects){
        super(objects);
    }
    public int getColumnCount() {
        return 9;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return Double.class;
            case 3: return Double.class;
            case 4: return Double.class;
            case 5: return Long.class;
            case 6: return String.class;
            case 7: return int.class;
            case 8: return Boolean.class;
            
            default:     
                return null;
        }
    }
    
     @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap)getObject(rowIndex);
        ItemCotacaoCompra vo = (ItemCotacaoCompra)h.get("itemCotacao");
        // All map values are read up front for every cell, whatever the column.
        Short setFornecedor = (Short)h.get("setFornecedor");
        ModeloFiscal modeloFiscal = (ModeloFiscal)h.get("modeloFiscal");
        Double valorUnitario = (Double)h.get("valorUnitario");
        Double valorTotal = (Double)h.get("valorTotal");
        Long prazoEntrega = (Long) h.get("prazoEntrega");
        switch (columnIndex) {
            case 0: { 
                // Reaches the product through the colour grid and product grid without null
                // checks, here and in the next case.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            }
            case 1: {
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            }
            case 2: return vo.getQuantidade();
            case 3: {
                // Null, zero or negative values all show 0.0; for example, -5.0 shows as 0.0.
                if ((valorUnitario != null) && (valorUnitario > 0)) {
                    return valorUnitario;
                }else{
                    return 0.0;
                }
            }
            case 4: {
                if ((valorTotal != null) && (valorTotal > 0)) {
                    return valorTotal;
                }else{
                    return 0.0;
                }
            }
            
            case 5: {
                 // Applies the same rule as the money columns, showing 0 for a null or
                 // non-positive delivery time.
                 if ((prazoEntrega != null) && (prazoEntrega > 0)) {
                    return prazoEntrega;
                }else{
                    return 0L;
                }
            }
            
            case 6: {
                // Returns a blank when no fiscal model is chosen or the model has no description.
                if ((modeloFiscal != null) && (modeloFiscal.getDescricao() != null)) {
                    return modeloFiscal.getDescricao();
                }else{
                    return null;
                }
            }
            // Shows the number of entries in the item's supplier quote list.
            case 7: return vo.getFornecedoresItemCotacaoCompra().size();
            
            // The setFornecedor key must be present, since comparing it with 1 unboxes the value,
            // and a null throws NullPointerException.
            case 8: return setFornecedor == 1;
            
            default:    
                return "";
        }
    }
    
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap)getObject(row);
        ItemCotacaoCompra vo = (ItemCotacaoCompra)h.get("itemCotacao");
        switch (column) {
            // A unit value edit recomputes the total; for example, 2.5 with quantity 4 stores
            // 10.0.
            case 3: {
                Double valorUnitario = (Double) aValue;
                h.put("valorUnitario", valorUnitario);
                h.put("valorTotal", valorUnitario * vo.getQuantidade());
                break;
            }
            // A total edit derives the unit value; for example, 10.0 over quantity 4 stores 2.5.
            case 4: {
                Double vlTotal = (Double)aValue;
                h.put("valorTotal", vlTotal);
                h.put("valorUnitario", vlTotal / vo.getQuantidade());
                break;
            }
            case 5: {
                Long prazoEntrega = (Long)aValue;
                h.put("prazoEntrega", prazoEntrega);
                break;
            }
            case 6:{
                ModeloFiscal modelo = (ModeloFiscal)aValue;
                h.put("modeloFiscal", modelo);
                break;
            }
            // Null or false stores 0 and true stores 1, which is the form column 8 reads back.
            case 8: {
                Boolean valor = (Boolean) aValue;
                if (valor != null && valor) {
                    h.put("setFornecedor", (short)1);
                }else{
                    h.put("setFornecedor", (short)0);
                }
                break;
            }
        }
    }
    
}
