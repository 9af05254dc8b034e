/*
 * Table model that shows a list of FaturaCte rows in thirteen columns and lets the user change the
 * due date, the discount and the surcharge. getValueAt reads each cell from the row object.
 * setValueAt writes the edit back to the same object and recomputes the invoice value, so the list
 * passed to the constructor is what changes. refresh() then redraws the grid.
 */
package mentor.gui.frame.transportador.atualizarfaturacte.model;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class AtualizarFaturaCteRpsTableModel extends StandardTableModel {
    
    /**
     * One flag per column, 13 in all to match getColumnCount. Only indices 4, 6 and 7 are true.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true, false, true, true, false, false, false, false, false};

    public AtualizarFaturaCteRpsTableModel(List objects) {
        super(objects);
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    
    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex){
            case 0: return Long.class;
            case 1: return Long.class; 
            case 2: return String.class;
            case 3: return String.class;
            case 4: return Date.class;
            case 5: return Double.class;
            case 6: return Double.class;
            case 7: return Double.class;
            case 8: return Double.class;
            case 9: return Double.class;
            case 10: return Double.class; 
            case 11: return Double.class;    
            case 12: return Long.class;   
            default: return Object.class;            
        }
    }
    
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Every row must be a FaturaCte, or this cast fails.
        FaturaCte vo = (FaturaCte) getObjects().get(row);
        switch (column){
            // The value arrives here as text and is parsed into a date before it is stored.
            case 4: vo.setDataVencimento(DateUtil.strToDate((String) aValue)); break;
            case 6: 
                vo.setVlrDesconto((Double) aValue); 
                // The invoice value is the receivable minus the discount plus the surcharge. For
                // example, with a receivable of 1000.00, a discount of 50.00 and a surcharge of
                // 20.00, the invoice value is 970.00. Column 9 shows this result.
                vo.setVlrFatura(vo.getValorReceber() - vo.getVlrDesconto() + vo.getVlrAcrescimo());
                break;
            case 7: 
                vo.setVlrAcrescimo((Double) aValue);
                // The same formula runs after a surcharge edit, so the invoice value matches
                // whichever of the two fields changed last.
                vo.setVlrFatura(vo.getValorReceber() - vo.getVlrDesconto() + vo.getVlrAcrescimo());
                break;
        }
        // The grid is redrawn after any call, including one for a non-editable column.
        refresh();
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaturaCte vo = (FaturaCte) this.getObjects().get(rowIndex);
        switch (columnIndex){
            case 0: return vo.getIdentificador();
            // The loop returns on its first pass, so the cell shows the identifier of the first
            // title the iterator yields. It shows null when there are no titles.
            case 1: if (vo.getTitulos() != null) {
                        for (Iterator it = vo.getTitulos().iterator(); it.hasNext();) {
                            Titulo t = (Titulo) it.next();
                            return t.getIdentificador();
                        }
                    }
                    return null;
            case 2: return vo.getPessoa().getNome();
            // Requires the row's pessoa and its complemento to be non-null.
            case 3: return vo.getPessoa().getComplemento().getCnpj();
            case 4: return vo.getDataVencimento();
            case 5: return vo.getValorPrestacao();
            case 6: return vo.getVlrDesconto();
            case 7: return vo.getVlrAcrescimo();
            case 8: return vo.getValorReceber();
            case 9: return vo.getVlrFatura();
            case 10: return vo.getBaseCalcIcms(); 
            case 11: return vo.getVrIcms();     
            // Shows the accounting lot number only when a lot is attached; otherwise the cell is
            // empty.
            case 12: if (vo.getLoteContabil() != null) {
                            return vo.getLoteContabil().getNumeroLote();
                     }
                     return null;
            
            default: return null;            
        }
    }        
}
