/*
 * Drives the benefit screens of one collaborator through Swing and then reads back from the
 * database what each screen stored. Each test creates its own records, tagging descriptions with
 * marca(). It opens a screen with abrir, fills fields inside preencher and presses toolbar buttons
 * through barra, waiting on the toolbar state or the table rows. It then closes with fechar and
 * queries the rows with doColaborador or buscarNoBanco. Both closing tests share
 * movimentacaoIndividual, which answers the period question, picks the closing line in the search
 * and returns the dialog that shows it.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.pessoas.PessoasManutencaoColaboradorProcessTest.barra;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;
import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVT;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.GerenciadoraTransporte;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaboradorCidade;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoEstabilidade;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pessoas.PessoasManutencaoColaboradorProcessTest;
import mentor.gui.frame.rh.colaborador.ManutencaoAdicionaisColaboradorFrame;
import mentor.gui.frame.rh.colaborador.beneficios.CadastroBeneficioRefeicaoCestaFrame;
import mentor.gui.frame.rh.colaborador.beneficios.ManutencaoBeneficioFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficio.FechamentoBeneficioVAFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficio.FechamentoVAColaboradorFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficio.MovimentacaoIndividualVAFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.FechamentoBeneficioVTFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.MovimentacaoIndividualVtFrame;
import mentor.gui.frame.rh.estabilidade.CadastroEstabilidadeColaboradorFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.LinhaTransporteColaboradorFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The benefits and stabilities of one collaborator, kept in the tabs of the maintenance screens:
 * the meal voucher and the transport lines (Manutenção Benefício), the stabilities (the
 * collaborator's additional data) and a line of the meal voucher closing shown on its own.
 */
@Order(30)
class RhManutencaoBeneficioProcessTest {

    /**
     * Parses the day/month/year strings used both to type dates into the screens and to compare
     * the dates read back from the database.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        // Runs before every test, so each test starts from whatever state this entry point sets up
        // rather than from the previous test's screens.
        TelaCadastro.main();
    }

    private static List<?> doColaborador(Class<?> tipo, Colaborador colaborador) throws Exception {
        // Clearing the session first makes the query load the rows afresh instead of handing back
        // objects the session already holds from the screen's own work.
        CoreBdUtil.getInstance().getSession().clear();
        // Finds every row of the given entity whose "colaborador" property equals the
        // collaborator, ordered by identificador; the tests expect exactly one row.
        return (List<?>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(tipo), "colaborador", colaborador, 0, "identificador", true);
    }

    /** A collaborator whose type takes occurrences (e-Social S-2200). */
    private static Colaborador colaborador(String nome) throws Exception {
        TipoColaborador tipo = new TipoColaborador();
        tipo.setDescricao("RH13 Empregado " + marca());
        tipo.setCompoe2200((short) 1);
        // Reuses the other test's builder for name, admission date and salary, then replaces its
        // type before the collaborator is saved.
        Colaborador c = RhMovimentosProcessTest.colaborador(nome, "01/03/2025", 2400.0);
        // The type is saved before it is attached, so the collaborator refers to a stored type
        // when it is saved itself.
        c.setTipoColaborador(salvar(tipo));
        return salvar(c);
    }

    /** Manutenção Benefício with the collaborator chosen, once the tab given has him. */
    private static ManutencaoBeneficioFrame beneficios(Colaborador colaborador, java.util.function.Function<ManutencaoBeneficioFrame, Colaborador> daAba) throws Exception {
        ManutencaoBeneficioFrame tela = abrir(ManutencaoBeneficioFrame.class);
        // Setting the finder inside preencher stands in for a user choosing the collaborator; the
        // tabs are filled from that choice.
        preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador));
        // Polls the tab chosen by the caller until it reports this collaborator. Without the wait,
        // toolbar buttons could be pressed before the tab has been handed the collaborator.
        waitUntil(() -> colaborador.equals(daAba.apply(tela)), "the collaborator given to the tab");
        return tela;
    }

    private static <T> T aba(ManutencaoBeneficioFrame tela, String nome) {
        // Wraps the reflective lookup so it can run inside a java.util.function.Function, which
        // cannot throw the checked ReflectiveOperationException.
        try {
            return field(tela, nome);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Manutenção Benefício, tab Alimentação: a new voucher without its period is refused ("Informe
     * Periodo"); with the period and the value typed by hand it is listed in the tab and stored for
     * the collaborator.
     */
    @Test
    void valeAlimentacaoDoColaborador() throws Exception {
        Colaborador colaborador = colaborador("RH13 Vale " + marca());
        // The explicit type argument tells aba which panel type to return, so getColaborador can
        // be called on it.
        ManutencaoBeneficioFrame tela = beneficios(colaborador, t -> RhManutencaoBeneficioProcessTest.<CadastroBeneficioRefeicaoCestaFrame>aba(t, "pnlRefeicao").getColaborador());
        CadastroBeneficioRefeicaoCestaFrame refeicao = field(tela, "pnlRefeicao");
        ContatoToolbarItens barra = field(refeicao, "toolbarItensBasicButtons1");
        ContatoTable tabela = field(refeicao, "tblBeneficios");
        // In this class the toolbar reports state 2 after Novo, 1 after Editar and 0 after a save.
        // Each barra call waits for the matching state.
        barra(barra, "Novo", () -> barra.getState() == 2, "a new voucher");
        // Saving with no period yet must be refused; answer clicks OK on the message with that
        // text.
        click(button(barra, "Salvar"));
        answer("Informe Periodo", JOptionPane.OK_OPTION);
        ContatoCheckBox manual = field(refeicao, "chcInformarValorManual");
        ContatoDoubleTextField valor = field(refeicao, "txtValorVale");
        preencher(() -> {
            ((ContatoDateTextField) field(refeicao, "txtDataTicket")).setCurrentDate(DIA.parse("01/04/2026"));
            manual.doClick();
        });
        // The value can only be typed once the field is enabled by the check, so the test waits
        // for that first.
        waitUntil(valor::isEnabled, "the value field opened by the manual check");
        preencher(() -> valor.setDouble(41.5));
        // A single row in the tab's table shows the voucher was accepted.
        barra(barra, "Salvar", () -> tabela.getRowCount() == 1, "the voucher listed");
        fechar();

        List<?> salvos = doColaborador(CadastroBeneficioRefeicaoCesta.class, colaborador);
        assertEquals(1, salvos.size());
        CadastroBeneficioRefeicaoCesta salvo = (CadastroBeneficioRefeicaoCesta) salvos.get(0);
        assertEquals(41.5, salvo.getValorVale(), 0.001);
        assertEquals(DIA.parse("01/04/2026"), salvo.getPeriodoBeneficio());
        // The manual flag is stored as the short 1, not as a boolean.
        assertEquals((short) 1, salvo.getInformarValorManual());
    }

    /** A transport line with a fare of 4.50, of an operator and a manager of its own. */
    private static CadastroLinhaTransporte linhaTransporte(String m) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("RH13 Operadora " + m);
        OperadoraLinhaTransporte operadora = new OperadoraLinhaTransporte();
        // The person must be saved before the operator that points to it, and the operator and
        // manager before the line that points to them.
        operadora.setPessoa(salvar(pessoa));
        operadora.setEmpresa(StaticObjects.getLogedEmpresa());
        GerenciadoraTransporte gerenciadora = new GerenciadoraTransporte();
        gerenciadora.setDescricao("RH13 Gerenciadora " + m);
        gerenciadora.setAtivo((short) 1);
        gerenciadora.setEmpresa(StaticObjects.getLogedEmpresa());
        CadastroLinhaTransporte linha = new CadastroLinhaTransporte();
        linha.setDescricao("RH13 Linha " + m);
        linha.setOperadoraLinha(salvar(operadora));
        linha.setGerenciadora(salvar(gerenciadora));
        linha.setEmpresa(StaticObjects.getLogedEmpresa());
        linha.setAtiva((short) 1);
        // The fare of 4.50 is what the transport tests check their totals against: trips per day
        // times fare.
        linha.setTarifa(4.5);
        return salvar(linha);
    }

    /**
     * Manutenção Benefício, tab Transporte: the collaborator's registration (as an import leaves
     * it) refuses a second one ("Cadastro já Informado"); edited, a line picked in the search of
     * Adicionar Linha with its start and two trips a day saves, the totals counted from the line's
     * fare.
     */
    @Test
    void linhaDeTransporteDoColaborador() throws Exception {
        String m = marca();
        Colaborador colaborador = colaborador("RH13 Transporte " + m);
        CadastroLinhaTransporte linha = linhaTransporte(m);
        LinhaTransporteColaborador cadastro = new LinhaTransporteColaborador();
        cadastro.setColaborador(colaborador);
        // Zero totals and no lines, saved straight to the database, give the collaborator a bare
        // registration before the screen opens.
        cadastro.setQuantidadeTotalDiaria(0);
        cadastro.setValorTotalVale(0.0);
        cadastro = salvar(cadastro);

        ManutencaoBeneficioFrame tela = beneficios(colaborador, t -> RhManutencaoBeneficioProcessTest.<LinhaTransporteColaboradorFrame>aba(t, "pnlLinhaTransporte").getColaborador());
        LinhaTransporteColaboradorFrame transporte = field(tela, "pnlLinhaTransporte");
        ContatoToolbarItens barra = field(transporte, "toolbarItensBasicButtons1");
        // The identifier is kept because the same row is reloaded after the screen edits it.
        Long id = cadastro.getIdentificador();
        // The tab must first show the existing registration; the refusal of Novo below depends on
        // it being loaded.
        waitUntil(() -> transporte.getCurrentObject() != null, "the registration shown");
        click(button(barra, "Novo"));
        // The collaborator already has a registration, so Novo is refused with this message and
        // the test confirms it.
        answer("Cadastro já Informado", JOptionPane.OK_OPTION);
        barra(barra, "Editar", () -> barra.getState() == 1, "edit mode");
        ContatoTable linhas = field(transporte, "tblLinhas");
        // Picks the transport line by its identifier in the search opened by the Adicionar Linha
        // button.
        pesquisarPorId((AbstractButton) field(transporte, "btnAdicionarLinha"), linha.getIdentificador());
        waitUntil(() -> linhas.getRowCount() == 1, "the line added");
        preencher(() -> {
            // Column 3 of the lines table holds the start date as text and column 6 the trips per
            // day. Both are written into the model, not typed into cell editors.
            linhas.getModel().setValueAt("01/04/2026", 0, 3);
            linhas.getModel().setValueAt(2, 0, 6);
        });
        // State 0 after saving means the toolbar left edit mode, so the save went through.
        barra(barra, "Salvar", () -> barra.getState() == 0, "the registration saved");
        fechar();

        LinhaTransporteColaborador salvo = buscarNoBanco(LinhaTransporteColaborador.class, id);
        assertEquals(2, salvo.getQuantidadeTotalDiaria());
        // The daily total is the 2 trips per day; the voucher total is 2 × 4.50 = 9.00.
        assertEquals(9.0, salvo.getValorTotalVale(), 0.001);
        assertEquals(1, salvo.getLinhasTransporte().size());
        ItemLinhaTransporteColaborador item = salvo.getLinhasTransporte().get(0);
        assertEquals(linha, item.getLinhaTransporte());
        assertEquals(DIA.parse("01/04/2026"), item.getDataInicio());
        // The item is stored as active (1) although the test never sets that flag.
        assertEquals((short) 1, item.getAtiva());
    }

    /**
     * Manutenção Benefício, tab Transporte, for a collaborator with no registration: Novo, a line
     * picked in the search of Adicionar Linha with its start and one trip a day saves a new
     * registration, its totals counted from the line's fare.
     */
    @Test
    void novaLinhaDeTransporteDoColaborador() throws Exception {
        String m = marca();
        Colaborador colaborador = colaborador("RH13 Transporte Novo " + m);
        CadastroLinhaTransporte linha = linhaTransporte(m);

        ManutencaoBeneficioFrame tela = beneficios(colaborador, t -> RhManutencaoBeneficioProcessTest.<LinhaTransporteColaboradorFrame>aba(t, "pnlLinhaTransporte").getColaborador());
        LinhaTransporteColaboradorFrame transporte = field(tela, "pnlLinhaTransporte");
        ContatoToolbarItens barra = field(transporte, "toolbarItensBasicButtons1");
        // With no registration stored for this collaborator, Novo is accepted and the toolbar
        // enters state 2.
        barra(barra, "Novo", () -> barra.getState() == 2, "a new registration");
        ContatoTable linhas = field(transporte, "tblLinhas");
        pesquisarPorId((AbstractButton) field(transporte, "btnAdicionarLinha"), linha.getIdentificador());
        waitUntil(() -> linhas.getRowCount() == 1, "the line added");
        preencher(() -> {
            linhas.getModel().setValueAt("01/04/2026", 0, 3);
            // One trip a day in column 6 gives a daily total of 1 and a voucher total of 1 × 4.50
            // = 4.50.
            linhas.getModel().setValueAt(1, 0, 6);
        });
        barra(barra, "Salvar", () -> barra.getState() == 0, "the registration saved");
        fechar();

        // The registration is found by collaborator, since it was created by the screen and the
        // test has no identifier for it.
        List<?> salvos = doColaborador(LinhaTransporteColaborador.class, colaborador);
        assertEquals(1, salvos.size());
        LinhaTransporteColaborador salvo = (LinhaTransporteColaborador) salvos.get(0);
        assertEquals(1, salvo.getQuantidadeTotalDiaria());
        assertEquals(4.5, salvo.getValorTotalVale(), 0.001);
    }

    /**
     * The collaborator's additional data, tab Estabilidades Colaborador: a stability of the kind
     * chosen with its dates saves, is listed in the tab and stored for the collaborator.
     */
    @Test
    void estabilidadeDoColaborador() throws Exception {
        String m = marca();
        // Built with the other test's builder directly, so this collaborator does not get the type
        // made by colaborador above.
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH13 Estavel " + m, "01/03/2025", 2000.0);
        TipoEstabilidade tipo = new TipoEstabilidade();
        tipo.setDescricao("RH13 acidente " + m);
        // Only the identifier is kept; the kind is reloaded from the database when it is chosen in
        // the combo.
        Long idTipo = salvar(tipo).getIdentificador();
        // Called with this run's tag before the additional-data screen opens.
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas("RH13 " + m);

        ManutencaoAdicionaisColaboradorFrame tela = abrir(ManutencaoAdicionaisColaboradorFrame.class);
        ContatoList colaboradores = field(tela, "listColaboradores");
        preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "findColaborador")).setAndShowCurrentObject(colaborador));
        // The collaborator chosen in the finder appears as the only entry of the list; selecting
        // it hands him to the tabs.
        waitUntil(() -> colaboradores.getModel().getSize() == 1, "the collaborator in the list");
        preencher(() -> colaboradores.setSelectedIndex(0));
        CadastroEstabilidadeColaboradorFrame estabilidades = field(tela, "pnlEstabilidades");
        // Like the wait in beneficios, this keeps Novo from being pressed before the stabilities
        // tab knows the collaborator.
        waitUntil(() -> colaborador.equals(estabilidades.getColaborador()), "the collaborator given to the tab");
        ContatoToolbarItens barra = field(estabilidades, "toolbarItensBasicButtons1");
        ContatoTable tabela = field(estabilidades, "tblCadastroEstabilidaddes");
        barra(barra, "Novo", () -> barra.getState() == 2, "a new stability");
        MentorComboBox tipos = field(estabilidades, "cmbTipoEstabilidade");
        preencher(() -> {
            // The kind is fetched from the database by identifier and chosen in the combo, with
            // the start and end dates set in the same step.
            tipos.setSelectedItem(buscarNoBanco(TipoEstabilidade.class, idTipo));
            ((ContatoDateTextField) field(estabilidades, "txtDataInicio")).setCurrentDate(DIA.parse("01/05/2026"));
            ((ContatoDateTextField) field(estabilidades, "txtDataFinal")).setCurrentDate(DIA.parse("30/04/2027"));
        });
        // Checks that the combo really holds the chosen kind before saving, so a failed save is
        // not blamed on the wrong step.
        assertEquals(idTipo, ((TipoEstabilidade) tipos.getSelectedItem()).getIdentificador());
        barra(barra, "Salvar", () -> tabela.getRowCount() == 1, "the stability listed");
        fechar();

        List<?> salvas = doColaborador(CadastroEstabilidadesColaboradores.class, colaborador);
        assertEquals(1, salvas.size());
        CadastroEstabilidadesColaboradores salva = (CadastroEstabilidadesColaboradores) salvas.get(0);
        assertEquals(idTipo, salva.getTipoEstabilidade().getIdentificador());
        assertEquals(DIA.parse("01/05/2026"), salva.getDataInicio());
        assertEquals(DIA.parse("30/04/2027"), salva.getDataFim());
        // The stability is stored under the logged company, although the test never sets a company
        // on it.
        assertEquals(StaticObjects.getLogedEmpresa(), salva.getEmpresa());
    }

    /**
     * Fechamento Benefício VA, option "Movimentação Individual": the period asked for (by its
     * payment date) and the collaborator's closing line picked in the search show that line, with
     * its vouchers and values, in a dialog of its own.
     */
    @Test
    void movimentacaoIndividualDoFechamentoVA() throws Exception {
        String m = marca();
        // The year is 2500 plus the clock's nanoseconds modulo 400; a remainder of 123 gives
        // 05/07/2623. This varies the payment date between runs, which matters because the period
        // is picked by its payment date.
        Date pagamento = DIA.parse("05/07/" + (2500 + System.nanoTime() % 400));
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        // The voucher period of the payroll matches the closing's calculation period set below.
        p.setDataInicialVA(DIA.parse("01/06/2043"));
        p.setDataFinalVA(DIA.parse("30/06/2043"));
        p.setDataPagamento(pagamento);
        PeriodoFolhaPagamento periodo = salvar(p);
        // the closing screen refuses to open without a voucher supplier
        FornecedoraTicketAlimentacao fornecedora = new FornecedoraTicketAlimentacao();
        fornecedora.setDescricao("RH13 Ticket " + m);
        fornecedora.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedora.setAtivo((short) 1);
        FechamentoBeneficioVA f = new FechamentoBeneficioVA();
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setDataCadastro(new Date());
        f.setPeriodoFolhaPagamento(periodo);
        // The distribution date of the closing is the period's payment date.
        f.setPeriodoDistribuicao(pagamento);
        f.setPeriodoInicialApuracao(DIA.parse("01/06/2043"));
        f.setPeriodoFinalApuracao(DIA.parse("30/06/2043"));
        FechamentoVAColaborador l = new FechamentoVAColaborador();
        l.setFechamentoVA(f);
        // the line shows the shift of the collaborator's work schedule
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("RH13 Turno " + m);
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("RH13 Horario " + m);
        horario.setEmpresa(StaticObjects.getLogedEmpresa());
        horario.setTurnoDeTrabalho(salvar(turno));
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH13 Movimentacao " + m, "01/03/2025", 2000.0);
        colaborador.setHorarioTrabalho(salvar(horario));
        l.setColaborador(salvar(colaborador));
        l.setCentroCusto(RhBeneficiosProcessTest.centroCusto("RH13 VA " + m));
        // An empty work place is saved only so the line has one to refer to.
        l.setLocal(salvar(new LocalTrabalhoColaboradorCidade()));
        l.setFornecedorTicket(salvar(fornecedora));
        l.setTipoTicket((short) 1);
        // The figures agree with each other: 22 vouchers × 25.00 = 550.00, the total the dialog
        // must show.
        l.setQuantidadeValesPeriodo(22.0);
        l.setValorVale(25.0);
        l.setValorTotal(550.0);
        l.setObservacao("Linha " + m);
        f.getFechamentos().add(l);
        // The line is saved only through its closing; its identifier is read from the first line
        // of the saved closing.
        Long idLinha = salvar(f).getFechamentos().get(0).getIdentificador();

        // Opens the VA closing screen and runs the option on it; the dialog returned shows the
        // line chosen by its identifier.
        MovimentacaoIndividualVAFrame dialogo = movimentacaoIndividual(abrir(FechamentoBeneficioVAFrame.class), periodo, idLinha, MovimentacaoIndividualVAFrame.class);
        try {
            // The line's panel is the view inside the dialog's scroll pane.
            FechamentoVAColaboradorFrame linha = (FechamentoVAColaboradorFrame) ((ContatoScrollPane) field(dialogo, "scrollFec")).getViewport().getView();
            assertEquals(idLinha, ((FechamentoVAColaborador) linha.getCurrentObject()).getIdentificador());
            assertEquals(22.0, ((ContatoDoubleTextField) field(linha, "txtQuantidadeVales")).getDouble());
            assertEquals(550.0, ((ContatoDoubleTextField) field(linha, "txtValorTotal")).getDouble());
            assertEquals("Linha " + m, ((ContatoTextArea) field(linha, "txtObservacao")).getText());
            // The shift of the collaborator's schedule is shown in upper case, so the expected
            // text is the description upper-cased.
            assertEquals(("RH13 Turno " + m).toUpperCase(), ((ContatoTextField) field(linha, "txtTurnoTrabalho")).getText());
        } finally {
            // Disposing in finally, on the event thread, closes the dialog even when an assertion
            // above fails, before the screen is closed.
            onEdt(dialogo::dispose);
        }
        fechar();
    }

    /**
     * Fechamento Benefício VT, option "Movimentação Individual": the period asked for and the
     * collaborator's closing picked in the search show that closing, with its days and values, in
     * a dialog of its own.
     */
    @Test
    void movimentacaoIndividualDoFechamentoVT() throws Exception {
        String m = marca();
        // The same clock-based year as the VA test, here for an August payment date.
        Date pagamento = DIA.parse("05/08/" + (2500 + System.nanoTime() % 400));
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataInicialVT(DIA.parse("01/07/2043"));
        p.setDataFinalVT(DIA.parse("31/07/2043"));
        p.setDataPagamento(pagamento);
        PeriodoFolhaPagamento periodo = salvar(p);
        FechamentoBeneficioVT f = new FechamentoBeneficioVT();
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setDataCadastro(new Date());
        f.setPeriodoFolhaPagamento(periodo);
        f.setPeriodoPagamento(pagamento);
        FechamentoColaboradorVT l = new FechamentoColaboradorVT();
        l.setFechamentoBeneficioVT(f);
        l.setColaborador(RhMovimentosProcessTest.colaborador("RH13 Transporte Individual " + m, "01/03/2025", 2000.0));
        // Days and total are stored as given and must come back unchanged in the dialog's fields.
        l.setDiasCompetencia(21.0);
        l.setValorTotal(189.0);
        l.setObservacoes("Fechamento " + m);
        f.getFechamentos().add(l);
        Long idLinha = salvar(f).getFechamentos().get(0).getIdentificador();

        MovimentacaoIndividualVtFrame dialogo = movimentacaoIndividual(abrir(FechamentoBeneficioVTFrame.class), periodo, idLinha, MovimentacaoIndividualVtFrame.class);
        try {
            // Only the BasePanel type is needed here, since the closing is read through
            // getCurrentObject and the fields through reflection.
            BasePanel linha = (BasePanel) ((ContatoScrollPane) field(dialogo, "scrollFec")).getViewport().getView();
            assertEquals(idLinha, ((FechamentoColaboradorVT) linha.getCurrentObject()).getIdentificador());
            assertEquals(21.0, ((ContatoDoubleTextField) field(linha, "txtDiasCompetencia")).getDouble());
            assertEquals(189.0, ((ContatoDoubleTextField) field(linha, "txtValorTotal")).getDouble());
        } finally {
            onEdt(dialogo::dispose);
        }
        fechar();
    }

    /**
     * The option "Movimentação Individual" of a closing screen: the period of the payment date
     * chosen in the question, the line of that id picked in the search; the dialog showing it.
     */
    private static <T extends Window> T movimentacaoIndividual(OptionMenuClass tela, PeriodoFolhaPagamento periodo, Long idLinha, Class<T> tipo) throws Exception {
        // Queued on the event thread rather than called, since the option opens a question dialog
        // and the test thread has to stay free to answer it.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        AtomicReference<JOptionPane> pergunta = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // Only a showing pane with selection values counts, that is a question offering a
                // choice of periods, not a plain message.
                JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, x -> x.getSelectionValues() != null) : null;
                if (pane != null) {
                    pergunta.set(pane);
                }
            }
            return pergunta.get() != null;
        }, "the period asked for");
        Thread.sleep(300);
        SwingUtilities.invokeLater(() -> {
            // The input value is set before the value, because setting the value closes the pane
            // and the chosen period is read from it.
            pergunta.get().setInputValue(periodo);
            pergunta.get().setValue(JOptionPane.OK_OPTION);
        });
        // After the period, a search opens; the closing line is picked there by its identifier.
        TelaCadastro.escolherNaPesquisa(idLinha);
        AtomicReference<T> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // The dialog is found by its class among the showing windows, since the option
                // opens it itself and gives the test no reference to it.
                if (tipo.isInstance(w) && w.isShowing()) {
                    dialogo.set(tipo.cast(w));
                }
            }
            return dialogo.get() != null;
        }, "the individual movement");
        return dialogo.get();
    }
}
