/*
 * Adapts a list of GradeAlteracaoEstoqueProprio rows to a five-column table. Columns 0 to 3 read
 * product identifier, auxiliary code, name and color through each row's grade item. Only column 4
 * can be edited: it turns the grade item's movimentacaoFisica short into a checkbox boolean and
 * writes the change back to that same row object.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueproprio.model;

import com.touchcomp.basementor.model.vo.GradeAlteracaoEstoqueProprio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AlteracaoEstoqueProprioTableModel extends StandardTableModel {

    /**
     * Indexed by column, so only column 4, the stock-movement checkbox, accepts edits, and
     * setValueAt needs to handle only that index.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true};
    /**
     * Boolean for column 4 makes a JTable render and edit it as a checkbox; these classes must
     * stay in line with what getValueAt returns for each index.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, Boolean.class};

    public AlteracaoEstoqueProprioTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A column index outside 0 to 4 throws ArrayIndexOutOfBoundsException rather than
        // returning false.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeAlteracaoEstoqueProprio g = (GradeAlteracaoEstoqueProprio) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getIdentificador();
            case 1:
                return g.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getCodigoAuxiliar();
            case 2:
                return g.getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto().getNome();
            case 3:
                return g.getGradeItemNotaPropria().getGradeCor().getCor().getNome();
            case 4:
                // Only the value 1 shows as checked; 0 or any other short value shows as
                // unchecked.
                if (g.getGradeItemNotaPropria().getMovimentacaoFisica() == 1) {
                    return true;
                } else {
                    return false;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeAlteracaoEstoqueProprio g = (GradeAlteracaoEstoqueProprio) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 4: {
                Boolean movEstoque = (Boolean) aValue;
                // Checked writes 1 and unchecked writes 0, so one toggle changes the grade item
                // held in the list directly, with no copy in between.
                if (movEstoque.booleanValue() == true) {
                    g.getGradeItemNotaPropria().setMovimentacaoFisica((short) 1);
                } else {
                    g.getGradeItemNotaPropria().setMovimentacaoFisica((short) 0);
                }
            }
            break;
        }
    }

}
