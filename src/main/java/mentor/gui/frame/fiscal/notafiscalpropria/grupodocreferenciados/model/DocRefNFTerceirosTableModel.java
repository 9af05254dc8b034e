/*
 * Backs a Swing table of third-party invoices referenced by the current invoice, one
 * DocumentosRefNFTerceirosPR per row. Série, número, data and emissor are read from the row's
 * linked NotaFiscalTerceiros. The NFe key is stored on the row and is editable only while no note
 * is linked. A button click opens a search over third-party notes, and the chosen note is set on
 * the row along with a copy of its key, with no further recalculation.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFTerceirosPR;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class DocRefNFTerceirosTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    @SuppressWarnings("unused")
    private final static TLogger logger = TLogger.get(DocRefNFTerceirosTableModel.class);

    public DocRefNFTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1 to 4 are always read-only because they come from the linked note; the key in
        // column 5 is editable only while getNotaFiscalTerceiros() is null, and the search in
        // column 6 stays enabled so the note can be replaced.
        DocumentosRefNFTerceirosPR list = (DocumentosRefNFTerceirosPR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                //Identificador
                return false;
            case 1:
                //Série
                return false;
            case 2:
                //Número
                return false;
            case 3:
                //Data de Emissao
                return false;
            case 4:
                //Emissor
                return false;
            case 5:
                //Chave Nota
                return list.getNotaFiscalTerceiros() == null;
            case 6:
                //Pesquisar Nota
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                //Identificador
                return Long.class;
            case 1:
                //Série
                return String.class;
            case 2:
                //Número
                return Integer.class;
            case 3:
                //Data de Emissao
                return Date.class;
            case 4:
                //Emissor
                return String.class;
            case 5:
                //Chave Nota
                return String.class;
            case 6:
                //Pesquisar Nota
                return ContatoButton.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        DocumentosRefNFTerceirosPR list = (DocumentosRefNFTerceirosPR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                //Identificador
                return list.getIdentificador();
            case 1:
                //Série
                if (list.getNotaFiscalTerceiros() != null) {
                    return list.getNotaFiscalTerceiros().getSerie();
                }
                return null;
            case 2:
                //Número
                if (list.getNotaFiscalTerceiros() != null) {
                    return list.getNotaFiscalTerceiros().getNumeroNota();
                }
                return null;
            case 3:
                //Data de Emissao
                if (list.getNotaFiscalTerceiros() != null) {
                    return list.getNotaFiscalTerceiros().getDataEmissao();
                }
                return null;
            case 4:
                //Emissor
                if (list.getNotaFiscalTerceiros() != null) {
                    // The supplier billing unit object itself is returned for the emissor column.
                    return list.getNotaFiscalTerceiros().getUnidadeFatFornecedor();
                }
                return null;
            case 5:
                //Chave NFe
                return list.getChaveNFe();
            case 6:
                //Pesquisar Nota
                return null;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        DocumentosRefNFTerceirosPR list = (DocumentosRefNFTerceirosPR) getObject(row);
        // Only the key column is written; every other column is ignored.
        switch (column) {
            case 5:
                list.setChaveNFe((String) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The clicked column is not checked, so any button click on the row starts the note
        // search.
        DocumentosRefNFTerceirosPR list = (DocumentosRefNFTerceirosPR) getObject(row);
        // Cancelling the search leaves the row untouched.
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        if (nota != null) {
            // The row gets the note and a copy of its key, after which column 5 turns read-only;
            // unlike the own-invoice model, no tax recalculation follows.
            list.setNotaFiscalTerceiros(nota);
            list.setChaveNFe(nota.getChaveNFE());
        }
    }
}
