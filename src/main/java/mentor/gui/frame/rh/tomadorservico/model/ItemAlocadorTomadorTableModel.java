/*
 * Presents a list of ItemAlocadorTomadorServico rows as a table by reading each row's payroll
 * movement (getMovimentoFolha) to show the collaborator's name and two summed values. Edit flags
 * and column classes are looked up by column index in parallel arrays.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemAlocadorTomadorTableModel extends StandardTableModel {

    public ItemAlocadorTomadorTableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column and must cover all five columns; only columns 1 and 2
     * report as editable.
     */
    boolean[] canEdit = new boolean[]{false, true, true, false, false};
    Class[] types = new Class[]{String.class, Double.class, Double.class, Double.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAlocadorTomadorServico vo = (ItemAlocadorTomadorServico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMovimentoFolha().getColaborador().getPessoa().getNome();
            case 1:
                // Adds the three BcInss values (salario, ferias, 13 sal) and passes the total to
                // arrredondarNumero with 2.
                return ContatoFormatUtil.arrredondarNumero(vo.getMovimentoFolha().getBcInssSalario() + vo.getMovimentoFolha().getBcInssFerias() + vo.getMovimentoFolha().getBcInss13Sal(), 2);
            case 2:
                // Same pattern as column 1, but it sums the three VrInss values.
                return ContatoFormatUtil.arrredondarNumero(vo.getMovimentoFolha().getVrInssSalario() + vo.getMovimentoFolha().getVrInssFerias() + vo.getMovimentoFolha().getVrInss13Sal(), 2);

        }
        // Columns 3 and 4, and any other index, fall through to null.
        return null;
    }
}
