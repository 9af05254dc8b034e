/*
 * Table model for rows that are HashMaps holding an ItemNotaFiscalPropria under "itemNota" and a
 * ProcessoImportacao under "processoImportacao". getValueAt reads both keys to show the item, the
 * product and the process. The process can be replaced in two ways: typing an identifier into
 * column 3, which setValueAt resolves through a criteria search, or clicking the button in column
 * 5, which action fills from a finder dialog. Both write the same map key, so the next repaint
 * shows the new process in columns 3 and 4.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ProcessoImportacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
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
 * Acts as its own button listener, so clicks in the button column come back to action with the
 * clicked row.
 */
public class ImportarDadosImportacaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final TLogger logger = TLogger.get(this.getClass());

    public ImportarDadosImportacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Types line up with getValueAt: Long for identifiers, String for names, and a button type
        // for column 5.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButtonColumn.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 3, where a process identifier is typed, and the button column 5 can be
        // edited; all item and product data is read-only.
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
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a HashMap, or this cast fails; a missing key simply yields
        // null, which the cases below turn into 0L or "".
        HashMap hs = (HashMap) getObject(rowIndex);
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) hs.get("itemNota");
        ProcessoImportacao proc = (ProcessoImportacao) hs.get("processoImportacao");
        switch (columnIndex) {
            case 0:
                if (vo != null) {
                    return vo.getIdentificador();
                }
                // With no item, identifier columns show 0L rather than null, so a Long-typed
                // column still gets a number.
                return 0L;
            case 1:
                if (vo != null) {
                    return vo.getProduto().getIdentificador();
                }
                return 0L;
            case 2:
                if (vo != null) {
                    return vo.getProduto().getNome();
                }
                return "";
            case 3:
                if (proc != null) {
                    return proc.getIdentificador();
                }
                return 0L;
            case 4:
                if (proc != null) {
                    return proc.toString();
                }
                return "";
            case 5:
                // The button column carries no cell value; its behaviour lives in action.
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hs = (HashMap) getObject(row);
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) hs.get("itemNota");
        switch (column) {
            case 3: {
                // A null edit leaves the stored process as it is. Any non-null value is looked up,
                // and the result is stored even when it is null, so typing 0 clears the row's
                // process.
                if (aValue != null) {
                    hs.put("processoImportacao", getProcessoImportacao(aValue));
                }
                break;
            }
        }

    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        // The finder's result replaces the row's process unconditionally, whatever process was
        // there before.
        HashMap hs = (HashMap) getObject(rowIndex);

        ProcessoImportacao procImp;
        procImp = (ProcessoImportacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOProcessoImportacao());
        hs.put("processoImportacao", procImp);

    }

    // Busca o processo de importação pelo identificador digitado na coluna
    private ProcessoImportacao getProcessoImportacao(Object aValue) {
        String aux = aValue.toString();
        // The text must parse as a long; for example "12" becomes 12L, while non-numeric text
        // throws NumberFormatException out of setValueAt. Zero or negative ids skip the search and
        // return null.
        Long id = Long.parseLong(aux);
        if (id > 0) {
            try {
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOProcessoImportacao().getVOClass());
                bc.and().equal("identificador", id);
                // Expects at most one process per identifier. On a service error the failure is
                // logged and shown in a dialog, and the method falls through to return null.
                ProcessoImportacao processoImportacao = (ProcessoImportacao) Service.executeSearchUniqueResult(bc);
                return processoImportacao;
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar Sindicato por Identificador! " + ex.getMessage());
            }
        }
        return null;
    }
}
