/*
 * Read-only table model over row maps. getValueAt takes the AtivoDataUltimaManutencao out of each
 * map, reads identifier, code and name from its asset, reads date and accumulated value from the
 * record itself, and reads the control point type from the map.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Equipamento;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Assets of a maintenance plan. Each row is a map holding the asset's AtivoDataUltimaManutencao
 * under "ATIVO_DATA_ULTIMA_MANUTENCAO", whether the plan accumulates under "IS_ACUMULATIVO" and,
 * for an accumulating plan, the control point type under "TIPO_PONTO_CONTROLE".
 */
public class AtivoTableModel extends StandardTableModel {

    /**
     * Classes by column index, matching the six cases of getValueAt; columnIndex has to stay
     * within 0 to 5.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, String.class, Integer.class};

    public AtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        AtivoDataUltimaManutencao vo = (AtivoDataUltimaManutencao) h.get("ATIVO_DATA_ULTIMA_MANUTENCAO");
        // A row map without the record shows as a fully blank row, because every column returns
        // null.
        if (vo == null) {
            return null;
        }
        Equipamento ativo = vo.getAtivo();
        switch (columnIndex) {
            case 0:
                // With no asset, columns 0 to 2 go blank while the date and accumulated value
                // still show.
                return ativo != null ? ativo.getIdentificador() : null;
            case 1:
                return ativo != null ? ativo.getCodigo() : null;
            case 2:
                return ativo != null ? ativo.getNome() : null;
            case 3:
                return vo.getDataUltimaManutencao();
            case 4:
                // Shown only when IS_ACUMULATIVO is exactly Boolean.TRUE and a type is stored. A
                // map holding false, no flag or a non-Boolean flag gives a blank cell even when
                // TIPO_PONTO_CONTROLE is set.
                return Boolean.TRUE.equals(h.get("IS_ACUMULATIVO")) && h.get("TIPO_PONTO_CONTROLE") != null ? h.get("TIPO_PONTO_CONTROLE").toString() : null;
            case 5:
                return vo.getValorAcumulado();
        }
        return null;
    }
}
