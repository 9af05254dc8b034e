/*
 * Adapts a list of two-element Object arrays to a Swing table of bank movements awaiting
 * accounting integration. In each row, element 0 holds an IntegracaoMovBancarioMovimento and
 * element 1 holds the Contabilizar flag. getValueAt derives columns 0 to 7 from the movement, its
 * lote and its company, and returns the flag for column 8, while getColumnClass gives the matching
 * type for each index. Only column 8 is editable, and setValueAt writes it straight back into the
 * row array, so the list given to the constructor is what the caller reads after editing.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.model;

import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoMovimentoTableModel extends StandardTableModel {


    /**
     * Indexed by column; only the last entry, column 8, is true, so the checkbox is the only cell
     * a user can change.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, true};

    public IntegrandoMovimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Indexes canEdit directly, so any column index outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException instead of returning false.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // One column per entry of canEdit, indices 0 to 8.
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {

        // The classes must agree with what getValueAt returns for the same index, because JTable
        // picks renderers and editors by them; Boolean at index 8 makes the flag a checkbox.
        switch (columnIndex) {
            case 0:
                return Long.class;
            // mov Bancario
            case 1:
                return Date.class;
            // data Lançamento
            case 2:
                return Date.class;
            // data Compensação
            case 3:
                return String.class;
            // debito/Credito
            case 4:
                return Double.class;
            // valor
            case 5:
                return String.class;
            // historico
            case 6:
                return Long.class;
            // lote Contabil
            case 7:
                return String.class;
            // empresa
            case 8:
                return Boolean.class;
            default:
                return null;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an Object[] with the movement at index 0 and the flag at index 1; rows
        // of any other shape fail on these casts.
        Object[] l = (Object[]) getObjects().get(rowIndex);
        IntegracaoMovBancarioMovimento vo = (IntegracaoMovBancarioMovimento) l[0];

        switch (columnIndex) {
            case 0:
                return vo.getMovimentoBancario().getIdentificador();
            case 1:
                return vo.getMovimentoBancario().getDataLancamento();
            case 2:
                return vo.getMovimentoBancario().getDataCompensacao();
            case 3:
                // A debCred of 0 shows as Debito and any other value as Credito, so 1 gives
                // Credito; a null debCred gives an empty string.
                if (vo.getMovimentoBancario().getDebCred() != null) {
                    if (vo.getMovimentoBancario().getDebCred().shortValue() == (short) 0) {
                        return "Debito";
                    } else {
                        return "Credito";
                    }
                } else {
                    return "";
                }
            case 4:
                // A null valor is shown as 0.0, so the Double column never holds null.
                if (vo.getMovimentoBancario().getValor() != null) {
                    return vo.getMovimentoBancario().getValor();
                } else {
                    return 0.0;
                }
            case 5:
                if (vo.getMovimentoBancario().getHistorico() != null) {
                    return vo.getMovimentoBancario().getHistorico();
                } else {
                    return "";
                }
            case 6:
                // A missing lote, or one with no identificador, is shown as 0L, while a present
                // lote returns its numeroLote.
                if (vo.getLoteContabil() != null) {
                    if (vo.getLoteContabil().getIdentificador() != null) {
                        return vo.getLoteContabil().getNumeroLote();
                    } else {
                        return 0L;
                    }
                } else {
                    return 0L;
                }
            case 7:
                // Uses the company's nomeFantasia when isStrWithData accepts it, and otherwise
                // falls back to its nome.
                if (ToolMethods.isStrWithData(vo.getMovimentoBancario().getEmpresa().getPessoa().getNomeFantasia())) {
                    return vo.getMovimentoBancario().getEmpresa().getPessoa().getNomeFantasia();
                } else {
                    return vo.getMovimentoBancario().getEmpresa().getPessoa().getNome();
                }
            case 8:
                return l[1];
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);
        IntegracaoMovBancarioMovimento vo = (IntegracaoMovBancarioMovimento) o[0];

        switch (columnIndex) {
            case 8:
                // The flag is stored only for movements that already have a loteContabil; for the
                // others the edit is dropped, and the cell shows its old value on the next
                // repaint.
                if (vo.getLoteContabil() != null) {
                    o[1] = aValue;
                }
                break;
            default:
                break;
        }
    }

}
