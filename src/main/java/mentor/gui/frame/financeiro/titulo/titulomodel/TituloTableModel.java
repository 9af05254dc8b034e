/*
 * Shows a list of Titulo objects as a nine-column, read-only table. The columns are id, document
 * type, collection portfolio, issue and due dates, value, paid amount, balance and days overdue.
 * Paid amount and days overdue are derived on each read from value, balance and due date.
 * atualizarTitulos filters the rows currently held by the open-balance flag and hands the result
 * back to addRows. Every getValueAt and setValueAt call records its row index in row.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class TituloTableModel extends StandardTableModel {

    /**
     * Holds the last row index passed to getValueAt or setValueAt, set through setRow.
     */
    int row;
    private HashMap map = new HashMap();
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The flag most recently passed to atualizarTitulos.
     */
    private Short somenteTitulosEmAberto;

    public TituloTableModel(List objects) {
        super(objects);
    }
    private boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false};

    /**
     * Returns false for every cell regardless of canEdit. Edits therefore never start from the
     * table, and setValueAt acts only when called directly.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Column 8, days overdue, is Integer, and unknown indexes fall back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 1:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Integer.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObjects().get(rowIndex);
        setRow(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoDoc();
            case 2:
                if (vo.getCarteiraCobranca() != null) {
                    return vo.getCarteiraCobranca().getNome();
                } else {
                    return null;
                }
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return vo.getValor();
            // Paid amount is value minus balance. For example, a value of 1000.0 with a balance of
            // 250.0 shows 750.0. If either is null, 0.0 is shown.
            case 6:
                if ((vo.getValor() != null) && (vo.getValorSaldo() != null)) {
                    return (vo.getValor() - vo.getValorSaldo());
                } else {
                    return 0.0d;
                }
            case 7:
                return vo.getValorSaldo();
            case 8:
                return getDiasAtraso(vo.getValorSaldo(), vo);
        }

        return null;
    }

    /**
     * Column 4 stores the parsed date as both the due date and the base due date. Column 5
     * replaces the value, and any other column is ignored.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObjects().get(rowIndex);
        setRow(rowIndex);
        switch (columnIndex) {
            case 4:
                // Expects the value as a String that DateUtil.strToDate can parse.
                vo.setDataVencimento(DateUtil.strToDate((String) value));
                vo.setDataVencimentoBase(DateUtil.strToDate((String) value));
                break;
            case 5: {
                vo.setValor((Double) value);
                break;
            }
        }
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public boolean[] getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean[] canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * Besides clearing the rows, replaces the map with a new empty one.
     */
    @Override
    public void clear() {
        super.clear();
        this.map = new HashMap();
    }

    @Override
    public void addRows(List newObjects) {
        super.addRows(newObjects);
    }

    @Override
    public void addRow(Object o) {
        super.addRow(o);
    }

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
    }


    /**
     * Returns 0 when the balance is zero or negative, or when the current moment is still before
     * the due date. Otherwise the count comes from DateUtil.diferenceDayBetweenDates. A due date
     * earlier today is not "before" now, so it reaches that calculation.
     */
    private Integer getDiasAtraso(Double saldo, Titulo titulo) {
        if (saldo <= 0) {
            return 0;
        }

        Date dataAtual = new Date();
        Date dataVencimento = titulo.getDataVencimento();

        if (dataAtual.before(dataVencimento)) {
            return 0;
        }

        return DateUtil.diferenceDayBetweenDates(dataVencimento, dataAtual);
    }

    /**
     * Stores the flag, then rebuilds the list from the rows currently held. A flag of 1 keeps only
     * titles with a positive balance, any other non-null flag keeps every title, and null keeps
     * none. The result is passed to addRows with append set to false.
     */
    public void atualizarTitulos(Short somenteTitulosEmAberto) {

        setSomenteTitulosEmAberto(somenteTitulosEmAberto);

        List aux = new LinkedList();

        for (Object object : this.getObjects()) {
            Titulo t = (Titulo) object;
            if ((somenteTitulosEmAberto != null) && (somenteTitulosEmAberto.shortValue() == 1) && (t.getValorSaldo() > 0)) {
                aux.add(t);
            } else if ((somenteTitulosEmAberto != null) && (somenteTitulosEmAberto.shortValue() != 1)) {
                aux.add(t);
            }
        }

        this.addRows(aux, false);
    }

    public Short getSomenteTitulosEmAberto() {
        return somenteTitulosEmAberto;
    }

    public void setSomenteTitulosEmAberto(Short somenteTitulosEmAberto) {
        this.somenteTitulosEmAberto = somenteTitulosEmAberto;
    }

    /**
     * Replaces the map with a new empty one without touching the rows, unlike clear.
     */
    public void clearCache() {
        this.map = new HashMap();
    }
}
