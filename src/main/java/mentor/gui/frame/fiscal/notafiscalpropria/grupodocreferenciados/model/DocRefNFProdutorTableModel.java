/*
 * Backs a Swing table of documents referenced by a producer invoice, with one
 * DocumentosRefNFProdutorPR per row and nine columns read and written directly on that row object.
 * A row can be filled by hand: série, número, data and modelo are typed, and an emissor is picked
 * through the column 6 button. It can also be filled through the column 8 button, which looks up a
 * NotaFiscalTerceiros and copies its fields into the row. Linking a note locks the hand-filled
 * columns, and isCellEditable, setValueAt and action together keep a linked row matching its note.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFProdutorPR;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.tools.DateUtil;

/**
 * Also acts as the button listener, so clicks on the button columns 6 and 8 reach action with the
 * clicked row and column.
 */
public class DocRefNFProdutorTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    @SuppressWarnings("unused")
    private final static TLogger logger = TLogger.get(DocRefNFProdutorTableModel.class);

    public DocRefNFProdutorTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every method casts the row object, so the list given to the constructor must hold only
        // DocumentosRefNFProdutorPR or a ClassCastException follows.
        DocumentosRefNFProdutorPR list = (DocumentosRefNFProdutorPR) getObject(rowIndex);
        // Hand-entry columns 1, 2, 3, 6 and 7 are editable only while getNotaTerceiros() is null;
        // once a note is picked in column 8 they all return false, while column 8 stays true so
        // the note can still be replaced.
        switch (columnIndex) {
            case 0:
                //Identificador
                return false;
            case 1:
                //Série
                return list.getNotaTerceiros() == null;
            case 2:
                //Número
                return list.getNotaTerceiros() == null;
            case 3:
                //Data de Emissao
                return list.getNotaTerceiros() == null;
            case 4:
                //Emissor
                return false;
            case 5:
                //UF
                return false;
            case 6:
                //Pesquisar Emissor
                return list.getNotaTerceiros() == null;
            case 7:
                //Modelo Doc Fiscal
                return list.getNotaTerceiros() == null;
            case 8:
                //Pesquisar Nota Fiscal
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
                //UF
                return String.class;
            case 6:
                //Pesquisar Emissor
                return ContatoButton.class;
            case 7:
                //Modelo Doc Fiscal
                return String.class;
            case 8:
                //Pesquisar Nota Fiscal
                return ContatoButton.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        DocumentosRefNFProdutorPR list = (DocumentosRefNFProdutorPR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                //Identificador
                return list.getIdentificador();
            case 1:
                //Série
                return list.getSerie();
            case 2:
                //Número
                return list.getNumero();
            case 3:
                //Data de Emissao
                return list.getDataEmissao();
            case 4:
                //Emissor
                if (list.getEmissor() != null) {
                    return list.getEmissor().getNome();
                }
                return null;
            // Only the emissor is null-checked; the path through endereço, cidade and UF down to
            // the sigla expects each link to be present.
            case 5:
                //UF
                if (list.getEmissor() != null) {
                    return list.getEmissor().getEndereco().getCidade().getUf().getSigla();
                }
                return null;
            // Button columns carry no value of their own; their clicks arrive through action.
            case 6:
                //Pesquisar Emissor
                return null;
            case 7:
                //Modelo Doc Fiscal
                return list.getModeloDocFiscal();
            case 8:
                //Pesquisar Nota Fiscal
                return null;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        // Only columns 1, 2, 3 and 7 are written; the button columns and read-only columns fall
        // through unchanged.
        DocumentosRefNFProdutorPR list = (DocumentosRefNFProdutorPR) getObject(row);
        switch (column) {
            case 1:
                list.setSerie((String) aValue);
                break;
            case 2:
                list.setNumero((Integer) aValue);
                break;
            case 3:
                // The date arrives as text and is parsed with DateUtil.strToDate before it is
                // stored on the row.
                list.setDataEmissao(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                list.setModeloDocFiscal((ModeloDocFiscal) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with the nine cases, 0 to 8, handled by the methods above.
        return 9;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // Emissor search sets the result only when something is chosen, so cancelling keeps an
        // emissor already set.
        if (column == 6) {
            DocumentosRefNFProdutorPR list = (DocumentosRefNFProdutorPR) getObject(row);
            Pessoa emissor = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
            if (emissor != null) {
                list.setEmissor(emissor);
            }
        } else if (column == 8) {
            DocumentosRefNFProdutorPR list = (DocumentosRefNFProdutorPR) getObject(row);
            // The note is chosen through FinderFrame over the third-party note DAO; a null result
            // means nothing was chosen.
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
            // Cancelling the note search leaves the row untouched, like the emissor search.
            if (nota != null) {
                // The row's emission date is taken from the note's entry date, and the emissor
                // comes from the note's supplier billing unit through to its Pessoa, replacing any
                // emissor picked in column 6.
                list.setDataEmissao(nota.getDataEntrada());
                list.setEmissor(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa());
                list.setModeloDocFiscal(nota.getModeloDocFiscal());
                // With the note set, the next isCellEditable call returns false for columns 1, 2,
                // 3, 6 and 7, so the copied values can then change only by picking another note.
                list.setNotaTerceiros(nota);
                list.setNumero(nota.getNumeroNota());
                list.setSerie(nota.getSerie());
            }
        }
    }
}
