/*
 * Table model behind the additions grid, where each row is an AdicoesImportacao. The addition
 * number, sequence number, drawback act number, manufacturer and discount are read and written by
 * column index. A manufacturer id typed in column 4 is looked up through PessoaUtilities and
 * stored on the row, and the button column's action goes through the same lookup. When a lookup
 * fails, the error is logged and shown, and the row's manufacturer becomes null.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class AdicoesImpTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(AdicoesImpTableModel.class);

    public AdicoesImpTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column except the identifier at index 0 accepts edits, including the manufacturer name
     * and the button column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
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
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return Short.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return ContatoButton.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AdicoesImportacao g = (AdicoesImportacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                return g.getNrDaAdicao();
            case 2:
                return g.getNrSeqDaAdicao();
            case 3:
                return g.getNrAtoConcessiorioDrawback();
            // Columns 4 and 5 both come from the manufacturer and return null when none is set. A
            // row without a manufacturer therefore shows a blank id and name.
            case 5:
                if (g.getFabricante() != null) {
                    return g.getFabricante().getNome();
                }
                return null;
            // A missing discount leaves the switch through break and also yields null.
            case 7:
                if (g.getValorDesconto() != null) {
                    return g.getValorDesconto();
                }
                break;
            case 4:
                if (g.getFabricante() != null) {
                    return g.getFabricante().getIdentificador();
                }
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AdicoesImportacao g = (AdicoesImportacao) getObject(row);
        switch (column) {
            // Index 0 has no statement of its own and falls through to the addition number.
            // Because isCellEditable refuses column 0, JTable does not send edits for it.
            case 0:
            case 1:
                g.setNrDaAdicao((Short) aValue);
                break;
            case 2:
                g.setNrSeqDaAdicao((Short) aValue);
                break;
            case 3:
                g.setNrAtoConcessiorioDrawback((String) aValue);
                break;
            case 4:
                // The cast expects a Long, as getColumnClass reports for this column. The found
                // Pessoa, or null when the lookup fails, replaces the current manufacturer.
                g.setFabricante(findFabricante((Long) aValue));
                break;
            // Indexes 5 and 6 share the discount branch, and only a Double value is stored. A
            // String typed in the name column, or a button value, leaves the row unchanged.
            case 5:
            case 6:
            case 7:
                if (aValue instanceof Double) {
                    g.setValorDesconto((Double) aValue);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * Returns the person for the given id. Each of the three exceptions is logged and reported in
     * an error dialog: a service failure with a fixed message, the other two with their own
     * message. Null is returned in all three cases.
     */
    private Pessoa findFabricante(Long aLong) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(aLong);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Runs when the button in column 6 is pressed. It passes null as the id and stores whatever
     * findFabricante returns as the row's manufacturer.
     */
    @Override
    public void action(JTable table, int row, int column) {
        AdicoesImportacao g = (AdicoesImportacao) getObject(row);
        g.setFabricante(findFabricante(null));
    }

}
