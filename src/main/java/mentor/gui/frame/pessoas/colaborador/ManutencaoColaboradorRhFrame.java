/*
 * Builds an HR maintenance screen where the user collects colaboradores in a table and sees the
 * selected one's records spread over nested tabs, one sub-panel per kind of record. Colaboradores
 * come in through the Adicionar finder, the "Nr Registro." option menu or setColaboradorToTable.
 * The first two paths reject a colaborador whose centro de custo code shares its first six
 * characters with the company's default centro de custo. When a row is selected, the colaborador
 * is stored in a shared field, every panel's current object is cleared, and one find method per
 * tab sends the colaborador in a CoreRequestContext to a named service operation and hands the
 * resulting list to that panel. Removing the last row empties every panel, and afterShow is
 * forwarded to the sub-panels that implement it.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Find;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.colaborador.BeneficiarioPensaoAlimenticiaFrame;
import mentor.gui.frame.rh.colaborador.beneficios.CadastroBeneficioRefeicaoCestaFrame;
import mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.ColaboradorCentroCustoFrame;
import mentor.gui.frame.rh.dependenteplanosaude.DependentePlanoSaudeFrame;
import mentor.gui.frame.rh.estabilidade.CadastroEstabilidadeColaboradorFrame;
import mentor.gui.frame.rh.exameperiodico.CadastroExameColaboradorFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.LinhaTransporteColaboradorFrame;
import mentor.gui.frame.rh.integracoes.apuracaobancohoras.ApuracaoQuantidadeBancoHorasFrame;
import mentor.gui.frame.rh.modeloeventos.model.ModEventoColaboradorColumnModel;
import mentor.gui.frame.rh.modeloeventos.model.ModEventoColaboradorTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Acts as an AfterShow, Find and OptionMenuClass panel, so the hosting framework can call
 * afterShow, findAction, getOptions and processOption on it.
 */
public class ManutencaoColaboradorRhFrame extends JPanel implements AfterShow, Find, OptionMenuClass {

    /**
     * Colaborador most recently loaded from a table selection; mostrarColaborador reads it. Local
     * variables of the same name in pesquisarColaborador and tblExpedicaoMouseClicked shadow it
     * and never change it.
     */
    private Colaborador colaborador;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Each sub-panel is created once with the frame and reused for every colaborador; the find
     * methods swap only its colaborador and list.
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
    private TransferenciaColaboradorManutencaoFrame pnlTransferenciaEmpresa = new TransferenciaColaboradorManutencaoFrame();
    private DependentePlanoSaudeFrame pnlDependentePlanoSaude = new DependentePlanoSaudeFrame();
    private BeneficiarioPensaoAlimenticiaFrame pnlBeneficiarioPensaoAlimenticia = new BeneficiarioPensaoAlimenticiaFrame();
    private ColaboradorCentroCustoFrame pnlColaboradorCentroCusto = new ColaboradorCentroCustoFrame();
    /**
     * Inner tabbed panes group related sub-panels; each one is inserted as a single tab of
     * tagPageColaborador in the constructor.
     */
    private ContatoTabbedPane tagPageTransferencias = new ContatoTabbedPane();
    private ContatoTabbedPane tagPageDependencias = new ContatoTabbedPane();
    private ContatoTabbedPane tagPageCcAfastamentos = new ContatoTabbedPane();
    private ContatoTabbedPane tagPageFerias = new ContatoTabbedPane();
    private ContatoTabbedPane tagPageOutrasInformacoes = new ContatoTabbedPane();
    private ContatoTabbedPane tagPageAtualizacaoBancoHoras = new ContatoTabbedPane();
    private ApuracaoQuantidadeBancoHorasFrame pnlBancoHoras = new ApuracaoQuantidadeBancoHorasFrame();
    private ContatoTabbedPane tagPageBeneficios = new ContatoTabbedPane();
    private CadastroBeneficioRefeicaoCestaFrame pnlRefeicao = new CadastroBeneficioRefeicaoCestaFrame();
    private LinhaTransporteColaboradorFrame pnlLinhaTransporte = new LinhaTransporteColaboradorFrame();
    private CadastroExameColaboradorFrame pnlCadastroExame = new CadastroExameColaboradorFrame();
    private ContatoButton btnAdicionarColaborador;
    private ContatoButton btnRemoverColaborador;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel7;
    private JScrollPane jScrollPane4;
    private ContatoTabbedPane tagPageColaborador;
    private ContatoTable tblColaborador;
    private ContatoTextField txtNomeColaborador;

    /**
     * Builds the component tree, installs the real table model and listeners, resets some panels,
     * then lays out the two-level tab structure.
     */
    public ManutencaoColaboradorRhFrame() {

        initComponents();
        initProperties();
        // This must run after initComponents, because it replaces the placeholder model that
        // initComponents put on tblColaborador and attaches the selection and mouse listeners.
        initTableColaborador();
        clearScreen();
        setSize(new Dimension(800, 1000));
        setPreferredSize(new Dimension(800, 1000));

        // Each insertTab index equals the number of tabs already present in that pane, so the tabs
        // appear in the order they are inserted: Salários at 0 down to Beneficios at 6.
        tagPageColaborador.insertTab("Salários", null, pnlColaboradorSalario, "Salários", 0);

        // For nested panes, the outer tab is inserted first and then filled. Both orders give the
        // same result, because the inner pane is the same object either way.
        tagPageColaborador.insertTab("Dependencias", null, tagPageDependencias, "Dependencias do Colaborador", 1);
        tagPageDependencias.insertTab("Filhos-Sal. Familia", null, pnlSalarioFamilia, "Filhos-Salario Familia", 0);
        tagPageDependencias.insertTab("Dependentes IRRF", null, pnlDependente, "Dependentes IRRF", 1);
        tagPageDependencias.insertTab("Dep. Plano Saúde", null, pnlDependentePlanoSaude, "Dependente Plano Saúde", 2);
        tagPageDependencias.insertTab("Benef.Pensão", null, pnlBeneficiarioPensaoAlimenticia, "Beneficiario Pensão", 3);

        tagPageColaborador.insertTab("Transf./Afastamentos", null, tagPageCcAfastamentos, "Transferencias/Afastamentos", 2);
        tagPageCcAfastamentos.insertTab("Afastamentos", null, pnlAfastamento, "Afastamentos", 0);
        tagPageCcAfastamentos.insertTab("Trans. Empresa", null, pnlTransferenciaEmpresa, "Trans. Empresa", 1);
        tagPageCcAfastamentos.insertTab("Centro Custo", null, pnlColaboradorCentroCusto, "Centro Custo", 2);
        tagPageCcAfastamentos.insertTab("Estabilidade", null, pnlEstabilidades, "Cadastro de Estabilidades Colaborador", 3);
        tagPageColaborador.insertTab("Ferias", null, tagPageFerias, "Informações Ferias", 3);
        tagPageFerias.insertTab("Férias Anteriores", null, pnlAtualizacaoDadosFerias, "Férias do Sistema Anterior", 0);
        tagPageFerias.insertTab("Ferias Mentor", null, pnlFeriasColaboradorFrame, "Ferias do  Sistema Mentor", 1);
        tagPageColaborador.insertTab("Outras Inf.", null, tagPageOutrasInformacoes, "Outras Informaçoes", 4);
        tagPageOutrasInformacoes.insertTab("Cadastro Exame", null, pnlCadastroExame, "Cadastro Exame", 0);
        tagPageOutrasInformacoes.insertTab("Rescisão", null, pnlRecisao, "Rescisão do Sistema Mentor", 1);
        tagPageOutrasInformacoes.insertTab("Cont. Sindical", null, pnlSindical, "Atualização Contribuição Sindical", 2);
        tagPageColaborador.insertTab("Banco Horas", null, tagPageAtualizacaoBancoHoras, "Banco de Horas", 5);
        tagPageAtualizacaoBancoHoras.insertTab("At. Banco Horas", null, pnlBancoHoras, "Atualização Banco Horas", 0);
        tagPageColaborador.insertTab("Beneficios", null, tagPageBeneficios, "Beneficios", 6);
        tagPageBeneficios.insertTab("Alimentação", null, pnlRefeicao, "Alimentação", 0);
        tagPageBeneficios.insertTab("Linha Transporte", null, pnlLinhaTransporte, "Linha Transporte", 1);
        // Called once every tab has been inserted, so tagPageColaborador already holds every
        // nested panel when it is passed on.
        habilitarDesabilitarCampos();
    }

    /**
     * Builds the static layout. contatoPanel1 holds a header row (contatoPanel7 wrapping
     * contatoPanel2) at gridy 1 and the table's scroll pane at gridy 2. The frame stacks
     * contatoPanel1 above tagPageColaborador.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblColaborador = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnAdicionarColaborador = new ContatoButton();
        btnRemoverColaborador = new ContatoButton();
        txtNomeColaborador = new ContatoTextField();
        tagPageColaborador = new ContatoTabbedPane();

        setLayout(new GridBagLayout());

        // Equal minimum and preferred size keep the table area 150 pixels high, so the tabs below
        // get the remaining height.
        jScrollPane4.setMinimumSize(new Dimension(700, 150));
        jScrollPane4.setPreferredSize(new Dimension(700, 150));

        // Placeholder model with four empty rows and no columns; initTableColaborador replaces it
        // with a ModEventoColaboradorTableModel before the frame is used.
        tblColaborador.setModel(new DefaultTableModel(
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

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The scroll pane spans 20 columns and 15 rows of contatoPanel1's grid, and BOTH fill with
        // full weights lets it take all the spare space there.
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        btnAdicionarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()
        ));
        btnAdicionarColaborador.setText("Adicionar");
        btnAdicionarColaborador.setMinimumSize(new Dimension(130, 20));
        btnAdicionarColaborador.setPreferredSize(new Dimension(130, 20));
        // The listener only forwards to a named method, so the search logic lives in
        // pesquisarColaborador.
        btnAdicionarColaborador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Header order inside contatoPanel2 is gridx 1 (Adicionar), 2 (Remover), 3 (name field);
        // gridx 0 is left empty.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel2.add(btnAdicionarColaborador, gridBagConstraints);

        btnRemoverColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverColaborador.setText("Remover");
        btnRemoverColaborador.setMinimumSize(new Dimension(130, 20));
        btnRemoverColaborador.setPreferredSize(new Dimension(130, 20));
        btnRemoverColaborador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel2.add(btnRemoverColaborador, gridBagConstraints);

        txtNomeColaborador.setForeground(new Color(255, 0, 0));
        txtNomeColaborador.setCaretColor(new Color(0, 0, 204));
        txtNomeColaborador.setFont(new Font("Tahoma", 1, 14));
        txtNomeColaborador.setMinimumSize(new Dimension(250, 30));
        txtNomeColaborador.setPreferredSize(new Dimension(900, 30));
        // Display only. The name is written by mostrarColaborador and cleared when loading fails;
        // the user cannot type into it.
        txtNomeColaborador.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Small horizontal weight with HORIZONTAL fill lets the name field absorb extra header
        // width while the buttons keep their 130-pixel width.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(txtNomeColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel7.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        // Tabs placed on the left give room for the seven top-level titles without wrapping across
        // the width.
        tagPageColaborador.setTabPlacement(SwingConstants.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weights above those of contatoPanel1 make the tabbed pane the component that grows when
        // the frame is resized.
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(tagPageColaborador, gridBagConstraints);
    }

    private void btnAdicionarColaboradorActionPerformed(ActionEvent evt) {
        pesquisarColaborador();
    }

    private void btnRemoverColaboradorActionPerformed(ActionEvent evt) {
        removerColaborador();
    }

    /**
     * Opens a finder over the colaborador DAO and adds the single picked colaborador through
     * addColaboradorToTable, which also skips one already listed.
     */
    private void pesquisarColaborador() {
        Colaborador colaborador = (Colaborador) FinderFrame.findOne(DAOFactory.getInstance().getColaboradorDAO());
        // The default centro de custo of the HR company is read on every search, so a change to it
        // takes effect without rebuilding the frame.
        CentroCusto cc = StaticObjects.getEmpresaRh().getCentroCustoPadrao();
        // Rejects a colaborador whose centro de custo code matches the default centro de custo in
        // its first six characters. For example, a default "010203AA" against a colaborador code
        // "010203BB" compares "010203" with "010203", so the info dialog is shown and nothing is
        // added. A colaborador code "010204BB" passes. Both codes need at least six characters for
        // substring(0, 6).
        if (colaborador != null && cc != null && cc.getCodigo().substring(0, 6).equals(colaborador.getCentroCusto().getCodigo().substring(0, 6))) {
            DialogsHelper.showInfo("Colaborador não Encontrado");
            return;
        }
        // A null result means the finder closed without a choice, so the table stays unchanged.
        if (colaborador != null) {
            List r = new ArrayList();
            r.add(colaborador);
            addColaboradorToTable(r);
        }
    }

    /**
     * Same load pattern as every find method. The panel first gets the colaborador, so it knows
     * the owner even when there is nothing to list. Then the named service operation is queried. A
     * non-empty result is shown starting at its first record, while null or empty installs a fresh
     * empty list so that records from the previous colaborador are not left on screen.
     */
    private void findCadastroExameColaborador(Colaborador colaborador) throws ExceptionService {
        pnlCadastroExame.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        // The colaborador travels under the "colaborador" attribute; the operation name string
        // selects what the service returns, and the result is cast to List without checking
        // element types.
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findCadastroExameColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlCadastroExame.setList(lista);
            pnlCadastroExame.first();
        } else {
            pnlCadastroExame.setList(new ArrayList());
        }
    }

    /**
     * Loads the transport-line records into pnlLinhaTransporte with the same set-owner, query,
     * show-first-or-empty pattern.
     */
    private void findLinhaTransporte(Colaborador colaborador) throws ExceptionService {
        pnlLinhaTransporte.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findCadastroTransporteByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlLinhaTransporte.setList(lista);
            pnlLinhaTransporte.first();
        } else {
            pnlLinhaTransporte.setList(new ArrayList());
        }
    }

    /**
     * Loads meal/food-basket benefit records into pnlRefeicao using the same pattern.
     */
    private void findBenecicioAlimentacao(Colaborador colaborador) throws ExceptionService {
        pnlRefeicao.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findBeneficioAlimentacaoByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlRefeicao.setList(lista);
            pnlRefeicao.first();
        } else {
            pnlRefeicao.setList(new ArrayList());
        }
    }

    /**
     * Loads salary history into pnlColaboradorSalario, the first top-level tab.
     */
    private void findColaboradorSalario(Colaborador colaborador) throws ExceptionService {
        pnlColaboradorSalario.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findColaboradorSalarioByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlColaboradorSalario.setList(lista);
            pnlColaboradorSalario.first();
        } else {
            pnlColaboradorSalario.setList(new ArrayList());
        }
    }

    /**
     * Loads company transfers into pnlTransferenciaEmpresa. zerarDados does not touch this panel's
     * current object, but limparComponentes does empty its list.
     */
    private void findTransferenciaEmpresaColaborador(Colaborador colaborador) throws ExceptionService {
        pnlTransferenciaEmpresa.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findColaboradorTransferenciaEmpresa");
        if (lista != null && !lista.isEmpty()) {
            pnlTransferenciaEmpresa.setList(lista);
            pnlTransferenciaEmpresa.first();
        } else {
            pnlTransferenciaEmpresa.setList(new ArrayList());
        }
    }

    /**
     * Appends the given colaboradores to the table, skipping any already present, then selects the
     * last row. For example, with rows [A, B] and input [B, C], only C is added, giving three
     * rows, the duplicate message is shown and row index 2 is selected.
     */
    private void addColaboradorToTable(List list) {
        // The cast relies on initTableColaborador having installed a
        // ModEventoColaboradorTableModel; the placeholder DefaultTableModel would fail here.
        ModEventoColaboradorTableModel model = (ModEventoColaboradorTableModel) getTblColaborador().getModel();
        // achou marks a duplicate for the current input item only and is reset after each one.
        // flag stays true once any duplicate has been seen, so the message is shown at most once
        // per call.
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            // Each input item is compared with equals against the rows already in the model, not
            // against other input items; lista is only added to the model after the loop.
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
                lista.add(vo);
            }
            achou = false;
        }
        // Rows are added in one batch after filtering; an input list with no new colaboradores
        // adds nothing.
        model.addRows(lista, true);
        if (flag) {
            DialogsHelper.showInfo("Alguns colaboradores não puderam ser adicionados pois já existem na tabela!");
        }
        tblColaborador.requestFocus();
        // Selecting the last row makes the newest colaborador the active one; when this changes
        // the selection, the listener registered in initTableColaborador loads its data into every
        // tab.
        tblColaborador.setSelectRows(model.getRowCount() - 1, model.getRowCount() - 1);
    }

    /**
     * Installs the real model and columns and wires the two listeners that drive the screen:
     * selection loads data, right-click opens the popup.
     */
    private void initTableColaborador() {
        getTblColaborador().setDontController();
        // Without a row sorter, view and model row indices stay the same, so the last model row is
        // also the last visible row selected by addColaboradorToTable.
        getTblColaborador().setRowSorter(null);
        getTblColaborador().setModel(new ModEventoColaboradorTableModel(new ArrayList()));
        getTblColaborador().setColumnModel(new ModEventoColaboradorColumnModel());
        // Each new selection clears every panel's current object and then reloads every tab from
        // the service, one call per tab. If one call throws ExceptionService, every
        // tab is emptied, the name field is cleared and the user is shown an error.
        getTblColaborador().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Colaborador selected = (Colaborador) getTblColaborador().getSelectedObject();
                // A null selection, such as after rows are deleted, leaves the field, the panels
                // and the name field as they were.
                if (selected != null) {
                    colaborador = selected;

                    try {
                        // Current objects are cleared before any list is reloaded, so no panel
                        // keeps showing a record that belongs to the previous colaborador.
                        zerarDados();
                        findAfastamentos(colaborador);
                        findDependentes(colaborador);
                        findSalarioFamilia(colaborador);
                        findFeriasSistemaAnterior(colaborador);
                        findFeriasSistemaMentor(colaborador);
                        findColaboradorSalario(colaborador);
                        findRescisaoColaborador(colaborador);
                        findAtualizacaoSindical(colaborador);
                        findEstabilidades(colaborador);
                        findDependentePlanoSaude(colaborador);
                        findBeneficiarios(colaborador);
                        findMovimentacaoCentroCusto(colaborador);
                        findApuracaoBancoHoras(colaborador);
                        findBenecicioAlimentacao(colaborador);
                        findLinhaTransporte(colaborador);
                        findTransferenciaEmpresaColaborador(colaborador);
                        findCadastroExameColaborador(colaborador);
                        // The name is shown only after every find call has succeeded; on failure
                        // the catch clears it instead.
                        mostrarColaborador();
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        limparComponentes();
                        txtNomeColaborador.clear();
                        DialogsHelper.showError("Erro ao carregar os dados do Colaborador.");
                    }
                }
            }
        });
        getTblColaborador().addMouseListener(
                new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        // Button 3 is MouseEvent.BUTTON3, normally the right mouse button; left
                        // clicks are left to the table's normal selection handling.
                        if (evt.getButton() == 3) {
                            tblExpedicaoMouseClicked(evt);
                        }
                    }
                });
    }

    /**
     * Shows a ManutencaoColabPopup for the selected row at the click position, or an info message
     * when no row is selected.
     */
    private void tblExpedicaoMouseClicked(MouseEvent evt) {
        if (tblColaborador.getSelectedObject() != null) {
            Colaborador colaborador = (Colaborador) tblColaborador.getSelectedObject();
            new ManutencaoColabPopup(colaborador).show(tblColaborador, evt.getX(), evt.getY());
        } else {
            DialogsHelper.showInfo("Primeiro, selecione um colaborador");
        }
    }

    /**
     * Loads centro de custo movements into pnlColaboradorCentroCusto, under the
     * Transf./Afastamentos tab.
     */
    private void findMovimentacaoCentroCusto(Colaborador colaborador) throws ExceptionService {
        pnlColaboradorCentroCusto.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List list = (List) ServiceFactory.getColaboradorService().execute(request, "findMmovimentacaoCentroCusto");
        if (list != null && !list.isEmpty()) {
            pnlColaboradorCentroCusto.setList(list);
            pnlColaboradorCentroCusto.first();
        } else {
            pnlColaboradorCentroCusto.setList(new ArrayList());
        }
    }

    /**
     * Loads the hour-bank tallies for the Banco Horas tab through the "findApuracaoHorasExtras"
     * operation.
     */
    private void findApuracaoBancoHoras(Colaborador colaborador) throws ExceptionService {
        pnlBancoHoras.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List list = (List) ServiceFactory.getColaboradorService().execute(request, "findApuracaoHorasExtras");
        if (list != null && !list.isEmpty()) {
            pnlBancoHoras.setList(list);
            pnlBancoHoras.first();
        } else {
            pnlBancoHoras.setList(new ArrayList());
        }
    }

    /**
     * Loads alimony beneficiaries into pnlBeneficiarioPensaoAlimenticia.
     */
    private void findBeneficiarios(Colaborador colaborador) throws ExceptionService {
        pnlBeneficiarioPensaoAlimenticia.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findBeneficiariosPorColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlBeneficiarioPensaoAlimenticia.setList(lista);
            pnlBeneficiarioPensaoAlimenticia.first();
        } else {
            pnlBeneficiarioPensaoAlimenticia.setList(new ArrayList());
        }
    }

    /**
     * Loads leave records. The selection listener calls it first, so a service failure here leaves
     * every other tab unloaded before the catch empties them all.
     */
    private void findAfastamentos(Colaborador colaborador) throws ExceptionService {
        pnlAfastamento.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findAfastamentoByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlAfastamento.setList(lista);
            pnlAfastamento.first();
        } else {
            pnlAfastamento.setList(new ArrayList());
        }
    }

    /**
     * Loads income-tax dependants into pnlDependente.
     */
    private void findDependentes(Colaborador colaborador) throws ExceptionService {
        pnlDependente.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findDependentesByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlDependente.setList(lista);
            pnlDependente.first();
        } else {
            pnlDependente.setList(new ArrayList());
        }
    }

    /**
     * Loads health-plan dependants, a separate operation from findDependentes.
     */
    private void findDependentePlanoSaude(Colaborador colaborador) throws ExceptionService {
        pnlDependentePlanoSaude.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findDependentesByColaboradorPlanoSaude");
        if (lista != null && !lista.isEmpty()) {
            pnlDependentePlanoSaude.setList(lista);
            pnlDependentePlanoSaude.first();
        } else {
            pnlDependentePlanoSaude.setList(new ArrayList());
        }
    }

    /**
     * Loads children counted for family allowance into pnlSalarioFamilia.
     */
    private void findSalarioFamilia(Colaborador colaborador) throws ExceptionService {
        pnlSalarioFamilia.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findSalariosFamiliaByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlSalarioFamilia.setList(lista);
            pnlSalarioFamilia.first();
        } else {
            pnlSalarioFamilia.setList(new ArrayList());
        }
    }

    /**
     * Loads vacation data recorded before this system into pnlAtualizacaoDadosFerias.
     */
    private void findFeriasSistemaAnterior(Colaborador colaborador) throws ExceptionService {
        pnlAtualizacaoDadosFerias.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findDadosFeriasByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlAtualizacaoDadosFerias.setList(lista);
            pnlAtualizacaoDadosFerias.first();
        } else {
            pnlAtualizacaoDadosFerias.setList(new ArrayList());
        }
    }

    /**
     * Resets the listed sub-panels once at construction, before their tabs are inserted. Panels
     * not listed here are not reset.
     */
    private void clearScreen() {
        pnlAfastamento.clearScreen();

        pnlDependente.clearScreen();
        pnlSalarioFamilia.clearScreen();
        pnlAtualizacaoDadosFerias.clearScreen();
        pnlRecisao.clearScreen();
        pnlDependentePlanoSaude.clearScreen();
        pnlBeneficiarioPensaoAlimenticia.clearScreen();
    }

    /**
     * Passes the outer tabbed pane with fixed arguments to the shared component-state helper; the
     * constructor and setColaboradorToTable both call it.
     */
    private void habilitarDesabilitarCampos() {
        ContatoManageComponents.manageComponentsState(tagPageColaborador, 0, true, 0);
    }

    /**
     * Other code reaches the table through this getter, and the listener also reads tblColaborador
     * through it.
     */
    public ContatoTable getTblColaborador() {
        return tblColaborador;
    }

    /**
     * Only the field is replaced. The listeners and the layout set up in the constructor belong to
     * the table created in initComponents.
     */
    public void setTblColaborador(ContatoTable tblColaborador) {
        this.tblColaborador = tblColaborador;
    }

    /**
     * Public entry that adds a colaborador and loads a subset of panels directly. The row is added
     * through the table itself, not through addColaboradorToTable, so no duplicate check or
     * last-row selection happens here. The field colaborador and the name field are not updated.
     */
    public void setColaboradorToTable(Colaborador novoColaborador) {
        try {
            List lista = new ArrayList();
            lista.add(novoColaborador);
            // addRows with false appends the row; what the flag selects is decided by
            // ContatoTable.
            tblColaborador.addRows(lista, false);

            findAfastamentos(novoColaborador);
            findDependentes(novoColaborador);
            findDependentePlanoSaude(novoColaborador);
            findSalarioFamilia(novoColaborador);
            habilitarDesabilitarCampos();
            // The remaining panels are also loaded for novoColaborador.
            findFeriasSistemaAnterior(novoColaborador);
            findFeriasSistemaMentor(novoColaborador);
            findRescisaoColaborador(novoColaborador);
            findAtualizacaoSindical(novoColaborador);
            findColaboradorSalario(novoColaborador);
            findEstabilidades(novoColaborador);
            findBeneficiarios(novoColaborador);
            findTransferenciaEmpresaColaborador(novoColaborador);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Forwards afterShow to the sub-panels that implement it. A FrameDependenceException from any
     * of them propagates and skips the panels listed after it.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlAfastamento.afterShow();
        pnlDependente.afterShow();
        pnlSalarioFamilia.afterShow();
        pnlEstabilidades.afterShow();
        pnlColaboradorSalario.afterShow();
        pnlDependentePlanoSaude.afterShow();
        pnlBeneficiarioPensaoAlimenticia.afterShow();
        pnlRefeicao.afterShow();
        pnlLinhaTransporte.afterShow();
        pnlCadastroExame.afterShow();
    }

    /**
     * Always throws, so the framework's search action on this screen reports this message;
     * colaboradores are added only through the button, the option menu or setColaboradorToTable.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Não é Possivel realizar a Pesquisa.");
    }

    /**
     * Deletes the selected rows. Only when the table has become empty are the panels' current
     * objects and lists cleared; removing some rows leaves the tabs showing whatever was loaded
     * last.
     */
    private void removerColaborador() {
        tblColaborador.deleteSelectedRowsFromStandardTableModel();
        if (tblColaborador.getObjects().size() == 0) {
            zerarDados();
            limparComponentes();
        }
    }

    /**
     * Writes the stored colaborador's person name into the read-only field, or clears the field
     * when no colaborador is stored.
     */
    private void mostrarColaborador() {
        if (colaborador != null) {
            txtNomeColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            txtNomeColaborador.clear();
        }
    }

    /**
     * Clears the current object of each listed sub-panel without touching its list;
     * limparComponentes empties the lists.
     */
    private void zerarDados() {
        pnlColaboradorCentroCusto.setCurrentObject(null);
        pnlLinhaTransporte.setCurrentObject(null);
        pnlCadastroExame.setCurrentObject(null);
        pnlRefeicao.setCurrentObject(null);
        pnlColaboradorSalario.setCurrentObject(null);
        pnlSalarioFamilia.setCurrentObject(null);
        pnlAfastamento.setCurrentObject(null);
        pnlAtualizacaoDadosFerias.setCurrentObject(null);
        pnlFeriasColaboradorFrame.setCurrentObject(null);
        pnlDependente.setCurrentObject(null);
        pnlRecisao.setCurrentObject(null);
        pnlSindical.setCurrentObject(null);
        pnlEstabilidades.setCurrentObject(null);
        pnlDependentePlanoSaude.setCurrentObject(null);
        pnlBeneficiarioPensaoAlimenticia.setCurrentObject(null);
        pnlBancoHoras.setCurrentObject(null);
    }

    /**
     * Offers a single menu entry with id 1; processOption runs its lookup for any option it
     * receives, without checking the id.
     */
    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Nr Registro."));
        return options;
    }

    /**
     * Asks for a registration number, looks up the colaborador in the logged company and adds them
     * through addColaboradorToTable, applying the same six-character centro de custo rule as
     * pesquisarColaborador.
     */
    @Override
    public void processOption(OptionMenu option) {
        try {
            String aux = DialogsHelper.showInputDialog("Informe o numero de registro do Colaborador", "Colaborador");
            // The lookup is scoped to the logged company's identifier, while the centro de custo
            // check below uses the HR company's default centro de custo.
            Colaborador colaboradorEncontrado = ColaboradorUtilities.findColaboradorNumeroRegistro(aux, StaticObjects.getLogedEmpresa().getIdentificador());
            CentroCusto cc = StaticObjects.getEmpresaRh().getCentroCustoPadrao();
            // Same prefix rule as in pesquisarColaborador: a match on the first six characters
            // shows "Colaborador não Encontrado" and stops.
            if (colaboradorEncontrado != null && cc != null && cc.getCodigo().substring(0, 6).equals(colaboradorEncontrado.getCentroCusto().getCodigo().substring(0, 6))) {
                DialogsHelper.showInfo("Colaborador não Encontrado");
                return;
            }
            // A null lookup result adds nothing and shows nothing.
            List list = new ArrayList();
            if (colaboradorEncontrado != null) {
                list.add(colaboradorEncontrado);
                addColaboradorToTable(list);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Colaborador.");
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Colaborador Inexistente.");
        }
    }

    /**
     * Empties the list of every tab panel. Used together with zerarDados once the table has no
     * rows left, and when loading a selection fails.
     */
    private void limparComponentes() {
        pnlRefeicao.setList(new ArrayList());
        pnlLinhaTransporte.setList(new ArrayList());
        pnlCadastroExame.setList(new ArrayList());
        pnlColaboradorCentroCusto.setList(new ArrayList());
        pnlColaboradorSalario.setList(new ArrayList());
        pnlSalarioFamilia.setList(new ArrayList());
        pnlAfastamento.setList(new ArrayList());
        pnlAtualizacaoDadosFerias.setList(new ArrayList());
        pnlDependente.setList(new ArrayList());
        pnlFeriasColaboradorFrame.setList(new ArrayList());
        pnlRecisao.setList(new ArrayList());
        pnlSindical.setList(new ArrayList());
        pnlEstabilidades.setList(new ArrayList());
        pnlDependentePlanoSaude.setList(new ArrayList());
        pnlBeneficiarioPensaoAlimenticia.setList(new ArrayList());
        pnlBancoHoras.setList(new ArrayList());
        pnlTransferenciaEmpresa.setList(new ArrayList());
    }

    /**
     * Loads vacation records kept by this system into pnlFeriasColaboradorFrame, the second tab
     * under Ferias.
     */
    private void findFeriasSistemaMentor(Colaborador colaborador) throws ExceptionService {
        pnlFeriasColaboradorFrame.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findFeriasColaboradorByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlFeriasColaboradorFrame.setList(lista);
            pnlFeriasColaboradorFrame.first();
        } else {
            pnlFeriasColaboradorFrame.setList(new ArrayList());
        }
    }

    /**
     * Loads termination records into pnlRecisao, under Outras Inf.
     */
    private void findRescisaoColaborador(Colaborador colaborador) throws ExceptionService {
        pnlRecisao.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findRecisaoColaboradorByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlRecisao.setList(lista);
            pnlRecisao.first();
        } else {
            pnlRecisao.setList(new ArrayList());
        }
    }

    /**
     * Loads every colaborador of the logged company through CoreServiceFactory rather than
     * ServiceFactory and passes them all to addColaboradorToTable, which drops those already
     * listed. No centro de custo rule is applied on this path.
     */
    private void buscarTodosColaboradores() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The service returns the whole list in one call, so the duplicate filtering and the
            // final last-row selection happen once for the whole batch.
            List colaboradores = (List) CoreServiceFactory.getServiceColaborador().execute(request, "findColaboradorPorEmpresa");
            addColaboradorToTable(colaboradores);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(" Erro ao buscar Todos Colaboradores");
        }
    }

    /**
     * Loads union-contribution updates. Unlike most find methods, it also sends the logged company
     * under "empresa".
     */
    private void findAtualizacaoSindical(Colaborador colaborador) throws ExceptionService {
        pnlSindical.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findAtualizacaoSindicalColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlSindical.setList(lista);
            pnlSindical.first();
        } else {
            pnlSindical.setList(new ArrayList());
        }
    }

    /**
     * Loads stability periods, also sending the logged company under "empresa" alongside the
     * colaborador.
     */
    private void findEstabilidades(Colaborador colaborador) throws ExceptionService {
        pnlEstabilidades.setColaborador(colaborador);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaborador", colaborador);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        List lista = (List) ServiceFactory.getColaboradorService().execute(request, "findEstabilidadesByColaborador");
        if (lista != null && !lista.isEmpty()) {
            pnlEstabilidades.setList(lista);
            pnlEstabilidades.first();
        } else {
            pnlEstabilidades.setList(new ArrayList());
        }
    }

    /**
     * Sets the 800x1000 size the constructor applies again after clearScreen, and stores an
     * "ACCESS" client property on this panel.
     */
    private void initProperties() {
        this.setSize(new Dimension(800, 1000));
        this.setPreferredSize(new Dimension(800, 1000));
        this.putClientProperty("ACCESS", -10);
    }
}
