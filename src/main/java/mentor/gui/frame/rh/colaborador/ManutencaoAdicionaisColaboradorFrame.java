/*
 * Builds a Swing maintenance screen for a colaborador's additional HR records. A search field
 * appends colaboradores to a left-hand list, and selecting one there fills eleven sub-panels under
 * tabs such as "Salários", "Afastamentos" and "Ferias", plus a photo label. Control runs from the
 * search field's change events into setarColaborador, which only adds to the list. The list's
 * selection event then drives preencherDadosAdicionaisColaborador, which clears every panel and
 * runs one service query per panel. The sub-panel instances are shared state: they are created
 * once, placed in nested tab panes by the constructor and refilled on every selection.
 */
package mentor.gui.frame.rh.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.list.ContatoListModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.colaborador.AfastamentoColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.AtualizacaoContribuicaoSindicalFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorDadosFeriasFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorSalarioFrame;
import mentor.gui.frame.pessoas.colaborador.DependenteColaboradorFrame2;
import mentor.gui.frame.pessoas.colaborador.DescricaoAtividadesColaboradoresFrame;
import mentor.gui.frame.pessoas.colaborador.FeriasColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.FilhoSalarioFamiliaFrame2;
import mentor.gui.frame.pessoas.colaborador.RecisaoManutencaoColaboradorFrame;
import mentor.gui.frame.rh.aberturaperiodo.renderer.ListRendererColaboradores;
import mentor.gui.frame.rh.condicaodependencia.TipoParentescoColaboradorFrame;
import mentor.gui.frame.rh.estabilidade.CadastroEstabilidadeColaboradorFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Listens to its own list, to the search field and to the host's show event; these callbacks and
 * the constructor are its only public entry points.
 */
public class ManutencaoAdicionaisColaboradorFrame extends JPanel implements ListSelectionListener, EntityChangedListener, AfterShow {

    /**
     * Used only to record ExceptionService failures raised while loading a selected colaborador.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Sub-panels are built by field initialisers, which run before the constructor body, so they
     * already exist when the createTag methods insert them into tabs. The same instances are
     * reused for every selection rather than recreated.
     */
    private ColaboradorSalarioFrame pnlColaboradorSalario = new ColaboradorSalarioFrame();
    private AfastamentoColaboradorFrame pnlAfastamento = new AfastamentoColaboradorFrame();
    private ColaboradorDadosFeriasFrame pnlAtualizacaoDadosFerias = new ColaboradorDadosFeriasFrame();
    private DependenteColaboradorFrame2 pnlDependente = new DependenteColaboradorFrame2();
    private FilhoSalarioFamiliaFrame2 pnlSalarioFamilia = new FilhoSalarioFamiliaFrame2();
    private FeriasColaboradorFrame pnlFeriasColaboradorFrame = new FeriasColaboradorFrame();
    private RecisaoManutencaoColaboradorFrame pnlRecisao = new RecisaoManutencaoColaboradorFrame();
    private AtualizacaoContribuicaoSindicalFrame pnlSindical = new AtualizacaoContribuicaoSindicalFrame();
    private CadastroEstabilidadeColaboradorFrame pnlEstabilidades = new CadastroEstabilidadeColaboradorFrame();
    private DescricaoAtividadesColaboradoresFrame pnlDescricaoAtividades = new DescricaoAtividadesColaboradoresFrame();
    private TipoParentescoColaboradorFrame pnlTipoParentescoColaborador = new TipoParentescoColaboradorFrame();

    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoSplitPane contatoSplitPane1;
    /**
     * Search field whose chosen colaborador is appended to listColaboradores; it never loads the
     * detail panels directly.
     */
    private AutoCompleteSearchColaboradorEntityFrame findColaborador;
    private ContatoLabel lblfotoColaborador;
    /**
     * Holds only colaboradores added through the search field, without duplicates; its single
     * selection decides which colaborador every panel shows.
     */
    private ContatoList listColaboradores;
    private ContatoPanel pnlAdmissao;
    private ContatoPanel pnlDadosAdicionais;
    private ContatoPanel pnlFoto;
    private ContatoPanel pnlLeft;
    private ContatoPanel pnlRight;
    private JScrollPane scrollList;
    private ContatoTabbedPane tabbedAdmissao;
    private ContatoTabbedPane tabbedAtualizacaoAnteriores;
    private ContatoTabbedPane tabbedDadosAdicionais;
    private ContatoTabbedPane tagPageColaborador;

    public ManutencaoAdicionaisColaboradorFrame() {
        initComponents();

        // Stores -10 under the "ACCESS" client property of this panel; nothing in this class reads
        // it back.
        putClientProperty("ACCESS", -10);

        // Order matters: the top-level inserts use absolute indexes into tagPageColaborador, which
        // already holds four tabs from initComponents. Traced: after Afastamentos goes in at 1,
        // Ferias at 2 and the rescission tab at 3, the tabs read Dados Basicos, Afastamentos,
        // Ferias, rescission, Atualizacao Dados Anteriores, Foto, Dados Adicionais. Reordering
        // these calls reorders or misplaces the tabs.
        createTagPageDadosBasicos();
        createTagPageAfastamento();
        createTagPageFerias();
        createTagPageAtualizacaoAnterior();
        createTagPageRecisao();
        createTagDadosAdicionais();

        // Runs only after every tab page is built, so the panels inserted by the createTag methods
        // are already inside tagPageColaborador when their state is applied.
        habilitarDesabilitarCampos();

        listColaboradores.setFixedCellHeight(20);
        // The list starts with an empty model; entries arrive only through setarColaborador.
        listColaboradores.setModel(new ContatoListModel());
        // Every selection change now calls valueChanged, which reloads all panels; single
        // selection keeps getSelectedValue unambiguous.
        listColaboradores.addListSelectionListener(this);
        listColaboradores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listColaboradores.setCellRenderer(new ListRendererColaboradores());

        // The search field reports picks through objectChanged and objectFindChanged. Both DAO
        // settings point at the colaborador DAO, and the search matches on "pessoa.nome" with the
        // remaining arguments passed as they stand.
        findColaborador.addEntityChangedListener(this);
        findColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        findColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
    }

    /**
     * Creates the fixed skeleton: a split pane with the colaborador list on the left and the
     * top-level tab pane on the right, plus a panel holding the search field. The four tabs added
     * here sit at indexes 0 to 3 until the constructor inserts the others between them.
     */
    private void initComponents() {

        contatoSplitPane1 = new ContatoSplitPane();
        pnlLeft = new ContatoPanel();
        scrollList = new JScrollPane();
        listColaboradores = new ContatoList();
        contatoLabel3 = new ContatoLabel();
        pnlRight = new ContatoPanel();
        tagPageColaborador = new ContatoTabbedPane();
        pnlAdmissao = new ContatoPanel();
        tabbedAdmissao = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        tabbedAtualizacaoAnteriores = new ContatoTabbedPane();
        pnlFoto = new ContatoPanel();
        lblfotoColaborador = new ContatoLabel();
        pnlDadosAdicionais = new ContatoPanel();
        tabbedDadosAdicionais = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        findColaborador = new AutoCompleteSearchColaboradorEntityFrame();

        setLayout(new GridBagLayout());

        // The list side starts 200 pixels wide, and one-touch arrows let the user collapse either
        // side.
        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setDividerSize(8);
        contatoSplitPane1.setOneTouchExpandable(true);

        // An always-present horizontal scrollbar lets rows wider than the narrow left side be
        // scrolled instead of clipped.
        scrollList.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        listColaboradores.setBackground(new Color(240, 240, 240));
        scrollList.setViewportView(listColaboradores);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The label sits in row 1 and the list in row 2; only the list has weighty 1.0, so it
        // takes all extra height.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        pnlLeft.add(scrollList, gridBagConstraints);

        contatoLabel3.setText("Colaboradores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlLeft.add(contatoLabel3, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlLeft);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAdmissao.add(tabbedAdmissao, gridBagConstraints);

        tagPageColaborador.addTab("Dados Basicos", pnlAdmissao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(tabbedAtualizacaoAnteriores, gridBagConstraints);

        tagPageColaborador.addTab("Atualizacao Dados Anteriores", contatoPanel3);

        // The Foto and Dados Adicionais pages start invisible, yet the photo label and the
        // relatives panel are still filled on every selection.
        pnlFoto.setVisible(false);

        lblfotoColaborador.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoColaborador.setMaximumSize(new Dimension(10, 15));
        lblfotoColaborador.setMinimumSize(new Dimension(10, 15));
        // The label prefers 300 by 400 pixels, while its minimum and maximum are both 10 by 15, so
        // the layout may shrink it far below the preferred size when space is short.
        lblfotoColaborador.setPreferredSize(new Dimension(300, 400));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFoto.add(lblfotoColaborador, gridBagConstraints);

        tagPageColaborador.addTab("Foto", pnlFoto);

        pnlDadosAdicionais.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosAdicionais.add(tabbedDadosAdicionais, gridBagConstraints);

        tagPageColaborador.addTab("Dados Adicionais", pnlDadosAdicionais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRight.add(tagPageColaborador, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlRight);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The split pane goes in row 1 of this panel with nonzero weights, so it absorbs the extra
        // space; the search panel is added afterwards with default constraints.
        add(contatoSplitPane1, gridBagConstraints);

        contatoPanel1.add(findColaborador, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());
    }

    /**
     * Hands the whole top-level tab pane, with all nested sub-panels, to ContatoManageComponents;
     * the numeric and boolean arguments are passed as they stand.
     */
    private void habilitarDesabilitarCampos() {
        ContatoManageComponents.manageComponentsState(tagPageColaborador, 0, true, 0);
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        // Reacts only to events from listColaboradores. Any selection event reaches the loader,
        // including one that clears the selection, which the loader ignores.
        if (e.getSource().equals(listColaboradores)) {
            preencherDadosAdicionaisColaborador();
        }
    }

    /**
     * With no selection nothing is cleared or loaded, so the panels keep whatever they showed
     * before.
     */
    private void preencherDadosAdicionaisColaborador() {
        final Colaborador colaborador = (Colaborador) listColaboradores.getSelectedValue();
        if (colaborador != null) {
            try {
                // Panels are cleared before any query runs. If a query fails partway, the panels
                // loaded before it show the new colaborador, while later panels get neither the
                // new colaborador nor a new list. Example: an ExceptionService in findAfastamentos
                // leaves salary, dependents, family-allowance and activities filled, and skips
                // vacations, rescission, earlier vacations, union, stabilities, photo and
                // relatives.
                zerarDados();
                findColaboradorSalario(colaborador);
                findDependentes(colaborador);
                findSalarioFamilia(colaborador);
                findDescricaoAtividades(colaborador);
                findAfastamentos(colaborador);
                findFeriasSistemaMentor(colaborador);
                findRescisaoColaborador(colaborador);
                findFeriasSistemaAnterior(colaborador);
                findAtualizacaoSindical(colaborador);
                findEstabilidades(colaborador);
                // The photo step declares no ExceptionService, so the catch below covers only the
                // service queries.
                carregarFotoColaborador();
                findTipoParentesco(colaborador);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Resets the current object of all eleven sub-panels and removes the photo icon. The panels'
     * lists are not touched here; each find method replaces its own list afterwards.
     */
    private void zerarDados() {
        pnlColaboradorSalario.setCurrentObject(null);
        pnlSalarioFamilia.setCurrentObject(null);
        pnlDependente.setCurrentObject(null);
        pnlDescricaoAtividades.setCurrentObject(null);
        pnlAfastamento.setCurrentObject(null);
        pnlFeriasColaboradorFrame.setCurrentObject(null);
        pnlRecisao.setCurrentObject(null);
        pnlAtualizacaoDadosFerias.setCurrentObject(null);
        pnlSindical.setCurrentObject(null);
        pnlEstabilidades.setCurrentObject(null);
        lblfotoColaborador.setIcon(null);
        pnlTipoParentescoColaborador.setCurrentObject(null);
    }

    /**
     * Same pattern as every find method here. The panel gets the colaborador first, then a
     * CoreRequestContext carrying it under "colaborador" goes to the colaborador service under an
     * operation name, and the returned value is cast to a raw List. A non-empty result is
     * installed and the panel moves to its first record. Null or empty installs a fresh empty
     * ArrayList, so the panel never keeps the previous colaborador's rows.
     */
    private void findAfastamentos(final Colaborador colaborador) throws ExceptionService {
        pnlAfastamento.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findAfastamentoByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlAfastamento.setList(lista);
            pnlAfastamento.first();
        } else {
            pnlAfastamento.setList(new ArrayList());
        }
    }

    /**
     * Fills the Dependentes IRRF sub-tab of Dados Basicos; it runs second, right after the salary
     * query.
     */
    private void findDependentes(final Colaborador colaborador) throws ExceptionService {
        pnlDependente.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findDependentesByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlDependente.setList(lista);
            pnlDependente.first();
        } else {
            pnlDependente.setList(new ArrayList());
        }
    }

    /**
     * Fills the Filhos-Salario Familia sub-tab; first() is called only when at least one record
     * came back, since an empty list has nothing to show.
     */
    private void findSalarioFamilia(final Colaborador colaborador) throws ExceptionService {
        pnlSalarioFamilia.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findSalariosFamiliaByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlSalarioFamilia.setList(lista);
            pnlSalarioFamilia.first();
        } else {
            pnlSalarioFamilia.setList(new ArrayList());
        }
    }

    /**
     * Fills the first sub-tab of Atualizacao Dados Anteriores. It runs after the rescission query,
     * so a rescission failure leaves this panel unloaded.
     */
    private void findFeriasSistemaAnterior(final Colaborador colaborador) throws ExceptionService {
        pnlAtualizacaoDadosFerias.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findDadosFeriasByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlAtualizacaoDadosFerias.setList(lista);
            pnlAtualizacaoDadosFerias.first();
        } else {
            pnlAtualizacaoDadosFerias.setList(new ArrayList());
        }
    }

    /**
     * Fills the top-level Ferias tab, whose index 2 depends on the constructor's insertion order.
     */
    private void findFeriasSistemaMentor(final Colaborador colaborador) throws ExceptionService {
        pnlFeriasColaboradorFrame.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findFeriasColaboradorByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlFeriasColaboradorFrame.setList(lista);
            pnlFeriasColaboradorFrame.first();
        } else {
            pnlFeriasColaboradorFrame.setList(new ArrayList());
        }
    }

    /**
     * Fills the top-level rescission tab; a failure here also skips earlier vacations, union,
     * stabilities, photo and relatives.
     */
    private void findRescisaoColaborador(final Colaborador colaborador) throws ExceptionService {
        pnlRecisao.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findRecisaoColaboradorByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlRecisao.setList(lista);
            pnlRecisao.first();
        } else {
            pnlRecisao.setList(new ArrayList());
        }
    }

    /**
     * Unlike most queries, this one also sends the logged-in company from StaticObjects under
     * "empresa", so the request carries the session's company as well as the colaborador.
     */
    private void findAtualizacaoSindical(final Colaborador colaborador) throws ExceptionService {
        pnlSindical.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findAtualizacaoSindicalColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlSindical.setList(lista);
            pnlSindical.first();
        } else {
            pnlSindical.setList(new ArrayList());
        }
    }

    /**
     * Also passes StaticObjects.getLogedEmpresa() as "empresa", like findAtualizacaoSindical; the
     * result fills the Estabilidades Colaborador sub-tab.
     */
    private void findEstabilidades(final Colaborador colaborador) throws ExceptionService {
        pnlEstabilidades.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findEstabilidadesByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlEstabilidades.setList(lista);
            pnlEstabilidades.first();
        } else {
            pnlEstabilidades.setList(new ArrayList());
        }
    }

    /**
     * Runs first in the selection sequence, so its failure skips every other panel and the photo.
     */
    private void findColaboradorSalario(final Colaborador colaborador) throws ExceptionService {
        pnlColaboradorSalario.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findColaboradorSalarioByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlColaboradorSalario.setList(lista);
            pnlColaboradorSalario.first();
        } else {
            pnlColaboradorSalario.setList(new ArrayList());
        }
    }

    /**
     * Indexes 0 to 3 are inserted in ascending order into an empty tab pane, so each tab lands at
     * the index given.
     */
    private void createTagPageDadosBasicos() {
        tabbedAdmissao.insertTab("Salários", null, pnlColaboradorSalario, "Salários", 0);
        tabbedAdmissao.insertTab("Filhos-Salario Familia", null, pnlSalarioFamilia, "Filhos-Salario Familia", 1);
        tabbedAdmissao.insertTab("Dependentes IRRF", null, pnlDependente, "Dependentes IRRF", 2);
        tabbedAdmissao.insertTab("Descrição de Atividades", null, pnlDescricaoAtividades, "Descrição de Atividades", 3);
    }

    /**
     * Index 2 is correct only because createTagPageAfastamento has already inserted its tab at 1.
     */
    private void createTagPageFerias() {
        tagPageColaborador.insertTab("Ferias", null, pnlFeriasColaboradorFrame, "Ferias do  Sistema Mentor", 2);
    }


    /**
     * Inserted at 1, between Dados Basicos and Atualizacao Dados Anteriores, which pushes every
     * later tab one place to the right.
     */
    private void createTagPageAfastamento() {
        tagPageColaborador.insertTab("Afastamentos", null, pnlAfastamento, "Afastamentos", 1);
    }

    /**
     * Index 3 puts this tab right after Ferias only because Afastamentos and Ferias were inserted
     * first.
     */
    private void createTagPageRecisao() {
        tagPageColaborador.insertTab("Rescisão do Sistema Mentor", null, pnlRecisao, "Rescisão do Sistema Mentor", 3);
    }

    /**
     * Builds the three sub-tabs of the Atualizacao Dados Anteriores page in ascending index order;
     * the first tab's tooltip differs from its title.
     */
    private void createTagPageAtualizacaoAnterior() {
        tabbedAtualizacaoAnteriores.insertTab("Férias do Sistema Anterior", null, pnlAtualizacaoDadosFerias, "Atualização de Férias Anteriores", 0);
        tabbedAtualizacaoAnteriores.insertTab("Atual. Contribuição Sindical", null, pnlSindical, "Atual. Contribuição Sindical", 1);
        tabbedAtualizacaoAnteriores.insertTab("Estabilidades Colaborador", null, pnlEstabilidades, "Estabilidades Colaborador", 2);
    }

    /**
     * The only sub-tab of Dados Adicionais, whose page starts invisible.
     */
    private void createTagDadosAdicionais() {
        tabbedDadosAdicionais.insertTab("Cadastro de Parentes", null, pnlTipoParentescoColaborador, "Cadastro de Parentes", 0);
    }

    @Override
    public void objectChanged(final Object change, final Object source) {
        // Handles only events from the search field. The null check repeats the one inside
        // setarColaborador, so a cleared search never touches the list.
        if (findColaborador.getCurrentObject() != null && findColaborador.equals(source)) {
            setarColaborador();
        }
    }

    @Override
    public void objectFindChanged(final Object change, final Object source) {
        // Has the same effect as objectChanged for search-field events; a null current object is
        // filtered out inside setarColaborador.
        if (findColaborador.equals(source)) {
            setarColaborador();
        }
    }

    /**
     * Appends the picked colaborador unless an equal one is already listed. Adding does not change
     * the selection, so panels reload only when the user clicks the entry. Example: picking A,
     * then B, then A again leaves the list as A, B.
     */
    private void setarColaborador() {
        if (findColaborador.getCurrentObject() != null) {
            final Colaborador colaborador = (Colaborador) findColaborador.getCurrentObject();
            if (!naoAchouColaborador(colaborador)) {
                listColaboradores.getObjects().size();
                listColaboradores.addObject(colaborador);
            }
        }
    }

    // Returns true when the colaborador is already in the list
    private boolean naoAchouColaborador(final Colaborador colaborador) {
        // Linear scan using Colaborador.equals that stops at the first match; an empty list yields
        // false.
        boolean achou = false;
        final List aux = listColaboradores.getObjects();
        for (Object object : aux) {
            final Colaborador colaboradorTabela = (Colaborador) object;
            if (colaborador.equals(colaboradorTabela)) {
                achou = true;
                break;
            }
        }
        return achou;
    }

    /**
     * Fills the Descrição de Atividades sub-tab of Dados Basicos; it is the fourth query in the
     * selection sequence.
     */
    private void findDescricaoAtividades(final Colaborador colaborador) throws ExceptionService {
        pnlDescricaoAtividades.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findDescricaoAtividadesPorColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlDescricaoAtividades.setList(lista);
            pnlDescricaoAtividades.first();
        } else {
            pnlDescricaoAtividades.setList(new ArrayList());
        }
    }

    /**
     * Sends only the colaborador, with no company; the result fills the Cadastro de Parentes
     * sub-tab.
     */
    private void findTipoParentesco(final Colaborador colaborador) throws ExceptionService {
        pnlTipoParentescoColaborador.setColaborador(colaborador);

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);

        final List lista = (List) ServiceFactory.getColaboradorService()
                .execute(request, "findTipoParentesco");
        if (lista != null && !lista.isEmpty()) {
            pnlTipoParentescoColaborador.setList(lista);
            pnlTipoParentescoColaborador.first();
        } else {
            pnlTipoParentescoColaborador.setList(new ArrayList());
        }
    }

    /**
     * Reads the selection again instead of taking a parameter; with no selection it leaves the
     * icon as zerarDados set it. A null photo clears the icon; otherwise the bytes are handed to
     * ImageIcon and the label is repainted.
     */
    private void carregarFotoColaborador() {
        if (listColaboradores.getSelectedValue() != null) {
            final Colaborador c = (Colaborador) listColaboradores.getSelectedValue();
            byte[] fotoColaborador = getFotoColaborador(c);
            if (fotoColaborador != null) {
                lblfotoColaborador.setIcon(new ImageIcon(fotoColaborador));
                lblfotoColaborador.repaint();
            } else {
                lblfotoColaborador.setIcon(null);
            }
        }
    }

    /**
     * Fetches ServiceColaboradorImpl from the Spring context on every call instead of using
     * ServiceFactory; returns null when the service finds no ArqFotoColaborador for the
     * colaborador.
     */
    private byte[] getFotoColaborador(final Colaborador vo) {
        ServiceColaboradorImpl serviceColaborador = ConfApplicationContext
                .getBean(ServiceColaboradorImpl.class);
        ArqFotoColaborador foto = serviceColaborador.getFotoColaborador(vo);
        if (foto != null) {
            return foto.getFoto();
        }
        return null;
    }

    /**
     * Forwards to six of the eleven sub-panels, in this order; the first FrameDependenceException
     * stops the rest and propagates to the caller. The five other panels receive no afterShow call
     * from here.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlColaboradorSalario.afterShow();
        pnlDependente.afterShow();
        pnlSalarioFamilia.afterShow();
        pnlAfastamento.afterShow();
        pnlEstabilidades.afterShow();
        pnlTipoParentescoColaborador.afterShow();
    }

}
