/*
 * Feeds a read-only table of SecfParteBLalurLacs rows. Each cell is read from the row object
 * whenever the table asks for it. The column index picks the field, and getColumnClass tells the
 * table which type to expect, in the same order as SecfRegistroM010ColumnModel.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroM010TableModel extends StandardTableModel {

    public SecfRegistroM010TableModel(List objects) {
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
                return (Date.class);
            case 4:
                return (Double.class);
            default:
                return (Object.class);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every element of the list passed to the constructor must be a SecfParteBLalurLacs, or
        // this cast throws.
        SecfParteBLalurLacs vo = (SecfParteBLalurLacs) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return (vo.getCodigoConta());
            case 1:
                return (vo.getDescricaoConta());
            case 2:
                // Tributo code 0 shows IRPJ and any other code shows CSLL, so only these two
                // labels can appear.
                if (ToolMethods.isEquals(vo.getCodigoTributo(), (short) 0)) {
                    return ("IRPJ");
                } else {
                    return ("CSLL");
                }
            case 3:
                // Column 3 is filled from getDataFinalApuracao and is declared as Date in
                // getColumnClass.
                return vo.getDataFinalApuracao();
            case 4:
                return (vo.getValorSaldoInicial());
            default:
                return (null);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

}
