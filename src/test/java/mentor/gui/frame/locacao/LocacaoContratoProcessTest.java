/*
 * Drives the rental contract screen against a live database session. Each test logs in, seeds the
 * records the screen needs through TelaCadastro.salvar or session queries, opens
 * ContratoLocacaoFrame and works its toolbars and its private fields, reached by name through
 * field(). It then checks either what the screen holds or what the session reads back. The tests
 * run in the order 1 to 4 given by their Order annotations, and each one reassigns main from
 * loggedIn(), which toolbar() then reads. Names and contract numbers are built from
 * System.nanoTime() modulo 10^9, so rows from earlier runs do not clash with new ones.
 */
package mentor.gui.frame.locacao;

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
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnicaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.TipoItemContratoLocacao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.contratolocacao.ContratoLocacaoFrame;
import mentor.gui.frame.locacao.contratolocacao.ItemContratoLocacaoFrame;
import mentor.gui.frame.locacao.contratolocacao.ModeloFichaTecnicaItemContratoLocacaoFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * A rental contract entered on the Contrato Locacao screen, with an item and the item's technical
 * sheet entered on the screen's own panels.
 */
@Order(30)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LocacaoContratoProcessTest {

    /**
     * Set at the start of every test; toolbar() dereferences it, so toolbar() can only be called
     * after loggedIn() has run in that test.
     */
    private MainFrame main;

    private void toolbar(String text) {
        // Clicks the button with this text on the main body's toolbar panel and returns at once;
        // callers wait for the outcome themselves, through waitUntil or answer.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Presses a button of an item tool bar and waits for it to act; a message it shows fails.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        // Item tool bars belong to the screen's inner panels (item, technical sheet), not to the
        // main toolbar, so they are passed in.
        AbstractButton b = button(barra, botao);
        // The button's text is the assertion message, so a disabled button fails the test under
        // its own name.
        assertTrue(b.isEnabled(), botao);
        click(b);
        // An empty task run on the event thread lets the work the click queued finish before a
        // message dialog is looked for.
        onEdt(() -> { });
        if (messageDialog() != null) {
            // Any dialog after the click is closed with OK, and what answer returns becomes the
            // failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Selects by equals() rather than by identity, because the combo holds instances the screen
     * loaded itself, not the ones the test saved.
     */
    private static void escolhe(JComboBox combo, Object item) {
        // Every entry is checked, so with several equal entries the last one stays selected; with
        // none, the selection is left as it was. A null item throws only if the combo has entries.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (item.equals(combo.getItemAt(i))) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * The rental options of the logged company (seeded: the contract number typed by hand, no check
     * of the assets in other contracts, the contract dates for the assets) given the management
     * account.
     */
    private static void opcoes(PlanoContaGerencial plano) throws Exception {
        // Reads the options row of the logged company from the session.
        List<OpcoesLocacao> todas = CoreBdUtil.getInstance().getSession()
                .createQuery("from OpcoesLocacao o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list();
        // Only the first row is changed; an empty result throws IndexOutOfBoundsException.
        OpcoesLocacao o = todas.get(0);
        o.setPlanoContaGerencial(plano);
        TelaCadastro.salvar(o);
        // the options are read once per company; read them again
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
    }

    /**
     * A payment condition of one instalment, which the contract screen needs to open.
     */
    private static CondicoesPagamento condicao(String nome) throws Exception {
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome(nome);
        condicao.setAtivo((short) 1);
        condicao.setEntradaSaida("1");
        condicao.setNumeroParcelas(1);
        condicao.setCondMutante((short) 0);
        // Returns the saved instance; the first test later compares its identifier with the
        // contract read back.
        return TelaCadastro.salvar(condicao);
    }

    /**
     * A contract of the logged company stored with one representative's commission, and an
     * assessment of it; the commission's id.
     */
    private static Long contratoComRepresentante(String nome, Long numero) throws Exception {
        // The person and the representative are saved before the commission refers to them.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        Representante novo = new Representante();
        novo.setPessoa(TelaCadastro.salvar(pessoa));
        novo.setAtivo((short) 1);
        novo.setDataCadastro(new Date());
        novo.setPercentualComissao(5.0);
        RepresentanteContratoComissao comissao = new RepresentanteContratoComissao();
        comissao.setRepresentante(TelaCadastro.salvar(novo));
        comissao.setPercentualComissao(5.0);
        ContratoLocacao contrato = new ContratoLocacao();
        contrato.setEmpresa(StaticObjects.getLogedEmpresa());
        contrato.setNumeroContrato(numero);
        contrato.setDataCadastro(new Date());
        contrato.setTipoContrato((short) 1);
        contrato.setPreContrato((short) 0);
        // The commission and the contract are linked both ways before the contract is saved.
        comissao.setContratoLocacao(contrato);
        contrato.getRepresentantesContrato().add(comissao);
        ContratoLocacao salvo = TelaCadastro.salvar(contrato);
        ApuracaoLocacao apuracao = new ApuracaoLocacao();
        apuracao.setEmpresa(StaticObjects.getLogedEmpresa());
        apuracao.setDataApuracao(new Date());
        apuracao.setDataEmissao(new Date());
        apuracao.setDataVencimento(new Date());
        // The assessment line points at the saved contract and is added to the assessment's own
        // list; this gives the contract one row in the screen's assessment table.
        ApuracaoLocacaoContrato apurado = new ApuracaoLocacaoContrato();
        apurado.setApuracaoLocacao(apuracao);
        apurado.setContratoLocacao(salvo);
        apuracao.getApuracaoLocacaoContrato().add(apurado);
        TelaCadastro.salvar(apuracao);
        // The contract carries only the commission added above, so index 0 is that commission; its
        // id is what the second test picks in the representative search.
        return salvo.getRepresentantesContrato().get(0).getIdentificador();
    }

    /**
     * Contrato Locacao: a new contract with its number, client, type, payment condition and term
     * but no item is refused ("O contrato não possui itens, favor informar!"); an item of a type
     * other than assets or services, with a technical sheet of a model, is added on the item
     * panels, and the contract is saved and read back with its item and sheet.
     */
    @Test
    @Order(1)
    void contratoComUmItemESuaFichaTecnica() throws Exception {
        main = loggedIn();
        // Example: a remainder of 123456789 gives m "123456789", the account code "81234" and the
        // contract number 123456789.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        PlanoContaGerencial novoPlano = new PlanoContaGerencial();
        novoPlano.setCodigo("8" + m.substring(0, 4));
        novoPlano.setDescricao("Locacao " + m);
        novoPlano.setAtivo((short) 1);
        novoPlano.setMarca(0);
        novoPlano.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial plano = TelaCadastro.salvar(novoPlano);
        // The contract saved on the screen is expected to take this account from the options, as
        // checked after the read-back.
        opcoes(plano);
        CondicoesPagamento cond = condicao("LOCACAO " + m);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("LOCATARIO " + m);
        Cliente novo = new Cliente();
        novo.setPessoa(TelaCadastro.salvar(pessoa));
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        Cliente cliente = TelaCadastro.salvar(novo);
        TipoItemContratoLocacao novoTipo = new TipoItemContratoLocacao();
        novoTipo.setCodigo("3");
        TipoItemContratoLocacao tipo = TelaCadastro.salvar(novoTipo);
        ModeloFichaTecnica novoModelo = new ModeloFichaTecnica();
        novoModelo.setDescricao("FICHA LOCACAO " + m);
        ModeloFichaTecnica modelo = TelaCadastro.salvar(novoModelo);
        // The options seeded for the company have the contract number typed by hand, so it is
        // entered into txtNumeroContrato below.
        Long numero = Long.valueOf(m);

        // Opens the screen by class name; the cast gives the reflective lookups below a concrete
        // screen to work on.
        ContratoLocacaoFrame tela = (ContratoLocacaoFrame) UiTestSupport.openScreen(ContratoLocacaoFrame.class.getName());
        toolbar("Novo");
        // The fields are filled only once the body is in state 2, the state the test treats as
        // insert mode after Novo.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // field() throws the checked ReflectiveOperationException, which a Runnable cannot throw,
        // so it is wrapped in an unchecked exception.
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(tela, "txtNumeroContrato")).setLong(numero);
                ((SearchEntityFrame) field(tela, "pnlCliente")).setAndShowCurrentObject(cliente);
                ((ContatoComboBox) field(tela, "cmbTipoContrato")).setSelectedItem("Por contrato");
                // The payment condition is matched by equality with the one saved above.
                escolhe((ContatoComboBox) field(tela, "cmbCondicoesPagamento"), cond);
                // The term ends one year from today.
                Calendar fim = Calendar.getInstance();
                fim.add(Calendar.YEAR, 1);
                ((ContatoDateTimeTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(fim.getTime());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // The first Salvar must be refused for having no item: answer takes the dialog with this
        // text and closes it with OK before the item is added.
        answer("O contrato não possui itens, favor informar!", JOptionPane.OK_OPTION);

        // The item panel is a private part of the screen, and its tool bar is a private part of
        // that panel.
        ItemContratoLocacaoFrame itens = field(tela, "pnlItensContratoLocacao");
        ContatoToolbarItens barraItens = field(itens, "contatoToolbarItens1");
        item(barraItens, "Novo");
        onEdt(() -> {
            try {
                ((MentorComboBox) field(itens, "cmbTipoItemContratoLocacao")).setSelectedItem(tipo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The technical sheet panel is nested inside the item panel and has its own tool bar.
        ModeloFichaTecnicaItemContratoLocacaoFrame ficha = field(itens, "modeloFichaTecnicaItemContratoLocacaoFrame");
        ContatoToolbarItens barraFicha = field(ficha, "toolbarItensBasicButtons");
        item(barraFicha, "Novo");
        onEdt(() -> {
            try {
                // The model combo sits inside the sheet panel's own model panel and is filled by
                // that panel; the saved model is picked from it by equality.
                escolhe(((ModeloFichaTecnicaObjPanelFrame) field(ficha, "pnlFichaTecnica")).getCmbModFichaTecnica(), modelo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The sheet is saved on its panel before the item is saved on its own, inner panel before
        // outer one.
        item(barraFicha, "Salvar");
        item(barraItens, "Salvar");

        // Messages already shown are counted, so a refusal during the save shows up as growth in
        // the list.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Since && binds tighter than ||, the wait ends on any one of: state 0 with no save
        // running, a dialog open, or a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the contract to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // A new message fails the test and prints the full list.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        onEdt(main::closeScreen);

        // The session is cleared so the query reads the stored rows instead of instances already
        // cached in it.
        CoreBdUtil.getInstance().getSession().clear();
        List<ContratoLocacao> salvos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ContratoLocacao c where c.numeroContrato = :n").setParameter("n", numero).list();
        // Exactly one contract must carry the number; the number from nanoTime keeps earlier runs'
        // contracts out.
        assertEquals(1, salvos.size());
        ContratoLocacao salvo = salvos.get(0);
        assertEquals(cliente.getIdentificador(), salvo.getCliente().getIdentificador());
        assertEquals(cond.getIdentificador(), salvo.getCondicoesPagamento().getIdentificador());
        assertEquals(plano.getIdentificador(), salvo.getPlanoContaGerencial().getIdentificador());
        // The contract must hold one item, and that item one technical sheet whose model is the
        // one chosen on the screen.
        assertEquals(1, salvo.getItensContratoLocacao().size());
        ItemContratoLocacao item = salvo.getItensContratoLocacao().get(0);
        assertEquals(tipo.getIdentificador(), item.getTipoItemContratoLocacao().getIdentificador());
        assertEquals(1, item.getModeloFichaTecnicaContratoLocacao().size());
        ModeloFichaTecnicaContratoLocacao salva = item.getModeloFichaTecnicaContratoLocacao().get(0);
        assertEquals(modelo.getIdentificador(), salva.getModeloFichaTecnica().getIdentificador());
    }

    /**
     * Contrato Locacao, option Procurar por Representante: a contract found by its representative
     * while another contract is shown lists its own assessment only.
     */
    @Test
    @Order(2)
    void procurarPorRepresentanteComOutroContratoNaTela() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // the contract screen opens only with a payment condition, an item type and a technical
        // sheet model registered
        condicao("REPRESENTANTE " + m);
        // Item type and model are saved only so that the screen can open; the test does not use
        // them afterwards.
        TipoItemContratoLocacao tipo = new TipoItemContratoLocacao();
        tipo.setCodigo("3");
        TelaCadastro.salvar(tipo);
        ModeloFichaTecnica ficha = new ModeloFichaTecnica();
        ficha.setDescricao("FICHA REPRESENTANTE " + m);
        TelaCadastro.salvar(ficha);
        // Two contracts numbered m and m+1, each with its own representative and its own
        // assessment; the returned values are the commissions' ids.
        Long primeiro = contratoComRepresentante("REPRESENTANTE A " + m, Long.valueOf(m));
        Long segundo = contratoComRepresentante("REPRESENTANTE B " + m, Long.valueOf(m) + 1);

        ContratoLocacaoFrame tela = (ContratoLocacaoFrame) UiTestSupport.openScreen(ContratoLocacaoFrame.class.getName());
        ContatoTable apuracoes = field(tela, "tblApuracoes");
        // Queued with invokeLater rather than run and awaited, because the search it opens is
        // answered from this thread by escolherNaPesquisa.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        TelaCadastro.escolherNaPesquisa(primeiro);
        // One assessment row confirms that the first contract is loaded before the second search
        // starts.
        waitUntil(() -> apuracoes.getRowCount() == 1, "the first contract's assessment");
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        TelaCadastro.escolherNaPesquisa(segundo);
        ContatoLongTextField numero = field(tela, "txtNumeroContrato");
        // Both contracts have one assessment each, so the row count alone cannot show that the
        // second is loaded; the test waits for its number m+1 instead.
        waitUntil(() -> Long.valueOf(Long.valueOf(m) + 1).equals(numero.getLong()), "the second contract shown");
        // Still one row and it belongs to contract m+1: the first contract's assessment is neither
        // left in the table nor added to it.
        assertEquals(1, apuracoes.getRowCount());
        assertEquals(Long.valueOf(m) + 1, ((ApuracaoLocacaoContrato) apuracoes.getObjects().get(0)).getContratoLocacao().getNumeroContrato());
        onEdt(main::closeScreen);
    }

    /**
     * Contrato Locacao, option Procurar por Ativo Locado: the asset search closed with Cancelar
     * leaves the screen as it was.
     */
    @Test
    @Order(3)
    void procurarPorAtivoComAPesquisaCancelada() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        condicao("ATIVO " + m);
        TipoItemContratoLocacao tipo = new TipoItemContratoLocacao();
        tipo.setCodigo("3");
        TelaCadastro.salvar(tipo);
        ModeloFichaTecnica ficha = new ModeloFichaTecnica();
        ficha.setDescricao("FICHA ATIVO " + m);
        TelaCadastro.salvar(ficha);
        ContratoLocacaoFrame tela = (ContratoLocacaoFrame) UiTestSupport.openScreen(ContratoLocacaoFrame.class.getName());
        // Carries the outcome off the event thread: TRUE when processOption returned, or the
        // RuntimeException it threw.
        java.util.concurrent.atomic.AtomicReference<Object> feito = new java.util.concurrent.atomic.AtomicReference<>();
        // Not awaited, since the asset search it opens stays open until this thread presses
        // Cancelar.
        SwingUtilities.invokeLater(() -> {
            try {
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
                feito.set(Boolean.TRUE);
            } catch (RuntimeException e) {
                feito.set(e);
            }
        });
        waitUntil(() -> TelaCadastro.pesquisa() != null, "the asset search");
        click(button(TelaCadastro.pesquisa().getContentPane(), "Cancelar"));
        // The wait ends with either outcome, so a thrown exception is reported by the assertion
        // below rather than as a timeout.
        waitUntil(() -> feito.get() != null, "the search cancelled");
        // On an exception, the assertion fails with that exception as the actual value.
        assertEquals(Boolean.TRUE, feito.get());
        onEdt(main::closeScreen);
    }

    /**
     * Contrato Locacao: a contract shown, cloned (Clonar) and the clone cancelled, is kept by the
     * screen with its own id and number.
     */
    @Test
    @Order(4)
    void contratoClonadoECanceladoMantemSeuNumero() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        condicao("CLONE " + m);
        TipoItemContratoLocacao tipo = new TipoItemContratoLocacao();
        tipo.setCodigo("3");
        TelaCadastro.salvar(tipo);
        ModeloFichaTecnica ficha = new ModeloFichaTecnica();
        ficha.setDescricao("FICHA CLONE " + m);
        TelaCadastro.salvar(ficha);
        // The contract is stored without a screen, with the same fields the representative helper
        // sets.
        ContratoLocacao contrato = new ContratoLocacao();
        contrato.setEmpresa(StaticObjects.getLogedEmpresa());
        contrato.setNumeroContrato(Long.valueOf(m));
        contrato.setDataCadastro(new Date());
        contrato.setTipoContrato((short) 1);
        contrato.setPreContrato((short) 0);
        Long id = TelaCadastro.salvar(contrato).getIdentificador();
        ContratoLocacaoFrame tela = (ContratoLocacaoFrame) UiTestSupport.openScreen(ContratoLocacaoFrame.class.getName());
        // Loads the stored contract into the screen by its id; the wait below confirms it by its
        // number.
        TelaCadastro.buscar(tela, id);
        ContatoLongTextField numero = field(tela, "txtNumeroContrato");
        waitUntil(() -> Long.valueOf(m).equals(numero.getLong()), "the contract shown");
        toolbar("Clonar");
        // the clone, not yet stored, has no assessments to list: the screen says so in an error
        // window, which is closed
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 || messageDialog() != null, "the clone in insert mode");
        if (messageDialog() != null) {
            answer("", JOptionPane.OK_OPTION);
        }
        // Waits again, because after the dialog is closed the screen may not yet be in state 2.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "the clone in insert mode");
        TelaCadastro.cancelar();
        // the contract the screen keeps to go back to is still the stored one
        ContratoLocacao mostrado = (ContratoLocacao) tela.getList().get(0);
        // The kept contract must be the stored one, with its id and number, and not the clone.
        assertEquals(id, mostrado.getIdentificador());
        assertEquals(Long.valueOf(m), mostrado.getNumeroContrato());
        onEdt(main::closeScreen);
    }
}
