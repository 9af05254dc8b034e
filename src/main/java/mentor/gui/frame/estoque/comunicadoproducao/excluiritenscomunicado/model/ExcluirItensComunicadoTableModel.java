package mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado.model;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemComunicadoProducao rows. Column indexes line up with ExcluirItensComunicadoColumnModel.
 */
public class ExcluirItensComunicadoTableModel extends StandardTableModel {

    public ExcluirItensComunicadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 4:
                return vo.getQuantidade();
        }
        return null;
    }
}
