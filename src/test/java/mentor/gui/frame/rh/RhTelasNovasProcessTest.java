/*
 * Exercises the payroll screens through their UI as a user would, against a logged-in session.
 * Each test first stores the records it needs straight into the database with salvar and opens its
 * screen with abrir. It then checks that the screen refuses an incomplete record with its own
 * message, completes the record and saves it. Finally it reads what was stored with buscarNoBanco
 * and compares it field by field. The helpers mesLivre, comSalario, calcular and linha supply, in
 * turn, a provision month for the run, a collaborator with a salary, a calculated provision table
 * and a row lookup in the pending pre-events table. Every test closes its screen in a finally
 * block, so a failed assertion does not leave the screen open for the next one.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.texto;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.cadastrolotacaotributaria.CadastroLotacaoTributariaFrame;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame;
import mentor.gui.frame.rh.funcao.FuncaoFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.frame.rh.provisao.ProvisaoDecFrame;
import mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll records and processes whose screens the menu now reaches by their own nodes: function,
 * tax allocation, an employee's payroll, the 13th salary and vacation provisions, the rescission
 * and the eSocial event lots.
 */
@Order(30)
class RhTelasNovasProcessTest {

    /**
     * Day format shared by every date these tests parse, format and compare, so stored dates are
     * checked only to the day, month and year.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Logs in before each test, since every test works a screen and several read the logged
     * company from StaticObjects.
     */
    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    /**
     * A month of its own, far ahead, so that no other run's provision holds it.
     */
    private static Date mesLivre() throws Exception {
        // Microseconds of the clock folded into 0..8999, so runs moments apart get different
        // months.
        long n = System.nanoTime() / 1000 % 9000;
        // The remainder by 12 gives the month 1..12 and the quotient by 12 adds 0..749 years, for
        // a range of 2100..2849. For example, n = 25 gives "01/2/2102", the first of February
        // 2102, which is after the January 2099 admission that comSalario records.
        return DIA.parse("01/" + (n % 12 + 1) + "/" + (2100 + n / 12));
    }

    /**
     * A collaborator admitted on 01/01/2099 with a salary of 2400 recorded from then.
     */
    private static Colaborador comSalario(String nome) throws Exception {
        // Admission and salary both start on 01/01/2099, before any month mesLivre returns, so the
        // collaborator is in service in the provision month.
        Colaborador colaborador = RhMovimentosProcessTest.colaborador(nome, "01/01/2099", 2400.0);
        // The salary is also stored as a record of its own from the admission day; the provision
        // tests expect its 2400 as the base.
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(colaborador);
        salario.setPeriodo(DIA.parse("01/01/2099"));
        salario.setDataCadastro(new Date());
        salario.setValorSalario(2400.0);
        salvar(salario);
        return colaborador;
    }

    @Test
    void funcao() throws Exception {
        // Run mark appended to descriptions, so this run's records can be told from those of other
        // runs.
        String m = marca();
        // The CBO is stored first, straight in the database, so the screen can be given it through
        // its search panel.
        Cbo novo = new Cbo();
        novo.setCodigo("4110");
        novo.setDescricao("Auxiliar de escritorio " + m);
        novo.setTipo("O");
        Cbo cbo = salvar(novo);
        FuncaoFrame tela = abrir(FuncaoFrame.class);
        try {
            novo();
            // Typed in lower case; the assertions below expect the description stored in upper
            // case.
            texto(tela, "txtDescricao", "auxiliar " + m);
            // Saving with only the description is refused until a CBO is set.
            recusa("Informe o CBO da Função!");
            // The stored CBO is put in the search panel as if it had been found there.
            preencher(() -> ((SearchEntityFrame) field(tela, "pnlCbo")).setAndShowCurrentObject(cbo));
            preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorReferenciaHora")).setDouble(12.5));
            // salva saves the screen and returns the new record's id, which buscarNoBanco reads
            // back.
            Long id = salva(tela);
            Funcao salva = buscarNoBanco(Funcao.class, id);
            // The typed "auxiliar" comes back as "AUXILIAR".
            assertEquals("AUXILIAR " + m, salva.getDescricao());
            assertEquals(cbo.getIdentificador(), salva.getCbo().getIdentificador());
            assertEquals(12.5, salva.getValorReferenciaHora());
        } finally {
            fechar();
        }
    }

    @Test
    void cadastroLotacaoTributaria() throws Exception {
        String m = marca();
        CadastroLotacaoTributariaFrame tela = abrir(CadastroLotacaoTributariaFrame.class);
        try {
            novo();
            // Only the code is typed at first, so the save is refused for the missing description.
            texto(tela, "txtCodigo", "L" + m);
            recusa("Primeiro, informe a descrição.");
            texto(tela, "txtDescricao", "obra " + m);
            texto(tela, "txtFpas", "507");
            texto(tela, "txtCodigoTerceiros", "0115");
            Long id = salva(tela);
            EsocCadastroLotacaoTributaria salva = buscarNoBanco(EsocCadastroLotacaoTributaria.class, id);
            assertEquals("L" + m, salva.getCodigo());
            // The description is stored in upper case, as in funcao.
            assertEquals("OBRA " + m, salva.getDescricao());
            assertEquals("507", salva.getFpas());
            assertEquals("0115", salva.getCodigoTerceiros());
            // The company is never typed; the record takes the logged one.
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
        } finally {
            fechar();
        }
    }

    /**
     * A payroll is not created here; its days missed are corrected (never negative).
     */
    @Test
    void movimentoFolha() throws Exception {
        String m = marca();
        // A payroll needs an opened period with its calculation type, so both are stored directly
        // before the payroll itself.
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha dias " + m);
        tipo.setTipoFolha((short) 1);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(salvar(tipo));
        aberta.setDataInicio(DIA.parse("01/03/2041"));
        aberta.setDataFinal(DIA.parse("31/03/2041"));
        aberta.setDataPagamento(DIA.parse("05/04/2041"));
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(salvar(aberta));
        // The collaborator is admitted in February 2040, before the March 2041 period.
        folha.setColaborador(RhMovimentosProcessTest.colaborador("Folha Dias " + m, "01/02/2040", 3000.0));
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        // The payroll is stored as not finished, with 30 days worked and none missed; the edit
        // below changes only the days missed.
        folha.setFinalizado((short) 0);
        folha.setDiasTrabalhados(30.0);
        folha.setDiasFaltosos(0.0);
        Long id = salvar(folha).getIdentificador();
        MovimentoFolhaFrame tela = abrir(MovimentoFolhaFrame.class);
        try {
            // Novo does not open a record on this screen; it only answers where payrolls are made,
            // and the test confirms that message.
            toolbar("Novo");
            answer("A folha é criada na Abertura de Período ou na Criação de Folha Individual.", JOptionPane.OK_OPTION);
            // The stored payroll is found by its id and put in edit mode.
            buscar(tela, id);
            editar();
            // A value of -1 days missed is refused with the screen's message; 2 is accepted after
            // it.
            preencher(() -> ((ContatoDoubleTextField) field(tela, "txtDiasFaltosos")).setDouble(-1.0));
            recusa("Os dias faltosos não podem ser negativos!");
            preencher(() -> ((ContatoDoubleTextField) field(tela, "txtDiasFaltosos")).setDouble(2.0));
            // Saving an edit keeps the same id.
            assertEquals(id, salva(tela));
            MovimentoFolha salva = buscarNoBanco(MovimentoFolha.class, id);
            assertEquals(2.0, salva.getDiasFaltosos());
            // Days worked stay at 30 after the edit.
            assertEquals(30.0, salva.getDiasTrabalhados());
        } finally {
            fechar();
        }
    }

    /**
     * Sets the month in the period field, clicks Calcular and waits until the items table has rows
     * or a message dialog shows. A dialog means the calculation was refused: answer closes it and
     * returns its text, which becomes the message of the AssertionError thrown.
     */
    private static void calcular(BasePanel tela, Date mes) throws Exception {
        ContatoTable itens = field(tela, "tblItens");
        preencher(() -> ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(mes));
        click((ContatoButton) field(tela, "btnCalcular"));
        // Either the rows or a dialog ends the wait, so a refusal ends it as well.
        waitUntil(() -> itens.getObjects() != null && !itens.getObjects().isEmpty() || mentor.UiTestSupport.messageDialog() != null, "the provision calculated");
        if (mentor.UiTestSupport.messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * The month's 13th provision: the collaborator in service gets a twelfth of his salary.
     */
    @Test
    void provisaoDecimoTerceiro() throws Exception {
        String m = marca();
        // A fresh month for each run, so the provision saved here does not meet one already stored
        // for the same month.
        Date mes = mesLivre();
        Colaborador colaborador = comSalario("Provisao Dec " + m);
        ProvisaoDecFrame tela = abrir(ProvisaoDecFrame.class);
        try {
            novo();
            // Choosing New without a period is refused before anything is calculated.
            recusa("Primeiro, informe o período.");
            calcular(tela, mes);
            Long id = salva(tela);
            ProvisaoDec salva = buscarNoBanco(ProvisaoDec.class, id);
            // substring(3) drops the day from "dd/MM/yyyy", so only month and year are compared:
            // "01/02/2102" becomes "02/2102".
            assertEquals(DIA.format(mes).substring(3), DIA.format(salva.getPeriodo()).substring(3));
            ItemProvisaoDec meu = null;
            // The provision may hold other collaborators, so the item is looked up by this
            // collaborator's id; the loop keeps the last match.
            for (ItemProvisaoDec item : salva.getItens()) {
                if (item.getColaborador().getIdentificador().equals(colaborador.getIdentificador())) {
                    meu = item;
                }
            }
            assertNotNull(meu, "the collaborator in the provision");
            // A twelfth of the 2400 salary: 2400 / 12 = 200.
            assertEquals(200.0, meu.getVlrDec());
        } finally {
            fechar();
        }
    }

    /**
     * The month's vacation provision: the collaborator in service is in it with his salary.
     */
    @Test
    void provisaoFerias() throws Exception {
        String m = marca();
        Date mes = mesLivre();
        Colaborador colaborador = comSalario("Provisao Ferias " + m);
        ProvisaoFeriasFrame tela = abrir(ProvisaoFeriasFrame.class);
        try {
            novo();
            recusa("Primeiro, informe o período.");
            calcular(tela, mes);
            Long id = salva(tela);
            ProvisaoFerias salva = buscarNoBanco(ProvisaoFerias.class, id);
            ItemProvisaoFerias meu = null;
            for (ItemProvisaoFerias item : salva.getItens()) {
                if (item.getColaborador().getIdentificador().equals(colaborador.getIdentificador())) {
                    meu = item;
                }
            }
            assertNotNull(meu, "the collaborator in the provision");
            // The base is the salary recorded by comSalario; the vacation value is only checked to
            // be above zero.
            assertEquals(2400.0, meu.getSalarioBase());
            assertTrue(meu.getVlrFerias() > 0, "vacation provision " + meu.getVlrFerias());
        } finally {
            fechar();
        }
    }

    /**
     * A rescission gets its payment date, never before the dismissal, and two averages of the 13th
     * salary and notice (Adicionar Média, each event picked in the search, its value typed), saved
     * with it and listed again when it is found.
     */
    @Test
    void recisaoNova() throws Exception {
        String m = marca();
        Recisao r = new Recisao();
        // The rescission is stored directly, with dismissal on 15/05/2031 and no payment date; the
        // screen only edits it.
        r.setColaborador(RhMovimentosProcessTest.colaborador("Rescisao Nova " + m, "01/02/2030", 2000.0));
        r.setDataDemissao(DIA.parse("15/05/2031"));
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        Long id = salvar(r).getIdentificador();
        // Two events, each given a calculation type, to be added below as averages.
        TipoCalculoEvento[] eventos = new TipoCalculoEvento[2];
        for (int i = 0; i < 2; i++) {
            Evento evento = new Evento();
            // The run mark after its first three characters, times ten plus i, gives the two
            // events codes that differ only in the last digit.
            evento.setCodigo(Long.valueOf(m.substring(3)) * 10 + i);
            evento.setDescricao("MEDIA " + i + " " + m);
            evento.setTipoEvento((short) 0);
            TipoCalculoEvento tipo = new TipoCalculoEvento();
            tipo.setEvento(salvar(evento));
            eventos[i] = salvar(tipo);
        }
        RecisaoNovaFrame tela = abrir(RecisaoNovaFrame.class);
        try {
            buscar(tela, id);
            editar();
            ContatoTable medias = field(tela, "tblMedias");
            for (TipoCalculoEvento evento : eventos) {
                // Each use of Adicionar Média opens the search, where pesquisarPorId picks the
                // calculation type by its id.
                mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarMedia"), evento.getIdentificador());
            }
            // Both averages must be in the table before their values are typed.
            waitUntil(() -> medias.getRowCount() == 2, "the two averages");
            preencher(() -> {
                // Column 3 of the averages model takes the value: 150 on the first row and 250 on
                // the second.
                medias.getModel().setValueAt(150.0, 0, 3);
                medias.getModel().setValueAt(250.0, 1, 3);
            });
            texto(tela, "txtDescricao", "Rescisao " + m);
            // A payment date of 10/05/2031, five days before the dismissal, is refused; 25/05/2031
            // is accepted after it.
            preencher(() -> ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(DIA.parse("10/05/2031")));
            recusa("A Data de Pagamento não pode ser anterior à Data de Demissão!");
            preencher(() -> ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(DIA.parse("25/05/2031")));
            // Editing keeps the rescission's id.
            assertEquals(id, salva(tela));
            Recisao salva = buscarNoBanco(Recisao.class, id);
            assertEquals("Rescisao " + m, salva.getDescricao());
            assertEquals("25/05/2031", DIA.format(salva.getDataPagamento()));
            // The stored averages add up to 150 + 250 = 400, within 0.001.
            assertEquals(400.0, ((List<com.touchcomp.basementor.model.vo.MediaRecisaoColaborador>) salva.getMediaRecisao()).stream()
                    .mapToDouble(x -> x.getValor()).sum(), 0.001);
            // Searching the record again reloads the screen, and both averages must be listed
            // again from what was stored.
            buscar(tela, id);
            waitUntil(() -> medias.getRowCount() == 2, "the averages listed again");
        } finally {
            fechar();
        }
    }

    /**
     * A lot made of a pending pre-event: the pre-event then points to the lot's event and is no
     * longer pending.
     */
    @Test
    void loteEventosEsocial() throws Exception {
        String m = marca();
        // The pre-event is stored directly for a new collaborator, as a manually generated
        // inclusion, so it starts out pending.
        EsocPreEvento novo = new EsocPreEvento();
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setColaborador(RhMovimentosProcessTest.colaborador("Pre Evento " + m, "01/02/2030", 2000.0));
        novo.setDescricaoEntidade("Admissao " + m);
        TipoEventoEsocial tipo = new TipoEventoEsocial();
        tipo.setCodigo("S-2200");
        novo.setTipoEventoEsocial(salvar(tipo));
        novo.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value);
        novo.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_MANUAL.value);
        EsocPreEvento pre = salvar(novo);
        LoteEventosEsocialFrame tela = abrir(LoteEventosEsocialFrame.class);
        try {
            ContatoTable pendentes = field(tela, "tblPreEventos");
            novo();
            // Choosing New with no pre-event selected is refused.
            recusa("Selecione os pré-eventos que formam o lote!");
            // Pesquisar Pendentes fills the pending table; the wait looks for this pre-event's row
            // with linha.
            click((ContatoButton) field(tela, "btnPesquisarPendentes"));
            waitUntil(() -> linha(pendentes, pre) >= 0, "the pre-event pending");
            // The row that linha finds is selected as a single-row interval, so the lot is made of
            // this pre-event alone.
            preencher(() -> pendentes.getSelectionModel().setSelectionInterval(linha(pendentes, pre), linha(pendentes, pre)));
            Long id = salva(tela);
            EsocLoteEventos salvo = buscarNoBanco(EsocLoteEventos.class, id);
            // One selected pre-event gives a lot of exactly one event, built from it.
            assertEquals(1, salvo.getEventos().size());
            assertEquals(pre.getIdentificador(), salvo.getEventos().get(0).getPreEvento().getIdentificador());
            EsocPreEvento usado = buscarNoBanco(EsocPreEvento.class, pre.getIdentificador());
            // The pre-event, read again, now points to that event.
            assertEquals(salvo.getEventos().get(0).getIdentificador(), usado.getEsocEvento().getIdentificador());
            // Once used, the pre-event leaves the pending table, so linha returns -1.
            waitUntil(() -> linha(pendentes, pre) < 0, "the pre-event no longer pending");

            // Enviar Lote validates the lot against the company's eSocial options and certificate
            // (seeded): its event takes its layout Id, the lot's XML goes to the eSocial stand-in,
            // which answers a protocol, and the query that follows gives the event its receipt; a
            // second query answers the same.
            click((ContatoButton) field(tela, "btnEnviar"));
            // answer closes the status dialog and returns its text.
            String status = UiTestSupport.answer("Status da consulta", JOptionPane.OK_OPTION);
            assertTrue(status.contains("Lote processado: 1 de 1 eventos aceitos."), status);
            EsocEvento evento = buscarNoBanco(EsocLoteEventos.class, id).getEventos().get(0);
            // Only the length of the event's Id tag, its status and the presence of a receipt are
            // checked.
            assertEquals(36, evento.getIdTagEventoEsocial().length());
            assertEquals(201L, evento.getStatus());
            assertNotNull(evento.getNrRecibo());
            // A second query must leave the receipt unchanged.
            click((ContatoButton) field(tela, "btnConsultar"));
            UiTestSupport.answer("Status da consulta", JOptionPane.OK_OPTION);
            assertEquals(evento.getNrRecibo(), buscarNoBanco(EsocLoteEventos.class, id).getEventos().get(0).getNrRecibo());
        } finally {
            fechar();
        }
    }

    /**
     * Index in the table's objects of the first row whose identifier equals the pre-event's; rows
     * are compared by id, not by object, and every object is cast to EsocPreEvento.
     */
    private static int linha(ContatoTable tabela, EsocPreEvento pre) {
        List objetos = tabela.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            if (pre.getIdentificador().equals(((EsocPreEvento) objetos.get(i)).getIdentificador())) {
                return i;
            }
        }
        // Returns -1 when the pre-event is not listed, which the wait after saving relies on.
        return -1;
    }
}
