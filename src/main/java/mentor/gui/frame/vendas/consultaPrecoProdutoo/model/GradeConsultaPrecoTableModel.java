/*
 * Table model for a stock grid in the price query. Each row is a HashMap holding a GradeCor,
 * CentroEstoque, Empresa, balance and requested quantity under GRADE_COR, CENTRO_ESTOQUE, EMPRESA,
 * SALDO and QUANTIDADE. getValueAt builds the five shown columns from those entries and fills gaps
 * with defaults. Only the quantity column accepts edits, and setValueAt writes them back under
 * QUANTIDADE.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeConsultaPrecoTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(this.getClass());

    private HashMap saldos = new HashMap();

    /**
     *  0-Cor
     *  1-Centro Estoque
     *  2-Qtde Estoque
     *  3-Quantidade
     *  4-Empresa
     *
     * @param objects
     */
    public GradeConsultaPrecoTableModel(List objects) {
        super(objects);
    }

    boolean[] candEdit = new boolean[]{false, false, false, true, false};
    Class[] types = new Class[]{String.class, String.class, Double.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Indexes the types array, so an index outside 0 to 4 throws.
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap saldo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The cast expects the Double that the column class reports; getValueAt reads
                // column 3 back from this same key.
                saldo.put("QUANTIDADE", (Double) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        GradeCor gc = (GradeCor) h.get("GRADE_COR");
        CentroEstoque cen = (CentroEstoque) h.get("CENTRO_ESTOQUE");
        Empresa em = (Empresa) h.get("EMPRESA");
        Double saldo = (Double) h.get("SALDO");
        Double quantidade = (Double) h.get("QUANTIDADE");
        switch (columnIndex) {
            case 0:
                // Every row needs a GradeCor with a colour; there is no null check here.
                return gc.getCor().getNome();
            case 1:
                if (cen != null) {
                    return cen.getDescricao();
                } else {
                    return null;
                }
            case 2:
                // A missing balance shows 0.00; otherwise the balance is passed with 4 to
                // ToolFormatter.arrredondarNumero.
                if (saldo == null) {
                    return 0.00;
                } else {
                    return ToolFormatter.arrredondarNumero(saldo, 4);
                }
            case 3:
                return quantidade;
            case 4:
                // The company appears only for rows with a balance, so a row without SALDO leaves
                // column 4 empty even when EMPRESA is set.
                if (saldo != null) {
                    return verificaNomeFantasia(em);
                } else {
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Returns "" for a missing company, otherwise the trade name when set, falling back to the
     * person's name; getPessoa must not be null.
     */
    private String verificaNomeFantasia(Empresa vo) {
        if (vo == null) {
            return "";
        }
        if (vo.getPessoa().getNomeFantasia() != null) {
            return vo.getPessoa().getNomeFantasia();
        } else {
            return vo.getPessoa().getNome();
        }
    }

}
