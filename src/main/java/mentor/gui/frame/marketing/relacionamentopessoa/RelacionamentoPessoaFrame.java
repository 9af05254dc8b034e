/*
 * BasePanel drives the record. currentObjectToScreen copies a loaded RelacionamentoPessoa into the
 * fields and its three child tables, then pessoaToScreen shows the person and mostrarDadosPessoa
 * refills the person's tabs. screenToCurrentObject copies the screen back, replacing the child
 * lists and pointing each child at the record, and isValidBeforeSave then checks the required
 * fields. The panel listens to its own person finder, so choosing another person reloads the
 * statistics, earlier contacts, e-mails, invoices, orders and quotations without touching the
 * record's own tables. The menu options act on the titles selected in the statistics tab.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemRelPes;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaAgEmailLog;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaLog;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.table.column.ContatoButtonColumn;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.model.AgendamentoColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.AgendamentoTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.EmailRelPessoaColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.EmailRelPessoaTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.InfAdicionalRelPessoaColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.InfAdicionalRelPessoaTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.NotaTerceirosTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelAgendaEmailLogColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelAgendaEmailLogTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelItemRPSColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelItemRPSTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelacionamentoPessoaCotVendasColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelacionamentoPessoaCotVendasTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelacionamentoPessoaLogColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelacionamentoPessoaLogTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelacionamentoPessoaPedidoColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.RelacionamentoPessoaPedidoTableModel;
import mentor.gui.frame.marketing.relacionamentopessoa.relatorios.RelatorioIndividualMarketingFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

/**
 * A contact with a person (client, supplier...): when, where it came from, its priority, what was
 * said and whether it was solved. Beside it, the financial statistics of the person and the earlier
 * contacts with them; the contact's schedule, additional information (from a technical sheet model)
 * and e-mail log are saved with it, and the person's e-mails, suppliers' invoices, orders and sales
 * quotations and the RPS issued for the contact are listed.
 */
public class RelacionamentoPessoaFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(RelacionamentoPessoaFrame.class);

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataRelacionamento;
    private PessoaSearchFrame pnlPessoa;
    private SearchEntityFrame pnlProcedencia;
    private SearchEntityFrame pnlPrioridade;
    private ContatoTextArea txtDescricao;
    private ContatoCheckBox chcSolucionado;
    private ContatoDateTextField txtDataSolucao;
    private ContatoTabbedPane tabPessoa;
    private EstatisticasFinanceirasPessoaFrame pnlEstatisticas;
    private ContatoTable tblRelacionamentos;
    private ContatoTable tblAgendamentos;
    private ContatoSearchButton btnAdicionarAgendamento;
    private ContatoDeleteButton btnRemoverAgendamento;
    private SearchEntityFrame pnlModeloFichaTecnica;
    private ContatoTable tblInfAdicional;
    private ContatoSearchButton btnAdicionarInfAdicional;
    private ContatoDeleteButton btnRemoverInfAdicional;
    private ContatoTable tblEmailLog;
    private ContatoTable tblEmails;
    private ContatoTable tblNotasTerceiros;
    private ContatoTable tblPedidos;
    private ContatoTable tblCotacoes;
    private ContatoTable tblRps;

    public RelacionamentoPessoaFrame() {
        initComponents();
        // With this listener, choosing or finding a person in the finder refills the person's tabs
        // through mostrarDadosPessoa.
        pnlPessoa.addEntityChangedListener(this);
        pnlProcedencia.setBaseDAO(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao());
        pnlPrioridade.setBaseDAO(DAOFactory.getInstance().getDAOPrioridadeMarketing());
        // The earlier contacts of the person are listed here read-only; they are only searched,
        // never saved from this table.
        tblRelacionamentos.setModel(new AgendamentoTableModel(null));
        tblRelacionamentos.setColumnModel(new AgendamentoColumnModel());
        tblRelacionamentos.setReadOnly();
        // The model is kept in a local variable because it also listens to the button columns
        // below.
        RelacionamentoPessoaLogTableModel agendamentos = new RelacionamentoPessoaLogTableModel(null);
        tblAgendamentos.setModel(agendamentos);
        tblAgendamentos.setColumnModel(new RelacionamentoPessoaLogColumnModel());
        tblAgendamentos.setReadWrite();
        // Columns 4, 7 and 9 get a "..." button each, and their clicks go to the schedules table
        // model.
        for (int coluna : new int[]{4, 7, 9}) {
            new ContatoButtonColumn(tblAgendamentos, coluna, "...").setButtonColumnListener(agendamentos);
        }
        tblAgendamentos.addRemoveButton(btnRemoverAgendamento);
        pnlModeloFichaTecnica.setBaseDAO(DAOFactory.getInstance().getModeloFichaTecnicaDAO());
        tblInfAdicional.setModel(new InfAdicionalRelPessoaTableModel(null));
        tblInfAdicional.setColumnModel(new InfAdicionalRelPessoaColumnModel());
        tblInfAdicional.setReadWrite();
        tblInfAdicional.addRemoveButton(btnRemoverInfAdicional);
        tblEmailLog.setModel(new RelAgendaEmailLogTableModel(null));
        tblEmailLog.setColumnModel(new RelAgendaEmailLogColumnModel());
        tblEmailLog.setReadOnly();
        tblEmails.setModel(new EmailRelPessoaTableModel(null));
        tblEmails.setColumnModel(new EmailRelPessoaColumnModel());
        tblEmails.setReadOnly();
        tblNotasTerceiros.setModel(new NotaTerceirosTableModel(null));
        tblNotasTerceiros.setColumnModel(new NotaTerceirosColumnModel());
        tblNotasTerceiros.setReadOnly();
        tblPedidos.setModel(new RelacionamentoPessoaPedidoTableModel(null));
        tblPedidos.setColumnModel(new RelacionamentoPessoaPedidoColumnModel());
        tblPedidos.setReadOnly();
        tblCotacoes.setModel(new RelacionamentoPessoaCotVendasTableModel(null));
        tblCotacoes.setColumnModel(new RelacionamentoPessoaCotVendasColumnModel());
        tblCotacoes.setReadOnly();
        tblRps.setModel(new RelItemRPSTableModel(null));
        tblRps.setColumnModel(new RelItemRPSColumnModel());
        tblRps.setReadOnly();
        // The identifier is shown but never typed; screenToCurrentObject still copies it back into
        // the record.
        txtIdentificador.setReadOnly();
    }

    /**
     * Shows the person on the screen with their statistics and earlier contacts.
     */
    public void pessoaToScreen(Pessoa pessoa) {
        pnlPessoa.setAndShowCurrentObject(pessoa);
        mostrarDadosPessoa(pessoa);
    }

    /**
     * Fills the date of a new contact with today.
     */
    public void initFieldsData() {
        // A date already on screen is kept; only an empty field gets today.
        if (txtDataRelacionamento.getCurrentDate() == null) {
            txtDataRelacionamento.setCurrentDate(new Date());
        }
    }

    /**
     * The statistics panel is set first, and it clears itself even for null. The five person
     * tables are cleared before the null check, so removing the person leaves them empty.
     * Schedules, additional information, the e-mail log and RPS are not touched because they
     * belong to the record.
     */
    private void mostrarDadosPessoa(Pessoa pessoa) {
        pnlEstatisticas.setPessoa(pessoa);
        tblRelacionamentos.clear();
        tblEmails.clear();
        tblNotasTerceiros.clear();
        tblPedidos.clear();
        tblCotacoes.clear();
        if (pessoa == null) {
            return;
        }
        try {
            BaseCriteria bc = BaseCriteria.create(RelacionamentoPessoa.class);
            bc.and().equal("pessoa", pessoa);
            bc.descend("dataRelacionamento");
            tblRelacionamentos.addRows(CoreService.executeSearch(bc), false);
            bc = BaseCriteria.create(EmailPessoa.class);
            // Only e-mails of the person's complemento flagged with enviarDadosRelacionamento 1
            // are listed.
            bc.and().equal("complemento", pessoa.getComplemento()).and().equal("enviarDadosRelacionamento", (short) 1);
            // A person without a complemento gets an empty list with no search.
            tblEmails.addRows(pessoa.getComplemento() != null ? CoreService.executeSearch(bc) : new ArrayList(), false);
            bc = BaseCriteria.create(NotaFiscalTerceiros.class);
            bc.and().equal("unidadeFatFornecedor.fornecedor.pessoa", pessoa);
            bc.descend("dataEmissao");
            tblNotasTerceiros.addRows(CoreService.executeSearch(bc), false);
            bc = BaseCriteria.create(Pedido.class);
            bc.and().equal("unidadeFatCliente.cliente.pessoa", pessoa);
            bc.descend("dataEmissao");
            tblPedidos.addRows(CoreService.executeSearch(bc), false);
            bc = BaseCriteria.create(CotacaoVendas.class);
            bc.and().equal("unidadeFatCliente.cliente.pessoa", pessoa);
            bc.descend("dataEmissao");
            tblCotacoes.addRows(CoreService.executeSearch(bc), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os relacionamentos da pessoa: " + ex.getMessage());
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Both finder events route to the same reload; the value is cast to Pessoa, and null
        // clears the person tabs.
        mostrarDadosPessoa((Pessoa) change);
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        mostrarDadosPessoa((Pessoa) change);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record the screen is left as it is.
        if (currentObject != null) {
            RelacionamentoPessoa vo = (RelacionamentoPessoa) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataRelacionamento.setCurrentDate(vo.getDataRelacionamento());
            pnlProcedencia.setAndShowCurrentObject(vo.getProcedenciaSolicitacao());
            pnlPrioridade.setAndShowCurrentObject(vo.getPrioridadeMarketing());
            txtDescricao.setText(vo.getDescricao());
            // Solucionado is a number: only exactly 1.0 checks the box, and null or any other
            // value leaves it unchecked.
            chcSolucionado.setSelected(vo.getSolucionado() != null && vo.getSolucionado() == 1.0);
            txtDataSolucao.setCurrentDate(vo.getDataSolucao());
            tblAgendamentos.addRows(vo.getRelacionamentoPessoaLog(), false);
            tblInfAdicional.addRows(vo.getItensInfAdicional(), false);
            tblEmailLog.addRows(vo.getAgendaEmailLog(), false);
            // RPS are searched by the record itself, and pessoaToScreen then sets the finder and
            // reloads the person's tabs.
            mostrarRps(vo);
            pessoaToScreen(vo.getPessoa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded record is reused so that its child lists stay the same list objects; a new
        // record is created only when none is current.
        RelacionamentoPessoa vo = currentObject instanceof RelacionamentoPessoa ? (RelacionamentoPessoa) currentObject : new RelacionamentoPessoa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataRelacionamento(txtDataRelacionamento.getCurrentDate());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setProcedenciaSolicitacao((ProcedenciaSolicitacao) pnlProcedencia.getCurrentObject());
        vo.setPrioridadeMarketing((PrioridadeMarketing) pnlPrioridade.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        // The creating user is set once and kept on later saves.
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        // When solved, the typed date is used or else now, and the solving user is set only if
        // missing. When not solved, the flag becomes 0.0 and both date and user are cleared.
        if (chcSolucionado.isSelected()) {
            vo.setSolucionado(1.0);
            vo.setDataSolucao(txtDataSolucao.getCurrentDate() != null ? txtDataSolucao.getCurrentDate() : new Date());
            if (vo.getUsuarioSolucao() == null) {
                vo.setUsuarioSolucao(StaticObjects.getUsuario());
            }
        } else {
            vo.setSolucionado(0.0);
            vo.setDataSolucao(null);
            vo.setUsuarioSolucao(null);
        }
        // Rows added in the table after loading have no back reference yet, so every child is
        // pointed at this record after the replace.
        replace(vo.getRelacionamentoPessoaLog(), tblAgendamentos.getObjects());
        for (RelacionamentoPessoaLog log : vo.getRelacionamentoPessoaLog()) {
            log.setRelacionamentoPessoa(vo);
        }
        replace(vo.getItensInfAdicional(), tblInfAdicional.getObjects());
        for (ItemInfAdicionalItemRelPes item : vo.getItensInfAdicional()) {
            item.setRelacionamentoPessoa(vo);
        }
        replace(vo.getAgendaEmailLog(), tblEmailLog.getObjects());
        for (RelacionamentoPessoaAgEmailLog log : vo.getAgendaEmailLog()) {
            log.setRelacionamentoPessoa(vo);
        }
        // The record is assigned only after every field and list is copied.
        currentObject = vo;
    }

    /**
     * The rows of the table in place of the record's list (the same list object, which the
     * store tracks).
     */
    private static void replace(List lista, List linhas) {
        // The copy is taken before the clear, so the rows survive even when linhas and lista are
        // the same list object.
        List copia = new ArrayList(linhas);
        lista.clear();
        lista.addAll(copia);
    }

    /**
     * The RPS issued for the relationship.
     */
    private void mostrarRps(RelacionamentoPessoa vo) {
        // An unsaved record has no identifier, so the search is skipped and the RPS table stays as
        // it is.
        if (vo.getIdentificador() == null) {
            return;
        }
        try {
            BaseCriteria bc = BaseCriteria.create(Rps.class);
            bc.and().equal("relacionamentoPessoa", vo);
            tblRps.addRows(CoreService.executeSearch(bc), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os RPS do relacionamento: " + ex.getMessage());
        }
    }

    /**
     * A new schedule of the contact, made and scheduled by the logged user now.
     */
    private void adicionarAgendamento() {
        RelacionamentoPessoaLog log = new RelacionamentoPessoaLog();
        log.setUsuario(StaticObjects.getUsuario());
        log.setUsuarioAgendamento(StaticObjects.getUsuario());
        log.setDataAgendamento(new Date());
        // A new schedule starts as not finished (0).
        log.setFinalizado((short) 0);
        tblAgendamentos.addRow(log);
    }

    /**
     * One row of additional information for each item of the technical sheet model chosen that the
     * table does not hold yet, with the item's suggested value.
     */
    private void adicionarInfAdicional() {
        ModeloFichaTecnica modelo = (ModeloFichaTecnica) pnlModeloFichaTecnica.getCurrentObject();
        if (modelo == null) {
            DialogsHelper.showInfo("Informe o modelo de ficha técnica.");
            pnlModeloFichaTecnica.requestFocus();
            return;
        }
        // The model is initialized through its DAO before its item list is read.
        initializeObject(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), modelo, 1);
        // Collects the model items already used in the table; contains relies on
        // ItemModeloFichaTecnica equality. For a model with items A, B and C and a table holding
        // A, pressing the button adds B and C, and pressing it again adds nothing.
        List<ItemModeloFichaTecnica> usados = new ArrayList<>();
        for (Object o : tblInfAdicional.getObjects()) {
            usados.add(((ItemInfAdicionalItemRelPes) o).getItensModeloFichaTecnica());
        }
        for (ItemModeloFichaTecnica itemModelo : modelo.getItensModeloFichaTecnica()) {
            if (!usados.contains(itemModelo)) {
                ItemInfAdicionalItemRelPes item = new ItemInfAdicionalItemRelPes();
                item.setItensModeloFichaTecnica(itemModelo);
                item.setValor(itemModelo.getValorSugerido());
                tblInfAdicional.addRow(item);
            }
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRelacionamentoPessoaDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        initFieldsData();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlEstatisticas.clearDados();
        tblRelacionamentos.clear();
        tblAgendamentos.clear();
        tblInfAdicional.clear();
        tblEmailLog.clear();
        tblEmails.clear();
        tblNotasTerceiros.clear();
        tblPedidos.clear();
        tblCotacoes.clear();
        tblRps.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs after screenToCurrentObject has built currentObject. Person, date and origin are
        // checked in that order; the first missing one is reported and focused, and the priority
        // is not required.
        RelacionamentoPessoa vo = (RelacionamentoPessoa) currentObject;
        if (!validAndShowInfo(vo.getPessoa(), "Informe a pessoa.")) {
            pnlPessoa.requestFocus();
            return false;
        }
        if (!validAndShowInfo(vo.getDataRelacionamento(), "Informe a data do relacionamento.")) {
            txtDataRelacionamento.requestFocus();
            return false;
        }
        if (!validAndShowInfo(vo.getProcedenciaSolicitacao(), "Informe a procedência da solicitação.")) {
            pnlProcedencia.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // The individual report is built from the current record.
        relatorio.putPanel("Individual", new RelatorioIndividualMarketingFrame((RelacionamentoPessoa) currentObject));
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<>();
        // The ids 1 and 2 must match the cases in processOption.
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Renegociação"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Imprimir Títulos"));
        return options;
    }

    /**
     * Opens the option's dialog on the open titles chosen in the statistics tab; the person's
     * statistics are read again after it.
     */
    @Override
    public void processOption(OptionMenu option) {
        // The selection is read before the option runs and passed as it is, even when empty.
        List<Titulo> titulos = pnlEstatisticas.getTitulosSelecionados();
        try {
            switch (option.getIdOption()) {
                case 1:
                    GerarRenegociacaoFrame.showDialog(titulos);
                    break;
                case 2:
                    ImpressaoTitulosMarketingPanel.showTitulos(titulos);
                    break;
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // After the option call returns or fails, the person's tabs are searched again, so the
        // statistics show the titles as they are then.
        mostrarDadosPessoa((Pessoa) pnlPessoa.getCurrentObject());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataRelacionamento = new ContatoDateTextField();
        pnlPessoa = new PessoaSearchFrame();
        pnlProcedencia = new SearchEntityFrame();
        pnlPrioridade = new SearchEntityFrame();
        txtDescricao = new ContatoTextArea();
        chcSolucionado = new ContatoCheckBox();
        txtDataSolucao = new ContatoDateTextField();
        tabPessoa = new ContatoTabbedPane();
        pnlEstatisticas = new EstatisticasFinanceirasPessoaFrame();
        tblRelacionamentos = new ContatoTable();
        tblAgendamentos = new ContatoTable();
        btnAdicionarAgendamento = new ContatoSearchButton();
        btnRemoverAgendamento = new ContatoDeleteButton();
        pnlModeloFichaTecnica = new SearchEntityFrame();
        tblInfAdicional = new ContatoTable();
        btnAdicionarInfAdicional = new ContatoSearchButton();
        btnRemoverInfAdicional = new ContatoDeleteButton();
        tblEmailLog = new ContatoTable();
        tblEmails = new ContatoTable();
        tblNotasTerceiros = new ContatoTable();
        tblPedidos = new ContatoTable();
        tblCotacoes = new ContatoTable();
        tblRps = new ContatoTable();

        // Rows 0 and 1 hold identifier and date, rows 2 to 4 the finders, rows 5 and 6 the
        // description, row 7 the solved flag, and row 8 the tabs, which alone take the extra
        // space.
        setLayout(new GridBagLayout());
        addLabel("Identificador", 0, 0);
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        addLabel("Data", 1, 0);
        add(txtDataRelacionamento, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoa"));
        add(pnlPessoa, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        pnlProcedencia.setBorder(BorderFactory.createTitledBorder("Procedência da Solicitação"));
        add(pnlProcedencia, constraints(0, 3, 3, new Insets(3, 5, 0, 0)));
        pnlPrioridade.setBorder(BorderFactory.createTitledBorder("Prioridade"));
        add(pnlPrioridade, constraints(0, 4, 3, new Insets(3, 5, 0, 0)));

        addLabel("Descrição", 0, 5);
        JScrollPane scrollDescricao = new JScrollPane(txtDescricao);
        scrollDescricao.setMinimumSize(new Dimension(500, 60));
        scrollDescricao.setPreferredSize(new Dimension(500, 60));
        add(scrollDescricao, constraints(0, 6, 3, new Insets(0, 5, 0, 0)));

        chcSolucionado.setText("Solucionado");
        add(chcSolucionado, constraints(0, 7, 1, new Insets(3, 5, 0, 0)));
        addLabel("Data Solução", 1, 7);
        add(txtDataSolucao, constraints(2, 7, 1, new Insets(3, 5, 0, 0)));

        JScrollPane scrollRelacionamentos = new JScrollPane(tblRelacionamentos);
        tabPessoa.addTab("Estatísticas Financeiras", pnlEstatisticas);
        tabPessoa.addTab("Relacionamentos", scrollRelacionamentos);
        btnAdicionarAgendamento.setText("Adicionar");
        // Adding a schedule creates a row directly; removing one is handled by the button tied to
        // the table in the constructor.
        btnAdicionarAgendamento.addActionListener(e -> adicionarAgendamento());
        btnRemoverAgendamento.setText("Remover");
        tabPessoa.addTab("Agendamentos", PainelTabela.comBotoes(tblAgendamentos, true, btnAdicionarAgendamento, btnRemoverAgendamento));
        pnlModeloFichaTecnica.setBorder(BorderFactory.createTitledBorder("Modelo de Ficha Técnica"));
        btnAdicionarInfAdicional.setText("Adicionar");
        btnAdicionarInfAdicional.addActionListener(e -> adicionarInfAdicional());
        btnRemoverInfAdicional.setText("Remover");
        // The model finder sits beside the add button because adicionarInfAdicional reads the
        // model chosen in it.
        tabPessoa.addTab("Informações Adicionais", PainelTabela.comBotoes(tblInfAdicional, true, pnlModeloFichaTecnica, btnAdicionarInfAdicional, btnRemoverInfAdicional));
        tabPessoa.addTab("Log de E-mails", new JScrollPane(tblEmailLog));
        tabPessoa.addTab("E-mails", new JScrollPane(tblEmails));
        tabPessoa.addTab("Notas de Terceiros", new JScrollPane(tblNotasTerceiros));
        tabPessoa.addTab("Pedidos", new JScrollPane(tblPedidos));
        tabPessoa.addTab("Cotações", new JScrollPane(tblCotacoes));
        tabPessoa.addTab("RPS", new JScrollPane(tblRps));
        GridBagConstraints c = constraints(0, 8, 3, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabPessoa, c);
    }

    private void addLabel(String texto, int x, int y) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, constraints(x, y, 1, new Insets(3, 5, 0, 0)));
    }

    /**
     * Builds constraints with no fill, anchored top left; callers that need stretching set fill
     * and weights on the result.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
