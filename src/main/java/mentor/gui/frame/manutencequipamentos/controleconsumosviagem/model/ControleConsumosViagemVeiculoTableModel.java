/*
 * Read-only, eight-column table model over ConjuntoTranspVeiculo rows. Six columns are read from
 * the linked vehicle, and two Boolean columns are derived from the set's placaReferencia and
 * placaPrincipal codes. Column indices match ControleConsumosViagemVeiculoColumnModel.
 */
package mentor.gui.frame.manutencequipamentos.controleconsumosviagem.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleConsumosViagemVeiculoTableModel extends StandardTableModel {

    public ControleConsumosViagemVeiculoTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };
    /**
     * The last two classes are Boolean, so JTable shows both plate flags as checkboxes.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, Short.class, Integer.class, Integer.class, Boolean.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The six vehicle columns dereference getVeiculo() without a null check, so each row needs
        // a linked vehicle.
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getVeiculo().getIdentificador();
            case 1:
                return vo.getVeiculo().getPlaca();
            case 2:
                return vo.getVeiculo().getMarcaModelo();
            case 3:
                return vo.getVeiculo().getNumeroEixos();
            case 4:
                return vo.getVeiculo().getCapVolumetricaTransportada();
            case 5:
                return vo.getVeiculo().getCapPesoTransportada();
            case 6:
                // Checked only when placaReferencia is set and equals the SIM constant; a null or
                // any other code gives false.
                return ((vo.getPlacaReferencia() != null) && (vo.getPlacaReferencia().shortValue() == EnumConstantsMentorSimNao.SIM.value));
            case 7:
                // The same rule applied to placaPrincipal.
                return ((vo.getPlacaPrincipal() != null) && (vo.getPlacaPrincipal().shortValue() == EnumConstantsMentorSimNao.SIM.value));
        }
        // Reached only for a column index outside 0 to 7.
        return null;
    }
}
