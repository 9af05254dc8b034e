/*
 * Backs a read-only table of SecfLancContaParteB entries. Each cell is produced from the row
 * object when requested. The period is formatted as MM/yyyy, account and counterpart codes are
 * passed through, and two short codes, tribute and entry indicator, are turned into labels. Only
 * column 5, the value, is declared numeric.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfLancContaParteB;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroM410TableModel extends StandardTableModel {

    public SecfRegistroM410TableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return (String.class);
            case 1:
                return (String.class);
            case 2:
                return (String.class);
            case 3:
                return (String.class);
            case 4:
                return (String.class);
            case 5:
                return (Double.class);
            default:
                return (Object.class);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The list handed to the constructor must contain only SecfLancContaParteB objects, or
        // this cast throws.
        SecfLancContaParteB vo = (SecfLancContaParteB) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Dropping the day means entries in the same month show the same period string.
                return (ToolDate.dateToStr(vo.getPeriodo(),"MM/yyyy"));
            case 1:
                return (vo.getCodigoConta());
            case 2:
                return vo.getCodigoContraPartida();
            case 3:
                // Tribute code 0 shows IRPJ and every other code shows CSLL, as in the M010 table.
                if (ToolMethods.isEquals(vo.getCodigoTributo(), (short) 0)) {
                    return ("IRPJ");
                } else {                    
                    return ("CSLL");
                }                
            case 4:
                // Indicators 1, 2 and 3 give Crédito, Débito and Prejuízo do Exercício; any other
                // indicator is labelled BC Negativa da CSLL, so unexpected codes also land there.
                if (ToolMethods.isEquals(vo.getIndicadorLancamento(), (short) 1)) {
                    return ("Crédito");
                } else if (ToolMethods.isEquals(vo.getIndicadorLancamento(), (short) 2)) {                    
                    return ("Débito");                
                } else if (ToolMethods.isEquals(vo.getIndicadorLancamento(), (short) 3)) {                                    
                    return ("Prejuízo do Exercício");
                } else {
                    return ("BC Negativa da CSLL");
                }
            case 5:
                return (vo.getValor());
            default:
                return (null);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

}
