/*
 * Table model that shows each DadosFiscaisUFNcmFCP row as its NCM code, NCM description and FCP
 * rate, and lets only the rate be edited, writing it straight back into the row object.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.dadosfiscaisuf.model;

import com.touchcomp.basementor.model.vo.DadosFiscaisUFNcmFCP;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NcmFCPTableModel extends StandardTableModel {

    /**
     * Indexed by column, so only column 2, the FCP rate, is editable; an index past 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true
    };

    /**
     * Declaring Double for the rate column lets the table parse edits into a Double, which
     * setValueAt then casts.
     */
    Class[] types = new Class[]{
        String.class, String.class, Double.class
    };

    public NcmFCPTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DadosFiscaisUFNcmFCP vo = (DadosFiscaisUFNcmFCP) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 both read through getNcm(), so each row is expected to carry an
                // NCM.
                return vo.getNcm().getCodigo();
            case 1:
                return vo.getNcm().getDescricao();
            case 2:
                return vo.getAliquotaFCP();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DadosFiscaisUFNcmFCP vo = (DadosFiscaisUFNcmFCP) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 2:
                // The edited value is stored directly on the row object held in the list, and
                // edits to any other column are ignored.
                vo.setAliquotaFCP((Double) aValue);
                break;
        }
    }
}
