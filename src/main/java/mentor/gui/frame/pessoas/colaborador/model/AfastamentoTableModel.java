/*
 * Adapts a list of AfastamentoColaborador objects to a read-only six-column table. getValueAt
 * fetches the row object through the inherited getObject and maps each column index to one field.
 * The types array tells the table which class each column holds, for rendering.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AfastamentoTableModel extends StandardTableModel {

    public AfastamentoTableModel(List objects) {
        super(objects);
    }

   
    /**
     * Ordered by column index. getColumnClass reads this array directly, so any index of 6 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        java.util.Date.class, java.util.Date.class, java.lang.String.class, java.lang.String.class, java.util.Date.class, java.lang.Integer.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        AfastamentoColaborador vo = (AfastamentoColaborador) getObject(rowIndex);

        switch (columnIndex) {

            case 0: {
                if (vo.getDataInicio() != null) {
                    return vo.getDataInicio();
                }
                return null;
            }
            case 1: {
                // Column 1 shows dataAfastamento, or null when it is missing.
                if (vo.getDataAfastamento() != null) {
                    return vo.getDataAfastamento();
                }
                return null;
            }
            case 2: {
                // A missing eSocial reason gives an empty string rather than null.
                if (vo.getEsocMotivoAfastamento() != null) {
                    return vo.getEsocMotivoAfastamento().getDescricao();
                }
                return "";
            }
            case 3: {
                // The CID code is passed through unchanged and may be null.
                return vo.getCodigoCid();
            }
            case 4: {
                if (vo.getDataRetorno() != null) {
                    return vo.getDataRetorno();
                }
                return null;
            }
            case 5: {
                // Null days display as 0, which keeps the Integer column non-null.
                if (vo.getQtdadeDiasConcedidos() != null) {
                    return vo.getQtdadeDiasConcedidos();
                }
                return 0;
            }

        }
        return null;
    }
}
