/*
 * Adapts a list of ValorTpConjTranspCompFrete entries to a six-column table, reading and writing
 * directly on each entry so edits land in the caller's list. The fixed-value flag, where a Short
 * of 1 means fixed, drives editability. When the flag is set, the calculation-table id column and
 * the search column are locked. A calculation table can be linked in two ways: by typing its id in
 * column 3, which loads it by primary key, or through action, which stores the pick from a finder
 * dialog.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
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

public class ItemCompFreteRemDestVlrTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(ItemCompFreteRemDestVlrTableModel.class);

    public ItemCompFreteRemDestVlrTableModel(List objects) {
        super(objects);
    }

    /**
     * Example: isValorFixo of 1 makes columns 3 and 5 read-only, while 0 or null leaves them
     * editable. Columns 1 and 2 are always editable; columns 0 and 4 never are.
     */
    @Override public boolean isCellEditable(int rowIndex, int columnIndex) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                // The block after the if runs only when the if did not return, so it acts as the
                // else.
                if (v.getIsValorFixo() != null && v.getIsValorFixo() == 1) {
                    return false;
                } {
                    return true;
                }
            case 4:
                return false;
            case 5:
                if (v.getIsValorFixo() != null && v.getIsValorFixo() == 1) {
                    return false;
                } {
                    return true;
                }
            default:
                return false;
        }
    }


    @Override public int getColumnCount() {
        return 6;
    }

    @Override public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class; //0
            case 1:
                return Boolean.class; //1
            case 2:
                return Double.class; //2
            case 3:
                return Long.class; //3
            case 4:
                return String.class; //4
            case 5:
                return ContatoButtonColumn.class; //5
            default:
                return Object.class;
        }
    }

    /**
     * Columns 3 and 4 show null when no calculation table is linked. Column 5 and any other index
     * return null.
     */
    @Override public Object getValueAt(int rowIndex, int columnIndex) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return v.getTipoConjuntoTransportador().getDescricao();
            case 1:
                // A null flag reads as false, the same rule isCellEditable uses.
                return v.getIsValorFixo() != null && v.getIsValorFixo() == 1;
            case 2:
                return v.getValor();
            case 3:
                if (v.getTabelaCalculoFrete() != null) {
                    return v.getTabelaCalculoFrete().getIdentificador();
                } else {
                    return null;
                }
            case 4:
                if (v.getTabelaCalculoFrete() != null) {
                    return v.getTabelaCalculoFrete().getDescricao();
                } else {
                    return null;
                }
            default:
                return null;
        }


    }

    /**
     * Column 1 stores 1 or 0, with null counting as unchecked. Column 3 replaces the linked table
     * with the one loaded for the typed id, so a cleared id or a failed lookup unlinks it. Other
     * columns are ignored.
     */
    @Override public void setValueAt(Object aValue, int row, int column) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(row);
        switch (column) {
            case 1:
                Boolean a = (Boolean) aValue;
                if (a != null && a) {
                    v.setIsValorFixo((short) 1);
                } else {
                    v.setIsValorFixo((short) 0);
                }
                break;
            case 2:
                v.setValor((Double) aValue);
                break;
            case 3:
                v.setTabelaCalculoFrete(getCalculoFrete((Long) aValue));
                break;
        }
    }


    /**
     * Loads a calculation table by primary key. It returns null for a null id, and also after a
     * lookup error, which is logged and shown to the user.
     */
    private TabelaCalculoFrete getCalculoFrete(Long valor) {
        if (valor != null) {
            try {
                return (TabelaCalculoFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete(), valor);
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar o calculo de frete.");
            }
        }
        return null;
    }

    /**
     * Replaces the linked table with the result of findOne as it is, without checking it.
     */
    @Override public void action(JTable table, int row, int column) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(row);

        v.setTabelaCalculoFrete((TabelaCalculoFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete()));
    }


}
