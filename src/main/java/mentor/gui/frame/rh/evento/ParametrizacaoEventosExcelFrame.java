/*
 * Edits a spreadsheet-event parametrization record made of a read-only identifier, a description
 * and a table of items, each wrapping one calculation-event type. The constructor builds the Swing
 * layout first and then installs the item table and column models. The add button opens a finder
 * over calculation-event types, drops those already in the table, wraps the rest as items and
 * appends them. The remove button deletes the selected rows. currentObjectToScreen and
 * screenToCurrentObject move data between the inherited currentObject field and the widgets, and
 * getDAO supplies the persistence object for the record.
 */
package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.model.vo.ItemParametrizacaoEventosExcel;
import com.touchcomp.basementor.model.vo.ParametrizacaoEventosExcel;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.evento.model.ItemExcelEventosColumnModel;
import mentor.gui.frame.rh.evento.model.ItemExcelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ParametrizacaoEventosExcelFrame extends BasePanel {

    // Variables declaration - do not modify
    private ContatoButton btnAdicionarEventos;
    private ContatoButton btnRemoverEventos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblTipoCalculo;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration

    public ParametrizacaoEventosExcelFrame() {
        // initComponents must run first, because initTable calls methods on tblTipoCalculo, which
        // is only created there, and replaces the placeholder model set during layout.
        initComponents();
        initTable();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnAdicionarEventos = new ContatoButton();
        btnRemoverEventos = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblTipoCalculo = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is only displayed and never typed; screenToCurrentObject reads it back so
        // an existing record keeps its id.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        btnAdicionarEventos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarEventos.setText("Adicionar Eventos");
        btnAdicionarEventos.setMaximumSize(new Dimension(150, 20));
        btnAdicionarEventos.setMinimumSize(new Dimension(150, 20));
        btnAdicionarEventos.setPreferredSize(new Dimension(150, 20));
        btnAdicionarEventos.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarEventosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnAdicionarEventos, gridBagConstraints);

        btnRemoverEventos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverEventos.setText("Remover Eventos");
        btnRemoverEventos.setMaximumSize(new Dimension(150, 20));
        btnRemoverEventos.setMinimumSize(new Dimension(150, 20));
        btnRemoverEventos.setPreferredSize(new Dimension(150, 20));
        btnRemoverEventos.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEventosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnRemoverEventos, gridBagConstraints);

        // This four-by-four model is a placeholder; initTable swaps in ItemExcelTableModel and its
        // column model right after this method returns.
        tblTipoCalculo.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane1.setViewportView(tblTipoCalculo);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

    }

    private void btnAdicionarEventosActionPerformed(ActionEvent evt) {
        adicionarEvento();
    }

    private void btnRemoverEventosActionPerformed(ActionEvent evt) {
        removerEventos();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ParametrizacaoEventosExcel vo = (ParametrizacaoEventosExcel) currentObject;
            // A null or non-positive identifier leaves the field untouched, so a record that has
            // not been saved shows no id.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            tblTipoCalculo.addRows(vo.getItensEventos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call, so only what the screen holds (id, description
        // and items) reaches currentObject; any other values of the previous object are not
        // carried over.
        ParametrizacaoEventosExcel vo = new ParametrizacaoEventosExcel();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The description is stored in upper case, so 'horas extras' is saved as 'HORAS EXTRAS'.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setItensEventos(tblTipoCalculo.getObjects());
        // Links each item back to the new parent object, so parent and items refer to each other
        // before the record is handed on.
        for (ItemParametrizacaoEventosExcel item : vo.getItensEventos()) {
            item.setParametrizacao(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoEventosExcel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void adicionarEvento() {
        // The flow is finder selection, then duplicate filtering, then wrapping into items, and
        // only then are the rows appended.
        List eventos = FinderFrame.find(DAOFactory.getInstance().getDAOTipoCalculoEvento());
        eventos = verificarExistencia(eventos);
        tblTipoCalculo.addRows(criarItens(eventos), true);
    }

    /**
     * Returns, in the finder's order, the chosen event types not already held by any table row,
     * comparing each with equals against every row's type. For example, picking A, B and C while B
     * is already listed returns [A, C] and shows the info message once.
     */
    private List verificarExistencia(List eventos) {
        boolean achou = false;
        boolean msg = false;
        List aux = new ArrayList();
        for (Object object : eventos) {
            TipoCalculoEvento tp = (TipoCalculoEvento) object;
            for (Object i : tblTipoCalculo.getObjects()) {
                ItemParametrizacaoEventosExcel item = (ItemParametrizacaoEventosExcel) i;
                if (item.getTpCalculo().equals(tp)) {
                    achou = true;
                    msg = true;
                    break;
                }
            }
            if (!achou) {
                aux.add(tp);
            }
            // This flag is reset for each event, while msg stays set once any duplicate is seen,
            // so the dialog appears at most once per call.
            achou = false;
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns eventos já estão na Tabela.");
        }
        return aux;
    }

    /**
     * Wraps each event type in a new item; no parent is set here, because that link is made in
     * screenToCurrentObject.
     */
    private List criarItens(List eventos) {
        List aux = new ArrayList();
        for (Object obj : eventos) {
            TipoCalculoEvento tp = (TipoCalculoEvento) obj;
            ItemParametrizacaoEventosExcel item = new ItemParametrizacaoEventosExcel(tp);
            aux.add(item);
        }
        return aux;
    }

    private void removerEventos() {
        tblTipoCalculo.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void initTable() {
        // The row sorter is removed before the item model is installed, so the view order matches
        // the model order.
        tblTipoCalculo.setDontController();
        tblTipoCalculo.setRowSorter(null);
        tblTipoCalculo.setModel(new ItemExcelTableModel(new ArrayList()));
        // The three columns of this column model map by index to ItemExcelTableModel's columns 0
        // to 2.
        tblTipoCalculo.setColumnModel(new ItemExcelEventosColumnModel());
    }
}
