/*
 * Read-only, seven-column table model over ContrConsViagemConsumos rows. Each column shows data
 * from the row's linked ConsumoAtivo: identifier, vehicle plate, movement date, consumption date,
 * previous odometer, current odometer and total quantity. Column indices match
 * ControleConsumosViagemConsumoAtivosColumnModel.
 */
package mentor.gui.frame.manutencequipamentos.controleconsumosviagem.model;

import com.touchcomp.basementor.model.vo.ContrConsViagemConsumos;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleConsumosViagemConsumoAtivosTableModel extends StandardTableModel {

    public ControleConsumosViagemConsumoAtivosTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };
    /**
     * Column classes follow the getValueAt order, so JTable uses its Date renderer for the two
     * dates and its numeric renderer for the odometers and the quantity.
     */
    Class[] types = new Class[]{
        Long.class, String.class, Date.class, Date.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every column dereferences getConsumoAtivo() without a null check, so each row needs a
        // linked consumption.
        ContrConsViagemConsumos vo = (ContrConsViagemConsumos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getConsumoAtivo().getIdentificador();
            case 1:
                // The plate is shown only when the consumption has both an equipment and a
                // vehicle; otherwise the cell is an empty string.
                if ((vo.getConsumoAtivo().getEquipamento() != null) && (vo.getConsumoAtivo().getEquipamento().getVeiculo() != null)) {
                    return vo.getConsumoAtivo().getEquipamento().getVeiculo().getPlaca();
                } else {
                    return "";
                }
            case 2:
                return vo.getConsumoAtivo().getDataMovimentacao();
            case 3:
                return vo.getConsumoAtivo().getDataConsumo();
            case 4:
                return vo.getConsumoAtivo().getHodometroAnterior();
            case 5:
                return vo.getConsumoAtivo().getHodometro();
            case 6:
                // The quantity is the sum over all grade lines of the item, so lines of 10.0 and
                // 2.5 give 12.5; with no item the result is 0.0.
                Double quantidade = 0.0;
                ItemConsumoAtivo i = vo.getConsumoAtivo().getItemConsumoAtivo();
                if (i != null) {
                    for(GradeItemConsumoAtivo g : i.getGradeItemConsumoAtivo()){
                        quantidade += g.getQuantidade();
                    }
                }
                return quantidade;
        }
        // Reached only for a column index outside 0 to 6.
        return null;
    }
}
