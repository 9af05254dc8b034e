/*
 * Adapts a list of rubric entry items to a six-column Swing table. Each row reads and writes
 * straight through to the item at that index, so edits change the item objects in place. The
 * item's short reprocess flag (1 or 0) is shown and edited as a boolean.
 */
package mentor.gui.frame.rh.movimentofolha.model.lancamentorubricafolha;

import com.touchcomp.basementor.model.vo.ItemLancamentoRubrica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentoRubricaFolhaTableModel extends StandardTableModel {

    public LancamentoRubricaFolhaTableModel(List objects) {
        super(objects);
    }

    //"Registro" , "Colaborador", "Centro de Custo", "Valor/Referencia", "Reprocessar Folha", "Observação"
    boolean[] canEdit = new boolean[]{false, false, false, true, true, true};

    /**
     * Only columns 3 to 5 (value, reprocess flag, note) accept edits, which keeps setValueAt's
     * three cases the only write paths; any other index falls to false.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            default:
                return false;
        }
    }

    /**
     * Read by getColumnClass by index: Double for the value column and Boolean for the flag let
     * the table pick numeric and checkbox editors, and each type must match the cast in
     * setValueAt.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Boolean.class, java.lang.String.class
    };

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex
    ) {
        // The backing list is raw, so every element must be an ItemLancamentoRubrica or this cast
        // fails.
        ItemLancamentoRubrica vo = (ItemLancamentoRubrica) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                // Builds cost center text as code, two spaces, dash, name, e.g. code 10 and name
                // Fabrica give "10  - Fabrica".
                return vo.getColaborador().getCentroCusto().getCodigo() + "  - " + vo.getColaborador().getCentroCusto().getNome();
            case 3:
                return vo.getValorReferencia();
            case 4:
                // The short 1 is boxed and compared by value, so only a stored 1 shows as checked
                // and any other value shows unchecked.
                if (vo.getReprocessarFolha().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 5:
                return vo.getHistorico();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column
    ) {
        // Writes go to the same list element getValueAt reads, so the change is visible at the
        // next repaint.
        ItemLancamentoRubrica vo = (ItemLancamentoRubrica) getObjects().get(row);

        switch (column) {
            case 3:
                vo.setValorReferencia((Double) aValue);
                break;
            case 4:
                // Turns the checkbox back into the stored short: true gives 1 and false gives 0.
                boolean reprocessar = (Boolean) aValue;
                if (reprocessar) {
                    vo.setReprocessarFolha((short) 1);
                } else {
                    vo.setReprocessarFolha((short) 0);
                }
                break;
            case 5:
                vo.setHistorico((String) aValue);
                break;
        }
    }

}
