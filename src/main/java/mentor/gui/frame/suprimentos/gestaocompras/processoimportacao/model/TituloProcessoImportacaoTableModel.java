/*
 * Shows ProcessoImportacaoTitulos rows in an eleven-column table. Columns 0 to 6 and 10 come from
 * the linked bill, and columns 7 to 9 are the row's own apportionment fields. getValueAt fills in
 * zero, empty text or null when the row or its bill is missing. Only columns 7 to 9 accept edits.
 * In setValueAt, the percentage is stored only if it lies in the range (0, 100]; otherwise an info
 * dialog is shown. clear() empties the rows through the base class and swaps in a fresh map.
 */
package mentor.gui.frame.suprimentos.gestaocompras.processoimportacao.model;

import com.touchcomp.basementor.model.vo.ProcessoImportacaoTitulos;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class TituloProcessoImportacaoTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(TituloProcessoImportacaoTableModel.class);
    private HashMap map = new HashMap();

    public TituloProcessoImportacaoTableModel(List objects) {
        super(objects);
    }
    /**
     * getColumnClass indexes this array directly, so it must hold exactly one entry per column. An
     * index above 10 throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        Long.class, Short.class, Date.class,
        String.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        String.class,
        String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Percentage, effective value and reference (7, 8, 9) are the only row-owned fields. Bill
        // data stays read-only here.
        if (columnIndex != (7) && columnIndex != (8) && columnIndex != (9)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProcessoImportacaoTitulos vo = (ProcessoImportacaoTitulos) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getIdentificador();
                }
                return 0l;
            case 1:
                if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getNumParcTituloEstnota();
                }
                return 0;
            case 2:
                if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getDataVencimento();
                }
                return null;
            case 3:
                if ((vo != null) && (vo.getTitulo() != null)) {
                    // This builds text such as "12 - Name" from the person's identifier and name.
                    // It reads the bill's person without a null check.
                    return vo.getTitulo().getPessoa().getIdentificador() + " - " + vo.getTitulo().getPessoa().getNome();
                }
                return "";
            case 4:
                if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getValor();
                }
                return 0d;
            case 5:
                if ((vo != null) && (vo.getTitulo() != null)) {
                    // The paid value is derived as value minus balance. For example, a bill of
                    // 1000.0 with a balance of 250.0 shows 750.0 paid.
                    return vo.getTitulo().getValor() - vo.getTitulo().getValorSaldo();
                }
                return 0d;
            case 6:
                if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getValorSaldo();
                }
                return 0d;
            case 7:
                if (vo != null) {
                    return vo.getPercentualRateio();
                }
                return 0d;
            case 8:
                if (vo != null) {
                    return vo.getValorEfetivo();
                }
                return 0d;
            case 9:
                if (vo != null) {
                    return vo.getReferencia();
                }
                return "";
            case 10:
                if ((vo != null) && (vo.getTitulo() != null)) {
                    return vo.getTitulo().getObservacao();
                }
                return "";
            default:
                return null;
        }

    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void clear() {
        super.clear();

        map = new HashMap();
    }

    /**
     * The row is read straight from the backing list, so the row index must be within the list's
     * size.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProcessoImportacaoTitulos vo = (ProcessoImportacaoTitulos) getObjects().get(row);

        switch (column) {
            case 7:
                if (aValue != null) {
                    // 0 and negative values are rejected, and so is 100.5, while 100 is accepted.
                    // A rejected entry only shows the message and keeps the previous percentage.
                    if (((Double) aValue <= 0) || ((Double) aValue > 100)) {
                        DialogsHelper.showInfo("O percentual de rateio tem que ser maior que 0 e menor ou igual a 100.");
                    } else {
                        vo.setPercentualRateio((Double) aValue);
                    }
                }
                break;
            case 8:
                if (aValue != null) {
                    vo.setValorEfetivo((Double) aValue);
                }
                break;
            case 9:
                if (aValue != null) {
                    vo.setReferencia((String) aValue);
                }
                break;
        }
    }
}
