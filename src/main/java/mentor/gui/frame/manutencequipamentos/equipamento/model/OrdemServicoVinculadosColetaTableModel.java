/*
 * Shows a list of OrdemServico rows as a read-only four-column table. The columns are the order's
 * plan identifiers joined into one string, its identifier, its service description, and its status
 * turned into text. No cell can be edited and no setter is overridden, so the model only reads
 * from the orders.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoVinculadosColetaTableModel extends StandardTableModel {

    public OrdemServicoVinculadosColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Column 0 is text, not a number, because an order may carry several plan
                // identifiers joined by getIdPlanosString.
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServico vo = (OrdemServico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return getIdPlanosString(vo);
            case 1:
                return vo.getIdentificador();
            case 2:
                return vo.getDescricaoServico();
            case 3:
                // Status is matched against the ABERTO, FECHADA and CANCELADO values in that
                // order; any other status gives an empty cell.
                if (vo.getStatus().equals(EnumConstStatusOrdemServico.ABERTO.getValue())) {
                    return "Aberta";
                } else if (vo.getStatus().equals(EnumConstStatusOrdemServico.FECHADA.getValue())) {
                    return "Fechada";
                } else if (vo.getStatus().equals(EnumConstStatusOrdemServico.CANCELADO.getValue())) {
                    return "Cancelada";
                } else {
                    return "";
                }
            default:
                return null;
        }
    }

    /**
     * Joins the plan identifiers with ';' and no trailing separator, because the counter starts at
     * size minus one and reaches 0 on the last plan. For ids 5, 8 and 9 it runs 2, 1, 0 and builds
     * "5;8;9". An empty list skips the loop and gives "".
     */
    private String getIdPlanosString(OrdemServico vo) {
        String idReturn = "";
        int quantPlano = vo.getPlanosManutencaoAtivo().size() - 1;
        for (PlanoManutencaoAtivo plano : vo.getPlanosManutencaoAtivo()) {
            if (quantPlano > 0) {
                idReturn += (plano.getIdentificador().toString() + ";");
            } else {
                idReturn += plano.getIdentificador().toString();
            }
            quantPlano--;
        }
        return idReturn;
    }
}
