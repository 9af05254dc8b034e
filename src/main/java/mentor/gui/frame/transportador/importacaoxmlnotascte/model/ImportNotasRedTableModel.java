/*
 * Table model for imported XML notes in the CT-e flow. Each row is an XMLNota built from NF-e or
 * CT-e data, and the user sets the row's UnidadeFatCliente. Columns 0 to 4 read from the first
 * NF-e when ToolMethods.isWithData accepts the NF-e list, otherwise from the first CT-e. The unit
 * is set in one of two ways: typing a number in column 5, which goes through
 * ClienteUtilities.findUnidadeFatCliente, or the column 7 button, which opens a finder on
 * UnidadeFatCliente. Both write to the same field that columns 5 and 6 read, so the display
 * follows the latest choice.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import cteapplication2.versao300.model.CteProc;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.exceptions.ExceptionService;

import nfe.versao400.model.TNfeProc;

public class ImportNotasRedTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(ImportNotasRedTableModel.class);

    public ImportNotasRedTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // isWithData picks the source, so any NF-e list it rejects sends the row to the
                // CT-e data; only element 0 of the chosen list is read.
                if (ToolMethods.isWithData(vo.getNfeProc())) {
                    return vo.getNfeProc().get(0).getNFe().getInfNFe().getIde().getSerie();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getIde().getSerie();
            case 1:
                if (ToolMethods.isWithData(vo.getNfeProc())) {
                    // Wrapped as Long to match the Long class getColumnClass gives column 1.
                    return Long.valueOf(vo.getNfeProc().get(0).getNFe().getInfNFe().getIde().getNNF());
                }
                return Long.valueOf(vo.getCteProc().get(0).getCTe().getInfCte().getIde().getNCT());
            case 2:
                // The access key is returned for index 2, which ImportNotasRedColumnModel does not
                // bind to a column.
                return vo.getChaveNFeCTe();
            case 3:
                if (ToolMethods.isWithData(vo.getNfeProc())) {
                    return vo.getNfeProc().get(0).getNFe().getInfNFe().getEmit().getXNome();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getEmit().getXNome();
            case 4:
                if (ToolMethods.isWithData(vo.getNfeProc())) {
                    return vo.getNfeProc().get(0).getNFe().getInfNFe().getDest().getXNome();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getDest().getXNome();
            case 5:
                if (vo.getClienteTomador() != null) {
                    // The id shown is the identificador of the client reached through getCliente,
                    // not of the UnidadeFatCliente object itself.
                    return vo.getClienteTomador().getCliente().getIdentificador();
                }
                return null;
            case 6:
                if (vo.getClienteTomador() != null) {
                    return vo.getClienteTomador().toString();
                }
                return null;
            case 7:
                // Fixed label for the search button column; clicks are handled by action, not by
                // this value.
                return "Pesquisar";
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Long.class;
            case 6:
                return String.class;
            case 7:
                return ContatoButton.class;
        }
        // Indexes outside 0 to 7 fall back to Object.
        return Object.class;

    }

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
                return false;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch (columnIndex) {
            case 5: {
                vo.setClienteTomador(findClienteTomador((Long) aValue));
            }
        }
    }

    /**
     * Both a not-found error and a service error are logged and shown to the user, then null is
     * returned, which clears the row's unit.
     */
    private UnidadeFatCliente findClienteTomador(Long aLong) {
        try {
            return ClienteUtilities.findUnidadeFatCliente(aLong);
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        XMLNota vo = (XMLNota) getObject(row);
        vo.setClienteTomador((UnidadeFatCliente) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFatCliente()));
    }

}
