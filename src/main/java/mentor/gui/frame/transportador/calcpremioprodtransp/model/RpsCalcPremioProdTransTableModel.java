/*
 * Read-only, seven-column table over RpsCalcPremioProdTransp rows. Each cell is taken from the
 * linked Rps: identifier, number, series, emission date, service value and net NFS-e value.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp.model;

import com.touchcomp.basementor.model.vo.RpsCalcPremioProdTransp;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RpsCalcPremioProdTransTableModel extends StandardTableModel {

    /**
     * The declared types follow the getters used in getValueAt: Long number, String series, Date
     * emission and Double for both values.
     */
    private final Class[] types = new Class[]{Object.class, Long.class, String.class, Date.class, Object.class, Double.class, Double.class};

    public RpsCalcPremioProdTransTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        RpsCalcPremioProdTransp vo = (RpsCalcPremioProdTransp) getObject(rowIndex);
        // Column 4 has no case and shows an empty cell. Every other column reads the Rps only
        // after a null check, so a row without an Rps shows a blank line.
        switch (columnIndex) {
            case 0:
                return vo.getRps() != null ? vo.getRps().getIdentificador() : null;
            case 1:
                return vo.getRps() != null ? vo.getRps().getNumero() : null;
            case 2:
                return vo.getRps() != null ? vo.getRps().getSerie() : null;
            case 3:
                return vo.getRps() != null ? vo.getRps().getDataEmissao() : null;
            case 5:
                return vo.getRps() != null ? vo.getRps().getValorServico() : null;
            case 6:
                return vo.getRps() != null ? vo.getRps().getValorLiquidoNfse() : null;
        }
        return null;
    }
}
