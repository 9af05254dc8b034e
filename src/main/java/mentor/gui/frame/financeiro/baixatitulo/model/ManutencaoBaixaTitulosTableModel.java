/*
 * Table model for the settlement-maintenance grid. Each row is a BaixaTitulo, and every cell reads
 * from the Titulo it settles. Only the situation column (index 7) can be edited. Its edits are
 * written straight into that Titulo, which pairs with the combo editor that
 * ManutencaoBaixaTitulosColumnModel puts on the same index.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.SituacaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManutencaoBaixaTitulosTableModel extends StandardTableModel {

    public ManutencaoBaixaTitulosTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by model column, and only index 7 is true. Both arrays have nine entries to match
     * getColumnCount, so an index of 9 or more throws.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, true, false};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.util.Date.class, java.util.Date.class,
        java.lang.Double.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaTitulo baixa = (BaixaTitulo) getObject(rowIndex);
        Titulo vo = baixa.getTitulo();
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Joins the Pessoa identifier and name, so for example 42 and a name N give "42 -
                // N".
                return vo.getPessoa().getIdentificador() + " - " + vo.getPessoa().getNome();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getDataCompetencia();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getObservacao();
            case 6:
                return vo.getTipoDoc();
            case 7:
                return vo.getSituacaoTitulo();
            case 8:
                return vo.getValorSaldo();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaTitulo vo = (BaixaTitulo) getObject(row);
        // Any column other than 7 is ignored, so nothing else is written back even if a caller
        // passes a value for it.
        switch (column) {
            case 7:
                // The value is cast to SituacaoTitulo, which is the type of the items in this
                // column's combo editor.
                vo.getTitulo().setSituacaoTitulo((SituacaoTitulo) aValue);
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
}
