/*
 * Serves ItemAPIcmsDoc rows to a table, where each row holds either an own-note item or a
 * third-party note item, and shows note identity, series, number, counterpart name, item ICMS and
 * an adjustment value. Before any cell is read, getValueAt calls initializeNota, which replaces an
 * uninitialized Hibernate note reference with a freshly loaded note. Only the adjustment column
 * can be edited, and setValueAt writes it straight back to the row object.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.model;

import com.touchcomp.basementor.model.vo.ItemAPIcmsDoc;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.Hibernate;

public class ItemAPIcmsDocTableModel extends StandardTableModel {

    public ItemAPIcmsDocTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 6 is the only editable column, and it is also the only column setValueAt handles.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 6:
                return true;
        }
        return false;
    }

    /**
     * These types match what getValueAt returns for each index; any other index gets Object.class.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Integer.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;

        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAPIcmsDoc vo = (ItemAPIcmsDoc) getObject(rowIndex);
        // Runs on every cell read, so the series, number and counterpart name cases below can
        // dereference the note without a separate loading step.
        initializeNota(vo);
        // cases without a matching item fall through to the next column
        switch (columnIndex) {
            case 0:
                // With neither item set, the call falls from case 0 through cases 1 to 4 into case
                // 5, where the test fails and the cell is null; a column 3 request ends the same
                // way.
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getIdentificador();
                } else if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getIdentificador();
                }
            case 1:
                if (vo.getItemNotaPropria() != null) {
                    return "NF Própria";
                } else if (vo.getItemNotaTerceiros() != null) {
                    return "NF Terceiros";
                }
            case 2:
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getNotaFiscalPropria().getSerie();
                } else if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie();
                }
            case 3:
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getNotaFiscalPropria().getNumeroNota();
                } else if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota();
                }
            case 4:
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome();
                } else if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
            case 5:
                // The item ICMS value is shown only for third-party note items; rows with an
                // own-note item show an empty cell.
                if ((vo.getItemNotaPropria() == null) && (vo.getItemNotaTerceiros() != null)) {
                    return vo.getItemNotaTerceiros().getItemNotaLivroFiscal().getVrIcms();
                }
                return null;
            case 6:
                // Returns the stored adjustment as is, so a row never adjusted shows whatever the
                // object holds, possibly null.
                return vo.getValorAjuste();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemAPIcmsDoc vo = (ItemAPIcmsDoc) getObject(row);
        switch (column) {
            case 6:
                // The cast relies on the table's editor delivering a Double, which getColumnClass
                // declares for column 6.
                vo.setValorAjuste((Double) aValue);
                break;
        }
    }

    // reloads the note and its billing unit when the lazy reference is not yet initialized
    private void initializeNota(ItemAPIcmsDoc vo) {
        // The lookup key is the identifier read from the unloaded reference itself, and an
        // initialized note is left untouched, so repeated cell reads do not query again.
        if ((vo.getItemNotaPropria() != null) && !Hibernate.isInitialized(vo.getItemNotaPropria().getNotaFiscalPropria())) {
            try {
                vo.getItemNotaPropria().setNotaFiscalPropria((NotaFiscalPropria) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), vo.getItemNotaPropria().getNotaFiscalPropria().getIdentificador()));
                // After the load, the note and then its customer billing unit are initialized so
                // that column 4 can walk to the customer's name.
                Service.initialize(BaseDAO.GENERIC_DAO, vo.getItemNotaPropria().getNotaFiscalPropria(), 1);
                Service.initialize(BaseDAO.GENERIC_DAO, vo.getItemNotaPropria().getNotaFiscalPropria().getUnidadeFatCliente(), 1);
            } catch (ExceptionService ex) {
                // On a lookup failure the error is only logged, and rendering continues with the
                // reference as it was.
                Logger.getLogger(ItemAPIcmsDocTableModel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if ((vo.getItemNotaTerceiros() != null) && !Hibernate.isInitialized(vo.getItemNotaTerceiros().getNotaFiscalTerceiros())) {
            try {
                vo.getItemNotaTerceiros().setNotaFiscalTerceiros((NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getIdentificador()));
                Service.initialize(BaseDAO.GENERIC_DAO, vo.getItemNotaTerceiros().getNotaFiscalTerceiros(), 1);
                Service.initialize(BaseDAO.GENERIC_DAO, vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getUnidadeFatFornecedor(), 1);
            } catch (ExceptionService ex) {
                Logger.getLogger(ItemAPIcmsDocTableModel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

}
