/*
 * Read-only table model listing one termination forecast item per row in eight columns, matching
 * the captions of the termination column model. Columns 0 to 2 come from the item's collaborator
 * and its person, and columns 3 to 7 are Double amounts from the item itself. The canEdit and
 * types arrays are indexed by column, so both must grow together with getColumnCount if a column
 * is added.
 */
package mentor.gui.frame.rh.previsao.model;

import com.touchcomp.basementor.model.vo.ItemPrevisaoRecisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevisaoRescisaoTableModel extends StandardTableModel {

    public PrevisaoRescisaoTableModel(List objects) {
        super(objects);
    }
    /**
     * Every entry is false, so the table never starts an editor.
     */
    boolean[] canEdit = new
            boolean[]{false, false, false, false, false, false, false, false};
    Class[] types = new Class[]{
        String.class, String.class, java.util.Date.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return this.canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return this.types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        ItemPrevisaoRecisao vo = (ItemPrevisaoRecisao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getColaborador().getDataAdmissao();
            case 3:
                return vo.getVlrLiquido();
            case 4:
                return vo.getVlrFgts();
            case 5:
                return vo.getVlrTotalFgts();
            case 6:
                return vo.getVlrMultaFgts();
            case 7:
                return vo.getVlrTotalGeral();

        }
        // Only an index outside 0 to 7 reaches this line, showing an empty cell.
        return "";

    }
}
