/*
 * Read-only table model in which each row is a ConjuntoTranspVeiculo and both columns come from
 * its veiculo.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlacaVeiculoCteCalcPremioProdTransTableModel extends StandardTableModel {

    public PlacaVeiculoCteCalcPremioProdTransTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{String.class, String.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 2;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // The column headed Conj. Transp. shows the vehicle's marcaModelo value.
                return vo.getVeiculo().getMarcaModelo();
            case 1:
                // Column 1 is the vehicle's placa.
                return vo.getVeiculo().getPlaca();
        }
        return null;
    }
}
