/*
 * Maps ItemAtualizacaoSalarial rows to five columns: sequence, salary limit, parameter date,
 * percentage and additional amount. All columns except the sequence are marked editable, and
 * setValueAt writes each edit into the row object itself.
 */
package mentor.gui.frame.rh.atualizacaosalarial.model;

import com.touchcomp.basementor.model.vo.ItemAtualizacaoSalarial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ItemAtualizacaoSalarialTableModel extends StandardTableModel {

    public ItemAtualizacaoSalarialTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, true, true, true, true};

    Class[] types = new Class[]{Integer.class, Double.class, Date.class, Double.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ItemAtualizacaoSalarial vo = (ItemAtualizacaoSalarial) getObjects().get(row);
        switch (column) {
            case 0:
                if (aValue != null) {
                    // The value passed in is ignored, and the row position plus one is stored
                    // instead; for example, row 2 becomes sequence 3.
                    vo.setSequencia((short) (row + 1));
                }
                break;
            case 1:
                // A cleared numeric cell stores 0.0 rather than null, so later reads see zero.
                if (aValue != null) {
                    vo.setSalarioMensalAte((Double) aValue);
                } else {
                    vo.setSalarioMensalAte(0.0);
                }
                break;
            case 2:
                if (aValue != null) {
                    // The date arrives as a String and is parsed by DateUtil.strToDate. A null
                    // value leaves the stored date unchanged.
                    vo.setDataParametro(DateUtil.strToDate((String) aValue));
                }
                break;
            case 3:
                if (aValue != null) {
                    vo.setPercentualAumento((Double) aValue);
                } else {
                    vo.setPercentualAumento(0.0);
                }
                break;
            case 4:
                if (aValue != null) {
                    vo.setValorParcela((Double) aValue);
                } else {
                    vo.setValorParcela(0.0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ItemAtualizacaoSalarial vo = (ItemAtualizacaoSalarial) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // A row without a stored sequence shows its position plus one, so the first row
                // shows 1.
                if (vo.getSequencia() != null) {
                    return vo.getSequencia();
                } else {
                    return rowIndex + 1;
                }
            case 1:
                if (vo.getSalarioMensalAte() != null) {
                    return vo.getSalarioMensalAte();
                } else {
                    return 0.0;
                }
            case 2:
                // The date is returned as stored and may be null, unlike the numeric columns,
                // which fall back to 0.0.
                return vo.getDataParametro();
            case 3:
                if (vo.getPercentualAumento() != null) {
                    return vo.getPercentualAumento();
                } else {
                    return 0.0;
                }
            case 4:
                if (vo.getValorParcela() != null) {
                    return vo.getValorParcela();
                } else {
                    return 0.0;
                }
        }

        return null;
    }
}
