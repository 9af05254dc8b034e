/*
 * Drives the title renegotiation screen through its Swing UI, from picking titles to checking what
 * was saved. The static helper titulos saves two open receivable titles, each with its own
 * document type, payment method, wallet and client, and tags them with a run mark in the
 * observation. novaComTitulos opens the screen in insert mode and pulls those titles in through
 * the open-titles search, matching that observation. Each test then fills the installment fields
 * on the event thread and clicks the replace button to generate the installments. It saves through
 * the toolbar, answers the dialogs in the order they appear, and reads the stored titles and
 * settlements back through CoreService queries.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Renegotiation of titles from the finance menu: open receivable titles picked on the screen are
 * replaced by new installments, the old ones settled as renegotiated in one group of settlements.
 */
@Order(30)
public class FinanceiroRenegociacaoProcessTest {

    /**
     * One day/month/year format serves two uses: parsing the fixed dates put on entities and
     * screen fields, and formatting the stored due dates for comparison.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Assigned from loggedIn() at the start of each test; toolbar reads it, so a test must set it
     * before its first toolbar click.
     */
    private MainFrame main;

    /**
     * Finds the toolbar button by its text in the main frame's body panel, where Salvar and
     * Cancelar live for the screen that is open.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Two open receivable titles of 100.00 and 50.00 of one client, with their wallet, document
     * type and payment method, observation "Reneg <marca>". A payment method with a holder
     * ("portador") is flagged to put its holder in place of the titles' person.
     */
    public static List<Titulo> titulos(String marca, Pessoa portador) throws Exception {
        // Each supporting record is saved before the titles so they can point to persisted
        // instances; the mark in each name tells one run's records from another's.
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata " + marca);
        tipoDoc.setAtivo((short) 1);
        tipoDoc = TelaCadastro.salvar(tipoDoc);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("Boleto " + marca);
        meio.setAtivo((short) 1);
        // With a holder, the payment method is flagged to swap the titles' person, which makes the
        // screen ask about the swap. With null, no person is set and the titles stay the client's.
        if (portador != null) {
            meio.setPessoa(portador);
            meio.setAlterarPessoaTitulo((short) 1);
        }
        meio = TelaCadastro.salvar(meio);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira " + marca);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira = TelaCadastro.salvar(carteira);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Reneg " + marca);
        cliente.setAtivo((short) 1);
        cliente = TelaCadastro.salvar(cliente);
        List<Titulo> titulos = new ArrayList<>();
        // 100.00 plus 50.00 gives the 150.00 the tests divide into installments; valor equals
        // valorSaldo, so each title starts fully open.
        for (double valor : new double[]{100.0, 50.0}) {
            Titulo t = new Titulo();
            t.setPessoa(cliente);
            t.setEmpresa(StaticObjects.getLogedEmpresa());
            t.setPagRec((short) 1);
            t.setProvisao((short) 1);
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setObservacao("Reneg " + marca);
            t.setTipoDoc(tipoDoc);
            t.setMeioPagamento(meio);
            t.setCarteiraCobranca(carteira);
            // Every registration date is the same day, and the due date falls one month later.
            t.setDataCadastro(DIA.parse("10/01/2026"));
            t.setDataEmissao(DIA.parse("10/01/2026"));
            t.setDataCompetencia(DIA.parse("10/01/2026"));
            t.setDataEntradaSaida(DIA.parse("10/01/2026"));
            t.setDataVencimento(DIA.parse("10/02/2026"));
            // The list keeps the instance returned by salvar, so callers have the identifiers they
            // later use to reread titles and their settlements.
            titulos.add(TelaCadastro.salvar(t));
        }
        return titulos;
    }

    /**
     * Opens the screen from the menu in insert mode and picks the titles of the mark with its
     * search of open titles (button beside the table), as a user does.
     */
    public static RenegociacaoTitulosFrame novaComTitulos(String marca) throws Exception {
        // The method is static and shared between tests, so it takes the frame from the singleton
        // rather than from the test's field.
        MainFrame main = MainFrame.getInstance();
        RenegociacaoTitulosFrame tela = (RenegociacaoTitulosFrame) UiTestSupport.openScreen(RenegociacaoTitulosFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // Waiting for state 2 keeps the next clicks from running before the screen has switched to
        // insert mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(field(tela, "btnAddTitulos"));
        // A one-element array lets the polling lambda hand back the window it finds, since a local
        // captured by a lambda must be effectively final.
        FinderFrame[] finder = new FinderFrame[1];
        waitUntil(() -> {
            // Each poll scans every open window and keeps the last FinderFrame that is showing;
            // the search opens as a window of its own, so the screen's fields can't reach it.
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    finder[0] = (FinderFrame) w;
                }
            }
            return finder[0] != null;
        }, "the search of open titles");
        // Search field and value are set on the event dispatch thread. The reflective lookup
        // throws a checked exception that the Runnable can't declare, so it is rethrown unchecked.
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(finder[0], "cmbCampo")).setSelectedItem("observacao");
                ((ContatoTextField) field(finder[0], "txtValor")).setText("Reneg " + marca);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(finder[0].getContentPane(), "Pesquisar"));
        ContatoTable resultados = field(finder[0], "tblResultados");
        // Exactly two rows relies on the observation being unique to this run's titles; a match
        // from another run would change the count.
        waitUntil(() -> resultados.getRowCount() == 2, "the two titles to be found");
        click(button(finder[0].getContentPane(), "Confirmar"));
        ContatoTable titulos = field(tela, "tblTitulos");
        // Waits until Confirmar has moved the found titles into the screen's table before
        // returning, so callers can set up installments on a filled screen.
        waitUntil(() -> titulos.getObjects().size() == 2, "the titles to be renegotiated");
        return tela;
    }

    /**
     * The two titles (150.00 open) are renegotiated into three installments every 30 days from
     * 10/03/2026: the screen generates them (50.00 each), saving stores them with the renegotiation
     * and settles both old titles (saldo zero) by their open value in the renegotiation's group of
     * settlements.
     */
    private static Double opcao(Double taxa) {
        // Turns an unset financial option percentage into 0.0, so the comparison below holds when
        // the option carries no value.
        return taxa == null ? 0.0 : taxa;
    }

    /**
     * Follows the whole path and then checks both sides from the database: the new installments
     * through their renegotiation, the old titles through their own settlements.
     */
    @Test
    void renegociaTitulosEmNovasParcelas() throws Exception {
        main = loggedIn();
        // The last six digits of the nanosecond clock give this run its own names and observation
        // text.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        List<Titulo> antigos = titulos(marca, null);
        RenegociacaoTitulosFrame tela = novaComTitulos(marca);

        // Three installments 30 days apart, the first due 10/03/2026; 150.00 over 3 gives the
        // 50.00 each that the asserts expect.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbGerarSobNrParc")).doClick();
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Renegociacao " + marca);
                ((ContatoDateTextField) field(tela, "txtDataVencInicial")).setCurrentDate(DIA.parse("10/03/2026"));
                ((ContatoIntegerTextField) field(tela, "txtNrDiasParcelas")).setInteger(30);
                ((ContatoIntegerTextField) field(tela, "txtNrParcelas")).setInteger(3);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnSubstituirTitulos"));
        ContatoTable gerados = field(tela, "tblTitulosGerados");
        // Stops on either three generated rows or a message dialog. A dialog means the screen
        // refused the generation, so its text becomes the test failure.
        waitUntil(() -> gerados.getObjects().size() == 3 || messageDialog() != null, "the new installments");
        if (messageDialog() != null) {
            // Closes the dialog and reports its message as the assertion error.
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }

        toolbar("Salvar");
        // Saving asks whether to create bank slips for the new titles; answering no keeps the
        // check to titles and settlements.
        answer("Deseja criar os boletos para os novos títulos?", JOptionPane.NO_OPTION);
        // Both conditions together mark the end of the save: the screen is back in state 0 and no
        // save is still running, so the current object read next is the stored one.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the renegotiation to be saved");

        RenegociacaoTitulos salva = (RenegociacaoTitulos) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador());
        // Titles pointing to the saved renegotiation, in ascending identifier order; the due-date
        // array below expects that order to match installment order.
        List<Titulo> novos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(Titulo.class), "renegociacaoTitulos", salva, 0, "identificador", true));
        assertEquals(3, novos.size());
        // 10/03 plus 30 days is 09/04 because March has 31 days, and 30 more is 09/05 because
        // April has 30.
        String[] vencimentos = {"10/03/2026", "09/04/2026", "09/05/2026"};
        for (int i = 0; i < 3; i++) {
            assertEquals(50.0, novos.get(i).getValor());
            assertEquals(50.0, novos.get(i).getValorSaldo());
            assertEquals((short) 1, novos.get(i).getPagRec());
            assertEquals(vencimentos[i], DIA.format(novos.get(i).getDataVencimento()));
            // The installments keep the old titles' client because this payment method has no
            // holder.
            assertEquals(antigos.get(0).getPessoa(), novos.get(i).getPessoa());
            // the financial options' interest and fine (zero when unset): the screens that reckon
            // a title's interest read them
            assertEquals(opcao(StaticObjects.getOpcaoFinanceira().getPercJurosMes()), novos.get(i).getPercJurosMes());
            assertEquals(opcao(StaticObjects.getOpcaoFinanceira().getPercMulta()), novos.get(i).getPercMulta());
        }
        // Each old title is reread because the instances in antigos were returned before the
        // renegotiation and still hold their starting balance.
        for (Titulo antigo : antigos) {
            Titulo lido = (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Titulo.class), antigo.getIdentificador());
            assertEquals(0.0, lido.getValorSaldo());
            List<BaixaTitulo> baixas = new ArrayList<>(CoreService.simpleFindByCriteria(
                    CoreDAOFactory.getInstance().getDAO(BaixaTitulo.class), "titulo", antigo, 0, "identificador", true));
            assertEquals(1, baixas.size());
            // One settlement per old title for its whole value: 100.00 for the first and 50.00 for
            // the second.
            assertEquals(antigo.getValor(), baixas.get(0).getValor());
            // The settlement reaches its group through its forms record, and that group must be
            // the renegotiation's own.
            assertEquals(salva.getGrupoDeBaixa().getIdentificador(), baixas.get(0).getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador());
        }
    }

    /**
     * An embedded discount of 10.00 on the two titles (150.00 open) is taken once: the two
     * installments of 70.00 the screen generates are saved.
     */
    @Test
    void renegociaComDescontoEmbutido() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        titulos(marca, null);
        RenegociacaoTitulosFrame tela = novaComTitulos(marca);
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbGerarSobNrParc")).doClick();
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Renegociacao " + marca);
                ((ContatoDateTextField) field(tela, "txtDataVencInicial")).setCurrentDate(DIA.parse("10/03/2026"));
                ((ContatoIntegerTextField) field(tela, "txtNrDiasParcelas")).setInteger(30);
                ((ContatoIntegerTextField) field(tela, "txtNrParcelas")).setInteger(2);
                ((ContatoDoubleTextField) field(tela, "txtVrDescEmb")).setDouble(10.0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnSubstituirTitulos"));
        ContatoTable gerados = field(tela, "tblTitulosGerados");
        waitUntil(() -> gerados.getObjects().size() == 2, "the new installments");

        toolbar("Salvar");
        answer("Deseja criar os boletos para os novos títulos?", JOptionPane.NO_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the renegotiation to be saved");
        // Once state 0 is reached, the screen's current object is the saved renegotiation the new
        // titles point to.
        List<Titulo> novos = new ArrayList<>(CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(Titulo.class),
                "renegociacaoTitulos", tela.getCurrentObject(), 0, "identificador", true));
        assertEquals(2, novos.size());
        // Only the first installment's value is checked; 70.00 shows the discount was taken once,
        // not once per old title.
        assertEquals(70.0, novos.get(0).getValor());
    }

    /**
     * Saving before the new installments are generated is refused with the screen's own message,
     * and nothing is settled.
     */
    @Test
    void recusaSalvarSemGerarAsParcelas() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        List<Titulo> antigos = titulos(marca, null);
        RenegociacaoTitulosFrame tela = novaComTitulos(marca);
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbGerarSobNrParc")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataVencInicial")).setCurrentDate(DIA.parse("10/03/2026"));
                ((ContatoIntegerTextField) field(tela, "txtNrDiasParcelas")).setInteger(30);
                ((ContatoIntegerTextField) field(tela, "txtNrParcelas")).setInteger(2);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        // Salvar is pressed without clicking the replace button, so no installments exist yet.
        toolbar("Salvar");
        answer("Primeiro Substitua os Títulos!", JOptionPane.OK_OPTION);
        // Staying in state 2 after the message shows the screen did not save.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // The first old title must still have no settlement.
        List<BaixaTitulo> baixas = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(BaixaTitulo.class), "titulo", antigos.get(0), 0, "identificador", true));
        assertEquals(0, baixas.size());
        // Cancelling with confirmation drops the unsaved renegotiation and returns the screen to
        // state 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the renegotiation to be dropped");
    }

    /**
     * A payment method flagged to change the person: the screen asks to confirm the swap, and the
     * installments generated and saved are of the payment method's holder, not of the titles'
     * client.
     */
    @Test
    void meioDePagamentoSubstituiAPessoaDosNovosTitulos() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The holder is saved before the titles so the payment method can refer to it.
        Pessoa portador = new Pessoa();
        portador.setNome("Portador Reneg " + marca);
        portador = TelaCadastro.salvar(portador);
        List<Titulo> antigos = titulos(marca, portador);
        RenegociacaoTitulosFrame tela = novaComTitulos(marca);
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbGerarSobNrParc")).doClick();
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Renegociacao " + marca);
                ((ContatoDateTextField) field(tela, "txtDataVencInicial")).setCurrentDate(DIA.parse("10/03/2026"));
                ((ContatoIntegerTextField) field(tela, "txtNrDiasParcelas")).setInteger(30);
                ((ContatoIntegerTextField) field(tela, "txtNrParcelas")).setInteger(2);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnSubstituirTitulos"));
        // The person-swap question comes once when the installments are generated and again on
        // save; answering yes both times leaves the holder on them.
        answer("irá substituir a pessoa do título pela pessoa cadastrada no Meio de Pagamento", JOptionPane.YES_OPTION);
        ContatoTable gerados = field(tela, "tblTitulosGerados");
        waitUntil(() -> gerados.getObjects().size() == 2, "the new installments");

        toolbar("Salvar");
        answer("irá substituir a pessoa do título pela pessoa cadastrada no Meio de Pagamento", JOptionPane.YES_OPTION);
        answer("Deseja criar os boletos para os novos títulos?", JOptionPane.NO_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the renegotiation to be saved");

        RenegociacaoTitulos salva = (RenegociacaoTitulos) tela.getCurrentObject();
        List<Titulo> novos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(Titulo.class), "renegociacaoTitulos", salva, 0, "identificador", true));
        assertEquals(2, novos.size());
        for (Titulo novo : novos) {
            assertEquals(portador, novo.getPessoa());
            // 150.00 over two installments gives 75.00 each.
            assertEquals(75.0, novo.getValor());
        }
        // Only the first old title's balance is reread to confirm it was settled.
        assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Titulo.class),
                antigos.get(0).getIdentificador())).getValorSaldo());
    }
}
