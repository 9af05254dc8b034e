/*
 * Presents a list that mixes NF-e payment rows and NFC-e payment rows as one five-column table.
 * getValueAt branches on the row's type to read the note number, series, cash-register number,
 * value and installment count through each type's own chain of getters. Only the installment
 * column can be edited, and setValueAt writes the new value into the row object itself. The dialog
 * later hands those same objects to the service when saving.
 */
package mentor.gui.frame.nfce.apurcartaodebcred.ajustenumeroparcelas.tablenotas;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NFCePagamento;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManutencaoNumeroParcelasTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ManutencaoNumeroParcelasTableModel.class
    );

    private final int NUMERO_NOTA = 0;
    private final int SERIE = 1;
    private final int CAIXA = 2;
    private final int VALOR = 3;
    private final int N_PARCELA = 4;

    /**
     * Must match the lengths of canEdit and types and the column model's five columns, since both
     * arrays are indexed directly by the column index.
     */
    private final int QUANTIDADE_COLUNAS = 5;

    public ManutencaoNumeroParcelasTableModel(List objects) {
        super(objects);
    }

    /**
     * Only index 4 (N_PARCELA) is editable, which is why setValueAt handles that column alone.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, true
    };

    /**
     * Column 4 is declared as Short because setValueAt casts the incoming value to Short before
     * storing it.
     */
    Class[] types = new Class[]{
        Integer.class, String.class, Integer.class, Double.class, Short.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return QUANTIDADE_COLUNAS;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object obj = getObject(rowIndex);
        // Any row that is not an InfPagamentoNfPropria takes the else branch and is cast to
        // NFCePagamento.
        if (obj instanceof InfPagamentoNfPropria) {
            InfPagamentoNfPropria i = (InfPagamentoNfPropria) obj;
            switch (columnIndex) {
                case NUMERO_NOTA:
                    return i.getNotaFiscalPropria().getNumeroNota();
                case SERIE:
                    return i.getNotaFiscalPropria().getSerie();
                case CAIXA:
                    // The cash-register number is not stored on the note; it is reached through
                    // the note's cash control record and then its cash register.
                    return i.getNotaFiscalPropria().getNfceControleCaixa().getNfceCaixa().getNumeroCaixa();
                case VALOR:
                    return i.getValor();
                case N_PARCELA:
                    return i.getNumeroParcelas();
            }
        } else {
            NFCePagamento n = (NFCePagamento) obj;
            switch (columnIndex) {
                case NUMERO_NOTA:
                    return n.getNfce().getNumero();
                case SERIE:
                    return n.getNfce().getSerie();
                case CAIXA:
                    return n.getNfce().getNfCeControleCaixa().getNfceCaixa().getNumeroCaixa();
                case VALOR:
                    return n.getValor();
                case N_PARCELA:
                    return n.getNumeroParcelas();
            }
        }
        // Reached only for a column index outside 0 to 4.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Values for columns other than N_PARCELA fall through both switches and are ignored,
        // which matches canEdit.
        Object obj = getObject(row);
        if (obj instanceof InfPagamentoNfPropria) {
            InfPagamentoNfPropria i = (InfPagamentoNfPropria) obj;
            switch (column) {

                case N_PARCELA:
                    i.setNumeroParcelas((Short) aValue);
                    break;
            }
        } else {
            NFCePagamento n = (NFCePagamento) obj;
            switch (column) {

                case N_PARCELA:
                    n.setNumeroParcelas((Short) aValue);
                    break;
            }
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex
    ) {
        // The index goes straight into the types array, so any column index outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return types[columnIndex];
    }

}
