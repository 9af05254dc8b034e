/*
 * Read-only table model over RetornoCnabCobrancaTitulosAntNaoGerado records, filling the seven
 * columns of RetornoCnabTitulosAntecipadosNaoGeradosColumnModel. Each case guards against a null
 * row, and where the title is used, a null title.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaTitulosAntNaoGerado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RetornoCnabTitulosAntecipadosNaoGeradosTableModel extends StandardTableModel {

    public RetornoCnabTitulosAntecipadosNaoGeradosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every column checks vo for null and returns a type-matched default (0L, "" or 0.0), so a
        // null entry renders as zeros and blanks.
        RetornoCnabCobrancaTitulosAntNaoGerado vo = (RetornoCnabCobrancaTitulosAntNaoGerado) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (vo != null && vo.getTitulo() != null) {
                    return vo.getTitulo().getIdentificador();
                }
                return 0l;
            }
            case 1: {
                if (vo != null && vo.getTitulo() != null) {
                    // Only the title is null-checked here; a title without a Pessoa would throw.
                    return vo.getTitulo().getPessoa().getNome();
                }
                return "";
            }
            case 2: {
                if (vo != null && vo.getTitulo() != null) {
                    return vo.getTitulo().getValor();
                }
                return 0.0;
            }
            case 3: {
                // Columns 3 and 4 return the stored Doubles directly, so they can still be null
                // when vo is not.
                if(vo != null){
                   return vo.getSaldoTitulo(); 
                }
                return 0.0;
            }
            case 4: {
                if (vo != null) {
                    return vo.getValorPago();
                }
                return 0.0;
            }
            case 5: {
                // The advance amount is derived as paid minus balance: paid 150.0 and balance
                // 100.0 give 50.0. Both must be non-null before unboxing, otherwise 0.0 is shown.
                if (vo != null && vo.getValorPago() != null && vo.getSaldoTitulo() != null) {
                    return vo.getValorPago() - vo.getSaldoTitulo();
                }
                return 0.0;
            }
            case 6: {
                if (vo != null) {
                    return vo.getObservacao();
                }
                return "";
            }
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        // Indices outside 0 to 6 return null.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
        }
        return null;
    }
}
