/*
 * Edits one warning record for a collaborator: the collaborator, its sequence number, the warning
 * and end dates, an item type, a punishment type and free-text notes. afterShow fills the
 * punishment combo, and the constructor wires the two entity finders and the history table.
 * currentObjectToScreen and screenToCurrentObject copy between the entity and the widgets,
 * carrying two non-displayed values in fields so they survive the round trip. Picking a
 * collaborator asks the warning service for the next number. confirmAction sends the edited
 * entity, with the company's HR limits, to the service, keeps the entity it returns and reloads
 * that collaborator's earlier warnings into the table.
 */
package mentor.gui.frame.rh.advertencia;

import com.touchcomp.basementor.model.vo.AdvertenciaColaborador;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemTipoAdvertencia;
import com.touchcomp.basementor.model.vo.TipoPunicaoAdvertencia;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.advertencia.model.AdvertenciaColaboradorColumnModel;
import mentor.gui.frame.rh.advertencia.model.AdvertenciaColaboradorTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class AdvertenciaColaboradorFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    /**
     * Used by every catch block here to record the service error before it is shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Has no widget; it is copied from the loaded entity and written back into each newly built
     * entity, because screenToCurrentObject would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Also has no widget and is round-tripped the same way as dataAtualizacao, so the link to the
     * archived document is kept on save.
     */
    private ArquivamentoDoc arquivamentoDoc;

    private ContatoComboBox cmbTipoPunicao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblObservacao;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private SearchEntityFrame pnlItemTipoAdvertencia;
    private ContatoTable tblAdvertencias;
    private ContatoDateTextField txtDataAdvertencia;
    private ContatoDateTextField txtDataTermino;
    private ContatoIntegerTextField txtNumeroAdvertencia;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first, because every widget field is null until it has created them.
     */
    public AdvertenciaColaboradorFrame() {
        initComponents();
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // The collaborator finder searches by "pessoa.nome" and uses "identificador" as its key
        // field; the two DAOs come from different factories, one for setBaseDAO and one for build.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        // Registering this frame makes objectChanged and objectFindChanged fire when the
        // collaborator changes, which refreshes the warning number.
        pnlColaborador.addEntityChangedListener(this);

        // The item-type finder gets no listener, so changing it never triggers a number lookup.
        pnlItemTipoAdvertencia.setBaseDAO(CoreDAOFactory.getInstance().getDAOItemTipoAdvertencia());

        // Replaces the four-row placeholder model set in initComponents with the real warning
        // model and columns.
        initTable();
        txtObservacao.putClientProperty("ACCESS", 1);
        // The new document replaces the one created with the text area, so this must happen before
        // any text is loaded into it.
        txtObservacao.setDocument(new FixedLengthDocument(1000));
    }

    /**
     * Builds the widgets on one GridBagLayout. Row 0 holds the header and row 1 the collaborator;
     * rows 2 and 3 hold the number, rows 4 and 5 the two dates side by side, row 6 the item type,
     * rows 7 and 8 the punishment type, rows 9 and 10 the notes, and row 11 the table.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtDataAdvertencia = new ContatoDateTextField();
        txtNumeroAdvertencia = new ContatoIntegerTextField();
        contatoLabel3 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblAdvertencias = new ContatoTable();
        contatoLabel4 = new ContatoLabel();
        txtDataTermino = new ContatoDateTextField();
        pnlItemTipoAdvertencia = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        cmbTipoPunicao = new ContatoComboBox();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        lblObservacao = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        contatoLabel1.setText("Data Advertencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataAdvertencia, gridBagConstraints);

        // The number comes only from buscarAdvertenciasAnteriores or from a loaded entity, never
        // from typing.
        txtNumeroAdvertencia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroAdvertencia, gridBagConstraints);

        contatoLabel3.setText("Numero Advertencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Placeholder model with dummy titles; initTable swaps it out in the constructor.
        tblAdvertencias.setModel(new DefaultTableModel( new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null} },
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblAdvertencias);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Advertencias", contatoPanel1);

        // The tab pane is the only top-level cell with weight 1.0 in both directions, so it takes
        // all extra window space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel4.setText("Data Termino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataTermino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlItemTipoAdvertencia, gridBagConstraints);

        contatoLabel2.setText("Tipo Punição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoPunicao, gridBagConstraints);

        // Fixes the notes area at 100 pixels high, since the row fills only horizontally and
        // cannot grow vertically.
        jScrollPane2.setMinimumSize(new Dimension(25, 100));
        jScrollPane2.setPreferredSize(new Dimension(166, 100));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        lblObservacao.setText("Observação");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it pushes every mapped field into its
     * widget and then rebuilds the history table for the entity's collaborator.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            AdvertenciaColaborador vo = (AdvertenciaColaborador) currentObject;
            // A null or non-positive identifier is skipped, so the header keeps whatever value it
            // already shows.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlColaborador.setCurrentObject(vo.getColaborador());
            // setCurrentObject only stores the entity; this call renders it in the finder.
            pnlColaborador.currentObjectToScreen();
            txtNumeroAdvertencia.setInteger(vo.getQtdade());
            txtDataAdvertencia.setCurrentDate(vo.getDataAdvertencia());
            // Reads currentObject, which already holds this entity, so the table shows its
            // collaborator's warnings.
            preencherAdvertencias();

            arquivamentoDoc = vo.getArquivamentoDoc();

            txtDataTermino.setCurrentDate(vo.getDataTermino());

            pnlItemTipoAdvertencia.setCurrentObject(vo.getItemTipoAdvertencia());
            pnlItemTipoAdvertencia.currentObjectToScreen();

            // The combo matches this value against the list loaded in afterShow; if the type is
            // not in that list, the selection is not changed.
            cmbTipoPunicao.setSelectedItem(vo.getTipoPunicao());

            txtObservacao.setText(vo.getObservacao());
        }
    }

    /**
     * Always builds a new entity rather than updating the old one, so only the fields mapped here,
     * plus the two carried fields, reach the saved object.
     */
    @Override
    public void screenToCurrentObject() {
        AdvertenciaColaborador vo = new AdvertenciaColaborador();
        // A new record keeps a null identifier, because an empty or zero header value is not
        // copied.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setQtdade(txtNumeroAdvertencia.getInteger());
        vo.setDataAdvertencia(txtDataAdvertencia.getCurrentDate());

        vo.setArquivamentoDoc(arquivamentoDoc);

        vo.setDataTermino(txtDataTermino.getCurrentDate());

        vo.setItemTipoAdvertencia((ItemTipoAdvertencia) pnlItemTipoAdvertencia.getCurrentObject());

        vo.setTipoPunicao((TipoPunicaoAdvertencia) cmbTipoPunicao.getSelectedItem());

        vo.setObservacao(txtObservacao.getText());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAdvertenciaColaborador();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    /**
     * Only collaborator changes matter; any other source is ignored.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (pnlColaborador.equals(source)) {
            buscarAdvertenciasAnteriores();
        }
    }

    /**
     * Handles selections made through the finder's search dialog the same way as direct changes.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (pnlColaborador.equals(source)) {
            buscarAdvertenciasAnteriores();
        }
    }

    /**
     * Skipped when no collaborator is chosen. The collaborator goes to the service operation
     * "findAdvertenciasAnteriores", whose Integer result becomes the warning number. For example,
     * a result of 3 shows 3, and a null result shows 1. On a service error the field keeps its old
     * value and the message is shown.
     */
    private void buscarAdvertenciasAnteriores() {
        if (pnlColaborador.getCurrentObject() != null) {
            try {
                Colaborador c = (Colaborador) pnlColaborador.getCurrentObject();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("colaborador", c);
                Integer qtdade = (Integer) CoreServiceFactory.getServiceAdvertenciaColaborador().execute(request, "findAdvertenciasAnteriores");
                if (qtdade != null) {
                    txtNumeroAdvertencia.setInteger(qtdade);
                } else {
                    txtNumeroAdvertencia.setInteger(1);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar Advertencias: " + ex.getMessage());
            }
        }
    }

    /**
     * Runs only when currentObject is set. The table is first reset with an empty list and true.
     * The query then loads warnings whose colaborador property equals the current entity's
     * collaborator. An empty result repeats the reset, while a non-empty one is added with false.
     */
    private void preencherAdvertencias() {
        try {
            if (currentObject != null) {
                tblAdvertencias.addRows(new ArrayList(), true);
                AdvertenciaColaborador vo = (AdvertenciaColaborador) currentObject;
                List lista = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOAdvertenciaColaborador(), "colaborador", vo.getColaborador(), 0, "identificador", true);
                if (lista.isEmpty()) {
                    tblAdvertencias.addRows(new ArrayList(), true);
                } else {
                    tblAdvertencias.addRows(lista, false);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks currentObject, so screenToCurrentObject must run before it. The checks run in order:
     * collaborator, warning date, end date, date order and punishment type. The first failure
     * shows a message, focuses its widget and returns false. Item type and notes are optional.
     */
    @Override
    public boolean isValidBeforeSave() {
        AdvertenciaColaborador vo = (AdvertenciaColaborador) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um colaborador.");
            pnlColaborador.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataAdvertencia());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da Advertencia.");
            txtDataAdvertencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataTermino());
        if (!retValue) {
            DialogsHelper.showError("Informa a data de Termino");
            txtDataTermino.requestFocus();
            return false;
        }
        // Runs only after both dates are known to be present, so neither is null here. A warning
        // on the 10th with an end on the 5th is rejected, while the same day passes because after
        // is false for equal dates.
        if (vo.getDataAdvertencia().after(vo.getDataTermino())) {
            DialogsHelper.showError("Data de Advertencia está maior que a Data Termino.");
            txtDataAdvertencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoPunicao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Puniçao");
            cmbTipoPunicao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Makes the table editable and lets it handle its own key events, using the warning table and
     * column models.
     */
    private void initTable() {
        tblAdvertencias.setModel(new AdvertenciaColaboradorTableModel(new ArrayList()));
        tblAdvertencias.setColumnModel(new AdvertenciaColaboradorColumnModel());
        tblAdvertencias.setAutoKeyEventListener(true);
        tblAdvertencias.setReadWrite();
    }

    /**
     * The company HR settings supply "qtdade" and "duracao" alongside the entity for the service
     * operation "validarQuantidadeAdvertencias". Whatever the service returns replaces
     * currentObject. If the service throws, the exception reaches the caller and the table is not
     * reloaded.
     */
    @Override
    public void confirmAction() throws ExceptionService  {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("qtdade", StaticObjects.getEmpresaRh().getNrAdvertencias());
        request.setAttribute("duracao", StaticObjects.getEmpresaRh().getDuracaoMesesValidadeAdvertencia());
        request.setAttribute("advertencia", currentObject);
        currentObject = CoreServiceFactory.getServiceAdvertenciaColaborador().execute(request, "validarQuantidadeAdvertencias");

        // Reloaded after the replacement so the table reflects the entity the service returned.
        preencherAdvertencias();
    }

    /**
     * Returns a new empty list on each call, so the frame offers no extra menu options.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> l = new LinkedList<OptionMenu>();
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
        }
    }

    /**
     * Cloning is always refused by throwing with the message "Operação não Permitida.".
     */
    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação não Permitida.");
    }

    /**
     * Loads every punishment type into the combo; the combo must be filled before a loaded
     * entity's type can be selected. A null or empty result raises FrameDependenceException, which
     * the catch does not intercept, so it reaches the caller. A lookup failure is logged and
     * shown, leaving the combo unchanged.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPunicaoAdvertencia());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre os tipos de Punição");
            }
            cmbTipoPunicao.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
