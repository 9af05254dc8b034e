/*
 * Backs a read-only table of ProcessoImportacaoProformeInvoice rows, reading each cell through the
 * row's linked proforma invoice. Editability and column types are looked up by column index in the
 * canEdit and types arrays.
 */
package mentor.gui.frame.suprimentos.gestaocompras.processoimportacao;

import com.touchcomp.basementor.model.vo.ProcessoImportacaoProformeInvoice;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProcessoImportacaoProformeInvoiceTableModel extends StandardTableModel {

    public ProcessoImportacaoProformeInvoiceTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays must have as many entries as getColumnCount reports (4), and their order must
     * match the cases in getValueAt.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };

    Class[] types = new Class[]{
        Long.class, String.class, String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProcessoImportacaoProformeInvoice vo = (ProcessoImportacaoProformeInvoice) getObject(rowIndex);
        switch (columnIndex) {
            // Every column expects getProformeInvoice() to be set, and column 2 also expects its
            // produto to be set, because these calls have no null guards.
            case 0:  return vo.getProformeInvoice().getIdentificador();
            case 1:  return vo.getProformeInvoice().getDescricao();
            case 2:  return vo.getProformeInvoice().getProduto().getNome();
            case 3:  return vo.getProformeInvoice().getQuantidade();
            default: return null;
        }
    }

}
