/*
 * Read-only, six-column table over PreRpsCalcPremioProdTransp rows. Every value shown comes from
 * the linked PreRpsTransporte, so a row without one shows only empty cells.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp.model;

import com.touchcomp.basementor.model.vo.PreRpsCalcPremioProdTransp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreRpsCalcPremioProdTransTableModel extends StandardTableModel {

    /**
     * Column 0 is declared Integer and column 5 Double; the other four are Object.
     */
    private final Class[] types = new Class[]{Integer.class, Object.class, Object.class, Object.class, Object.class, Double.class};

    public PreRpsCalcPremioProdTransTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreRpsCalcPremioProdTransp vo = (PreRpsCalcPremioProdTransp) getObject(rowIndex);
        // Only columns 0, 3 and 5 have a case (identifier, emission date and freight value); any
        // other index reaches the final return null.
        switch (columnIndex) {
            case 0:
                // Each case checks the link separately, so a missing PreRpsTransporte empties the
                // cell instead of throwing.
                return vo.getPreRpsTransporte() != null ? vo.getPreRpsTransporte().getIdentificador() : null;
            case 3:
                return vo.getPreRpsTransporte() != null ? vo.getPreRpsTransporte().getDataEmissao() : null;
            case 5:
                return vo.getPreRpsTransporte() != null ? vo.getPreRpsTransporte().getValorFrete() : null;
        }
        return null;
    }
}
