/*
 * Edits an EmissorDocAntCTe record, which holds an identifier, a person, a list of electronic
 * previous documents (DocAntTransporteCTe) and a list of paper ones (DocAntTransporteCTRC). Each
 * electronic document carries its own list of ItemCteDocAnt entries. Each list lives in its own
 * ContatoTable, and the add and remove buttons act on those tables through actionPerformed.
 * currentObjectToScreen copies the record into the fields and tables. screenToCurrentObject builds
 * a new record from them and links every child back to its parent, and isValidBeforeSave then
 * checks that record. The item table is filled from whichever electronic document is selected in
 * the table above it.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.DocAntTransporteCTRC;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;
import com.touchcomp.basementor.model.vo.EmissorDocAntCTe;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.transportador.cte.model.CteDocAntColumnModel;
import mentor.gui.frame.transportador.cte.model.CteDocAntCompFreteColumnModel;
import mentor.gui.frame.transportador.cte.model.CteDocAntCompFreteTableModel;
import mentor.gui.frame.transportador.cte.model.CteDocAntTableModel;
import mentor.gui.frame.transportador.cte.model.CtrcDocAntColumnModel;
import mentor.gui.frame.transportador.cte.model.CtrcDocAntTableModel;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The frame listens to itself for every button click and for changes in the person finder, so all
 * user actions enter through actionPerformed or objectFindChanged.
 */
public class EmissorDocAntCTeFrame extends BasePanel implements ContatoControllerSubResourceInterface, EntityChangedListener, ActionListener {

    private final static TLogger logger = TLogger.get(EmissorDocAntCTeFrame.class);

    private ContatoSearchButton btnAdicionarDocAnterioresEletronicos;
    private ContatoSearchButton btnAdicionarDocAnterioresEletronicosCompFrete;
    private ContatoSearchButton btnAdicionarDocAnterioresPapel;
    private ContatoDeleteButton btnRemoverDocAnterioresEletronicos;
    private ContatoDeleteButton btnRemoverDocAnterioresEletronicosCompFrete;
    private ContatoDeleteButton btnRemoverDocAnterioresPapel;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane13;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlAdicionarRemoverDocAntEletronicosCompFrete;
    private ContatoPanel pnlAdicionarRemoverDocAnterioresEletronicos;
    private ContatoPanel pnlAdicionarRemoverDocAnterioresPapel;
    private ContatoPanel pnlDocAnterioresEletronicos;
    private ContatoPanel pnlDocAnterioresPapel;
    /**
     * Finder for the record's Pessoa. It is wired to the person DAO in initEvents, and
     * objectFindChanged re-checks its value on every change.
     */
    private SearchEntityFrame pnlPessoa;
    /**
     * Paper previous documents (DocAntTransporteCTRC). The rows are the objects that
     * screenToCurrentObject passes to the record.
     */
    private ContatoTable tblDocAntCTRC;
    /**
     * Electronic previous documents (DocAntTransporteCTe). Its selection decides which document's
     * ItemCteDocAnt list the item table below shows and extends.
     */
    private ContatoTable tblDocAntCTe;
    /**
     * Items of the electronic document selected in tblDocAntCTe. It holds no list of its own: its
     * rows come from that document's getItemCteDocAnt().
     */
    private ContatoTable tblDocAntCTeCompFrete;
    private IdentificadorTextField txtIdentificador;

    /**
     * The order matters. initComponents creates every field that initEvents and initTable
     * dereference, so calling either of them first would throw a NullPointerException. initTable
     * must also come after initComponents so that its models replace the placeholder
     * DefaultTableModel set there.
     */
    public EmissorDocAntCTeFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    private void initEvents() {
        contatoToolbarItens1.setBasePanel(this);
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.addEntityChangedListener(this);
        btnAdicionarDocAnterioresEletronicos.addActionListener(this);
        btnRemoverDocAnterioresEletronicos.addActionListener(this);
        btnAdicionarDocAnterioresEletronicosCompFrete.addActionListener(this);
        btnRemoverDocAnterioresEletronicosCompFrete.addActionListener(this);
        btnAdicionarDocAnterioresPapel.addActionListener(this);
        btnRemoverDocAnterioresPapel.addActionListener(this);
    }

    /**
     * Installs the real table and column models, which replace the four-column "Title"
     * placeholders from initComponents, and adds a "Pesquisar" button column to both electronic
     * tables. Each button column's listener is the table's own model, cast to
     * ContatoButtonColumnListener. A model that does not implement that interface would throw
     * ClassCastException here.
     */
    private void initTable() {
        {
            // The model starts with null rather than a list, and rows arrive later through addRows
            // or addRow.
            tblDocAntCTRC.setModel(new CtrcDocAntTableModel(null));
            tblDocAntCTRC.setColumnModel(new CtrcDocAntColumnModel());
            tblDocAntCTRC.setReadWrite();
        }

        {
            tblDocAntCTe.setModel(new CteDocAntTableModel(null));
            tblDocAntCTe.setColumnModel(new CteDocAntColumnModel());
            // The button is put in column index 4 of the CTe column model. Changing the column
            // layout of CteDocAntColumnModel would need this index to follow.
            ContatoButtonColumn b1 = new ContatoButtonColumn(tblDocAntCTe, 4, "Pesquisar");
            b1.setButtonColumnListener((ContatoButtonColumnListener) tblDocAntCTe.getModel());
            tblDocAntCTe.setReadWrite();

            // On each selection change, the item table is filled with the selected document's
            // ItemCteDocAnt list. The rows are that same list's objects, so edits made in the item
            // table land on the selected document. A null selection, for example after the last
            // row is removed, leaves the item table untouched.
            tblDocAntCTe.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    DocAntTransporteCTe vo = (DocAntTransporteCTe) tblDocAntCTe.getSelectedObject();
                    if (vo != null ? true : false) {
                        tblDocAntCTeCompFrete.addRows(vo.getItemCteDocAnt(), false);
                    }
                }
            });
        }

        {
            tblDocAntCTeCompFrete.setModel(new CteDocAntCompFreteTableModel(null));
            tblDocAntCTeCompFrete.setColumnModel(new CteDocAntCompFreteColumnModel());
            // Same pattern as the CTe table, with the search button in column index 2 of the item
            // column model.
            ContatoButtonColumn b2 = new ContatoButtonColumn(tblDocAntCTeCompFrete, 2, "Pesquisar");
            b2.setButtonColumnListener((ContatoButtonColumnListener) tblDocAntCTeCompFrete.getModel());
            tblDocAntCTeCompFrete.setReadWrite();
        }
    }

    @Override
    public void objectChanged(Object bean, Object bean2) {}

    @Override
    public void confirmAction() throws ExceptionService {}

    @Override
    public void deleteAction() throws ExceptionService {}

    /**
     * Builds the layout with GridBagLayout. The main column stacks toolbar, label, identifier,
     * person finder, and then the tab pane at gridy 4, which alone takes the extra space (weightx
     * and weighty 1.0, fill BOTH). The placeholder models set here are replaced in initTable.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlPessoa = new SearchEntityFrame();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlDocAnterioresEletronicos = new ContatoPanel();
        pnlAdicionarRemoverDocAnterioresEletronicos = new ContatoPanel();
        btnAdicionarDocAnterioresEletronicos = new ContatoSearchButton();
        btnRemoverDocAnterioresEletronicos = new ContatoDeleteButton();
        jScrollPane12 = new JScrollPane();
        tblDocAntCTe = new ContatoTable();
        pnlAdicionarRemoverDocAntEletronicosCompFrete = new ContatoPanel();
        btnAdicionarDocAnterioresEletronicosCompFrete = new ContatoSearchButton();
        btnRemoverDocAnterioresEletronicosCompFrete = new ContatoDeleteButton();
        jScrollPane13 = new JScrollPane();
        tblDocAntCTeCompFrete = new ContatoTable();
        pnlDocAnterioresPapel = new ContatoPanel();
        pnlAdicionarRemoverDocAnterioresPapel = new ContatoPanel();
        btnAdicionarDocAnterioresPapel = new ContatoSearchButton();
        btnRemoverDocAnterioresPapel = new ContatoDeleteButton();
        jScrollPane11 = new JScrollPane();
        tblDocAntCTRC = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        btnAdicionarDocAnterioresEletronicos.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverDocAnterioresEletronicos.add(btnAdicionarDocAnterioresEletronicos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverDocAnterioresEletronicos.add(btnRemoverDocAnterioresEletronicos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDocAnterioresEletronicos.add(pnlAdicionarRemoverDocAnterioresEletronicos, gridBagConstraints);

        tblDocAntCTe.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane12.setViewportView(tblDocAntCTe);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlDocAnterioresEletronicos.add(jScrollPane12, gridBagConstraints);

        btnAdicionarDocAnterioresEletronicosCompFrete.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverDocAntEletronicosCompFrete.add(btnAdicionarDocAnterioresEletronicosCompFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverDocAntEletronicosCompFrete.add(btnRemoverDocAnterioresEletronicosCompFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDocAnterioresEletronicos.add(pnlAdicionarRemoverDocAntEletronicosCompFrete, gridBagConstraints);

        // Fixes the item table's scroll area at a height of 150 for both minimum and preferred
        // size. The electronic tab therefore keeps that much room for items under the document
        // table.
        jScrollPane13.setMinimumSize(new Dimension(23, 150));
        jScrollPane13.setPreferredSize(new Dimension(23, 150));
        tblDocAntCTeCompFrete.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane13.setViewportView(tblDocAntCTeCompFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The item table fills only horizontally, yet it takes weightx and weighty 1.0. Its height
        // stays at the fixed 150 while it absorbs the tab's spare space.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlDocAnterioresEletronicos.add(jScrollPane13, gridBagConstraints);

        contatoTabbedPane3.addTab("Doc. Anteriores Eletronicos", pnlDocAnterioresEletronicos);

        btnAdicionarDocAnterioresPapel.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverDocAnterioresPapel.add(btnAdicionarDocAnterioresPapel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverDocAnterioresPapel.add(btnRemoverDocAnterioresPapel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDocAnterioresPapel.add(pnlAdicionarRemoverDocAnterioresPapel, gridBagConstraints);

        tblDocAntCTRC.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane11.setViewportView(tblDocAntCTRC);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlDocAnterioresPapel.add(jScrollPane11, gridBagConstraints);

        contatoTabbedPane3.addTab("Doc. Anteriores Papel", pnlDocAnterioresPapel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane3, gridBagConstraints);
    }

    /**
     * Loads the current record into the screen. A null currentObject leaves every field as it is.
     * Only the CTe table is given the document list here, and the item table fills when a CTe row
     * is selected.
     */
    @Override
    public void currentObjectToScreen() {
        EmissorDocAntCTe vo = (EmissorDocAntCTe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            tblDocAntCTRC.addRows(vo.getDocAnteriorCTRC(), false);
            tblDocAntCTe.addRows(vo.getDocAnteriorCTe(), false);
        }
    }

    /**
     * Always builds a fresh EmissorDocAntCTe and replaces currentObject with it, rather than
     * updating the loaded one. Every value, the identifier included, is read back from the screen.
     */
    @Override
    public void screenToCurrentObject() {
        EmissorDocAntCTe vo = new EmissorDocAntCTe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // The helpers set each child's back-reference to this new vo. Calling them before vo
        // exists, or with another instance, would leave the children pointing at a different
        // parent.
        vo.setDocAnteriorCTRC(getDocAnteriorCTRC(vo));
        vo.setDocAnteriorCTe(getDocAnteriorCTe(vo));
        currentObject = vo;
    }

    /**
     * Points every paper document in the table at the given parent, then returns the table's
     * objects as the record's CTRC list. With an empty table the loop does nothing, and the
     * returned list is empty.
     */
    private List<DocAntTransporteCTRC> getDocAnteriorCTRC(EmissorDocAntCTe vo) {
        for (Object o : tblDocAntCTRC.getObjects()) {
            DocAntTransporteCTRC d = (DocAntTransporteCTRC) o;
            d.setEmissorDocAntCTe(vo);
        }
        return tblDocAntCTRC.getObjects();
    }

    /**
     * Same idea as getDocAnteriorCTRC, one level deeper. Each CTe document gets the parent, and
     * each of its ItemCteDocAnt entries gets that document, so every level of the graph is linked
     * before the list is returned. For example, two documents with 3 and 0 items give two parent
     * links and three item links.
     */
    private List<DocAntTransporteCTe> getDocAnteriorCTe(EmissorDocAntCTe vo) {
        for (Object o : tblDocAntCTe.getObjects()) {
            DocAntTransporteCTe d = (DocAntTransporteCTe) o;
            d.setEmissorDocAntCTe(vo);
            for (ItemCteDocAnt i : d.getItemCteDocAnt()) {
                i.setDocAntTransporteCTe(d);
            }
        }
        return tblDocAntCTe.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Focus starts on the person finder, the first field that isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    /**
     * Validates the record that screenToCurrentObject stored in currentObject, stopping at the
     * first failure with an error dialog. The order is: person, then at least one previous
     * document of either kind, then each CTe row (key, then conjunto transportador), then each
     * CTRC row (model, series, number, issue date). For example, with two CTe rows where the
     * second lacks a conjunto transportador, the error is shown for that row and no CTRC row is
     * checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        EmissorDocAntCTe vo = (EmissorDocAntCTe) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Pessoa é obrigatório!");
            pnlPessoa.requestFocus();
            return false;
        }
        // A record passes this check with only electronic or only paper documents. It fails only
        // when both lists are null or empty.
        if (((vo.getDocAnteriorCTRC() == null || vo.getDocAnteriorCTRC().isEmpty()) &&
                (vo.getDocAnteriorCTe() == null || vo.getDocAnteriorCTe().isEmpty()))) {
            DialogsHelper.showError("Primeiro, informe ao menos um documento de origem anterior!");
            tblDocAntCTe.requestFocus();
            return false;
        }
        for (DocAntTransporteCTe d : vo.getDocAnteriorCTe()) {
            retValue = TextValidation.validateRequired(d.getChaveCTe());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe a chave de CTe!");
                return false;
            }
            retValue = TextValidation.validateRequired(d.getConjuntoTransportador());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Conjunto Transportador");
                return false;
            }
        }
        for (DocAntTransporteCTRC d : vo.getDocAnteriorCTRC()) {
            retValue = TextValidation.validateRequired(d.getTipoDocAntCTe());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Modelo de Documento fiscal para os CTRC.");
                return false;
            }
            retValue = TextValidation.validateRequired(d.getSerie());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe a Série para os CTRC.");
                return false;
            }
            retValue = TextValidation.validateRequired(d.getNrDocumento());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Nr. Documento para os CTRC.");
                return false;
            }
            retValue = TextValidation.validateRequired(d.getDataEmissao());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe a Data de emissão para os CTRC.");
                return false;
            }
        }
        // Reaching this point means every check returned true, so retValue is true here. It holds
        // either the person check or the last field check.
        return retValue;
    }

    /**
     * bean2 identifies which finder changed. Only a change in the person finder triggers the
     * check.
     */
    @Override
    public void objectFindChanged(Object bean, Object bean2) {
        if (bean2.equals(pnlPessoa)) {
            validarPessoa();
        }
    }

    /**
     * Only acts when getCurrentState() is not 0. In that case it keeps the chosen person only if
     * PessoaUtilities.validarCNPJPessoaPrinc accepts it; otherwise it clears the finder, so a
     * rejected person never stays selected.
     */
    private void validarPessoa() {
        if (getCurrentState() != 0) {
            Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
            // The && binds before ?:, so the whole test reads (pessoa != null &&
            // validarCNPJPessoaPrinc(pessoa)). The short-circuit keeps a null person from reaching
            // the utility call.
            if ((pessoa != null) && (PessoaUtilities.validarCNPJPessoaPrinc(pessoa)) ? true : false) {
                pnlPessoa.setAndShowCurrentObject(pessoa);
            } else {
                pnlPessoa.clear();
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarDocAnterioresEletronicos)) {
            adicionarDocAnterioresEletronicos();
        } else if (e.getSource().equals(btnRemoverDocAnterioresEletronicos)) {
            removerDocAnterioresEletronicos();
        } else if (e.getSource().equals(btnAdicionarDocAnterioresEletronicosCompFrete)) {
            adicionarDocAnterioresEletronicosCompFrete();
        } else if (e.getSource().equals(btnRemoverDocAnterioresEletronicosCompFrete)) {
            removerDocAnterioresEletronicosCompFrete();
        } else if (e.getSource().equals(btnAdicionarDocAnterioresPapel)) {
            adicionarDocAnterioresPapel();
        } else if (e.getSource().equals(btnRemoverDocAnterioresPapel)) {
            removerDocAnterioresPapel();
        }
    }

    /**
     * Appends an empty electronic document whose fields are then filled in the table.
     * isValidBeforeSave rejects it until its key and conjunto transportador are set.
     */
    private void adicionarDocAnterioresEletronicos() {
        DocAntTransporteCTe d = new DocAntTransporteCTe();
        tblDocAntCTe.addRow(d);
    }

    private void removerDocAnterioresEletronicos() {
        tblDocAntCTe.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Clears the item table, adds a new empty ItemCteDocAnt to the selected document's own list,
     * and refills the table from that list. Clearing first keeps the rows from being shown twice.
     * With no CTe row selected, nothing is added and the item table is left empty.
     */
    private void adicionarDocAnterioresEletronicosCompFrete() {
        tblDocAntCTeCompFrete.clear();
        DocAntTransporteCTe d = (DocAntTransporteCTe) tblDocAntCTe.getSelectedObject();
        if (d != null) {
            d.getItemCteDocAnt().add(new ItemCteDocAnt());
            tblDocAntCTeCompFrete.addRows(d.getItemCteDocAnt(), false);
        }
    }

    private void removerDocAnterioresEletronicosCompFrete() {
        tblDocAntCTeCompFrete.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Appends an empty paper document. isValidBeforeSave requires its model, series, number and
     * issue date before the record is accepted.
     */
    private void adicionarDocAnterioresPapel() {
        DocAntTransporteCTRC d = new DocAntTransporteCTRC();
        tblDocAntCTRC.addRow(d);
    }

    private void removerDocAnterioresPapel() {
        tblDocAntCTRC.deleteSelectedRowsFromStandardTableModel();
    }
}
