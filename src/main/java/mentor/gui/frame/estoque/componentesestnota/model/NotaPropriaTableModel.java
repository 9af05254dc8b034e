/*
 * Presents a list of NotaFiscalPropria records as a nine-column read-only table: series, number,
 * issue date, entry/exit date, a fixed type label, the client's name, status, motivo and total
 * value. Before any getter is read, each cell read passes the row through Service.initialize with
 * the NotaFiscalPropria DAO. getColumnClass gives the renderer type for the same nine indexes.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class NotaPropriaTableModel extends StandardTableModel {

    public NotaPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalPropria vo = (NotaFiscalPropria) getObject(rowIndex);
        // This runs on every cell read, not once per row, so a row with nine visible cells is
        // initialized nine times. A failure here is only logged, and the getters below still run
        // on the object as it stands.
        initializeObject(vo);
        switch (columnIndex) {
            case 0:
                return vo.getSerie();
            case 1:
                return vo.getNumeroNota();
            case 2:
                return vo.getDataEmissaoNota();
            case 3:
                return vo.getDataEntradaSaida();
            case 4:
                return "Nota Fiscal Própria";
            case 5:
                // Reaches the name through getUnidadeFatCliente, then its client, then that
                // client's person.
                return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 6:
                if (vo.getStatus() != null) {
                    return vo.getStatus();
                }
                // A null status is shown as 0 rather than as an empty cell.
                return 0;
            case 7:
                if (vo.getMotivo() != null) {
                    return vo.getMotivo();
                }
                // A null motivo is shown as an empty string, so the cell never renders null.
                return "";
            case 8:
                return vo.getValoresNfPropria().getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Short.class;
            case 7:
                return String.class;
            case 8:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table never starts an editor and this model needs no
        // setValueAt.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Service errors are logged at SEVERE and swallowed, so a failed initialization does not stop
     * the table from rendering.
     */
    private void initializeObject(Object o) {
        NotaFiscalPropria vo = (NotaFiscalPropria) o;
        try {
            Service.initialize(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), vo, 0);
        } catch (ExceptionService ex) {
            Logger.getLogger(NotaPropriaTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
