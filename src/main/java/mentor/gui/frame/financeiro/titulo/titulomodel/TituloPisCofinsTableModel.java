/*
 * Rows are TituloPisCofins objects. The balance columns 6 and 10 are not stored: they are worked
 * out each time a cell is read, from the provision list held in this model. Replacing that list
 * through setProvisoes therefore redraws every balance.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.TituloPisCofins;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * PIS/COFINS lines of a title (TituloPisCofins), read-only: incidence, product value, bases,
 * rates and values of PIS and COFINS, and what is left of each once the provisions of the title's
 * settlements (setProvisoes) are taken; IPI, ICMS ST and ICMS. Columns of
 * TituloPisCofinsColumnModel.
 */
public class TituloPisCofinsTableModel extends StandardTableModel {

    /**
     * Starts as an empty list, so saldo can run before setProvisoes is ever called.
     */
    private List<BaixaTituloPisCofins> provisoes = new ArrayList<>();

    public TituloPisCofinsTableModel(List objects) {
        super(objects);
    }

    public void setProvisoes(List<BaixaTituloPisCofins> provisoes) {
        // A null list becomes an empty one, so the loop in saldo never meets null.
        // fireTableDataChanged makes the table read the balance columns again.
        this.provisoes = provisoes != null ? provisoes : new ArrayList<>();
        fireTableDataChanged();
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 holds the identifier, column 1 the incidence text, and every other column a
        // Double.
        return columnIndex == 0 ? Long.class : columnIndex == 1 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TituloPisCofins vo = (TituloPisCofins) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getIncidenciaPisCofins() != null ? vo.getIncidenciaPisCofins().toString() : null;
            case 2:
                return vo.getValorProduto();
            case 3:
                return vo.getValorBCPis();
            case 4:
                return vo.getAliquotaPis();
            case 5:
                return vo.getValorPis();
            case 6:
                return saldo(vo, vo.getValorPis(), true);
            case 7:
                return vo.getValorBCCofins();
            case 8:
                return vo.getAliquotaCofins();
            case 9:
                return vo.getValorCofins();
            case 10:
                return saldo(vo, vo.getValorCofins(), false);
            case 11:
                return vo.getValorIpi();
            case 12:
                return vo.getValorIcmsST();
            case 13:
                return vo.getValorIcms();
            default:
                return null;
        }
    }

    /**
     * Takes the value and subtracts the PIS amount (when pis is true) or the COFINS amount of
     * every provision whose TituloPisCofins equals this row. Null amounts count as zero. Example:
     * a PIS value of 100.0, with provisions of 30.0 and null for this row, gives 70.0. Provisions
     * of other rows are ignored.
     */
    private Double saldo(TituloPisCofins vo, Double valor, boolean pis) {
        double saldo = valor != null ? valor : 0.0;
        for (BaixaTituloPisCofins p : provisoes) {
            if (vo.equals(p.getTituloPisCofins())) {
                Double provisionado = pis ? p.getValorPis() : p.getValorCofins();
                saldo -= provisionado != null ? provisionado : 0.0;
            }
        }
        // Rounds to cents by scaling to hundredths. Example: 10.456 becomes 1045.6, Math.round
        // gives 1046, and the result is 10.46.
        return Math.round(saldo * 100.0) / 100.0;
    }
}
