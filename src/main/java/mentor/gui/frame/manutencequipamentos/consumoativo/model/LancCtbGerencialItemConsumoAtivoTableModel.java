/*
 * Supplies an eight-column, read-only table view of managerial accounting entries
 * (LancamentoCtbGerencial) held in the inherited object list. Each row is read by index from
 * getObjects(), and getValueAt maps each column number to one field: entry id, managerial account
 * id, account code, account description, cost-centre id, cost-centre name, value and a credit
 * flag. When the account, cost centre or value is missing, the column returns a placeholder
 * instead of failing.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancCtbGerencialItemConsumoAtivoTableModel extends StandardTableModel {

    public LancCtbGerencialItemConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number, and every entry is false, so no cell can be edited from the table.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };
    /**
     * Column classes are listed in the same order as the getValueAt cases; the last one is
     * Boolean, so JTable shows the credit flag as a checkbox.
     */
    Class[] types = new Class[]{
        Long.class, Long.class, java.lang.String.class, java.lang.String.class, Long.class, java.lang.String.class, Double.class, java.lang.Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every object in the list to be a LancamentoCtbGerencial; any other
        // type throws ClassCastException.
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (lanc.getIdentificador() != null) {
                    return lanc.getIdentificador();
                }
                return 0;
            case 1:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getIdentificador();
                }
                return 0;
            case 2:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getCodigo();
                }
                return "";
            case 3:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getDescricao();
                }
                return "";
            case 4:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getIdentificador();
                }
                return null;
            case 5:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getNome();
                }
                return 0;
            case 6:
                if (lanc.getValor() != null) {
                    return lanc.getValor();
                }
                return 0;
            case 7:
                // True only when debCred is set and its short value equals the CREDITO constant; a
                // null or any other code shows as unchecked.
                return ((lanc.getDebCred() != null) && (lanc.getDebCred().shortValue() == EnumLancamentoCTBGerencial.CREDITO.getValue()));
        }

        // Reached only for a column index outside 0 to 7.
        return null;
    }
}
