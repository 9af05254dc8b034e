/*
 * Table model for imported XML notes in the RPS flow. Each row is an XMLNota holding either NF-e
 * or CT-e data, and the user picks a UnidadeFatTomPrestRPS for it. Columns 0 to 4 read from the
 * first NF-e when getNfeProc is non-null, otherwise from the first CT-e. A unit is set in one of
 * two ways: typing an id in column 5, which setValueAt looks up by primary key, or pressing the
 * column 7 button, whose action opens a finder. Both store the unit on the XMLNota, and columns 5
 * and 6 then read it back.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorlogger.TLogger;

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
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import nfe.versao400.model.TNfeProc;

public class ImportNotasRedRpsTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(ImportNotasRedRpsTableModel.class);

    public ImportNotasRedRpsTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The branch test is only a null check, so a non-null NF-e list takes this path
                // even if empty; only element 0 of either list is ever read.
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().get(0).getNFe().getInfNFe().getIde().getSerie();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getIde().getSerie();
            case 1:
                if (vo.getNfeProc() != null) {
                    // Wrapped as Long to match the Long class getColumnClass gives column 1.
                    return Long.valueOf(vo.getNfeProc().get(0).getNFe().getInfNFe().getIde().getNNF());
                }
                return Long.valueOf(vo.getCteProc().get(0).getCTe().getInfCte().getIde().getNCT());
            case 2:
                // The access key is returned here although the RPS column model binds no column to
                // index 2.
                return vo.getChaveNFeCTe();
            case 3:
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().get(0).getNFe().getInfNFe().getEmit().getXNome();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getEmit().getXNome();
            case 4:
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().get(0).getNFe().getInfNFe().getDest().getXNome();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getDest().getXNome();
            case 5:
                if (vo.getUnidadeFatTomPrest() != null) {
                    // Column 5 shows the unit's identificador, the same number a user types to
                    // choose a unit through setValueAt.
                    return vo.getUnidadeFatTomPrest().getIdentificador();
                }
                return null;
            case 6:
                if (vo.getUnidadeFatTomPrest() != null) {
                    return vo.getUnidadeFatTomPrest().toString();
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
                vo.setUnidadeFatTomPrest(findUnidadeFatTomPrest((Long) aValue));
            }
        }
    }

    /**
     * On a service error the failure is logged and its message shown, then null is returned, which
     * clears the row's unit.
     */
    private UnidadeFatTomPrestRPS findUnidadeFatTomPrest(Long aLong) {
        try {
            return (UnidadeFatTomPrestRPS) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS(), aLong);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        XMLNota vo = (XMLNota) getObject(row);
        vo.setUnidadeFatTomPrest((UnidadeFatTomPrestRPS) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS()));
    }

}
