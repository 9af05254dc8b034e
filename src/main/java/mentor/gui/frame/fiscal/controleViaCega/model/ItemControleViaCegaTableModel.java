/*
 * Table model over a list of ItemControleViaCega objects, with one row per item and seven columns:
 * sequence, AIDF number, fiscal document model, series, a person button, and the person's state
 * registration and name. getValueAt substitutes display defaults for null fields. setValueAt casts
 * the edited value to the field's type and stores it in the item. Editability comes from a fixed
 * per-column array. A click on the person button calls action, which asks PessoaUtilities for a
 * person and stores it in that row's item.
 */
package mentor.gui.frame.fiscal.controleViaCega.model;

import com.touchcomp.basementor.model.vo.ItemControleViaCega;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class ItemControleViaCegaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Indexed by column: only columns 1 to 4 are editable, so the sequence and both person-derived
     * columns are read-only in the grid.
     */
    private boolean[] editable = new boolean[]{false, true, true, true, true, false, false};

    public ItemControleViaCegaTableModel(List objects) {
        super(objects);
    }

    @Override
    public void action(JTable jtable, int row, int column) {
        // Only the clicked row's item is changed; the jtable and column arguments are not used.
        ItemControleViaCega item = (ItemControleViaCega) getObject(row);
        setItemControleViaCega(item);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                // Column 4 reports ContatoButtonColumn so the grid can show a button there;
                // getValueAt has no case for it and returns null.
                return ContatoButtonColumn.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemControleViaCega item = (ItemControleViaCega) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null fields are shown with defaults that are not written back: a missing
                // sequence shows 1, a missing AIDF number shows 0, and a missing model, series or
                // person shows an empty string.
                if (item.getSequencia() != null) {
                    return item.getSequencia();
                }
                return 1;
            case 1:
                if (item.getNumeroAidf() != null) {
                    return item.getNumeroAidf();
                }
                return 0;
            case 2:
                if (item.getModeloDocFiscal() != null) {
                    return item.getModeloDocFiscal();
                }
                return "";
            case 3:
                if (item.getSerie() != null) {
                    return item.getSerie();
                }
                return "";
            case 5:
                if (item.getPessoa() != null) {
                    // Column 5 takes the state registration from the person's complement, and
                    // column 6 takes the person's name.
                    return item.getPessoa().getComplemento().getInscEst();
                }
                return "";
            case 6:
                if (item.getPessoa() != null) {
                    return item.getPessoa().getNome();
                }
                return "";
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemControleViaCega item = (ItemControleViaCega) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each cast must match the type that getColumnClass gives for the column, for
                // example a Short for column 0 and a Long for column 1; a value of another type
                // throws ClassCastException.
                item.setSequencia((Short) aValue);
                break;
            case 1:
                item.setNumeroAidf((Long) aValue);
                break;
            case 2:
                item.setModeloDocFiscal((ModeloDocFiscal) aValue);
                break;
            case 3:
                item.setSerie((String) aValue);
                break;
            case 5:
                item.setPessoa((Pessoa) aValue);
                break;
            case 6:
                item.setPessoa((Pessoa) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A columnIndex outside 0 to 6 throws ArrayIndexOutOfBoundsException, in line with
        // getColumnCount returning 7.
        return editable[columnIndex];
    }

    private void setItemControleViaCega(ItemControleViaCega item) {
        try {
            // Each of the three failures is logged with its class and shown to the user. The
            // item's person stays unchanged, because setPessoa is reached only after findPessoa
            // returns.
            item.setPessoa(PessoaUtilities.findPessoa(null));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
