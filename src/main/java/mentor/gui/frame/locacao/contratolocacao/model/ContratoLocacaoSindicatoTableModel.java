/*
 * Backs an editable Swing table of ContratoLocacaoSindicato rows, each holding a sindicato plus VA
 * and VT day counts, unit values, discount percentages and amounts. getValueAt reads each cell
 * from the row object and substitutes 0, 0.0 or an empty string for missing data, while setValueAt
 * writes edits straight back into that same object. The sindicato can be set in two ways: typing
 * an identificador in column 0, which runs a criteria search, or pressing the button in column 2,
 * which opens a finder through action.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.ContratoLocacaoSindicato;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * Acts as both the data model and the button listener, so this same instance must be registered
 * with the column 2 button for action to run.
 */
public class ContratoLocacaoSindicatoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Used only to record search failures in getSindicatoByIdentificador.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public ContratoLocacaoSindicatoTableModel(List objects) {
        super(objects);
    }

    /**
     * Column types steer Swing's choice of renderer and editor, and each index must stay aligned
     * with getValueAt and setValueAt; for example, column 3 is Integer because it holds the VA day
     * count.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return ContatoButtonColumn.class;
            case 3:
                return Integer.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Integer.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            default:
                return null;
        }
    }

    /**
     * Every cell reports as editable, including the name in column 1 and the button in column 2,
     * but setValueAt has no case for either, so typing a name changes nothing on the row.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The null checks below let an empty or partly filled row show zeros instead of throwing;
        // column 2 has no case here and yields null.
        ContratoLocacaoSindicato vo = (ContratoLocacaoSindicato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if ((vo != null) && (vo.getSindicato() != null)) {
                    return vo.getSindicato().getIdentificador();
                }
                return 0L;
            case 1:
                if ((vo != null) && (vo.getSindicato() != null)) {
                    return vo.getSindicato().getPessoa().getNome();
                }
                return "";
            case 3:
                if ((vo != null) && (vo.getNrDiasPagarVA() != null)) {
                    return vo.getNrDiasPagarVA();
                }
                return 0;
            case 4:
                if ((vo != null) && (vo.getValorUnitarioVA() != null)) {
                    return vo.getValorUnitarioVA();
                }
                return 0.0;
            case 5:
                if ((vo != null) && (vo.getPercentualDescontoVA() != null)) {
                    return vo.getPercentualDescontoVA();
                }
                return 0.0;
            case 6:
                if ((vo != null) && (vo.getValorValeAlimentacao() != null)) {
                    return vo.getValorValeAlimentacao();
                }
                return 0.0;
            case 7:
                if ((vo != null) && (vo.getValorBrutoPagarVA() != null)) {
                    return vo.getValorBrutoPagarVA();
                }
                return 0.0;
            case 8:
                if ((vo != null) && (vo.getNrDiasPagarVT() != null)) {
                    return vo.getNrDiasPagarVT();
                }
                return 0;
            case 9:
                if ((vo != null) && (vo.getValorUnitarioVT() != null)) {
                    return vo.getValorUnitarioVT();
                }
                return 0.0;
            case 10:
                if ((vo != null) && (vo.getPercentualDescontoVT() != null)) {
                    return vo.getPercentualDescontoVT();
                }
                return 0.0;
            case 11:
                if ((vo != null) && (vo.getValorValeTransporte() != null)) {
                    return vo.getValorValeTransporte();
                }
                return 0.0;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The casts assume the editor returns the column's declared type, Integer for columns 3
        // and 8 and Double for the rest; values for columns 1 and 2 are dropped.
        ContratoLocacaoSindicato vo = (ContratoLocacaoSindicato) getObject(row);
        switch (column) {
            case 0:
                // The lookup returns null for an identificador of zero or below, so entering 0
                // clears the row's sindicato.
                vo.setSindicato(this.getSindicatoByIdentificador(aValue));
                break;
            case 3:
                vo.setNrDiasPagarVA((Integer) aValue);
                break;
            case 4:
                vo.setValorUnitarioVA((Double) aValue);
                break;
            case 5:
                vo.setPercentualDescontoVA((Double) aValue);
                break;
            case 6:
                vo.setValorValeAlimentacao((Double) aValue);
                break;
            case 7:
                vo.setValorBrutoPagarVA((Double) aValue);
                break;
            case 8:
                vo.setNrDiasPagarVT((Integer) aValue);
                break;
            case 9:
                vo.setValorUnitarioVT((Double) aValue);
                break;
            case 10:
                vo.setPercentualDescontoVT((Double) aValue);
                break;
            case 11:
                vo.setValorValeTransporte((Double) aValue);
                break;
        }
    }

    /**
     * Runs when the column 2 button is pressed and opens a sindicato finder for the clicked row.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ContratoLocacaoSindicato vo = (ContratoLocacaoSindicato) getObject(row);
        // The sindicato chosen in the finder replaces the current one; if none is chosen it stays.
        Sindicato sindicato = (Sindicato) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOSindicato());
        if (sindicato != null) {
            vo.setSindicato(sindicato);
        }
    }

    /**
     * Parses the cell value as a long and searches for the sindicato whose identificador equals
     * it. An input of "0" or "-3" skips the search and returns null. Text that is not a number
     * makes parseLong throw NumberFormatException, which is not caught here. A search failure is
     * logged, shown in an error dialog, and also returns null.
     */
    private Sindicato getSindicatoByIdentificador(Object aValue) {
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0) {
            try {
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOSindicato().getVOClass());
                bc.and().equal("identificador", id);
                Sindicato sindicato = (Sindicato) Service.executeSearchUniqueResult(bc);
                return sindicato;
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar Sindicato por Identificador! " + ex.getMessage());
            }
        }
        return null;
    }
}
