/*
 * Adapts a list of calculated index lines for the listing table. It reads the line definition for
 * the index, description and flags, and the computed row object for the target, provisioned,
 * realized and percentage values. Integer flags are shown as Booleans. Only the realized value in
 * column 7 can be edited, and only on lines whose informa-valor flag is 1; setValueAt writes the
 * edit straight back into the row object.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.impl.IndiceGerencialCalculado.LinhaIndice;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LinhaListagemTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(LinhaTableModel.class);

    public LinhaListagemTableModel(List objects) {
        super(objects);

    }

    /**
     * Columns without a case, such as 1, and indexes outside 0–8 yield null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LinhaIndice vo = (LinhaIndice) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getLinhaIndiceGerencial().getIndice();
            case 2:
                return vo.getLinhaIndiceGerencial().getDescricao();
            // A flag of exactly 1 gives true; null, 0 or any other number gives false. The same
            // rule applies to column 4.
            case 3:
                if (vo.getLinhaIndiceGerencial().getNegrito() != null && vo.getLinhaIndiceGerencial().getNegrito() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                if (vo.getLinhaIndiceGerencial().getInformaValor() != null && vo.getLinhaIndiceGerencial().getInformaValor() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 5: // META
                return vo.getValorMeta();
            case 6: // VALOR PROVISIONADO
                return vo.getValorProvisionado();
            case 7: // VALOR REALIZADO
                return vo.getValor();
            case 8: // %META/REALIZADO
                return vo.getPercMetaRealizado();

        }
        return null;
    }

    /**
     * Only column 7 is stored. The value must be a Double or null, since it is cast before
     * setValor.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LinhaIndice vo = (LinhaIndice) getObject(rowIndex);
        switch (columnIndex) {
            case 7:
                vo.setValor((Double) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Example: a line with informaValor 1 lets the user type its realized value, while a line with
     * informaValor null or 0 stays fully read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 7) {
            LinhaIndice vo = (LinhaIndice) getObject(rowIndex);
            if (vo.getLinhaIndiceGerencial().getInformaValor() != null && vo.getLinhaIndiceGerencial().getInformaValor() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * These types match what getValueAt returns, so JTable renders columns 3 and 4 as check boxes
     * and the Double columns as numbers.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex
    ) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
        }
        return Object.class;
    }
}
