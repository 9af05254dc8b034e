/*
 * Lists the new vehicles a CT-e carries, with id, chassis, colour code and description, make/model
 * code, unit value and unit freight, writing edits straight into each CteVeiculoNovo.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.CteVeiculoNovo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * New vehicles the CT-e carries (CteVeiculoNovo); every column but the id is typed in the table.
 */
public class CteVeiculosTransportadosTableModel extends StandardTableModel {

    /**
     * Column classes by index; columns 5 and 6 are Double, so setValueAt receives a Double there
     * and a String in columns 1 to 4.
     */
    private final Class[] types = {Long.class, String.class, String.class, String.class, String.class, Double.class, Double.class};

    public CteVeiculosTransportadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0, the identifier, is never editable; the other columns follow the base model's
        // rule.
        return columnIndex > 0 && super.isCellEditable(rowIndex, columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is the CteVeiculoNovo itself, so every value comes straight from its
        // getters with no lookup.
        CteVeiculoNovo vo = (CteVeiculoNovo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getChassi();
            case 2:
                return vo.getCodigoCor();
            case 3:
                return vo.getDescricaoCor();
            case 4:
                return vo.getCodigoMarcaModelo();
            case 5:
                return vo.getValorUnitario();
            case 6:
                return vo.getFreteUnitario();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CteVeiculoNovo vo = (CteVeiculoNovo) getObject(rowIndex);
        // Each case casts to the class listed in types for that column; column 0 and unknown
        // columns fall to default and change nothing.
        switch (columnIndex) {
            case 1:
                vo.setChassi((String) aValue);
                break;
            case 2:
                vo.setCodigoCor((String) aValue);
                break;
            case 3:
                vo.setDescricaoCor((String) aValue);
                break;
            case 4:
                vo.setCodigoMarcaModelo((String) aValue);
                break;
            case 5:
                vo.setValorUnitario((Double) aValue);
                break;
            case 6:
                vo.setFreteUnitario((Double) aValue);
                break;
            default:
                break;
        }
    }
}
