/*
 * Table model for a list of ModeloGNREUF rows, meant to pair by index with the eight columns of
 * AliqSTModeloGNREColumnModel. Columns 0 to 2 show read-only data of the linked ModeloGNRE, and
 * columns 3 to 7 edit the row's own fields. The short flags Ativo, GerarGuia, NaoDestacado and
 * FundoPobrezaST are shown as booleans, where 1 is true and null or any other value is false.
 * Edits are written straight into the row objects, and the NaoDestacado and FCP ST rules mean an
 * edit made through the table never leaves both flags on.
 */
package mentor.gui.frame.dadosbasicos.aliquotast.model;

import com.touchcomp.basementor.model.vo.ModeloGNREUF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class AliqSTModeloGNRETableModel extends StandardTableModel {

    public AliqSTModeloGNRETableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return Boolean.class;
            case 4:
                return Double.class;
            case 5:
                return Boolean.class;
            case 6:
                return Boolean.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ModeloGNREUF vo = (ModeloGNREUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                // FCP ST is locked while Não Destacado is on. Turning Não Destacado on also clears
                // FCP ST in setValueAt, so the locked cell shows false.
                if (vo.getNaoDestacado() != null && vo.getNaoDestacado() == 1) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ModeloGNREUF vo = (ModeloGNREUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getModeloGNRE().getDescricao();
            case 1:
                return vo.getModeloGNRE().getCodigoReceita();
            case 2:
                return vo.getModeloGNRE().getPeriodo();
            case 3:
                // A null flag reads as false: ativo null or 0 gives an unchecked box, and only 1
                // gives a checked one.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            case 4:
                return vo.getPercentual();
            case 5:
                if (vo.getGerarGuia() != null && vo.getGerarGuia() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 6:
                if (vo.getNaoDestacado() != null && vo.getNaoDestacado() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 7:
                if(vo.getFundoPobrezaST() != null && vo.getFundoPobrezaST() == 1)
                    return true;
                else
                    return false;
            default:
                return super.getValueAt(rowIndex, columnIndex);
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ModeloGNREUF vo = (ModeloGNREUF) getObject(row);
        // Columns 0 to 2 fall to the default branch and change nothing, matching their read-only
        // state in isCellEditable.
        switch (column) {
            case 3:
                if ((Boolean) aValue) {
                    vo.setAtivo((short) 1);
                } else {
                    vo.setAtivo((short) 0);
                }
                break;
            case 4:
                Double valor = (Double) aValue;
                // Out-of-range input only shows an error and keeps the previous percentage: 150 or
                // -1 is rejected, while 0 and 100 are accepted.
                if ((valor == null) || (valor < 0) || (valor > 100)) {
                    DialogsHelper.showError("O campo percentual deve estar entre 0 e 100");
                } else {
                    vo.setPercentual((Double) aValue);
                }
                break;
            case 5:
                Boolean b = (Boolean) aValue;
                if (b) {
                    vo.setGerarGuia((short) 1);
                } else {
                    vo.setGerarGuia((short) 0);
                }
                break;
            case 6:
                b = (Boolean) aValue;
                if (b) {
                    // Checking this forces FCP ST off, which also locks column 7 through
                    // isCellEditable. Unchecking it leaves FCP ST off.
                    vo.setNaoDestacado((short) 1);
                    vo.setFundoPobrezaST((short) 0);
                } else {
                    vo.setNaoDestacado((short) 0);
                }
                break;
            case 7:
                b = (Boolean) aValue;
                if (b) {
                    vo.setFundoPobrezaST((short) 1);
                    // Enabling FCP ST zeroes the percentage, so a row at 12.0 becomes 0.0.
                    // Unchecking FCP ST later does not bring the old value back.
                    vo.setPercentual(0.0);
                    break;
                } else {
                    vo.setFundoPobrezaST((short) 0);
                    break;
                }
            default:
                break;
        }
    }
}
