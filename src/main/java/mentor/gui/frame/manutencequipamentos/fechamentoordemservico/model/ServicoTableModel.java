package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;

/**
 * Rows are the services of a work order closing (ServicoProcedimento), in the columns of
 * ServicoColumnModel: whether it was executed (Sim, Não, Parcial or Pendente, stored as 0 to 3)
 * and the service. As the procedures table, it edits only on the closing screen while it edits.
 */
public class ServicoTableModel extends StandardTableModel {

    private static final String[] EXECUTADO = {"Sim", "Não", "Parcial", "Pendente"};

    public ServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        return basePanel.getCurrentState() != 0 && !(basePanel instanceof OrdemServicoFrame);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ServicoProcedimento vo = (ServicoProcedimento) getObject(rowIndex);
        if (columnIndex == 0) {
            return vo.getExecutado() != null && vo.getExecutado() >= 0 && vo.getExecutado() < EXECUTADO.length
                    ? EXECUTADO[vo.getExecutado()] : "";
        }
        return vo.getServico();
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ServicoProcedimento vo = (ServicoProcedimento) getObject(row);
        if (column == 0) {
            for (short i = 0; i < EXECUTADO.length; i++) {
                if (EXECUTADO[i].equals(aValue)) {
                    vo.setExecutado(i);
                }
            }
        } else {
            vo.setServico((String) aValue);
        }
    }
}
