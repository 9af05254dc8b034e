/*
 * Swing editing screen for a ModeloEventos record: an "Eventos" tab edits its ItemModeloEventos
 * list through an embedded ItemModeloEventosFrame, and a "Colaboradores" tab holds a table of
 * Colaborador objects that are kept only on screen. The BasePanel lifecycle methods move data
 * between currentObject and the widgets. currentObjectToScreen fills them, screenToCurrentObject
 * builds a fresh ModeloEventos from them, and clearScreen resets them for a new record. Apart from
 * saving the model, the replicate button turns every item into an EventoColaborador for every
 * collaborator in the table. It merges those into each collaborator's own events and saves the
 * collaborators, not the model.
 */
package mentor.gui.frame.rh.modeloeventos;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemModeloEventos;
import com.touchcomp.basementor.model.vo.ModeloEventos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.modeloeventos.model.ModEventoColaboradorColumnModel;
import mentor.gui.frame.rh.modeloeventos.model.ModEventoColaboradorTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class ModeloEventosFrame extends BasePanel implements New {

    /**
     * Update timestamp of the loaded record, which no widget shows; currentObjectToScreen stores
     * it here so screenToCurrentObject can copy it onto the rebuilt object, and clearScreen nulls
     * it so a new record does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    private boolean isInitialized = false;

    /**
     * initComponents must run first because it creates the fields used next; initTableColaborador
     * then swaps the placeholder table model, and the items panel gets a back-reference to this
     * frame.
     */
    public ModeloEventosFrame() {
        initComponents();
        initTableColaborador();
        pnlItemModEventos.setModeloEventosFrame(this);

        /**
         * Padrão preset
         */
        ckcAtivo.setSelected(true);
        ContatoManageComponents.manageComponentsState(this, 0, true, 0);
    }

    @Override
    public void initializeObject(Object objeto) {
        ModeloEventos e = (ModeloEventos) objeto;
        // Each item must have a non-null tipoCalculoEvento, since its evento and tipoCalculo are
        // read without a null check; the model and every item are initialized at level 1 through
        // the inherited helper.
        initializeObject(BaseDAO.GENERIC_DAO, e, 1);
        for (Object ob : e.getItemModEventos()) {
            ItemModeloEventos vo = (ItemModeloEventos) ob;
            initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
            initializeObject(BaseDAO.GENERIC_DAO, vo.getTipoCalculoEvento(), 1);
            initializeObject(BaseDAO.GENERIC_DAO, vo.getTipoCalculoEvento().getEvento(), 1);
            initializeObject(BaseDAO.GENERIC_DAO, vo.getTipoCalculoEvento().getTipoCalculo(), 1);
        }
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        ckcAtivo = new ContatoCheckBox();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        tabModelo = new ContatoTabbedPane();
        pnlEventos = new ContatoPanel();
        pnlItemModEventos = new ItemModeloEventosFrame();
        pnlColaboradores = new ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblColaborador = new ContatoTable();
        btnAdicionarColaborador = new ContatoButton();
        btnRemoverColaborador = new ContatoButton();
        btnAplicar = new ContatoButton();
        // The form uses GridBagLayout: the label sits on row 0, and the identifier, active flag,
        // date and company fields share row 1. The replicate button is on row 6 and the tabs on
        // row 7, so the button appears above the tabs.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new java.awt.Dimension(70, 18));
        ckcAtivo.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 80, 0, 0);
        add(ckcAtivo, gridBagConstraints);

        // The registration date and company fields are read-only; clearScreen fills them with the
        // current moment and the logged company's name.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        tabModelo.setMinimumSize(new java.awt.Dimension(1000, 900));
        tabModelo.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                tabModeloStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlEventos.add(pnlItemModEventos, gridBagConstraints);

        tabModelo.addTab("Eventos", pnlEventos);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(700, 375));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(700, 375));

        // This empty four-row model with no columns is only a placeholder; the constructor
        // replaces it through initTableColaborador right after initComponents returns.
        tblColaborador.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        tblColaborador.setReadWrite();
        jScrollPane4.setViewportView(tblColaborador);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlColaboradores.add(jScrollPane4, gridBagConstraints);

        btnAdicionarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarColaborador.setText("Adicionar Colaborador");
        btnAdicionarColaborador.setMinimumSize(new java.awt.Dimension(200, 20));
        btnAdicionarColaborador.setPreferredSize(new java.awt.Dimension(200, 20));
        btnAdicionarColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarColaboradorActionPerformed(evt);
            }
        });
        // The collaborator table spans 29 grid columns, so placing the buttons at gridx 29 puts
        // them to the right of the table, stacked on rows 0 and 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlColaboradores.add(btnAdicionarColaborador, gridBagConstraints);

        btnRemoverColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverColaborador.setText("Remover Colaborador");
        btnRemoverColaborador.setMinimumSize(new java.awt.Dimension(200, 20));
        btnRemoverColaborador.setPreferredSize(new java.awt.Dimension(200, 20));
        btnRemoverColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlColaboradores.add(btnRemoverColaborador, gridBagConstraints);

        tabModelo.addTab("Colaboradores", pnlColaboradores);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(tabModelo, gridBagConstraints);

        btnAplicar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAplicar.setText("Replicar os Eventos ");
        btnAplicar.setMaximumSize(new java.awt.Dimension(161, 29));
        btnAplicar.setMinimumSize(new java.awt.Dimension(140, 20));
        btnAplicar.setPreferredSize(new java.awt.Dimension(160, 20));
        btnAplicar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAplicarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 10, 0);
        add(btnAplicar, gridBagConstraints);

    }

    private void btnAdicionarColaboradorActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisarColaborador();
    }

    private void btnRemoverColaboradorActionPerformed(java.awt.event.ActionEvent evt) {
        removerColaborador();
    }

    private void tabModeloStateChanged(javax.swing.event.ChangeEvent evt) {
        tabModeloStateChanged();
    }

    private void btnAplicarActionPerformed(java.awt.event.ActionEvent evt) {
        setEventoColaborador();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched; otherwise the record must have a
        // non-null company, because toString is called on it directly.
        if (currentObject != null) {
            ModeloEventos vo = (ModeloEventos) currentObject;

            // A null identifier is skipped rather than written, so the field keeps what it already
            // shows.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            // The item list is handed to the sub-panel as is, and first() positions it on the
            // first item so its fields are shown.
            pnlItemModEventos.setList(vo.getItemModEventos());
            pnlItemModEventos.first();
            dataAtualizacao = vo.getDataAtualizacao();
            tabModeloStateChanged();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new ModeloEventos is built on every call instead of editing currentObject, so only the
        // values copied here reach the object that gets saved.
        ModeloEventos vo = new ModeloEventos();
        // An empty or non-positive identifier leaves it null; for example, 0 is treated the same
        // as an empty field, which marks the object as not yet persisted.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged session, not from the record that was loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is taken from the screen, which holds the loaded date or the
        // current moment set by clearScreen for a new record.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        vo.setItemModEventos(getItensModEventos(vo));
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getModeloEventosDAO();
    }

    @Override
    public void getFirstFocus() {
        btnAplicar.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base class clears first, and then the fields it does not manage get their defaults:
        // the current date, the logged company's name, no update timestamp and an empty item list.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlItemModEventos.setList(new ArrayList<>());
        isInitialized = false;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List lista = null;
        try {
            // The tipoCalculo lookup failing is turned into a FrameDependenceException after
            // logging, which aborts showing the frame; only on success does the items sub-panel
            // run its own afterShow.
            lista = Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Cálculo!" + ex.getMessage());
        }
        pnlItemModEventos.afterShow();
    }

    private void pesquisarColaborador() {
        // The search is ignored while the main body panel reports state 0, the same state that
        // setEventoColaborador restores after replicating. A null result from the finder adds
        // nothing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO());
            if (list != null) {
                addColaboradorToTable(list);
            }
        }
    }

    private void addColaboradorToTable(List list) {
        // Each found collaborator is compared by equals against rows already in the model. achou
        // is reset per candidate, while flag remembers that any duplicate occurred, so the message
        // appears once at most. For example, with A in the table and a result of [A, B], only B is
        // added and the info dialog is shown.
        ModEventoColaboradorTableModel model = (ModEventoColaboradorTableModel) tblColaborador.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList<>();
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
                Colaborador gc = (Colaborador) o;
                if (gc.equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                Colaborador vo = (Colaborador) obj;
                // New collaborators and their function are initialized at level 0 before they
                // enter the table, so the column model can read them.
                initializeObject(BaseDAO.GENERIC_DAO, vo, 0);
                initializeObject(BaseDAO.GENERIC_DAO, vo.getFuncao(), 0);
                lista.add(vo);
            }
            achou = false;
        }
        model.addRows(lista, true);
        if (flag) {
            DialogsHelper.showInfo("Alguns colaboradores não puderam ser adicionados pois já existem na tabela!");
        }
    }

    private void removerColaborador() {
        // Rows can only be removed under the same body-panel state rule as adding them.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblColaborador.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    private void initTableColaborador() {
        tblColaborador.setModel(new ModEventoColaboradorTableModel(new ArrayList<>()));
        tblColaborador.setColumnModel(new ModEventoColaboradorColumnModel());
        tblColaborador.setAutoKeyEventListener(true);
    }

    /**
     * Every item gets its modeloEventos set to the object being built, so the items point to the
     * new instance before save; the sub-panel's list itself is returned, and it may be null.
     */
    private List<ItemModeloEventos> getItensModEventos(ModeloEventos vo) {
        if (pnlItemModEventos.getList() != null) {
            for (Object o : pnlItemModEventos.getList()) {
                ItemModeloEventos i = (ItemModeloEventos) o;
                i.setModeloEventos(vo);
            }
        }
        return pnlItemModEventos.getList();
    }

    private void tabModeloStateChanged() {
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Validation runs on the object built by screenToCurrentObject. A null object fails
        // without a message, a missing descricao fails with the replicate prompt, and an empty or
        // null item list fails and moves focus to the items panel.
        ModeloEventos vo = (ModeloEventos) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, replique os dados na opção abaixo!");
            return false;
        }
        if (pnlItemModEventos.getList() == null || pnlItemModEventos.getList().isEmpty()) {
            DialogsHelper.showError("Informe um Evento.");
            pnlItemModEventos.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    /**
     * Replication needs at least one collaborator and at least one item, and the checks run in
     * that order; each failure shows an error and moves focus to the empty part.
     */
    private void setEventoColaborador() {
        if (tblColaborador.getObjects() == null || tblColaborador.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Colaborador!");
            tblColaborador.requestFocus();
            return;
        }
        if (pnlItemModEventos.getList() == null || pnlItemModEventos.getList().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Evento");
            pnlItemModEventos.requestFocus();
            return;
        }
        // Every collaborator gets a fresh list with one EventoColaborador per item; for example,
        // two collaborators and three items build three events for each, six in all, before
        // duplicates are dropped.
        for (Object o : tblColaborador.getObjects()) {
            Colaborador c = (Colaborador) o;
            List dados = new ArrayList<>();
            for (Object ob : pnlItemModEventos.getList()) {
                ItemModeloEventos i = (ItemModeloEventos) ob;
                EventoColaborador e = new EventoColaborador();
                e.setTipoCalculoEvento(i.getTipoCalculoEvento());
                e.setTipoOcorrencia(i.getTipoOcorrencia());
                e.setMes(i.getMes());
                //
                // Caso Buscar Data Inicial esteja == 1 e Tipo Ocorrência seja 2
                // A data Inicial pega a Data Admissão do Colaborador
                //
                if (i.getBuscarDataInicio().equals((short) 1)
                        && i.getTipoOcorrencia().equals((short) 2)) {
                    e.setDataInicial(c.getDataAdmissao());
                } else {
                    e.setDataInicial(i.getDataInicial());
                }
                e.setDataFinal(i.getDataFinal());
                e.setEventoFixo(i.getEventoFixo());
                e.setColaborador(c);
                e.setValor(i.getValor());
                dados.add(e);
            }
            validarEventoColaborador(c, dados);
        }
        try {
            // Only the collaborators, with their merged event lists, are saved in one collection
            // call; the ModeloEventos itself is not saved by this path.
            Service.saveOrUpdateCollection(tblColaborador.getObjects());
            DialogsHelper.showInfo("Dados replicados com sucesso!");
            // On success the collaborator table, the items panel and the events tab are cleared,
            // and the main body panel is put back into state 0 with 3. A failure only logs and
            // shows an error, leaving the screen as it was so the user can try again.
            tblColaborador.clearTable();
            pnlItemModEventos.clearScreen();
            pnlEventos.clear();
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 3);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao replicar dados em Colaborador!");
        }

    }

    private void validarEventoColaborador(Colaborador c, List eventos) {
        // The collaborator is initialized at level 1 before its event list is read.
        initializeObject(BaseDAO.GENERIC_DAO, c, 1);
        // A new event is dropped when an existing event has the same tipoCalculoEvento and an
        // equal dataInicial. For example, existing {X from day 1} plus new {X from day 1, Y from
        // day 1} adds only Y. Existing events must have a non-null dataInicial, since equals is
        // called on it, and new events are checked only against existing ones, not against each
        // other.
        if (c.getEventos() != null && !c.getEventos().isEmpty()) {
            List dados = new ArrayList<>();
            for (Object o : eventos) {
                EventoColaborador e = (EventoColaborador) o;
                boolean exists = false;
                for (Object ob : c.getEventos()) {
                    EventoColaborador ev = (EventoColaborador) ob;
                    if (e.getTipoCalculoEvento().equals(ev.getTipoCalculoEvento())
                            && ev.getDataInicial().equals(e.getDataInicial())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    dados.add(e);
                }
            }
            c.getEventos().addAll(dados);
        } else {
            // With no existing events, the list built by setEventoColaborador becomes the
            // collaborator's event list without any duplicate check.
            c.setEventos(eventos);
        }
    }

    private ContatoButton btnAdicionarColaborador;
    private ContatoButton btnAplicar;
    private ContatoButton btnRemoverColaborador;
    private ContatoCheckBox ckcAtivo;
    private ContatoLabel contatoLabel1;
    private javax.swing.JScrollPane jScrollPane4;
    private ContatoPanel pnlColaboradores;
    private ContatoPanel pnlEventos;
    /**
     * Sub-panel that owns the item list; getList is read by the save path and by the replicate
     * path, and setList is called when a record is loaded and when the screen is cleared.
     */
    private ItemModeloEventosFrame pnlItemModEventos;
    private ContatoTabbedPane tabModelo;
    /**
     * Collaborator rows live only in this table model and are never copied into ModeloEventos;
     * they are used only by the replicate action.
     */
    private ContatoTable tblColaborador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
}
