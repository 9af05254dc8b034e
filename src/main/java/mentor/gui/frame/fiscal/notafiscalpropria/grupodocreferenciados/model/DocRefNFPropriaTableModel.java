/*
 * Backs a Swing table of own invoices referenced by the current invoice, one
 * DocumentosRefNFPropriaPR per row. Série, número, data and cliente are read from the row's linked
 * NotaFiscalPropria. The NFe key is stored on the row and can be typed while no note is linked.
 * The column 6 button opens a note search, and a chosen note is set on the row together with a
 * copy of its key. After that, the owning frame, when one was supplied, is asked to recalculate
 * the invoice's taxes.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;

public class DocRefNFPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    @SuppressWarnings("unused")
    private final static TLogger logger = TLogger.get(DocRefNFPropriaTableModel.class);
    /**
     * Frame asked to recalculate taxes after a note is picked; it stays null with the one-argument
     * constructor, and then picking a note only fills the row.
     */
    private GrupoDocRefenciadosNFPropriaFrame grupoDocReferenciadosNFPropriaFrame;

    public DocRefNFPropriaTableModel(List objects) {
        super(objects);
    }

    public DocRefNFPropriaTableModel(List objects, GrupoDocRefenciadosNFPropriaFrame gui) {
        super(objects);
        this.grupoDocReferenciadosNFPropriaFrame = gui;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1 to 4 are always read-only because they come from the linked note. The key in
        // column 5 can be typed only while no note is linked, and the search button in column 6 is
        // always enabled so the note can be replaced.
        DocumentosRefNFPropriaPR list = (DocumentosRefNFPropriaPR) getObject(rowIndex);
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
                //Cliente
                return false;
            case 5:
                //Chave Nota
                return list.getNotaFiscalPropria() == null;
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
                //Cliente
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

        DocumentosRefNFPropriaPR list = (DocumentosRefNFPropriaPR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                //Identificador
                return list.getIdentificador();
            case 1:
                //Série
                if (list.getNotaFiscalPropria() != null) {
                    return list.getNotaFiscalPropria().getSerie();
                }
                return null;
            case 2:
                //Número
                if (list.getNotaFiscalPropria() != null) {
                    return list.getNotaFiscalPropria().getNumeroNota();
                }
                return null;
            case 3:
                //Data de Emissao
                if (list.getNotaFiscalPropria() != null) {
                    return list.getNotaFiscalPropria().getDataEmissaoNota();
                }
                return null;
            case 4:
                //Cliente
                if (list.getNotaFiscalPropria() != null) {
                    // The cliente column shows the client billing unit's toString and expects a
                    // linked note to have that unit set.
                    return list.getNotaFiscalPropria().getUnidadeFatCliente().toString();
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

        // Only the key column is written; every other column is ignored.
        DocumentosRefNFPropriaPR list = (DocumentosRefNFPropriaPR) getObject(row);
        switch (column) {
            case 5:
                list.setChaveNFe((String) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // Matches the seven headers built by DocRefNFPropriaCollumnModel.
        return 7;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The clicked column is not checked, so any button click on a row starts the note search;
        // column 6 is the only column typed as a button.
        DocumentosRefNFPropriaPR list = (DocumentosRefNFPropriaPR) getObject(row);
        NotaFiscalPropria nota = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalPropria());
        // Cancelling the search leaves the row untouched.
        if (nota != null) {
            list.setNotaFiscalPropria(nota);
            // The key is copied from the note so column 5 agrees with it, and now that the note is
            // set, column 5 becomes read-only.
            list.setChaveNFe(nota.getChaveNFE());

            //Recalcular Impostos após preencher nota referenciada
            recalcularImpostosNotaPropria();
        }
    }

    /**
     * Delegates to the frame only when one was given; otherwise it does nothing.
     */
    private void recalcularImpostosNotaPropria() {
        if (grupoDocReferenciadosNFPropriaFrame != null) {
            grupoDocReferenciadosNFPropriaFrame.recalcularImpostosNotaPropria();
        }
    }
}
