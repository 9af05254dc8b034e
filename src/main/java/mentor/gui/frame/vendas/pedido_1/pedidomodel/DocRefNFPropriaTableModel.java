/*
 * Shows and edits a list of DocumentosRefNFPropriaPed rows, each pointing either to a linked
 * NotaFiscalPropria or to a typed access key. Columns 1 to 4 read series, number, date and client
 * from the linked invoice, the key column reads the row's own key, and column 6 is a button
 * column. Clicking a button runs action, which opens a finder for an invoice, links the choice and
 * copies its key, after which the key cell becomes read-only. Only the key column is written
 * through setValueAt.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPed;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class DocRefNFPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(DocRefNFPropriaTableModel.class);

    public DocRefNFPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefNFPropriaPed documento = (DocumentosRefNFPropriaPed) getObject(rowIndex);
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
                // The key can be typed only while no invoice is linked; once action links one, its
                // key is copied in and the cell locks.
                return documento.getNotaFiscalPropria() == null;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return ContatoButton.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefNFPropriaPed documento = (DocumentosRefNFPropriaPed) getObject(rowIndex);
        switch (columnIndex) {

            case 0:
                return documento.getIdentificador();
            case 1:
                // Columns 1 to 4 yield null while no invoice is linked, leaving the cells blank
                // for a row that holds only a typed key.
                if (documento.getNotaFiscalPropria() != null) {
                    return documento.getNotaFiscalPropria().getSerie();
                }
                return null;
            case 2:
                if (documento.getNotaFiscalPropria() != null) {
                    return documento.getNotaFiscalPropria().getNumeroNota();
                }
                return null;
            case 3:
                if (documento.getNotaFiscalPropria() != null) {
                    return documento.getNotaFiscalPropria().getDataEmissaoNota();
                }
                return null;
            case 4:
                if (documento.getNotaFiscalPropria() != null) {
                    // Uses the billing unit's string form, so a linked invoice is expected to
                    // carry a billing unit.
                    return documento.getNotaFiscalPropria().getUnidadeFatCliente().toString();
                }
                return null;
            case 5:
                return documento.getChaveNFe();
            case 6:
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefNFPropriaPed documento = (DocumentosRefNFPropriaPed) getObject(row);
        switch (column) {
            case 5:
                // Only column 5 is stored; the other editable column, 6, is the button handled by
                // action.
                documento.setChaveNFe((String) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public void action(JTable table, int row, int column) {
        DocumentosRefNFPropriaPed documento = (DocumentosRefNFPropriaPed) getObject(row);
        // The column argument is not checked; the finder result is stored even when null, which
        // unlinks any previous invoice.
        NotaFiscalPropria nf = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalPropria());
        documento.setNotaFiscalPropria(nf);
        // The key is copied only for a chosen invoice, so a null result leaves the key already
        // held on the row in place.
        if (nf != null) {
            documento.setChaveNFe(nf.getChaveNFE());
        }
    }
}
