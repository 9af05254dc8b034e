/*
 * Exercises the aggregated-carrier screens and reports through the main frame after a fresh login
 * for each test: agreed freight, advances, payment generation and edit, and three listings. The
 * private helpers wrap the main toolbar: novo waits for insert mode, recusa expects a refusal,
 * salva saves and returns the id, and excluir deletes and checks the database. buscarNoBanco
 * clears the session first, so checks see stored data and not cached objects. Report checks select
 * the preview option, click the print panel's OK and read the texts of the viewer through
 * impresso. opcoesDoAgregado must run before the payment and advance screens, which need the
 * company's transport options.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.FreteCombTranspAgreg;
import com.touchcomp.basementor.model.vo.GrupoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.ItemAdTransportadorAgregado;
import com.touchcomp.basementor.model.vo.ItemPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.adiantamentotranspagregado.AdiantamentoTranspAgregadoFrame;
import mentor.gui.frame.transportador.adiantamentotranspagregado.relatorios.RelatorioIndividualAdiantamentosFrame;
import mentor.gui.frame.transportador.fretecombtranspagreg.FreteCombTranspAgregFrame;
import mentor.gui.frame.transportador.pagtotranspagregado.EventoPagtoTranspAgrFrame;
import mentor.gui.frame.transportador.pagtotranspagregado.listagens.ListagemApuracaoPagtoAgregadoFrame;
import mentor.gui.frame.transportador.pagtotranspagregado.relatorios.IndividualPagtoTranspAgregadoFrame;
import mentor.gui.frame.transportador.relatorios.ListagemResumoPagtoTranspAgregadoFrame;
import mentor.gui.frame.transportador.relatorios.ListagemValorLiquidoCteAgregadoFrame;
import mentor.gui.frame.transportador.pagtotranspagregado.PagtoTranspAgregFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.pagtotranspagregadoservice.PagtoTranspAgregadoService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The aggregated carriers' freight and payment: the agreed freight of a carrier entered on its
 * screen, and the payment of the carriers by payment form, whose events turn that freight into
 * earnings.
 */
@Order(30)
class TransportadorAgregadoProcessTest {

    /**
     * Set afresh by entrar before each test; every toolbar click, state check and closeScreen goes
     * through it.
     */
    private MainFrame main;

    /**
     * The session is cleared before the lookup so the row is read from the database and not
     * returned as the cached object the screen just saved. excluir expects null for a key whose
     * row was deleted. The cast to T is unchecked.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * nanoTime modulo 1,000,000,000 as text; callers take prefixes of it for codes with limited
     * length, for example the first four characters in forma.
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Clicks the main frame's toolbar button that has the given text.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Body state 2 is insert mode; later steps fill fields only after it is reached.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Clicks Salvar, answers the message expected, and checks the body is still in insert mode
     * (state 2), which shows the record was not saved.
     */
    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * Counts the other messages before saving. The first wait ends on state 0, on a modal message
     * dialog, or on a new other message. A dialog fails the test with its text, which answer
     * returns after closing it. The second wait needs state 0 with no save still running, and its
     * message lists the other messages to explain a timeout. The id is then read as the bean
     * property identificador of the screen's current object, and must not be null.
     */
    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Confirms the delete, then waits until the screen drops its current object or shows a dialog.
     * A dialog fails the test with its text. Otherwise the row must be gone from the database.
     */
    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * Calls focusLost on every focus listener of the component without moving real focus, which
     * runs the lookup a field does when it is left. It is queued with invokeLater and not awaited,
     * so callers wait on the screen's result afterwards, as on the carrier's name.
     */
    private static void sair(Component c) {
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /**
     * Midnight of today plus dias days in the default time zone; for example dia(30) is midnight
     * 30 days from today. Dates are compared by exact instant, so both sides of a check are cut to
     * midnight.
     */
    private static Date dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /**
     * Saves an active person named with the mark, then a carrier of that person paid by the given
     * form.
     */
    private static TransportadorAgregado agregado(String m, FormaPagamento forma) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("AGREGADO TRN " + m);
        pessoa.setAtivo((short) 1);
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(TelaCadastro.salvar(pessoa));
        agregado.setFormaPagamento(forma);
        return TelaCadastro.salvar(agregado);
    }

    /**
     * The form's code is the first four characters of the mark, and its description carries the
     * whole mark.
     */
    private static FormaPagamento forma(String m) throws Exception {
        FormaPagamento forma = new FormaPagamento();
        forma.setCodigo(m.substring(0, 4));
        forma.setDescricao("Pagto agregado trn " + m);
        return TelaCadastro.salvar(forma);
    }

    /**
     * Frete Combinado do Transportador Agregado: with no freight value it is refused ("Campo valor
     * frete é obrigatório."), then, from a CT-e with none chosen ("Campo cte é obrigatório."), then,
     * as "Outros", with no observation ("Campo observação é obrigatório.");
     * with the carrier typed by its code it saves, is found again, edited and deleted.
     */
    @Test
    void freteCombinadoDoAgregado() throws Exception {
        String m = marca();
        TransportadorAgregado agregado = agregado(m, forma(m));
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(FreteCombTranspAgregFrame.class.getName());
        novo();
        ContatoDoubleTextField valor = field(tela, "txtValorFrete");
        ContatoTextField observacao = field(tela, "txtObservacao");
        // The first refusal on an empty record is the freight value.
        recusa("Campo valor frete é obrigatório.");
        onEdt(() -> valor.setDouble(480.0));
        // field0 wraps the checked reflection exception in an IllegalStateException so the lookup
        // can run inside the onEdt lambda.
        onEdt(() -> ((ContatoRadioButton) field0(tela, "rdbCte")).setSelected(true));
        // With the CT-e origin chosen and no CT-e given, the save is refused on the CT-e.
        recusa("Campo cte é obrigatório.");
        onEdt(() -> ((ContatoRadioButton) field0(tela, "rdbOutros")).setSelected(true));
        // With Outros chosen, the observation becomes required.
        recusa("Campo observação é obrigatório.");
        ContatoLongTextField codigo = field(tela, "txtCodigoTransportadorAgregado");
        onEdt(() -> {
            observacao.setText("Frete combinado " + m);
            codigo.setLong(agregado.getIdentificador());
        });
        // Leaving the code field runs the carrier lookup, and the name field filling with the
        // carrier's name shows it has finished.
        sair(codigo);
        ContatoTextField nome = field(tela, "txtDescricaoTransportadorAgregado");
        waitUntil(() -> ("AGREGADO TRN " + m).equals(nome.getText()), "the carrier's name");
        Long id = salva(tela);

        FreteCombTranspAgreg salvo = buscarNoBanco(FreteCombTranspAgreg.class, id);
        assertEquals(480.0, salvo.getValorFrete(), 0.001);
        // The Outros origin chosen on the screen is expected to be stored as 2.
        assertEquals((short) 2, salvo.getTipoOrigemFrete().shortValue());
        assertEquals(agregado.getIdentificador(), salvo.getTransportadorAgregado().getIdentificador());
        // The launch date is compared by day: both sides are cut to midnight, so the time of the
        // save does not matter.
        assertEquals(dia(0), dia(0, salvo.getDataLancamento()));
        // The search runs on the Swing thread and passes its result back through an
        // AtomicReference, which the test thread polls.
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            // The screen is cleared before the find so an object still on the screen cannot
            // satisfy the wait.
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the freight found again");
        assertEquals("Frete combinado " + m, observacao.getText());
        toolbar("Editar");
        // Body state 1 is edit mode; the value is changed only after it is reached.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> valor.setDouble(520.0));
        // Saving the edited record must keep the same id, and the database must then hold 520.
        assertEquals(id, salva(tela));
        assertEquals(520.0, buscarNoBanco(FreteCombTranspAgreg.class, id).getValorFrete(), 0.001);
        excluir(tela, FreteCombTranspAgreg.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Calls field and rethrows its checked ReflectiveOperationException as an
     * IllegalStateException, so it can be used inside lambdas.
     */
    private static <T> T field0(Object tela, String nome) {
        try {
            return field(tela, nome);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same as dia(int) but from the given date; dia(0, d) cuts a stored date to its midnight for
     * comparison.
     */
    private static Date dia(int dias, Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /**
     * The company's transport options for the aggregated carriers' advances and payments, which
     * the payment screen asks for before it opens, set where missing.
     */
    private static void opcoesDoAgregado(String m) throws Exception {
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        // When the company has no options yet, new ones are made for it with tipoAmbiente 2.
        if (opcoes == null) {
            opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
        }
        // Each missing advance setting is filled with a new saved record named with the mark.
        // Settings already present are left as they are, so later runs reuse the records of the
        // first run.
        if (opcoes.getCarteiraCobrancaAdTranspAgregado() == null) {
            CarteiraCobranca carteira = new CarteiraCobranca();
            carteira.setNome("Carteira agregado " + m);
            carteira.setAtivo((short) 1);
            carteira.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setCarteiraCobrancaAdTranspAgregado(TelaCadastro.salvar(carteira));
        }
        if (opcoes.getCentroCustoAdTransAgregado() == null) {
            CentroCusto centro = new CentroCusto();
            // Codes are built from prefixes of the mark. For m = "123456789" the cost centre is
            // "912345", the account "191234567" with reduced code "61234", and the managerial
            // account "71234". The account pads m with zeros so it always has seven characters to
            // take.
            centro.setCodigo("9" + m.substring(0, 5));
            centro.setNome("Centro agregado " + m);
            centro.setMarca((short) 0);
            centro.setDataCadastro(new Date());
            centro.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setCentroCustoAdTransAgregado(TelaCadastro.salvar(centro));
        }
        if (opcoes.getPlanoContaAdTransAgregado() == null) {
            PlanoConta conta = new PlanoConta();
            conta.setCodigo("19" + (m + "0000000").substring(0, 7));
            conta.setDescricao("Adiantamento agregado " + m);
            conta.setReduzida(("6" + m).substring(0, 5));
            conta.setAtivo((short) 1);
            conta.setTipoConta((short) 1);
            opcoes.setPlanoContaAdTransAgregado(TelaCadastro.salvar(conta));
        }
        if (opcoes.getPlanoContaGerencialAdTranspAgregado() == null) {
            PlanoContaGerencial gerencial = new PlanoContaGerencial();
            gerencial.setCodigo("7" + m.substring(0, 4));
            gerencial.setDescricao("Agregado " + m);
            gerencial.setAtivo((short) 1);
            gerencial.setMarca(0);
            gerencial.setDataCadastro(new Date());
            gerencial.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setPlanoContaGerencialAdTranspAgregado(TelaCadastro.salvar(gerencial));
        }
        if (opcoes.getTipoDocAdTransAgregado() == null) {
            TipoDoc tipoDoc = new TipoDoc();
            tipoDoc.setNome("Adiantamento agregado " + m.substring(0, 6));
            tipoDoc.setAtivo((short) 1);
            tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
            tipoDoc.setDataCadastro(new Date());
            opcoes.setTipoDocAdTransAgregado(TelaCadastro.salvar(tipoDoc));
        }
        if (opcoes.getCarteiraCobrancaPgtoTranspAgregado() == null) {
            // The payment settings are plain values, "1" or 1, not saved records; each is set only
            // when missing.
            opcoes.setCarteiraCobrancaPgtoTranspAgregado("1");
        }
        if (opcoes.getCentroCustPagtoTransAgregado() == null) {
            opcoes.setCentroCustPagtoTransAgregado("1");
        }
        if (opcoes.getPlanoContaGerencialPagtoTranspAgregado() == null) {
            opcoes.setPlanoContaGerencialPagtoTranspAgregado("1");
        }
        if (opcoes.getTipoDocPagtoTranspAgregado() == null) {
            opcoes.setTipoDocPagtoTranspAgregado((short) 1);
        }
        // The options are saved once, after every missing part is set.
        TelaCadastro.salvar(opcoes);
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
    }

    /**
     * Pagamento a Transportador Agregado: a carrier paid by a payment form of its own, with an
     * agreed freight of 500 and an advance parcel of 20 in the period and an active earning event
     * of that form paying 10% of the agreed freight. The automatic search for that form lists the
     * carrier with the freight and the event's item of 50, and its advance parcel of 20 due in the
     * month discounted from the net value. The item's value typed as 80 in the events panel is kept
     * by the recalculation, which raises the earnings by 30; saved, the payment is stored with the
     * freight, the item of 80, the parcel and the form, and a new search for the form finds nothing
     * left to pay. The listing of the payments (Listagem Apuração Pagto Agregado) refuses to print
     * with no start date ("Informe a Data Inicial!") and, for the payment date, prints the carrier
     * with the event; the summary listing (Listagem Resumo Pagto Transp Agregado) refuses the
     * carrier filter with no first carrier ("Primeiro informe o transportador agregado inicial.")
     * and, for that carrier, prints it; the group is then found again, its print (Imprimir)
     * refuses with no start date ("Primeiro informe a data inicial.") and, for the payment date,
     * shows the carrier; it is deleted.
     */
    @Test
    void pagamentoDoAgregadoPeloFreteCombinado() throws Exception {
        String m = marca();
        opcoesDoAgregado(m);
        FormaPagamento forma = forma(m);
        TransportadorAgregado agregado = agregado(m, forma);
        TipoOperacao tipo = new TipoOperacao();
        tipo.setDescricao("OPERACAO AGREGADO TRN " + m);
        tipo.setAtivo((short) 1);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        // The operation type lists the logged company; it is used only in the service request near
        // the end.
        tipo.getEmpresas().add(StaticObjects.getLogedEmpresa());
        tipo = TelaCadastro.salvar(tipo);
        EventoTranspAgregado evento = new EventoTranspAgregado();
        evento.setDescricao("Comissao frete combinado " + m);
        evento.setAtivo((short) 1);
        evento.setFormaPagamento(forma);
        evento.setTipoEvento((short) 0);
        evento.setTipoIncidencia((short) 4);
        // The event belongs to the carrier's payment form and pays 10% of the agreed freight: 500
        // × 0.1 = 50, the value expected on the listed item.
        evento.setFormula("@VALOR_FRETE_COMBINADO@ * 0.1");
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        evento.setDataCadastro(new Date());
        Long idEvento = TelaCadastro.salvar(evento).getIdentificador();
        FreteCombTranspAgreg frete = new FreteCombTranspAgreg();
        frete.setDataCadastro(new Date());
        frete.setDataLancamento(dia(0));
        frete.setEmpresa(StaticObjects.getLogedEmpresa());
        // The freight uses the origin 2 that the freight test saw stored for Outros. It is dated
        // today, so it falls in the period searched below.
        frete.setTipoOrigemFrete((short) 2);
        frete.setObservacao("Frete pago " + m);
        frete.setValorFrete(500.0);
        frete.setTransportadorAgregado(agregado);
        Long idFrete = TelaCadastro.salvar(frete).getIdentificador();
        // A receivable (pagRec 1) provision title of 20, due today, of the carrier's person; it is
        // the advance parcel to be discounted in the month.
        Titulo parcela = new Titulo();
        parcela.setPessoa(agregado.getPessoa());
        parcela.setEmpresa(StaticObjects.getLogedEmpresa());
        parcela.setPagRec((short) 1);
        parcela.setProvisao((short) 1);
        parcela.setValor(20.0);
        parcela.setValorSaldo(20.0);
        parcela.setDataCadastro(new Date());
        parcela.setDataEmissao(dia(0));
        parcela.setDataCompetencia(dia(0));
        parcela.setDataEntradaSaida(dia(0));
        parcela.setDataVencimento(dia(0));
        AdiantamentoTransportadorAgregado adiantamento = new AdiantamentoTransportadorAgregado();
        adiantamento.setTransportadorAgregado(agregado);
        adiantamento.setData(dia(0));
        adiantamento.setValor(20.0);
        adiantamento.setNumParcelas((short) 1);
        adiantamento.setEmpresa(StaticObjects.getLogedEmpresa());
        adiantamento.setDataCadastro(new Date());
        ItemAdTransportadorAgregado itemAdiantamento = new ItemAdTransportadorAgregado();
        itemAdiantamento.setTitulo(parcela);
        itemAdiantamento.setAdiantamentoTranspAgregado(adiantamento);
        // The item is put in an ArrayList rather than left in the immutable List.of, so the
        // advance holds a list that can be changed.
        adiantamento.setItensAdTranspAgregado(new ArrayList<>(List.of(itemAdiantamento)));
        TelaCadastro.salvar(adiantamento);

        PagtoTranspAgregFrame tela = (PagtoTranspAgregFrame) UiTestSupport.openScreen(PagtoTranspAgregFrame.class.getName());
        novo();
        ContatoTable transportadores = field(tela, "tblTranspAgr");
        ContatoComboBox formas = field(tela, "cmbFormaPagamento");
        onEdt(() -> {
            // The period from yesterday to tomorrow contains today's freight and parcel, and the
            // payment date is today.
            field0(tela, "txtDataInicial", ContatoDateTextField.class).setCurrentDate(dia(-1));
            field0(tela, "txtDataFinal", ContatoDateTextField.class).setCurrentDate(dia(1));
            field0(tela, "txtDataPagto", ContatoDateTextField.class).setCurrentDate(dia(0));
            formas.setSelectedItem(forma);
        });
        // Generation lists one payment for each carrier found for the form; the form is new, so
        // only this carrier is expected.
        click(field(tela, "btnGerarFatura"));
        waitUntil(() -> transportadores.getObjects().size() == 1, "the carrier listed");
        PagtoTranspAgregado pagto = (PagtoTranspAgregado) transportadores.getObjects().get(0);
        assertEquals(agregado.getIdentificador(), pagto.getTransportadorAgregado().getIdentificador());
        assertEquals(idFrete, pagto.getFreteCombPagtoTranspAgregado().get(0).getFreteComTranspAgreg().getIdentificador());
        ItemPagtoTranspAgregado item = item(pagto, idEvento);
        // The event item's reference is the agreed freight of 500, and its value is 10% of it, 50.
        assertEquals(500.0, item.getReferencia(), 0.001);
        assertEquals(50.0, item.getValor(), 0.001);
        assertEquals(1, pagto.getItemAdPagtoTranspAgregado().size());
        assertEquals(20.0, pagto.getValorAdiantamentos(), 0.001);
        assertEquals(20.0, pagto.getValorAdiantamentoMes(), 0.001);
        // Net = earnings − discounts − consumption − the 20 advance due in the month.
        assertEquals(pagto.getValorProventos() - pagto.getValorDescontos() - pagto.getValorConsumo() - 20.0, pagto.getValorLiquido(), 0.001);

        EventoPagtoTranspAgrFrame eventos = field(tela, "pnlEventos");
        // Selecting the carrier's row loads its items into the events panel. The test waits until
        // the panel's list holds the very item checked above.
        onEdt(() -> transportadores.setRowSelectionInterval(0, 0));
        waitUntil(() -> eventos.getList() != null && eventos.getList().contains(item), "the carrier's events");
        double proventos = pagto.getValorProventos();
        // The panel is positioned on that item before Editar, so the edit applies to it and not to
        // the first row.
        onEdt(() -> eventos.setIndexAndCurrentObjectToScreen(eventos.getList().indexOf(item)));
        click(button(eventos.getContatoToolbarItens(), "Editar"));
        onEdt(() -> {
            // Marking the value as typed makes the recalculation keep 80 instead of computing 50
            // from the formula.
            field0(eventos, "chcValorInformado", ContatoCheckBox.class).setSelected(true);
            field0(eventos, "txtValor", ContatoDoubleTextField.class).setDouble(80.0);
        });
        click(eventos.getContatoToolbarItens().getBtnConfirm());
        // 80 replaces 50, so earnings must rise by 30; the comparison allows 0.001 for
        // floating-point error.
        waitUntil(() -> Math.abs(pagto.getValorProventos() - (proventos + 30.0)) < 0.001, "the payment recalculated with the value typed");
        assertEquals(80.0, item(pagto, idEvento).getValor(), 0.001);
        Long id = salva(tela);

        GrupoPagtoTranspAgregado grupo = buscarNoBanco(GrupoPagtoTranspAgregado.class, id);
        assertEquals(forma.getIdentificador(), grupo.getFormaPagamento().getIdentificador());
        assertEquals(1, grupo.getPagtoTranspAgregado().size());
        PagtoTranspAgregado salvo = grupo.getPagtoTranspAgregado().get(0);
        assertEquals(idFrete, salvo.getFreteCombPagtoTranspAgregado().get(0).getFreteComTranspAgreg().getIdentificador());
        assertEquals(80.0, item(salvo, idEvento).getValor(), 0.001);
        assertEquals((short) 1, item(salvo, idEvento).getValorInformado().shortValue());
        assertEquals(1, salvo.getItemAdPagtoTranspAgregado().size());
        // The automatic generation is run again through the service with the same dates and form
        // and every search switched on. An empty list shows the carrier saved as paid is no longer
        // offered.
        CoreRequestContext pedido = new CoreRequestContext();
        pedido.setAttribute("dataInicial", dia(-1));
        pedido.setAttribute("dataFinal", dia(1));
        pedido.setAttribute("dataPagto", dia(0));
        pedido.setAttribute("formaPagamento", forma);
        TipoOperacaoPagtoTranspAgregado operacao = new TipoOperacaoPagtoTranspAgregado();
        operacao.setTipoOperacao(tipo);
        pedido.setAttribute("tipoOperacao", List.of(operacao));
        // No extra payment forms are given for the events.
        pedido.setAttribute("formaPagamentoEvento", new ArrayList<>());
        for (String pesquisa : new String[]{"pesquisaCte", "pesquisaPreRps", "pesquisaRps", "pesquisaFreteCombinado", "pesquisaConsumo", "pesquisaAdiantamentos", "pesquisaCteGlobalizado"}) {
            pedido.setAttribute(pesquisa, (short) 1);
        }
        assertEquals(List.of(), ServiceFactory.getPagtoTranspAgregadoService().execute(pedido, PagtoTranspAgregadoService.GERAR_PAGTO_TRANSP_AGREG_AUTOMATICO));

        ListagemApuracaoPagtoAgregadoFrame listagem = (ListagemApuracaoPagtoAgregadoFrame) UiTestSupport.openScreen(ListagemApuracaoPagtoAgregadoFrame.class.getName());
        PrintReportPanel imprimir = field(listagem, "printReportRelatorio");
        // The preview option is chosen so OK opens a viewer whose texts impresso can read, instead
        // of sending the report elsewhere.
        visualizar(imprimir);
        click(imprimir.getBtnOk());
        // With no start date the listing refuses to print.
        answer("Informe a Data Inicial!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            // Both due-date fields get today, the payment date of the saved group.
            field0(listagem, "txtDataVencimentoInicial", ContatoDateTextField.class).setCurrentDate(dia(0));
            field0(listagem, "txtDataVencimentoFinal", ContatoDateTextField.class).setCurrentDate(dia(0));
        });
        // The print panel ignores a click that comes within 3 s of the one before (a refused one).
        Thread.sleep(3100);
        click(imprimir.getBtnOk());
        List<String> textos = impresso();
        assertTrue(textos.contains("AGREGADO TRN " + m), textos::toString);
        // The listing must show both the carrier and the event of this run.
        assertTrue(textos.contains("Comissao frete combinado " + m), textos::toString);

        Object resumo = UiTestSupport.openScreen(ListagemResumoPagtoTranspAgregadoFrame.class.getName());
        PrintReportPanel imprimirResumo = field(resumo, "printReportPanel1");
        ContatoLongTextField agregadoInicial = field(resumo, "txtCodigoTransportadorAgregadoIn");
        // The period is its own component, and its two date fields are reached inside it.
        Object periodo = field(resumo, "rangeDateField");
        onEdt(() -> {
            field0(resumo, "chcFiltrarTransportadorAgregado", ContatoCheckBox.class).setSelected(true);
            // The carrier filter is switched on with the first carrier cleared, which the report
            // refuses.
            agregadoInicial.clear();
            field0(periodo, "txtDataInicial", ContatoDateTextField.class).setCurrentDate(dia(0));
            field0(periodo, "txtDataFinal", ContatoDateTextField.class).setCurrentDate(dia(0));
        });
        visualizar(imprimirResumo);
        click(imprimirResumo.getBtnOk());
        answer("Primeiro informe o transportador agregado inicial.", JOptionPane.OK_OPTION);
        onEdt(() -> {
            agregadoInicial.setLong(agregado.getIdentificador());
            // The first and last carrier codes are both this carrier, so the range holds only it.
            field0(resumo, "txtCodigoTransportadorAgregadoFim", ContatoLongTextField.class).setLong(agregado.getIdentificador());
        });
        Thread.sleep(3100);
        click(imprimirResumo.getBtnOk());
        List<String> resumido = impresso();
        assertTrue(resumido.contains("AGREGADO TRN " + m), resumido::toString);

        // A fresh instance of the payment screen finds the saved group by id for printing and
        // deletion.
        PagtoTranspAgregFrame outra = (PagtoTranspAgregFrame) UiTestSupport.openScreen(PagtoTranspAgregFrame.class.getName());
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            outra.findFromPrimaryKey(id);
            achado.set(outra.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the payment found again");
        // Imprimir on the main toolbar opens a report window; the individual payment report panel
        // is searched for inside it.
        toolbar("Imprimir");
        waitUntil(() -> relatorios() != null, "the print window");
        IndividualPagtoTranspAgregadoFrame individual = UiTestSupport.find(relatorios(), IndividualPagtoTranspAgregadoFrame.class, p -> true);
        PrintReportPanel imprimirPagto = field(individual, "printReportPanel1");
        visualizar(imprimirPagto);
        click(imprimirPagto.getBtnOk());
        answer("Primeiro informe a data inicial.", JOptionPane.OK_OPTION);
        onEdt(() -> {
            field0(individual, "txtDataInicial", ContatoDateTextField.class).setCurrentDate(dia(0));
            field0(individual, "txtDataFinal", ContatoDateTextField.class).setCurrentDate(dia(0));
        });
        Thread.sleep(3100);
        click(imprimirPagto.getBtnOk());
        List<String> pagamento = impresso();
        // The report window is disposed before the assertions, so it is closed even if they fail.
        onEdt(() -> relatorios().dispose());
        assertTrue(pagamento.contains("AGREGADO TRN " + m), pagamento::toString);
        excluir(outra, GrupoPagtoTranspAgregado.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Adiantamento a Transportador Agregado: generating the parcels with no carrier is refused
     * ("Primeiro, informe o Transportador Agregado!"), saving with none generated too ("Informe ao
     * menos uma parcela!"). An advance of 100 in 3 parcels gives receivable titles of 33.33, 33.33
     * and 33.34, due 30, 60 and 90 days after it, of the carrier's person; saved, the advance holds
     * them and a payable title of 100 on its date; its print (Imprimir) shows the advance of the
     * carrier; editing it is refused ("Operação não permitida!"); it is deleted.
     */
    @Test
    void adiantamentoAoAgregadoEmParcelas() throws Exception {
        String m = marca();
        opcoesDoAgregado(m);
        TransportadorAgregado agregado = agregado(m, forma(m));
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(AdiantamentoTranspAgregadoFrame.class.getName());
        novo();
        // Generating parcels before a carrier is given is refused.
        click(field(tela, "btnGerarParcelas"));
        answer("Primeiro, informe o Transportador Agregado!", JOptionPane.OK_OPTION);
        ContatoLongTextField codigo = field(tela, "txtCodigoTransportadorAgregado");
        onEdt(() -> {
            codigo.setLong(agregado.getIdentificador());
            field0(tela, "txtValor", ContatoDoubleTextField.class).setDouble(100.0);
            // An advance of 100 in 3 parcels dated today; the carrier's name is awaited after
            // leaving the code field.
            field0(tela, "txtNrParcelas", ContatoIntegerTextField.class).setInteger(3);
            field0(tela, "txtData", ContatoDateTextField.class).setCurrentDate(dia(0));
        });
        sair(codigo);
        ContatoTextField nome = field(tela, "txtDescricaoTransportadorAgregado");
        waitUntil(() -> ("AGREGADO TRN " + m).equals(nome.getText()), "the carrier's name");
        // Saving before any parcel is generated is refused.
        recusa("Informe ao menos uma parcela!");
        ContatoTable parcelas = field(tela, "tblItens");
        click(field(tela, "btnGerarParcelas"));
        waitUntil(() -> parcelas.getObjects().size() == 3, "the parcels");
        // 100 / 3 = 33.333… rounds to 33.33 for the first two; the last takes the remainder 100 −
        // 66.66 = 33.34, so the parcels add up to exactly 100.
        double[] valores = {33.33, 33.33, 33.34};
        for (int i = 0; i < 3; i++) {
            Titulo t = ((ItemAdTransportadorAgregado) parcelas.getObjects().get(i)).getTitulo();
            assertEquals(valores[i], t.getValor(), 0.001);
            // Parcel i is due 30 × (i + 1) days after the advance, that is 30, 60 and 90, compared
            // at day precision.
            assertEquals(dia(30 * (i + 1)), dia(0, t.getDataVencimento()));
            assertEquals((short) 1, t.getPagRec().shortValue());
            assertEquals(agregado.getPessoa().getIdentificador(), t.getPessoa().getIdentificador());
        }
        Long id = salva(tela);

        AdiantamentoTransportadorAgregado salvo = buscarNoBanco(AdiantamentoTransportadorAgregado.class, id);
        assertEquals(3, salvo.getItensAdTranspAgregado().size());
        // The advance's own title is the whole 100, payable (pagRec 0), due on the advance's date.
        assertEquals(100.0, salvo.getTitulo().getValor(), 0.001);
        assertEquals((short) 0, salvo.getTitulo().getPagRec().shortValue());
        assertEquals(dia(0), dia(0, salvo.getTitulo().getDataVencimento()));
        assertEquals(100.0, salvo.getItensAdTranspAgregado().stream().mapToDouble(i -> i.getTitulo().getValor()).sum(), 0.001);
        toolbar("Imprimir");
        waitUntil(() -> relatorios() != null, "the print window");
        RelatorioIndividualAdiantamentosFrame individual = UiTestSupport.find(relatorios(), RelatorioIndividualAdiantamentosFrame.class, p -> true);
        PrintReportPanel imprimir = field(individual, "printReportPanel1");
        visualizar(imprimir);
        click(imprimir.getBtnOk());
        List<String> textos = impresso();
        onEdt(() -> relatorios().dispose());
        assertTrue(textos.contains("Adiantamento ao Transportador Agregado"), textos::toString);
        assertTrue(textos.contains("AGREGADO TRN " + m), textos::toString);
        // A saved advance cannot be edited; the refusal is answered and the test goes on to delete
        // it.
        toolbar("Editar");
        answer("Operação não permitida!", JOptionPane.OK_OPTION);
        excluir(tela, AdiantamentoTransportadorAgregado.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Goes through every item of the print combo and selects the one whose option is
     * RelatorioService.VISUALIZAR. If none matches, the selection stays as it was.
     */
    private static void visualizar(PrintReportPanel imprimir) throws Exception {
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * The texts of the report shown, once its viewer is closed.
     */
    private static List<String> impresso() throws Exception {
        // Waits for either a report viewer or a message dialog. With no viewer, the failure
        // message is the dialog's text, got by answer0, which also closes it. The viewer is
        // disposed after its texts are read.
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null, "the report");
        assertNotNull(UiTestSupport.viewer(), () -> answer0());
        List<String> textos = UiTestSupport.printedTexts(UiTestSupport.viewer());
        onEdt(UiTestSupport.viewer()::dispose);
        return textos;
    }

    /**
     * Wraps answer's InterruptedException so it can be called from the assertion's message
     * supplier.
     */
    private static String answer0() {
        try {
            return answer("", JOptionPane.OK_OPTION);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first showing report window among all windows, or null; the waits use null as
     * "not open yet".
     */
    private static RelatoriosBaseFrame relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }

    /**
     * Typed variant that checks the found component's class with Class.cast.
     */
    private static <T> T field0(Object tela, String nome, Class<T> tipo) {
        return tipo.cast(field0(tela, nome));
    }

    /**
     * First item of the payment whose event has the given id; orElseThrow throws
     * NoSuchElementException when the payment has no such item.
     */
    private static ItemPagtoTranspAgregado item(PagtoTranspAgregado p, Long idEvento) {
        return p.getItemPagtoTranspAgregado().stream()
                .filter(i -> i.getEventoTranspAgregado().getIdentificador().equals(idEvento)).findFirst().orElseThrow();
    }

    /**
     * Listagem Valor Líquido CT-e Agregado, filtered by payment date: with the filter on and no
     * initial date it is refused ("Informe a Data de Pagamento Inicial!"); for the day of a
     * payment of its own it lists that carrier with its CNPJ.
     */
    @Test
    void valorLiquidoListaOAgregadoPagoNoDia() throws Exception {
        String m = marca();
        // The payment day is at least about 2000 days in the past and varies with nanoTime from
        // run to run, to pick a day unlikely to hold other payments.
        Date pago = dia(-2000 - (int) (System.nanoTime() % 1000));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("AGREGADO LIQUIDO " + m);
        pessoa.setAtivo((short) 1);
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        pessoa.setComplemento(complemento);
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(TelaCadastro.salvar(pessoa));
        // A group with period and payment date on that day holds one payment of 800 for the
        // carrier, saved directly without the payment screen.
        GrupoPagtoTranspAgregado grupo = new GrupoPagtoTranspAgregado();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        grupo.setDataInicial(pago);
        grupo.setDataFinal(pago);
        grupo.setDataPagto(pago);
        PagtoTranspAgregado pagto = new PagtoTranspAgregado();
        pagto.setGrupoPagtoTranspAgregado(TelaCadastro.salvar(grupo));
        pagto.setTransportadorAgregado(TelaCadastro.salvar(agregado));
        pagto.setValorProventos(800.0);
        pagto.setValorLiquido(800.0);
        TelaCadastro.salvar(pagto);

        ListagemValorLiquidoCteAgregadoFrame tela = (ListagemValorLiquidoCteAgregadoFrame) UiTestSupport.openScreen(ListagemValorLiquidoCteAgregadoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoRangeDateField datas = field(tela, "pnlDataPagamento");
        ContatoDateTextField inicial = field(datas, "txtDataInicial");
        ContatoDateTextField fim = field(datas, "txtDataFinal");
        // The payment-date filter is switched on with only the final date set, so the report
        // refuses on the missing initial date.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkFiltrarDataPagamento")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            fim.setCurrentDate(pago);
        });
        visualizar(imprimir);
        click(imprimir.getBtnOk());
        answer("Informe a Data de Pagamento Inicial!", JOptionPane.OK_OPTION);
        onEdt(() -> inicial.setCurrentDate(pago));
        Thread.sleep(3100); // the print panel ignores a second click within 3 seconds
        click(imprimir.getBtnOk());
        List<String> textos = impresso();
        onEdt(main::closeScreen);
        assertTrue(textos.contains("AGREGADO LIQUIDO " + m), textos::toString);
        // The CNPJ set on the person's complement must appear among the printed texts.
        assertTrue(textos.contains("11222333000181"), textos::toString);
    }
}
