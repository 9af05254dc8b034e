/*
 * Exposes a list of ManifestoCteInformacoesPagamentoPrazo VOs as four columns: identifier,
 * instalment number, due date and instalment value. The canEdit and types arrays, both indexed by
 * column, drive editability and column class. setValueAt writes edits directly into the row's VO,
 * skipping null values.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.ManifestoCteInformacoesPagamentoPrazo;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManifestoCteInformacoesPagamentoPrazoTableModel extends StandardTableModel {

    public ManifestoCteInformacoesPagamentoPrazoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the identifier is read-only; both arrays must stay at length 4, matching
     * getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true};
    Class[] types = new Class[]{Long.class, Short.class, Date.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ManifestoCteInformacoesPagamentoPrazo vo = (ManifestoCteInformacoesPagamentoPrazo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroParcela();
            case 2:
                return vo.getDataVencimentoParcela();
            case 3:
                return vo.getValorParcela();

        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ManifestoCteInformacoesPagamentoPrazo vo = (ManifestoCteInformacoesPagamentoPrazo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                if (ToolMethods.isNotNull(aValue)) {
                    // The editor must return a Short, as declared in types; another numeric type
                    // would throw ClassCastException here.
                    vo.setNumeroParcela((Short) aValue);
                }
                break;
            case 2:
                if (ToolMethods.isNotNull(aValue)) {
                    // The due date arrives as text and is parsed by ToolDate.strToDate with its
                    // default pattern, although getValueAt returns a Date for this column.
                    vo.setDataVencimentoParcela(ToolDate.strToDate((String) aValue));
                }
                break;
            case 3:
                if (ToolMethods.isNotNull(aValue)) {
                    // The value must arrive as a Double, matching the declared column class.
                    vo.setValorParcela((Double) aValue);
                }
                break;
        }
    }

}
