/*
 * Shows a list of CompensacaoCheque rows as an eight-column grid. Cheque data comes from each
 * row's Cheque, and the compensation date and type come from the row itself. Only columns 6 and 7
 * report as editable, and the rest are display only.
 */
package mentor.gui.frame.financeiro.compensacaocheque.model;

import com.touchcomp.basementor.constants.enums.tipocompesacaocheque.EnumConstTipoCompesacaoCheque;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemCompensChequeTableModel extends StandardTableModel {

    public GradeItemCompensChequeTableModel(List objects) {
        super(objects);
    }

    /**
     * The boolean argument is ignored, so this behaves exactly like the single-argument
     * constructor.
     */
    public GradeItemCompensChequeTableModel(List objects, boolean showColunsCompCheque) {
        super(objects);
    }

    /**
     * Column 7 is declared as String because getValueAt returns the enum's description text, not
     * the constant.
     */
    Class[] types = new Class[]{
            Long.class, String.class, Integer.class, Date.class, Date.class, Double.class, Date.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CompensacaoCheque vo = (CompensacaoCheque) getObject(rowIndex);
        // Every row needs a non-null Cheque. Column 1 goes further through conta, agência value
        // and pessoa, and a null at any of those links throws NullPointerException.
        Cheque c = vo.getCheque();
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                return c.getConta().getAgenciaValor().getPessoa().getNome();
            case 2:
                return c.getNumero();
            case 3:
                return c.getDataEmissao();
            case 4:
                return c.getDataValidade();
            case 5:
                return c.getValor();
            case 6:
                return vo.getDataCompensacao();
            case 7:
                // Turns the stored type code into the matching enum constant and shows that
                // constant's description.
                return EnumConstTipoCompesacaoCheque.get(vo.getTipoCompensacao()).getDescricao();
        }
        // This is reached only for indexes outside 0 to 7.
        return null;
    }
}
