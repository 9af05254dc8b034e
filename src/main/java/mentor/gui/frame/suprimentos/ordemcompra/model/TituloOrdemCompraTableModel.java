/*
 * Lets the user review and edit the titles of a purchase order in eight columns. Id and
 * installment are read-only, while due date, competence date, value, note, document type and
 * portfolio can be changed. getValueAt reads each cell from the row's Titulo, and setValueAt
 * writes edits back onto the same object while keeping dependent fields in step. A new due date
 * also becomes the base due date and refreshes the managerial postings, a new competence date also
 * sets the entry/exit date, and a new value refreshes the postings. The hash map is replaced on
 * construction and on every addRows call.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class TituloOrdemCompraTableModel extends StandardTableModel {

    private HashMap hash = new HashMap();
    /**
     * Logger
     */
    private static final TLogger logger = TLogger.get(TituloOrdemCompraTableModel.class);

    public TituloOrdemCompraTableModel(List objects) {
        super(objects);
        hash = new HashMap();
    }

    boolean[] canEdit = new boolean[]{
            false, false, true, true,
            true, true, true, true
    };

    /**
     * Returned per column by getColumnClass, so an index outside 0..7 throws
     * ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
            Long.class, Short.class, Date.class, Date.class,
            Double.class, String.class, String.class, String.class
    };

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        hash = new HashMap();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumParcTituloEstnota();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getDataCompetencia();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getObservacao();
            case 6:
                return vo.getTipoDoc();
            case 7:
                return vo.getCarteiraCobranca();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Titulo vo = (Titulo) this.getObject(row);
        switch (column) {
            case 2:
                // The new value is cast to String and parsed with strToDate. A date before today
                // only shows an informative message and is still stored.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                if (vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
                    DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
                }
                // The base due date follows the edited due date, and the managerial postings are
                // then updated from the title.
                vo.setDataVencimentoBase(vo.getDataVencimento());
                CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
                break;
            case 3:
                vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
                // The entry/exit date is kept equal to the competence date.
                vo.setDataEntradaSaida(vo.getDataCompetencia());
                break;
            case 4:
                // The value is cast to Double, matching the column type, and the postings are
                // recalculated right after so they follow the new value.
                vo.setValor((Double) aValue);
                calcularValorLancamentosGerenciais(vo);
                break;
            case 5:
                vo.setObservacao((String) aValue);
                break;
            case 6:
                vo.setTipoDoc((TipoDoc) aValue);
                break;
            case 7:
                vo.setCarteiraCobranca((CarteiraCobranca) aValue);
                break;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * The managerial postings of the title are rescaled so they add up to its current value; a
     * single posting takes the whole value.
     */
    private void calcularValorLancamentosGerenciais(Titulo vo) {
        CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
    }
}
