/*
 * Presents TabelaPrecoCupomFiscalConvenio rows as a three-column table showing the agreement's
 * description, its person's name and that person's CNPJ. No cell is editable, and every value is
 * read from the row object each time it is asked for.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalConvenio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TabPrecoCupomConvenioTableModel extends StandardTableModel{

    public TabPrecoCupomConvenioTableModel(List objects) {
        super(objects);
    }
    /**
     * All three columns are non-editable, and setValueAt is not overridden.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoCupomFiscalConvenio vo = (TabelaPrecoCupomFiscalConvenio) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getConvenioCupomFiscal().getDescricao();
            case 1:
                return vo.getConvenioCupomFiscal().getPessoa().getNome();
            case 2:
                // Goes through pessoa and then complemento, so both must be non-null for this cell
                // to render.
                return vo.getConvenioCupomFiscal().getPessoa().getComplemento().getCnpj();
            default:
                return null;
        }
    }
}
