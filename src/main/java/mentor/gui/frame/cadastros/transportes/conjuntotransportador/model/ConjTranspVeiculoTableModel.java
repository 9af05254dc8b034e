/*
 * Adapts a list of ConjuntoTranspVeiculo rows to an eight-column table. Columns 0 to 5 show fields
 * of each row's vehicle and are read-only. Columns 6 and 7 show the row's reference and main plate
 * flags as check boxes. The flags are stored as numbers where 1 means checked: getValueAt turns
 * them into booleans, and setValueAt writes them back as 1 or 0.
 */
package mentor.gui.frame.cadastros.transportes.conjuntotransportador.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConjTranspVeiculoTableModel extends StandardTableModel {

    public ConjTranspVeiculoTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column: only the two flag columns, 6 and 7, accept edits, which is why setValueAt
     * handles only those two cases.
     */
    boolean[] canEdit = new boolean[]{
        false,
        false,
        false,
        false,
        false,
        false,
        true,
        true
    };
    /**
     * Column classes by index, which the table uses to choose renderers and editors; Boolean for
     * columns 6 and 7 makes them appear as check boxes.
     */
    Class[] types = new Class[]{
        Long.class, String.class,
        String.class,
        Short.class,
        Integer.class,
        Integer.class,
        Boolean.class,
        Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Fixed count that must stay in step with canEdit, types and the eight columns of
        // ConjTranspVeiculoColumnModel.
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 5 all read through getVeiculo(). Each case returns the vehicle field when
        // it is set, and otherwise a zero or empty default, so a cell never receives null.
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getVeiculo().getIdentificador() != null) {
                    return vo.getVeiculo().getIdentificador();
                }
                return 0l;
            case 1:
                if (vo.getVeiculo().getPlaca() != null) {
                    return vo.getVeiculo().getPlaca();
                }
                return "";
            case 2:
                if (vo.getVeiculo().getMarcaModelo() != null) {
                    return vo.getVeiculo().getMarcaModelo();
                }
                return "";
            case 3:
                if (vo.getVeiculo().getNumeroEixos() != null) {
                    return vo.getVeiculo().getNumeroEixos();
                }
                return 0;
            case 4:
                if (vo.getVeiculo().getCapVolumetricaTransportada() != null) {
                    return vo.getVeiculo().getCapVolumetricaTransportada();
                }
                return 0;
            case 5:
                if (vo.getVeiculo().getCapPesoTransportada() != null) {
                    return vo.getVeiculo().getCapPesoTransportada();
                }
                return 0;
            case 6:
                // Only a stored value of 1 counts as checked; null, 0 or any other value shows as
                // unchecked.
                if (vo.getPlacaReferencia() != null && vo.getPlacaReferencia() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 7:
                if (vo.getPlacaPrincipal() != null && vo.getPlacaPrincipal() == 1) {
                    return true;
                } else {
                    return false;
                }
        }
        // Reached only for a column index outside 0 to 7.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) obj;
        switch (column) {
            case 6:
                // The editor's Boolean is stored as short 1 or 0, the same encoding getValueAt
                // reads back as checked or unchecked.
                vo.setPlacaReferencia(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 7:
                vo.setPlacaPrincipal(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
        }
    }
}
