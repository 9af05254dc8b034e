/*
 * Adapts a list of LinhaTransporteFechamento rows to a 12-column table of base and recalculated
 * values. Column 1 holds the short flag informarValoresManuais as a checkbox, and that flag
 * decides whether columns 2 to 4 can be edited. The edits arrive through setValueAt and are
 * written straight into the row objects.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.model;

import com.touchcomp.basementor.model.vo.LinhaTransporteFechamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LinhaTranspFechamentoTableModel extends StandardTableModel {

    public LinhaTranspFechamentoTableModel(List objects) {
        super(objects);
    }
    /**
     * There is one class per index from 0 to 11, matching getColumnCount. The Double entries mark
     * columns 2 to 11 as numeric, and the Boolean entry marks column 1.
     */
    Class[] types = new Class[]
    {
        String.class, Boolean.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    /**
     * Editability is worked out fresh for each call from the row's current flag. For example, with
     * the flag at 0, column 2 is locked. After the user ticks column 1, setValueAt stores 1, and
     * the next call returns true for columns 2, 3 and 4. Columns 1 and 5 are always editable.
     * Column 0, the total and all recalculated columns never are.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        LinhaTransporteFechamento vo = ((LinhaTransporteFechamento) this.getObjects().get(rowIndex));
        // Only a stored value of exactly 1 counts as manual entry; 0 or any other number locks
        // columns 2 to 4.
        Boolean informarManual = (vo.getInformarValoresManuais() == 1);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return informarManual;
            case 3:
                return informarManual;
            case 4:
                return informarManual;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 7 to 11 return the recalculated counterparts of columns 2 to 6, in the same
        // order.
        LinhaTransporteFechamento item = (LinhaTransporteFechamento) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getItemLinha().getLinhaTransporte().getDescricao();
            case 1:
                // The short flag is turned into a Boolean here so the Boolean column type can
                // render it as a checkbox.
                return item.getInformarValoresManuais() == 1;
            case 2:
                return item.getQuantidade();
            case 3:
                return item.getValorDiario();
            case 4:
                return item.getDiasApuracao();
            case 5:
                return item.getSaldoCartao();
            case 6:
                return item.getValorTotal();
            case 7:
                return item.getQuantidadeRecalc();
            case 8:
                return item.getValorDiarioRecalc();
            case 9:
                return item.getDiasApuracaoRecalc();
            case 10:
                return item.getSaldoCartaoRecalc();
            case 11:
                return item.getValorTotalRecalc();
        }
        return null;
    }

    /**
     * Only editable columns are written back here. Values are cast to Boolean or Double to match
     * getColumnClass, and columns 0 and 6 to 11 are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LinhaTransporteFechamento vo = (LinhaTransporteFechamento) getObjects().get(row);
        switch (column) {
            case 1:
                Boolean b = ((Boolean) aValue);
                // A ticked box stores 1 and an unticked box stores 0. These are the only values
                // this method writes, and isCellEditable reads them back.
                if (b) {
                    vo.setInformarValoresManuais((short) 1);
                } else {
                    vo.setInformarValoresManuais((short) 0);
                }
                break;
            case 2:
                vo.setQuantidade((Double) aValue);
                break;
            case 3:
                vo.setValorDiario((Double) aValue);
                break;
            case 4:
                vo.setDiasApuracao((Double) aValue);
                break;
            case 5:
                vo.setSaldoCartao((Double) aValue);
                // An edited card balance is copied into the recalculated balance as well. For
                // example, entering 25.0 makes both column 5 and column 10 show 25.0.
                vo.setSaldoCartaoRecalc((Double) aValue);
                break;
        }
    }
}
