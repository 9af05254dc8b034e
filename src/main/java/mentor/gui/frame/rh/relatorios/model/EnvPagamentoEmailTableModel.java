/*
 * Read-only table model that shows one payroll movement (MovimentoFolha) per row, taking each of
 * its six cells from the row's collaborator, cost center or period through chained getters.
 */
package mentor.gui.frame.rh.relatorios.model;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EnvPagamentoEmailTableModel extends StandardTableModel {

    public EnvPagamentoEmailTableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column and have to stay six long, matching getColumnCount and the
     * column model's indexes 0 to 5; every canEdit entry is false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false,};
    /**
     * Column 3 is typed Date because it shows the period's end date; the other columns are text.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, Date.class, java.lang.String.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {

        MovimentoFolha vo = (MovimentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();

            case 1:
                return vo.getColaborador().getPessoa().getNome();

            case 2:
                return vo.getCentroCusto().getNome();

            case 3:
                return vo.getAberturaPeriodo().getDataFinal();

            case 4:
                return vo.getAberturaPeriodo().getTipoCalculo().getDescricao().toUpperCase();

            case 5:
                return vo.getColaborador().getPessoa().getComplemento().getEmailPrincipal();
        }

        // Reached only for a column index outside 0 to 5.
        return null;
    }

}
