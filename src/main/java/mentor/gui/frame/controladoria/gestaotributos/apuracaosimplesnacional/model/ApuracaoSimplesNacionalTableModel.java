/*
 * Shows one ApuracaoSimplesNacionalItem per row, reading and writing the figures of the object
 * returned by getMes. Column 0 is the period as a Date, columns 1 to 9 are Double amounts and
 * rates, and column 10 is a Boolean view of the informadoManual flag. Editing is checked per row.
 * The month must have no identificador. For the billing, sales, returns, accumulated and rate
 * columns, informadoManual must also equal 1. Edits go straight into the month object through
 * setValueAt, and no derived column is recalculated here.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional.model;

import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalItem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoSimplesNacionalTableModel extends StandardTableModel {
    
    public ApuracaoSimplesNacionalTableModel(List objects) {
        super(objects);
    }
    
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Must agree with ApuracaoSimplesNacionalItemColumnModel; indices past 10 fall back to
        // Object.
        switch (columnIndex) {
        case 0:
            return Date.class;
        case 1:
            return Double.class;
        case 2:
            return Double.class;
        case 3:
            return Double.class;
        case 4:
            return Double.class;
        case 5:
            return Double.class;
        case 6:
            return Double.class;
        case 7:
            return Double.class;
        case 8:
            return Double.class;
        case 9:
            return Double.class;
        case 10:
            return Boolean.class;
        default:
            return Object.class;
        }
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Take an item whose month has a null identificador. With informadoManual 1 it may edit
        // columns 1 to 5, 7 and 8. With informadoManual 0 only columns 4 and 5 stay editable. Once
        // the month has an identificador, no column is editable.
        ApuracaoSimplesNacionalItem vo = (ApuracaoSimplesNacionalItem) getObject(rowIndex);

        switch (columnIndex) {
        case 0:
            return false;
        case 1:
            // informadoManual is compared by calling equals on it, so a null flag throws
            // NullPointerException.
            return vo.getInformadoManual().equals((short) 1) && vo.getMes().getIdentificador() == null;
        case 2:
            return vo.getInformadoManual().equals((short) 1) && vo.getMes().getIdentificador() == null;
        case 3:
            return vo.getInformadoManual().equals((short) 1) && vo.getMes().getIdentificador() == null;
        case 4:
            // Other credits and other debits skip the manual check and depend only on the month
            // lacking an identificador.
            return vo.getMes().getIdentificador() == null;
        case 5:
            return vo.getMes().getIdentificador() == null;
        // Net value, Simples amount and the manual flag are read-only in every row.
        case 6:
            return false;
        case 7:
            return vo.getInformadoManual().equals((short) 1) && vo.getMes().getIdentificador() == null;
        case 8:
            return vo.getInformadoManual().equals((short) 1) && vo.getMes().getIdentificador() == null;
        case 9:
            return false;
        case 10:
            return false;
        default:
            return false;
        }

    }

    @Override
    public int getColumnCount() {
        return 11;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoSimplesNacionalItem vo = (ApuracaoSimplesNacionalItem) getObject(rowIndex);

        switch (columnIndex) {
        case 0:
            return vo.getMes().getPeriodo();
        case 1:
            return vo.getMes().getValorTotalFaturamento();
        case 2:
            return vo.getMes().getValorTotalVendas();
        case 3:
            return vo.getMes().getValorTotalDevolucoes();
        case 4:
            return vo.getMes().getValorOutrosCreditos();
        case 5:
            return vo.getMes().getValorOutrosDebitos();
        case 6:
            return vo.getMes().getValorTotalLiquido();
        case 7:
            // The accumulated column displays getValorMedia.
            return vo.getMes().getValorMedia();
        case 8:
            return vo.getMes().getAliquotaSimplesNacional();
        case 9:
            return vo.getMes().getValorSimplesNacional();
            
        case 10:
            // Rendered as a Boolean that is true only when the flag equals 1.
            return vo.getInformadoManual().equals((short) 1);
        default:
            return null;
        }
        
    }
    
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Handles only columns that isCellEditable can open. Each case casts aValue to Double, so
        // the editor must supply Double or null, and null is passed on to the setter unchanged.
        ApuracaoSimplesNacionalItem vo = (ApuracaoSimplesNacionalItem) getObject(row);

        switch (column) {
        case 1:
            vo.getMes().setValorTotalFaturamento((Double) aValue);
            break;
        case 2:
            vo.getMes().setValorTotalVendas((Double) aValue);
            break;
        case 3:
            vo.getMes().setValorTotalDevolucoes((Double) aValue);
            break;
        case 4:
            vo.getMes().setValorOutrosCreditos((Double) aValue);
            break;
        case 5:
            vo.getMes().setValorOutrosDebitos((Double) aValue);
            break;
        // Column 7 writes through setValorMedia, the same field that getValueAt shows in this
        // column.
        case 7:
            vo.getMes().setValorMedia((Double) aValue);
            break;
        case 8:
            vo.getMes().setAliquotaSimplesNacional((Double) aValue);
            break;
        }
    }
    
}
