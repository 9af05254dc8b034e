/*
 * Provides a Swing editing panel for one CadastroRubricasRecisao record. The record holds one
 * required TipoCalculoEvento, picked with a filtered finder, and a table of
 * ItemCadastroRubricasRecisao rows, each wrapping a TipoCalculoEvento picked with a second finder.
 * initializeObject loads the record's associations, currentObjectToScreen copies the record into
 * fields and table, and screenToCurrentObject builds a new record from them. isValidBeforeSave
 * then checks that built record. The panel keeps dataAtualizacao and eventoObrigatorio in fields
 * between these calls, because neither is read back from a widget.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.model.vo.CadastroRubricasRecisao;
import com.touchcomp.basementor.model.vo.ItemCadastroRubricasRecisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.recisao.model.RubricasColumnModel;
import mentor.gui.frame.rh.recisao.model.RubricasTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import org.hibernate.Hibernate;

public class CadastroRubricasFrame extends BasePanel implements ActionListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Not shown in any widget. It is kept here so that screenToCurrentObject writes back the value
     * read in currentObjectToScreen; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Set by findEventoColaborador or currentObjectToScreen, and cleared by clearScreen. txtEvento
     * only displays its description, so this field, not the text, is what gets saved.
     */
    private TipoCalculoEvento eventoObrigatorio;

    private ContatoButton btnAdicionar;
    private ContatoButton btnPesquisarEvento;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblEvento;
    private ContatoPanel pnlControls;
    private MentorTable tblRubricas;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtEvento;
    private ContatoLongTextField txtIdentificador;

    /**
     * The order matters: initEvents attaches listeners to buttons created by initComponents, and
     * initTable replaces the placeholder model that initComponents installs on the table.
     */
    public CadastroRubricasFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        tblRubricas = new MentorTable();
        pnlControls = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnAdicionar = new ContatoButton();
        txtEvento = new ContatoTextField();
        lblEvento = new ContatoLabel();
        btnPesquisarEvento = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier, company and date fields are read-only; the code fills them from the
        // record, the logged company or the current date.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Placeholder four-by-four model; initTable replaces it with RubricasTableModel and
        // RubricasColumnModel.
        tblRubricas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblRubricas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlControls.add(btnRemover, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlControls.add(btnAdicionar, gridBagConstraints);

        txtEvento.setToolTipText("Evento");
        txtEvento.putClientProperty("ACCESS", 0);
        txtEvento.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlControls.add(txtEvento, gridBagConstraints);

        lblEvento.setText("Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlControls.add(lblEvento, gridBagConstraints);

        btnPesquisarEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarEvento.setText("Pesquisar");
        btnPesquisarEvento.setMinimumSize(new Dimension(110, 20));
        btnPesquisarEvento.setPreferredSize(new Dimension(110, 20));
        // Pesquisar gets its own anonymous listener, while Adicionar and Remover are routed
        // through this panel's actionPerformed by initEvents.
        btnPesquisarEvento.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlControls.add(btnPesquisarEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlControls, gridBagConstraints);
    }

    private void btnPesquisarEventoActionPerformed(ActionEvent evt) {
        findEventoColaborador();
    }

    private void initEvents() {
        btnRemover.addActionListener(this);
        btnAdicionar.addActionListener(this);
    }

    /**
     * Does nothing when currentObject is null. The company field shows the logged company's name,
     * not the record's own empresa.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroRubricasRecisao vo = (CadastroRubricasRecisao) currentObject;
            // A null or non-positive identifier, such as 0, leaves the identifier field as it was.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            tblRubricas.addRows(vo.getItemRubricas(), false);
            // The field is set before eventoObrigatorioToScreen, which reads it to fill txtEvento.
            eventoObrigatorio = vo.getEventoObrigatorio();
            eventoObrigatorioToScreen();
        }
    }

    /**
     * Builds a new record rather than editing the existing currentObject, so only the values
     * copied here reach the saved object. An identifier of 0 or null is left unset on the new
     * record.
     */
    public void screenToCurrentObject() {
        CadastroRubricasRecisao vo = new CadastroRubricasRecisao();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged session, whatever company the loaded record
        // had.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEventoObrigatorio(eventoObrigatorio);
        vo.setItemRubricas(tblRubricas.getObjects());
        // Points each table item back to the new parent record, so the items are linked to the
        // object actually being saved and not to an earlier instance.
        for (ItemCadastroRubricasRecisao item : vo.getItemRubricas()) {
            item.setRubricas(vo);
        }

        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCadastroRubricasRecisao();
    }

    public void getFirstFocus() {
        btnPesquisarEvento.requestFocus();
    }

    /**
     * Both table buttons share this listener and are told apart by event source; any other source
     * is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemover)) {
            removerDadoTabela();
        } else if (e.getSource().equals(btnAdicionar)) {
            adicionarDadoTabela();
        }
    }

    private void removerDadoTabela() {
        tblRubricas.deleteSelectedRowsFromStandardTableModel();
    }

    private void initTable() {
        // Starts with an empty list. The column model is set after the table model, and rows are
        // added later through addRows.
        tblRubricas.setModel(new RubricasTableModel(new ArrayList()));
        tblRubricas.setAutoKeyEventListener(true);
        tblRubricas.setReadWrite();
        tblRubricas.setColumnModel(new RubricasColumnModel());
    }


    private void adicionarDadoTabela() {

        // The finder can return several events, and each one becomes a new table item. If it
        // returns null or an empty list, nothing happens.
        List l = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        if ((l != null) && (!l.isEmpty())) {
            try {
                List itensRubricas = new ArrayList();
                for (Object obj : l) {
                    ItemCadastroRubricasRecisao itemRubrica = new ItemCadastroRubricasRecisao();
                    TipoCalculoEvento tipo = (TipoCalculoEvento) obj;
                    itemRubrica.setEventoRubrica(tipo);
                    itensRubricas.add(itemRubrica);
                }
                // Lazy associations are loaded before the rows reach the table. If loading throws
                // ExceptionService, no rows are added, the error is logged, and a dialog is shown.
                inicializarRubricas(itensRubricas);
                tblRubricas.addRows(itensRubricas, true);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Inserir Eventos da Rubrica.");
            }
        }
    }

    /**
     * Besides the base reset, this sets the registration date to now, drops the hidden state held
     * in dataAtualizacao and eventoObrigatorio, and refills the company name from the logged
     * company.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        eventoObrigatorio = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * For each item, loads three levels in order: the item, its TipoCalculoEvento, and that type's
     * Evento. A level is loaded only when Hibernate reports it uninitialized, so plain objects
     * created in adicionarDadoTabela skip the first check. The order matters because each level is
     * reached through the previous one.
     */
    private void inicializarRubricas(List itensRubricas) throws ExceptionService {
        for (Object obj : itensRubricas) {
            ItemCadastroRubricasRecisao item = (ItemCadastroRubricasRecisao) obj;
            if (!Hibernate.isInitialized(item)) {
                Service.initialize(DAOFactory.getInstance().getDAOItemRubricasRecisao(), item, 0);
            }
            if (!Hibernate.isInitialized(item.getEventoRubrica())) {
                Service.initialize(DAOFactory.getInstance().getTipoCalculoEventoDAO(), item.getEventoRubrica(), 0);
            }
            if (!Hibernate.isInitialized(item.getEventoRubrica().getEvento())) {
                Service.initialize(DAOFactory.getInstance().getEventoDAO(), item.getEventoRubrica().getEvento(), 0);
            }
        }
    }

    /**
     * Shows the description of the Evento behind eventoObrigatorio, or clears the field when there
     * is no selection.
     */
    private void eventoObrigatorioToScreen() {
        if (eventoObrigatorio != null)
            txtEvento.setText(eventoObrigatorio.getEvento().getDescricao());
        else
            txtEvento.clear();
    }

    private void findEventoColaborador() {
        List restricoes = new ArrayList();
        // Restricts the finder to types whose evento.eventoPadraoRescisao equals (short) 1. The
        // cast makes the filter value a Short rather than an Integer.
        restricoes.add(new BaseFilter("evento.eventoPadraoRescisao", EnumConstantsCriteria.EQUAL, (short) 1));
        // The finder's result replaces any earlier selection with no null check. A null result
        // therefore clears the selection and the text field.
        eventoObrigatorio = ((TipoCalculoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoCalculoEventoDAO(), restricoes));
        eventoObrigatorioToScreen();
    }

    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Validates currentObject, so screenToCurrentObject must run first. The checks run in order:
     * first the required event, which moves focus to Pesquisar; then a non-empty item list, which
     * moves focus to Adicionar. The first failure shows its message and returns false.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CadastroRubricasRecisao vo = (CadastroRubricasRecisao) currentObject;
        retValue = TextValidation.validateRequired(vo.getEventoObrigatorio());
        if (!retValue) {
            DialogsHelper.showError("Informe o evento que irá compor a Recisão.");
            btnPesquisarEvento.requestFocus();
            return false;
        }
        // The item list comes from tblRubricas.getObjects in screenToCurrentObject, so a table
        // with no rows fails here.
        if (vo.getItemRubricas().isEmpty()) {
            DialogsHelper.showError("Informe um evento que de valor para a Rubrica.");
            btnAdicionar.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Uses the generic DAO to load the record at depth 1, then each association at depth 0. It
     * walks the same chains that currentObjectToScreen and eventoObrigatorioToScreen read: empresa
     * to pessoa, eventoObrigatorio to evento, and each item to its eventoRubrica to its evento.
     */
    @Override
    public void initializeObject(Object o) {
        try {
            CadastroRubricasRecisao vo = (CadastroRubricasRecisao) o;

            Service.initialize(BaseDAO.GENERIC_DAO, vo, 1);

            Service.initialize(BaseDAO.GENERIC_DAO, vo.getEmpresa(), 0);
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getEmpresa().getPessoa(), 0);
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getEventoObrigatorio(), 0);
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getEventoObrigatorio().getEvento(), 0);

            // The collection itself is loaded first, so the loop below can iterate it and then
            // load each element and its event chain.
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getItemRubricas(), 0);
            for (ItemCadastroRubricasRecisao obj : vo.getItemRubricas()) {
                Service.initialize(BaseDAO.GENERIC_DAO, obj, 0);
                Service.initialize(BaseDAO.GENERIC_DAO, obj.getEventoRubrica(), 0);
                Service.initialize(BaseDAO.GENERIC_DAO, obj.getEventoRubrica().getEvento(), 0);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }
}
