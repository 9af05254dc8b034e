/*
 * Presents a list of CronogramaOrdemServico rows as a read-only four-column table, taking most
 * cells from each row's linked service order. A cell falls back to 0, an empty string or null when
 * the row or its order is missing.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CronogramaOrdemServicoTableModel extends StandardTableModel {

    public CronogramaOrdemServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, and setValueAt below likewise ignores any value it receives.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CronogramaOrdemServico vo = (CronogramaOrdemServico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo != null) {
                    return vo.getIdentificador();
                }
                return 0l;
            case 1:
                // Shows the name of the order's equipment. Each link in the chain is checked, so a
                // row with no order or no equipment shows an empty string.
                if (vo != null && vo.getOrdemServico() != null && vo.getOrdemServico().getEquipamento() != null) {
                    return vo.getOrdemServico().getEquipamento().getNome();
                }
                return "";

            case 2:
                if (vo != null && vo.getOrdemServico() != null) {
                    return vo.getOrdemServico().getDataProgramada();
                }
                return null;
            case 3:
                // Turns the order's stored status into a label by comparing it with the values of
                // ABERTO, FECHADA and CANCELADO. Any other status gives an empty string.
                if (vo != null && vo.getOrdemServico() != null) {
                    if (vo.getOrdemServico().getStatus().equals(EnumConstStatusOrdemServico.ABERTO.getValue())) {
                        return "Aberta";
                    } else if (vo.getOrdemServico().getStatus().equals(EnumConstStatusOrdemServico.FECHADA.getValue())) {
                        return "Fechada";
                    } else if (vo.getOrdemServico().getStatus().equals(EnumConstStatusOrdemServico.CANCELADO.getValue())) {
                        return "Cancelada";
                    } else {
                        return "";
                    }
                }
                return "";
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the four columns declared in CronogramaOrdemServicoColumnModel.
        return 4;
    }

}
