/*
 * Creates through the database every record a rental contract needs, then fills the contract
 * screen by reaching its private fields through field. It adds one item, lets the contract build
 * its check-list place from the client, attaches a check-list model to that place and saves.
 * Failures are surfaced rather than left hanging: abrir, item and the final save each turn a
 * message dialog the program shows into a test failure that carries the message. After the screen
 * closes, the session is cleared and the contract is queried by its number, so the asserts see
 * stored data rather than objects held in memory.
 */
package mentor.gui.frame.checklist;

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

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckListChList;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoItemContratoLocacao;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.checklist.origemchecklist.OrigemCheckListFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.contratolocacao.ContratoLocacaoFrame;
import mentor.gui.frame.locacao.contratolocacao.ItemContratoLocacaoFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The check-list places of a rental contract (OrigemCheckListFrame, the contract's "locais"
 * sub-screen): made from the client and given the check-list models done there.
 */
@Order(30)
class ChecklistOrigemContratoProcessTest {

    /**
     * Assigned by loggedIn at the start of the test; toolbar reads it.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * The screen of the menu; when it does not open, the message the program showed fails.
     */
    private static Object abrir(Class<?> tela) throws Exception {
        // openScreen reports a screen that did not open with an AssertionError. If a message
        // dialog is up at that moment, it is answered with OK and its text becomes the failure
        // message, with the original error as the cause; otherwise the error is rethrown
        // unchanged.
        try {
            return UiTestSupport.openScreen(tela.getName());
        } catch (AssertionError e) {
            if (UiTestSupport.messageDialog() != null) {
                org.junit.jupiter.api.Assertions.fail(UiTestSupport.answer("", javax.swing.JOptionPane.OK_OPTION), e);
            }
            throw e;
        }
    }

    /**
     * Presses a button of an item tool bar and waits for it to act; a message it shows fails.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        // A disabled button would ignore the click, so it is asserted enabled, with its text as
        // the failure message.
        assertTrue(b.isEnabled(), botao);
        click(b);
        // An empty task on the event thread returns only after the events queued by the click have
        // run, so the dialog check that follows sees any message the click raised.
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Matches by equals rather than through setSelectedItem. If several items are equal the last
     * one wins, and if none is, the selection is left as it was.
     */
    private static void escolhe(JComboBox combo, Object item) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (item.equals(combo.getItemAt(i))) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * The rental options of the logged company (seeded: the contract number typed by hand, no check
     * of the assets in other contracts and no accounting or financial entries) given the management
     * account.
     */
    private static void opcoes(PlanoContaGerencial plano) throws Exception {
        // Takes the first options row found for the logged company.
        List<OpcoesLocacao> todas = CoreBdUtil.getInstance().getSession()
                .createQuery("from OpcoesLocacao o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list();
        OpcoesLocacao o = todas.get(0);
        o.setPlanoContaGerencial(plano);
        TelaCadastro.salvar(o);
        // the options are read once per company; read them again
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
    }

    /**
     * Country, state and city are saved in that order, because each is set on the next only after
     * it has been saved and returned. The address is not saved on its own; it is set on the
     * person, which is saved last. The suffix m keeps the country description distinct per run.
     */
    private static Pessoa pessoaComEndereco(String nome, String m) throws Exception {
        Pais pais = new Pais();
        pais.setDescricao("Pais loc " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("GO");
        uf.setDescricao("Goias");
        uf.setCodIbge("52");
        uf.setPais(TelaCadastro.salvar(pais));
        Cidade cidade = new Cidade();
        cidade.setDescricao("Rio Verde");
        cidade.setCodIbge("18787");
        cidade.setUf(TelaCadastro.salvar(uf));
        Endereco endereco = new Endereco();
        endereco.setCep("75900000");
        endereco.setLogradouro("Rodovia GO 174");
        endereco.setNumero("km 5");
        endereco.setBairro("Zona Rural");
        endereco.setCidade(TelaCadastro.salvar(cidade));
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        p.setEndereco(endereco);
        return TelaCadastro.salvar(p);
    }

    /**
     * Contrato Locação with one item: "Criar conforme cliente" makes the check-list place named
     * after the client at the client's address; saved with no model it is refused ("Informe ao
     * menos um check List."); a model picked in the search is added and the place saved, and the
     * contract stores the place with the model.
     */
    @Test
    void localDoContratoComModeloDeCheckList() throws Exception {
        main = loggedIn();
        // Up to nine digits from nanoTime; they serve as the run's unique suffix and, later, as
        // the contract number.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        PlanoContaGerencial novoPlano = new PlanoContaGerencial();
        // The account code is 7 followed by the first four digits of m; for example, m = 123456789
        // gives 71234.
        novoPlano.setCodigo("7" + m.substring(0, 4));
        novoPlano.setDescricao("Locacao checklist " + m);
        novoPlano.setAtivo((short) 1);
        novoPlano.setMarca(0);
        novoPlano.setEmpresa(StaticObjects.getLogedEmpresa());
        // The new account is saved first and then set on the company's rental options.
        opcoes(TelaCadastro.salvar(novoPlano));
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("LOCACAO CHK " + m);
        condicao.setAtivo((short) 1);
        condicao.setEntradaSaida("1");
        condicao.setNumeroParcelas(1);
        condicao.setCondMutante((short) 0);
        CondicoesPagamento cond = TelaCadastro.salvar(condicao);
        Cliente novo = new Cliente();
        novo.setPessoa(pessoaComEndereco("Fazenda Locataria " + m, m));
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        Cliente cliente = TelaCadastro.salvar(novo);
        TipoItemContratoLocacao novoTipo = new TipoItemContratoLocacao();
        novoTipo.setCodigo("3");
        TipoItemContratoLocacao tipo = TelaCadastro.salvar(novoTipo);
        ModeloCheckList mod = new ModeloCheckList();
        mod.setDescricao("Vistoria entrega " + m);
        mod.setAtivo((short) 1);
        mod.setEmpresa(StaticObjects.getLogedEmpresa());
        mod.setDataCadastro(new Date());
        ModeloCheckList modelo = TelaCadastro.salvar(mod);
        // the contract screen opens only with a technical sheet model registered
        ModeloFichaTecnica ficha = new ModeloFichaTecnica();
        ficha.setDescricao("FICHA CHECKLIST " + m);
        TelaCadastro.salvar(ficha);
        // The contract number reuses m, so the query by number at the end finds this contract
        // alone.
        Long numero = Long.valueOf(m);

        ContratoLocacaoFrame tela = (ContratoLocacaoFrame) abrir(ContratoLocacaoFrame.class);
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            // field reads a private member by name and can throw a reflective exception; inside
            // the event-thread task it is wrapped as an unchecked exception so the task can
            // rethrow it.
            try {
                ((ContatoLongTextField) field(tela, "txtNumeroContrato")).setLong(numero);
                ((SearchEntityFrame) field(tela, "pnlCliente")).setAndShowCurrentObject(cliente);
                ((ContatoComboBox) field(tela, "cmbTipoContrato")).setSelectedItem("Por contrato");
                // The payment condition is chosen by equality with the one just saved.
                escolhe((ContatoComboBox) field(tela, "cmbCondicoesPagamento"), cond);
                Calendar fim = Calendar.getInstance();
                // The contract stays valid until one year from today.
                fim.add(Calendar.YEAR, 1);
                ((ContatoDateTimeTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(fim.getTime());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        ItemContratoLocacaoFrame itens = field(tela, "pnlItensContratoLocacao");
        ContatoToolbarItens barraItens = field(itens, "contatoToolbarItens1");
        // The item sub-screen has its own toolbar: Novo opens an item, its type is set, and Salvar
        // keeps it in the contract.
        item(barraItens, "Novo");
        onEdt(() -> {
            try {
                ((MentorComboBox) field(itens, "cmbTipoItemContratoLocacao")).setSelectedItem(tipo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        item(barraItens, "Salvar");

        // Criar conforme cliente is expected to create one place named after the client. The empty
        // event-thread task lets its handler finish before the list is read, and the failure text
        // includes any other messages shown.
        click((ContatoButton) field(tela, "btnCriarConformeCliente"));
        onEdt(() -> { });
        OrigemCheckListFrame locais = field(tela, "pnlLocaisOrigemCheckList");
        assertEquals(1, locais.getList().size(), () -> "places: " + otherMessages);
        Object local = field(locais, "pnlLocalCheckinout");
        assertEquals("Fazenda Locataria " + m, ((ContatoTextField) field(local, "txtDescricao")).getText());
        ContatoToolbarItens barraLocais = field(locais, "contatoToolbarItens1");
        // Salvar is clicked directly rather than through item, because a message is expected here
        // and item would fail on it.
        item(barraLocais, "Editar");
        click(button(barraLocais, "Salvar"));
        answer("Informe ao menos um check List.", JOptionPane.OK_OPTION);

        // Finds the model by its id through the places panel's search button, which adds one row
        // to the models table.
        TelaCadastro.pesquisarPorId((ContatoButton) field(locais, "btnPesquisar"), modelo.getIdentificador());
        assertEquals(1, ((ContatoTable) field(locais, "tblModelosCheckList")).getObjects().size());
        item(barraLocais, "Salvar");

        // Counts the messages shown so far, so the wait can also stop at a new one.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so the wait ends on a finished save, on an open dialog, or on
        // a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the contract to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // A new message means the contract was refused; the messages are printed in the failure.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        onEdt(main::closeScreen);

        // Clearing the session makes the query load the contract from the database.
        CoreBdUtil.getInstance().getSession().clear();
        List<ContratoLocacao> salvos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ContratoLocacao c where c.numeroContrato = :n").setParameter("n", numero).list();
        assertEquals(1, salvos.size());
        List<OrigemCheckList> origens = salvos.get(0).getLocaisCheckList();
        assertEquals(1, origens.size());
        OrigemCheckList origem = origens.get(0);
        assertEquals("Fazenda Locataria " + m, origem.getLocalCheckinout().getDescricao());
        // The CEP comes from the client's address, which shows the place took that address.
        assertEquals("75900000", origem.getLocalCheckinout().getEndereco().getCep());
        assertEquals(1, origem.getModelosCheckList().size());
        // The place keeps exactly the model picked in the search.
        assertEquals(modelo.getIdentificador(), origem.getModelosCheckList().get(0).getModeloCheckList().getIdentificador());
    }
}
