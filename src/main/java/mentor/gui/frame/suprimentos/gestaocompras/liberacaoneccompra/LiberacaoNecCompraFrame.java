/*
 * A Swing form for creating release records for purchase needs and browsing saved ones. Unreleased
 * needs come from the necessity service for a date range, with optional group, requesting-user and
 * cost-centre filters, or they are added one at a time through a finder field that runs user,
 * already-released and duplicate checks. Each table row is a HashMap that holds a
 * LiberacaoNecCompraItem under the key "necessidade". The conversion helpers write that shape and
 * getItensLiberacao, containsNecessidadeCompra and the save path read it. On save,
 * screenToCurrentObject keeps only the rows whose operation type is set, and the result is
 * persisted through the release service.
 */
package mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.liberacaoneccompra.ServiceLiberacaoNecCompraImpl;
import com.touchcomp.basementorservice.service.impl.necessidadecompra.ServiceNecessidadeCompraImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.liberacaoneccompra.ValidLiberacaoNecCompra;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.model.LibNecCompraItensColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.model.LibNecCompraItensTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Acts as the record panel, as the listener for the search button and for the need finder, and as
 * the provider of the extra menu option for searching by need.
 */
public class LiberacaoNecCompraFrame extends BasePanel implements ActionListener, OptionMenuClass, EntityChangedListener {

    private final static TLogger logger = TLogger.get(LiberacaoNecCompraFrame.class);
    /**
     * Taken from the Spring context when the panel is built; confirmAction uses it to persist the
     * release.
     */
    private ServiceLiberacaoNecCompraImpl serviceLiberacaoNecCompraImpl = Context.get(ServiceLiberacaoNecCompraImpl.class);

    /**
     * initComponents must run first, because initFields configures the components that it creates.
     */
    public LiberacaoNecCompraFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlUsuarioLiberacao = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblNecessidadesCompra = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnPesquisarNecessidades = new ContatoSearchButton();
        chkExibirFiltros = new ContatoCheckBox();
        pnlExibirFiltros = new ContatoPanel();
        chkFiltrarGrupoNecessidadeCompra = new ContatoCheckBox();
        pnlGrupoNecessidadeCompra = new SearchEntityFrame();
        chkFiltrarUsuarioSolicitante = new ContatoCheckBox();
        pnlUsuarioSolicitante = new SearchEntityFrame();
        chkFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlNecessidadeCompra = new SearchEntityFrame();
        chkFiltrarNecessidadeCompra = new ContatoCheckBox();

        // The top-level grid rows are: 0 the identifier label, 1 the identifier, date and company
        // fields, 2 the releasing user, 3 the show-filters checkbox, 4 the filter panel, 5 the
        // date range, 6 the search button and 7 the table.
        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 24, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlUsuarioLiberacao, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // This placeholder model is replaced in initFields by LibNecCompraItensTableModel, so its
        // titles and empty rows never reach the user.
        tblNecessidadesCompra.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblNecessidadesCompra);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The scroll pane is the only top-level component with nonzero weights, so it takes all
        // extra space when the panel is resized.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnPesquisarNecessidades, gridBagConstraints);

        chkExibirFiltros.setText("Exibir Filtros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkExibirFiltros, gridBagConstraints);

        chkFiltrarGrupoNecessidadeCompra.setText("Filtrar Grupo de Necessidade de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlExibirFiltros.add(chkFiltrarGrupoNecessidadeCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlExibirFiltros.add(pnlGrupoNecessidadeCompra, gridBagConstraints);

        chkFiltrarUsuarioSolicitante.setText("Filtrar Usuário Solicitante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlExibirFiltros.add(chkFiltrarUsuarioSolicitante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlExibirFiltros.add(pnlUsuarioSolicitante, gridBagConstraints);

        chkFiltrarCentroCusto.setText("Filtrar Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Inside the filter panel, only this checkbox carries weights, so it absorbs that panel's
        // spare space.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlExibirFiltros.add(chkFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlExibirFiltros.add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The single-need finder sits at row 7, below its checkbox at row 6, even though it is
        // added before that checkbox.
        pnlExibirFiltros.add(pnlNecessidadeCompra, gridBagConstraints);

        chkFiltrarNecessidadeCompra.setText("Filtrar Necessidade de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlExibirFiltros.add(chkFiltrarNecessidadeCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(pnlExibirFiltros, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is null when no record is loaded, and in that case the screen is left as
        // it is.
        LiberacaoNecCompra vo = (LiberacaoNecCompra) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlUsuarioLiberacao.setCurrentObject(vo.getUsuarioLiberacao());
            pnlUsuarioLiberacao.currentObjectToScreen();

            // The saved items are appended to the table in the same HashMap shape that the search
            // fills.
            converterLibNecCompra(vo.getItensLiberacao());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built from the fields each time, so nothing held by the previous
        // currentObject carries over except what the screen shows.
        LiberacaoNecCompra vo = new LiberacaoNecCompra();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setUsuarioLiberacao((Usuario) pnlUsuarioLiberacao.getCurrentObject());
        // Each kept item gets its parent set to this new object before the list is attached.
        vo.setItensLiberacao(getItensLiberacao(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoNecCompra();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Walks every table row and keeps only those items whose tipoOperacao is non-null. Rows loaded
     * by the search start with a null operation, so untouched rows are dropped. For example, with
     * 5 rows of which 2 had an operation set, the release gets 2 items.
     */
    private List<LiberacaoNecCompraItem> getItensLiberacao(LiberacaoNecCompra vo) {
        List<LiberacaoNecCompraItem> to = new ArrayList<LiberacaoNecCompraItem>();
        for (Object o : tblNecessidadesCompra.getObjects()) {
            HashMap h = (HashMap) o;
            LiberacaoNecCompraItem nec = (LiberacaoNecCompraItem) h.get("necessidade");
            if (nec != null && nec.getTipoOperacao() != null) {
                nec.setLiberacaoNecCompra(vo);
                to.add(nec);
            }
        }

        return to;
    }

    private void initFields() {
        // The releasing user is shown but cannot be changed; newAction fills it with the logged-in
        // user.
        pnlUsuarioLiberacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioLiberacao.setReadOnly();
        btnPesquisarNecessidades.addActionListener(this);

        tblNecessidadesCompra.setModel(new LibNecCompraItensTableModel(null));
        tblNecessidadesCompra.setColumnModel(new LibNecCompraItensColumnModel());
        // The table is made editable so rows can be changed in place. What gets saved depends on
        // getItensLiberacao seeing a non-null tipoOperacao.
        tblNecessidadesCompra.setReadWrite();

        //Infromacoes para o Filtro
        pnlGrupoNecessidadeCompra.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoNecCompra());
        pnlUsuarioSolicitante.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlNecessidadeCompra.setBaseDAO(CoreDAOFactory.getInstance().getDAONecessidadeCompra());
        // Registering here routes finder results to objectFindChanged, where the checks run before
        // a row is added.
        pnlNecessidadeCompra.addEntityChangedListener(this);

        // Each checkbox shows or hides its paired panel, so a filter's search field is visible
        // only while its box is ticked.
        chkExibirFiltros.addComponentToControlVisibility(pnlExibirFiltros);
        chkFiltrarGrupoNecessidadeCompra.addComponentToControlVisibility(pnlGrupoNecessidadeCompra);
        chkFiltrarUsuarioSolicitante.addComponentToControlVisibility(pnlUsuarioSolicitante);
        chkFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        chkFiltrarNecessidadeCompra.addComponentToControlVisibility(pnlNecessidadeCompra);
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new release is attributed to the logged-in user. The default date range covers the
        // last 30 days up to today, for example from day 1 to day 31 of a month.
        pnlUsuarioLiberacao.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuarioLiberacao.currentObjectToScreen();

        txtDataInicial.setCurrentDate(DateUtil.previousDays(new Date(), 30));
        txtDataFinal.setCurrentDate(new Date());
    }

    /**
     * Checks the date range and stops at the first missing or inverted date. If the range is
     * valid, it queries the needs with the filters and replaces the table's rows.
     */
    private void carregarNecessidades() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return;
        }
        // Date.before is false for equal dates, so a range that starts and ends on the same day
        // passes this check.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showInfo("Campo data final deve ser maior que a data inicial.");
            txtDataFinal.requestFocus();
            return;
        }

        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        // The company comes from the logged-in session, not from txtEmpresa.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Each filter goes to the service as a Short flag from its checkbox together with the
        // selected entity. The entity is read even when its box is unticked and may be null.
        Short filtrarGrupoNecessidadeCompra = chkFiltrarGrupoNecessidadeCompra.isSelectedFlag();
        GrupoNecCompra grupoNecessidadeCompra = (GrupoNecCompra) pnlGrupoNecessidadeCompra.getCurrentObject();
        Short filtrarUsuarioSolicitante = chkFiltrarUsuarioSolicitante.isSelectedFlag();
        Usuario usuarioSolicitante = (Usuario) pnlUsuarioSolicitante.getCurrentObject();
        Short filtrarCentroCusto = chkFiltrarCentroCusto.isSelectedFlag();
        CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
        // The releasing user is passed as well, so the query can take into account who is doing
        // the release.
        Usuario usuarioLiberacao = (Usuario) pnlUsuarioLiberacao.getCurrentObject();

        List<NecessidadeCompra> nec = getBean(ServiceNecessidadeCompraImpl.class).getNecessidadesCompraNaoLiberadas(dataInicial, dataFinal,
                empresa,
                filtrarGrupoNecessidadeCompra, grupoNecessidadeCompra,
                filtrarUsuarioSolicitante, usuarioSolicitante,
                filtrarCentroCusto, centroCusto,
                usuarioLiberacao
        );
        // The table is cleared and refilled from the result.
        converterNecCompra(nec);

        // This message appears after every query that passes validation, including one that
        // returns no needs.
        DialogsHelper.showInfo("Necessidades de compra carregadas com sucesso.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered with this listener, so any other source is ignored.
        if (e.getSource().equals(btnPesquisarNecessidades)) {
            carregarNecessidades();
        }
    }

    private void converterNecCompra(List<NecessidadeCompra> nec) {
        // Clearing first makes each search replace the rows instead of adding to them.
        tblNecessidadesCompra.clear();
        for (NecessidadeCompra n : nec) {
            LiberacaoNecCompraItem l = new LiberacaoNecCompraItem();
            l.setNecessidadeCompra(n);
            // The operation starts out null, so getItensLiberacao ignores the row until the user
            // assigns an operation to it.
            l.setTipoOperacao(null);
            HashMap h = new HashMap();
            h.put("necessidade", l);
            tblNecessidadesCompra.addRow(h);
        }
    }

    /**
     * Wraps saved items in the same "necessidade" HashMap shape and adds them as one batch.
     */
    private void converterLibNecCompra(List<LiberacaoNecCompraItem> nec) {
        List aux = new ArrayList();
        for (LiberacaoNecCompraItem n : nec) {
            HashMap h = new HashMap();
            h.put("necessidade", n);
            aux.add(h);
        }
        tblNecessidadesCompra.addRows(aux, false);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Saved releases cannot be edited; any edit attempt fails with this message.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public List getOptions() {
        // The id 0 given here is the value processOption checks to start the search by purchase
        // need.
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesq. por Nec. de Compra").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            pesquisarPorNecessidadeCompra();
        }
    }

    private void pesquisarPorNecessidadeCompra() {
        // Runs only when getCurrentState() returns 0. Otherwise the option does nothing.
        if (getCurrentState() == 0) {
            List<LiberacaoNecCompraItem> libNecCompra = FinderFrame.find(CoreDAOFactory.getInstance().getDAOLiberacaoNecCompraItem());
            if (libNecCompra != null && !libNecCompra.isEmpty()) {
                List<LiberacaoNecCompra> lib = new ArrayList<>();
                // Each chosen item is replaced by its parent release. If two items of the same
                // release are chosen, that release appears twice in the list.
                for (LiberacaoNecCompraItem l : libNecCompra) {
                    lib.add(l.getLiberacaoNecCompra());
                }
                setList(lib);
                // The first release found is loaded, and the component state is then set for state
                // 0.
                first();

                ManageComponents.manageComponentsState(this, 0, true);
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates whatever currentObject holds. On errors it shows the validator's messages in a
        // single dialog and blocks the save.
        LiberacaoNecCompra vo = (LiberacaoNecCompra) currentObject;
        ValidLiberacaoNecCompra v = new ValidLiberacaoNecCompra();
        v.isValidData(vo);
        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Reacts only to the single-need finder. The checks run in order: found, user may release
        // it, not already released, not already in the table. The row is added only when all of
        // them pass.
        if (isEquals(source, pnlNecessidadeCompra)) {
            NecessidadeCompra vo = (NecessidadeCompra) pnlNecessidadeCompra.getCurrentObject();
            // When nothing was found, the finder is not cleared, unlike the rejections below.
            if (ToolMethods.isNull(vo)) {
                DialogsHelper.showInfo("Nenhum Registro encontrado com os parametros informados.");
                return;
            }
            if (validUsuarioLiberacao(vo)) {
                if (validNecessidadeLiberada(vo)) {
                    if (!containsNecessidadeCompra(vo)) {
                        setTblNecessidadeCompra(vo);
                    }
                }
            }
        }
    }

    private void setTblNecessidadeCompra(NecessidadeCompra vo) {
        // Adds the need as a new row with no operation set, then empties the finder so the next
        // need can be searched.
        if (ToolMethods.isNotNull(vo)) {
            LiberacaoNecCompraItem l = new LiberacaoNecCompraItem();
            l.setNecessidadeCompra(vo);
            HashMap h = new HashMap();
            h.put("necessidade", l);
            tblNecessidadesCompra.addRow(h);
            pnlNecessidadeCompra.clear();
        }
    }

    private boolean containsNecessidadeCompra(NecessidadeCompra vo) {
        // A linear scan over the table rows that compares each row's need with vo using isEquals.
        // On a match it also clears the finder, so a duplicate is dropped silently with no
        // message.
        for (Object o : tblNecessidadesCompra.getObjects()) {
            HashMap h = (HashMap) o;
            LiberacaoNecCompraItem liberacao = (LiberacaoNecCompraItem) h.get("necessidade");
            if (isEquals(liberacao.getNecessidadeCompra(), vo)) {
                pnlNecessidadeCompra.clear();
                return true;
            }
        }
        return false;
    }

    private boolean validUsuarioLiberacao(NecessidadeCompra vo) {
        // A need is rejected only when it names a releasing user and that user differs from the
        // one on this panel. A need with no releasing user can be released by anyone.
        if (!isEquals(vo.getUsuarioLiberacao(), pnlUsuarioLiberacao.getValue()) && !ToolMethods.isNull(vo.getUsuarioLiberacao())) {
            pnlNecessidadeCompra.clear();
            DialogsHelper.showInfo("Necessidade de Compra não pode ser liberada pelo seu usuario.");
            return false;
        }
        return true;
    }

    private boolean validNecessidadeLiberada(NecessidadeCompra vo) {
        // A need that already has a release item counts as released; the finder is then cleared
        // and the user is told.
        if (ToolMethods.isNull(vo.getLiberacaoNecCompraItem())) {
            return true;
        }
        pnlNecessidadeCompra.clear();
        DialogsHelper.showInfo("Necessidade de Compra ja foi liberada.");
        return false;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        LiberacaoNecCompra vo = (LiberacaoNecCompra) currentObject;
        // The instance returned by saveOrUpdate replaces currentObject before the base
        // confirmAction runs, so that later steps work with the saved object.
        currentObject = serviceLiberacaoNecCompraImpl.saveOrUpdate(vo);
        super.confirmAction();
    }

    // Variables declaration - do not modify
    private ContatoSearchButton btnPesquisarNecessidades;
    private ContatoCheckBox chkExibirFiltros;
    private ContatoCheckBox chkFiltrarCentroCusto;
    private ContatoCheckBox chkFiltrarGrupoNecessidadeCompra;
    private ContatoCheckBox chkFiltrarNecessidadeCompra;
    private ContatoCheckBox chkFiltrarUsuarioSolicitante;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlExibirFiltros;
    private SearchEntityFrame pnlGrupoNecessidadeCompra;
    private SearchEntityFrame pnlNecessidadeCompra;
    private SearchEntityFrame pnlUsuarioLiberacao;
    private SearchEntityFrame pnlUsuarioSolicitante;
    private ContatoTable tblNecessidadesCompra;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration
}
