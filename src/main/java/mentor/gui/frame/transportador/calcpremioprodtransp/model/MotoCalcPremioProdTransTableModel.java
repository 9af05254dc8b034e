/*
 * Read-only table model in which each row is a MotoCalcPremioProdTransp. Columns 0 to 2 come from
 * the row's motorista and its pessoa, and column 3 is the row's own bonus value.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp.model;

import com.touchcomp.basementor.model.vo.MotoCalcPremioProdTransp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MotoCalcPremioProdTransTableModel extends StandardTableModel {

    public MotoCalcPremioProdTransTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Column classes for indexes 0 to 3, in the order getValueAt returns them.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 4;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        MotoCalcPremioProdTransp vo = (MotoCalcPremioProdTransp) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMotorista().getIdentificador();
            case 1:
                return vo.getMotorista().getPessoa().getNome();
            case 2:
                // The column headed CPF is filled from the getCnpj value of the pessoa's
                // complemento.
                return vo.getMotorista().getPessoa().getComplemento().getCnpj();
            case 3:
                return vo.getValorPremio();
        }
        return null;
    }
}
