/*
 * Exposes a list of ManifestoCteComponentesPagamentoFrete VOs as four columns: identifier,
 * component type, value and a free description. The canEdit and types arrays, both indexed by
 * column, drive editability and column class. Edits go straight into the VO, and the type is
 * stored as the enum id, not as the enum itself.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.constants.enums.componentefrete.EnumConstComponenteFreteTipoComponente;
import com.touchcomp.basementor.model.vo.ManifestoCteComponentesPagamentoFrete;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManifestoCteComponentesPagamentoFreteTableModel extends StandardTableModel {

    public ManifestoCteComponentesPagamentoFreteTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 0, the identifier, is read-only; both arrays must keep length 4 to match
     * getColumnCount, or a lookup throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true};
    Class[] types = new Class[]{Long.class, String.class, Double.class, String.class};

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
        ManifestoCteComponentesPagamentoFrete vo = (ManifestoCteComponentesPagamentoFrete) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                if (ToolMethods.isNotNull(vo.getTipoComponente())) {
                    // The stored id is turned back into the enum through get and shown as its
                    // text; with no type set, the cell shows an empty string.
                    return EnumConstComponenteFreteTipoComponente.get(vo.getTipoComponente()).toString();
                } else {
                    return "";
                }

            case 2:
                return vo.getValorComponente();
            case 3:
                return vo.getDescComponenteTipoOutros();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Every edit writes straight into the VO held in the row list, with no copy in between.
        ManifestoCteComponentesPagamentoFrete vo = (ManifestoCteComponentesPagamentoFrete) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                if (ToolMethods.isNotNull(aValue)) {
                    // The combo editor hands back the enum constant, and only its id is kept on
                    // the VO.
                    vo.setTipoComponente(((EnumConstComponenteFreteTipoComponente) aValue).getEnumId());
                }
                break;
            case 2:
                // For each editable column a null value is ignored, so clearing a cell keeps the
                // previous value.
                if (ToolMethods.isNotNull(aValue)) {
                    vo.setValorComponente((Double) aValue);
                }
                break;
            case 3:
                if (ToolMethods.isNotNull(aValue)) {
                    vo.setDescComponenteTipoOutros((String) aValue);
                }
                break;
        }
    }

}
