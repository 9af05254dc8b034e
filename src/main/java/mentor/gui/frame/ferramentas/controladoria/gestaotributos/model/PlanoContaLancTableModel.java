/*
 * Adapts LancamentosRegistrosEcfPlanoConta rows to a three-column table where only the balance
 * type can be edited. getValueAt turns the stored id into an EnumOpcoesImpostosTipoSaldo constant.
 * setValueAt takes a constant, such as one picked in the combo editor, and stores its getEnumId,
 * so the value round-trips between id and enum.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.constants.enums.opcoesimpostos.EnumOpcoesImpostosTipoSaldo;
import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcfPlanoConta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaLancTableModel extends StandardTableModel {

    public PlanoContaLancTableModel(List objects) {
        super(objects);
    }
    /**
     * Only column 2, the balance type, accepts edits. The account and nature columns are derived
     * from the plan account and are display-only.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.String.class};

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
        LancamentosRegistrosEcfPlanoConta vo = (LancamentosRegistrosEcfPlanoConta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPlanoConta().getCodigo() + " - " + vo.getPlanoConta().getDescricao();
            case 1:
                // Reads the nature through the plan account, so both must be set on every row.
                return vo.getPlanoConta().getNaturezaOperacaoPC().getDescricao();
            case 2:
                return EnumOpcoesImpostosTipoSaldo.get(vo.getTipoSaldo());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancamentosRegistrosEcfPlanoConta vo = (LancamentosRegistrosEcfPlanoConta) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The editor must supply an enum constant. A plain String would throw
                // ClassCastException here, and a null value would throw NullPointerException.
                // Edits to columns 0 and 1 are ignored.
                vo.setTipoSaldo(((EnumOpcoesImpostosTipoSaldo) aValue).getEnumId());
                break;
        }
    }

}
