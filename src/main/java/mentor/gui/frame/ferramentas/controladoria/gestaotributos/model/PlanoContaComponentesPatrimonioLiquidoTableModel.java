/*
 * Adapts a list of FatosContabeis rows to a three-column Swing table: account plan code and
 * description, the description of the row's current history entry, and a button column. Clicking
 * the button opens a finder over HistoricoPadrao records and stores the chosen one in the row's
 * fatoContabil. setValueAt is left empty, so the history can only change through that button
 * action.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.model.vo.FatosContabeis;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class PlanoContaComponentesPatrimonioLiquidoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public PlanoContaComponentesPatrimonioLiquidoTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column. Only column 2, the button column, is editable. Any index past 2 throws
     * ArrayIndexOutOfBoundsException, which keeps this array in step with getColumnCount returning
     * 3.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, ContatoButtonColumn.class};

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
        FatosContabeis vo = (FatosContabeis) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row must have a plan account, or this throws NullPointerException. For
                // example, code 1.1 with description Caixa is shown as "1.1 - Caixa".
                return vo.getPlanoConta().getCodigo() + " - " + vo.getPlanoConta().getDescricao();
            case 1:
                if (ToolMethods.isNotNull(vo.getFatoContabil())) {
                    return vo.getFatoContabil().getDescricao();
                }
                // A row with no history yet shows an empty string rather than null.
                return "";
            default:
                // The button column has no value of its own, so it returns null.
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    @Override
    public void action(JTable table, int row, int column) {
        FatosContabeis vo = (FatosContabeis) getObject(row);
        // The listener may be called for any column, so only a click in column 2 opens the finder.
        if (ToolMethods.isEquals(column, 2)) {
            setHistoricoPadrao(vo);
        }
    }

    private void setHistoricoPadrao(FatosContabeis vo) {
        // The history chosen in the finder replaces the current one; a null result keeps the
        // current history on the row.
        HistoricoPadrao historico = (HistoricoPadrao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        if (ToolMethods.isNotNull(historico)) {
            vo.setFatoContabil(historico);
        }
    }

}
