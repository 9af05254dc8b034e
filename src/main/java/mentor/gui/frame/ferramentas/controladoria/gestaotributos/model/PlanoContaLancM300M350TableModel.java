/*
 * Adapts LancamentosRegistrosEcfPlanoConta rows to a read-only three-column table showing the
 * account, the account's operation nature and the balance type. The balance type is stored as an
 * id and shown as the matching EnumOpcoesImpostosTipoSaldo. setValueAt still converts column 2
 * back to an id if it is called directly.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.constants.enums.opcoesimpostos.EnumOpcoesImpostosTipoSaldo;
import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcfPlanoConta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaLancM300M350TableModel extends StandardTableModel {

    public PlanoContaLancM300M350TableModel(List objects) {
        super(objects);
    }
    /**
     * All false, so a JTable never starts an edit and never calls setValueAt by itself.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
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
                // Needs a non-null plan account. The format is code, " - ", description.
                return vo.getPlanoConta().getCodigo() + " - " + vo.getPlanoConta().getDescricao();
            case 1:
                // Needs both the plan account and its NaturezaOperacaoPC to be non-null.
                return vo.getPlanoConta().getNaturezaOperacaoPC().getDescricao();
            case 2:
                // The stored id is mapped back to its enum constant for display. What an unknown
                // id returns depends on EnumOpcoesImpostosTipoSaldo.get.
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
                // aValue must be an EnumOpcoesImpostosTipoSaldo. Any other type throws
                // ClassCastException. Calls for other columns are ignored.
                vo.setTipoSaldo(((EnumOpcoesImpostosTipoSaldo) aValue).getEnumId());
                break;
        }
    }

}
