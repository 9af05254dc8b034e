/*
 * Turns ColaboradorSalario rows into four read-only cells: the period formatted as text by
 * DateUtil, the salary value, the function description, and the salary change description in upper
 * case. Missing values become an empty text or 0.0, so each cell still matches its declared type.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.ColaboradorSalario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class SalarioColaboradorTableModel extends StandardTableModel {

    public SalarioColaboradorTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
            false, false, false, false
    };
    Class[] types = new Class[]{
            String.class, Double.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex ];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[ columnIndex ];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ColaboradorSalario vo = ( ColaboradorSalario ) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getPeriodo() != null) {
                    // The period is shown as text, which is why column 0 is declared String rather
                    // than Date.
                    return DateUtil.dateToStr( vo.getPeriodo() );
                }
                // without a period, shows an empty text
                return "";
            case 1:
                if (vo.getValorSalario() != null) {
                    return vo.getValorSalario();
                }
                // A missing salary shows 0.0, so column 1 stays a Double.
                return 0D;
            case 2:
                if (vo.getFuncao().getDescricao() != null) {
                    return vo.getFuncao().getDescricao();
                }
                return "";
            case 3:
                if (vo.getAlteracaoSalarial() != null) {
                    // The description is upper-cased, e.g. Promoção shows as PROMOÇÃO.
                    return vo.getAlteracaoSalarial().getDescricao().toUpperCase();
                }
                return "";
        }
        return null;
    }


}
