/*
 * Displays stock transfers between stock centres as a read-only four-column table. Its rows come
 * from the list passed to the constructor, and each one is cast to TransferenciaCentroEstoque.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TransferenciaCentroEstoqueTableModel extends StandardTableModel {

    public TransferenciaCentroEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return Boolean.FALSE;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Columns 1 to 3 return the Empresa and CentroEstoque objects themselves rather
                // than text. How they appear therefore depends on the renderer the table uses for
                // those classes.
                return Empresa.class;
            case 2:
                return CentroEstoque.class;
            case 3:
                return CentroEstoque.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Reads straight from the backing list, so rowIndex must be within the list's size.
        TransferenciaCentroEstoque vo = (TransferenciaCentroEstoque) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEmpresa();
            case 2:
                return vo.getOrigem();
            case 3:
                return vo.getDestino();
            default:
                return "";
        }
    }
}
