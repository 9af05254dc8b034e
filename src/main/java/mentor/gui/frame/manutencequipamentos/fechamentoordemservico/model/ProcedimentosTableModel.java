/*
 * Table model for the procedures table, one Procedimento per row, with its short executado code
 * shown as text. Codes 0, 1 and 2 map to "Sim", "Não" and "Pendente" in both directions, matching
 * the combo options of ProcedimentosColumnModel. Editing uses the same check as
 * ExecutanteTableModel: nothing is editable while the panel in the main frame is in state 0 or is
 * an OrdemServicoFrame. Otherwise both the status and the description are editable.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Procedimento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;

public class ProcedimentosTableModel extends StandardTableModel {

    public ProcedimentosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;

            default:
                return Object.class;

        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        if ((basePanel.getCurrentState() != 0) && !(basePanel instanceof OrdemServicoFrame)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Procedimento vo = (Procedimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Any code other than 0, 1 or 2 falls through to the final null, so the cell shows
                // blank.
                if (vo.getExecutado() == 0) {
                    return "Sim";
                } else if (vo.getExecutado() == 1) {
                    return "Não";
                } else if (vo.getExecutado() == 2) {
                    return "Pendente";
                }
                break;

            case 1:
                return vo.getDescricao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Procedimento vo = (Procedimento) getObject(row);
        switch (column) {
            case 0:
                // Labels are compared exactly, so unknown text or null leaves the stored code
                // unchanged.
                String op = (String) aValue;

                if (op != null) {
                    if (op.equals("Sim")) {
                        vo.setExecutado((short) 0);
                    } else if (op.equals("Não")) {
                        vo.setExecutado((short) 1);
                    } else if (op.equals("Pendente")) {
                        vo.setExecutado((short) 2);
                    }
                }
                break;
                
            case 1:
                // The description is replaced directly with the edited text, null included.
                vo.setDescricao((String) aValue);
                break;
            default:
                break;
        }
    }
}
