package mentor.gui.frame.transportador.atualizarprecosremdest.model;

import com.touchcomp.basementor.model.vo.CompFreteAtualPrecos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtualizaPrecosRemDestTableModel extends StandardTableModel {

    /**
     * Only the percentage column (index 1) is editable; the component description is read-only.
     */
    boolean[] canEdit = new boolean[]{
        false, true
    };

    public AtualizaPrecosRemDestTableModel(List objects) {
        super(objects);
    }

    /**
     * Retorna true se a célula for editável
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Indexes the array directly, so a column index above 1 throws
        // ArrayIndexOutOfBoundsException.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    /**
     * Retorna a classe dos valores de uma determinada coluna do grid, é
     * utilizado para definir os tipos de renderizadores da tabela
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;

            case 1:
                // Double matches what getValueAt returns and what setValueAt casts the edited
                // value to.
                return Double.class;
        }

        return null;
    }

    /**
     * Retorna o valor para a célula definida pelos índices passados como
     * parâmetros
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are assumed to be CompFreteAtualPrecos; any other element type fails this cast.
        CompFreteAtualPrecos vo = (CompFreteAtualPrecos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row whose freight component is null throws a NullPointerException here.
                return vo.getComponenteFrete().getDescricao();

            case 1:
                if (vo.getPercentualVariacao() != null) {
                    return vo.getPercentualVariacao();
                } else {
                    // A null percentage is shown as 0.0 but not written back to the object.
                    return 0.0;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        CompFreteAtualPrecos vo = (CompFreteAtualPrecos) obj;
        switch (column) {
            case 1:
                // A null edit is ignored, so the previous percentage stays and column 0 edits are
                // dropped.
                if (aValue != null) {
                    vo.setPercentualVariacao((Double) aValue);
                }
                break;
        }
    }

}
