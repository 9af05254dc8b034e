/*
 * Shows a list of ItemLinhaTransporteColaborador in nine columns, some taken from the item and
 * some from its linked transport line. Only observation, the two dates, daily quantity and the
 * active flag can be edited, and setValueAt writes those straight back into the item.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model;

import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ColaboradorLinhaTranspTableModel extends StandardTableModel {

    public ColaboradorLinhaTranspTableModel(List objects) {
        super(objects);
    }

    /**
     * canEdit and types are indexed by column number, so they must stay in step with the column
     * model's nine columns and the switch blocks below.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true, true, false, true, false, true};

    Class[] types = new Class[]{String.class, String.class, String.class, Date.class, Date.class, String.class, Integer.class, Double.class, Boolean.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemLinhaTransporteColaborador item = (ItemLinhaTransporteColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Follows the chain from line to operator to person, so each link must be set for
                // the row to render.
                return item.getLinhaTransporte().getOperadoraLinha().getPessoa().getNome();
            case 1:
                return item.getLinhaTransporte().getDescricao();
            case 2:
                return item.getObservacao();
            case 3:
                return item.getDataInicio();
            case 4:
                return item.getDataFinal();
            case 5:
                return item.getLinhaTransporte().getGerenciadora().getDescricao();
            case 6:
                return item.getQtdadeDiaria();
            case 7:
                return item.getLinhaTransporte().getTarifa();
            case 8:
                // Stored as a short: only 1 shows as checked, and any other value, such as 0 or 2,
                // shows as unchecked.
                if (item.getAtiva().equals((short) 1)) {
                    return true;
                }
                return false;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemLinhaTransporteColaborador item = (ItemLinhaTransporteColaborador) getObjects().get(row);

        switch (column) {
            case 2:
                item.setObservacao((String) aValue);
                break;
            case 3:
                // Expects the editor to return the date as text, which DateUtil.strToDate turns
                // back into a Date.
                item.setDataInicio(DateUtil.strToDate((String) aValue));
                break;
            case 4:
                item.setDataFinal(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                item.setQtdadeDiaria((Integer) aValue);
                break;
            case 8:
                // Reverses the read mapping: checked stores 1 and unchecked stores 0.
                Boolean ativa = (Boolean) aValue;
                if (ativa) {
                    item.setAtiva( (short) 1);
                } else {
                    item.setAtiva( (short) 0);
                }
                break;
            // Columns that are not editable are ignored.
            default:
                break;
        }
    }
}
