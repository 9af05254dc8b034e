/*
 * Drives the PIS/COFINS assessment screen through its UI as a logged-in user. Each test fills the
 * registers of the tabs and their nested detail panels, then saves the whole assessment and checks
 * what the database holds. novaApuracao opens a new assessment. item presses a button on one
 * panel's own item tool bar and fails on any message dialog, and salva saves from the main tool
 * bar, reloads the record by id and closes the screen. Refusals are checked through recusaItem
 * against the screen's exact text. Incidences, natures and accounts are looked up or saved
 * directly before the screen is used.
 */
package mentor.gui.frame.controladoria;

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
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;
import static mentor.gui.frame.cadastros.TelaCadastro.recusaItem;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM100;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM210;
import com.touchcomp.basementor.model.vo.ApuracaoPisM350;
import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM600Frame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM800Frame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisCofinsFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisM105Frame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisM210Frame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisM350Frame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoPisM400Frame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The PIS/COFINS assessment registers typed into the tabs of the assessment: the revenue not taxed
 * (M400 / M800) must add up to the revenue of its items by nature (M410 / M810) and name an
 * account; the PIS credit (M100) sums its details by nature (M105); the payroll contribution
 * (M350) saves what is typed.
 */
@Order(30)
class ApuracaoPisCofinsRegistrosProcessTest {

    /**
     * Frame returned by loggedIn, set again before each test; its tool bar and body panel state
     * drive every wait here.
     */
    private MainFrame main;

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Turns the day/month/year strings built for the period into dates for the date fields.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * A new PIS/COFINS assessment (Apuração Pis/Cofins on the menu) of a month of a year of its
     * own, under the non-cumulative incidence (code 1, seeded).
     */
    private ApuracaoPisCofinsFrame novaApuracao() throws Exception {
        // Loads every indicator and keeps the one whose code is "1"; orElseThrow ends the test
        // with NoSuchElementException when no such row exists.
        List<IndicadorIncidenciaTributaria> todos = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(IndicadorIncidenciaTributaria.class));
        IndicadorIncidenciaTributaria indicador = todos.stream().filter(i -> "1".equals(i.getCodigo())).findFirst().orElseThrow();
        ApuracaoPisCofinsFrame tela = (ApuracaoPisCofinsFrame) UiTestSupport.openScreen(ApuracaoPisCofinsFrame.class.getName());
        // Novo on the main tool bar; the fields are filled only after the body panel reports state
        // 2, the state the wait calls insert mode.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The year is 2200 plus nanoTime modulo 700, e.g. a nanoTime of 1234 leaves 534 and gives
        // 2734; runs spread over 700 years rarely reuse the same April.
        String ano = String.valueOf(2200 + System.nanoTime() % 700);
        // The period is the whole April of that year, under the non-cumulative indicator loaded
        // above.
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/04/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("30/04/" + ano));
            ((ContatoComboBox) field(tela, "cmbIndicadorIncidencia")).setSelectedItem(indicador);
        });
        return tela;
    }

    /**
     * Presses the button of the register's own tool bar and waits for the state it leads to.
     */
    private static void item(Object painel, String botao, int estado) throws Exception {
        // Finds the panel's item tool bar by its field name, so one helper serves each register
        // and nested detail panel used here.
        ContatoToolbarItens itens = field(painel, "contatoToolbarItens1");
        click(button(itens, botao));
        // Stops at the state asked for or at the first message dialog; the label names the button
        // and panel class if the wait times out.
        waitUntil(() -> itens.getState() == estado || messageDialog() != null, botao + " on " + painel.getClass().getSimpleName());
        // A dialog means the button was refused: answer closes it with OK and the text it returns
        // becomes the failure message.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // what the button works out happens in the same event, after the state
        onEdt(() -> { });
    }

    /**
     * Saves the assessment from the main tool bar and returns it as read back from the database,
     * with the screen closed.
     */
    private ApuracaoPisCofins salva(ApuracaoPisCofinsFrame tela) throws Exception {
        // Some refusals reach otherMessages instead of a dialog, so the count before saving must
        // still match afterwards, and the assertion prints the list when it does not.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Done when the body state is back to 0 and saving() is false, or when a dialog appears;
        // && binds tighter than ||.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the assessment to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        // A null identifier here means the screen's current object was never persisted.
        Long id = ((ApuracaoPisCofins) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Clearing the session before the find makes the assessment and its registers load from
        // the database, so the assertions check stored values, not the objects the screen still
        // holds.
        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoPisCofins lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ApuracaoPisCofins.class), id);
        // The screen is closed on the event thread only after the record has been read.
        onEdt(main::closeScreen);
        return lida;
    }

    /**
     * Returns the single incidence whose codigo is the text given.
     */
    private static IncidenciaPisCofins incidencia(String codigo) throws Exception {
        return (IncidenciaPisCofins) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(IncidenciaPisCofins.class), "codigo", codigo, 0);
    }

    /**
     * Saves a new revenue nature bound to the incidence and returns the stored instance, which the
     * register combos then select.
     */
    private static NaturezaReceitaPisCofins natureza(IncidenciaPisCofins incidencia) throws Exception {
        NaturezaReceitaPisCofins n = new NaturezaReceitaPisCofins();
        n.setIncidenciaPisCofins(incidencia);
        return TelaCadastro.salvar(n);
    }

    private static PlanoConta conta() throws Exception {
        // nanoTime modulo 10,000,000 leaves at most seven digits; e.g. m = 4321 gives the code
        // 390004321, padded by %07d to nine characters, and the reduced code 394321, unpadded.
        String m = String.valueOf(System.nanoTime() % 10000000L);
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("39%07d", Long.parseLong(m)));
        conta.setDescricao("Receita isenta " + m);
        conta.setReduzida("39" + m);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * Adds an item by nature through the register's own item tool bar.
     */
    private static void itemNatureza(Object painel, NaturezaReceitaPisCofins natureza, double receita) throws Exception {
        // Opens an item in state 2, fills nature and gross revenue, then saves it back to state 0;
        // a refusal at either step fails inside item.
        item(painel, "Novo", 2);
        preencher(() -> {
            ((ContatoComboBox) field(painel, "cmbNaturezaReceita")).setSelectedItem(natureza);
            ((ContatoDoubleTextField) field(painel, "txtValorReceitaBruta")).setDouble(receita);
        });
        item(painel, "Salvar", 0);
    }

    /**
     * M400 (PIS revenue not taxed): the revenue typed must equal the sum of its M410 items,
     * refused naming both sums; then the account is required; with both the assessment stores the
     * register with its items.
     */
    @Test
    void receitaNaoTributadaDePisConfereComSeusItens() throws Exception {
        // The same incidence backs the nature and the M400 incidence combo.
        IncidenciaPisCofins isenta = incidencia("07");
        NaturezaReceitaPisCofins natureza = natureza(isenta);
        PlanoConta conta = conta();
        ApuracaoPisCofinsFrame tela = novaApuracao();
        ApuracaoPisM400Frame m400 = field(tela, "pnlApuracaoPisM400");
        // The M400 item is opened first, and its M410 items are added while it is still in insert
        // mode.
        item(m400, "Novo", 2);
        preencher(() -> ((ContatoComboBox) field(m400, "cmbIncidenciaPis")).setSelectedItem(isenta));
        Object m410 = field(m400, "pnlApuracaoPisM410");
        itemNatureza(m410, natureza, 600.0);
        // The items add up to 600.00 + 400.25 = 1,000.25, the sum the M400 gross revenue is
        // checked against.
        itemNatureza(m410, natureza, 400.25);
        // 1,000.00 falls 0.25 short; the expected text shows both sums with a dot for thousands
        // and a comma for decimals.
        preencher(() -> ((ContatoDoubleTextField) field(m400, "txtVrReceitaBruta")).setDouble(1000.0));
        recusaItem(field(m400, "contatoToolbarItens1"), "O valor da Receita Bruta M400 ( 1.000,00) deve ser igual a soma dos valores de Receita Bruta M410 (1.000,25)");
        // Once the sums match, the save stops at the next rule, the missing account.
        preencher(() -> ((ContatoDoubleTextField) field(m400, "txtVrReceitaBruta")).setDouble(1000.25));
        recusaItem(field(m400, "contatoToolbarItens1"), "Primeiro, informe o Plano de Contas! (Obrigatório no Sped Contribuições");
        preencher(() -> {
            // The account is set on the find panel and then pushed to its fields, as a search
            // would leave it.
            PlanoContaFindPanel p = field(m400, "pnlPlanoConta");
            p.setPlanoConta(conta);
            p.planoContaToScreen();
        });
        item(m400, "Salvar", 0);

        // The first M400 of the assessment as read back.
        ApuracaoPisM400 lido = salva(tela).getApuracaoPisM400().get(0);
        assertEquals(1000.25, lido.getValorTotalReceitaBruta());
        assertEquals(isenta.getIdentificador(), lido.getIncidenciaPis().getIdentificador());
        assertEquals(conta.getIdentificador(), lido.getPlanoConta().getIdentificador());
        assertEquals(2, lido.getApuracaoPisM410().size());
        // Both M410 items carry the same nature, so get(0) holds it whichever order they come back
        // in.
        assertEquals(natureza.getIdentificador(), lido.getApuracaoPisM410().get(0).getNaturezaReceita().getIdentificador());
    }

    /**
     * M800 (COFINS revenue not taxed) is stored with its item by nature and account; M350 (PIS on
     * the payroll) with the amounts typed.
     */
    @Test
    void receitaNaoTributadaDeCofinsEPisSobreFolha() throws Exception {
        // The same incidence backs the nature and the M800 combo.
        IncidenciaPisCofins zero = incidencia("06");
        NaturezaReceitaPisCofins natureza = natureza(zero);
        PlanoConta conta = conta();
        ApuracaoPisCofinsFrame tela = novaApuracao();
        ApuracaoCofinsM800Frame m800 = field(tela, "pnlApuracaoCofinsM800");
        item(m800, "Novo", 2);
        preencher(() -> ((ContatoComboBox) field(m800, "cmbIncidenciaCofins")).setSelectedItem(zero));
        // A single M810 of 350.00 equals the gross revenue typed next, so the M800 save passes its
        // sum check on the first try.
        itemNatureza(field(m800, "pnlApuracaoCofinsM810"), natureza, 350.0);
        preencher(() -> {
            ((ContatoDoubleTextField) field(m800, "txtVrReceitaBruta")).setDouble(350.0);
            PlanoContaFindPanel p = field(m800, "pnlPlanoConta");
            p.setPlanoConta(conta);
            p.planoContaToScreen();
        });
        item(m800, "Salvar", 0);
        // M350 sits in another tab of the same assessment and is stored by the same final save.
        ApuracaoPisM350Frame m350 = field(tela, "pnlApuracaoPisM350");
        item(m350, "Novo", 2);
        // The four values are typed and agree, 20,000.00 × 1% = 200.00; the assertions below check
        // what was stored, not a recomputation.
        preencher(() -> {
            ((ContatoDoubleTextField) field(m350, "txtVrTotalFolha")).setDouble(20000.0);
            ((ContatoDoubleTextField) field(m350, "txtVrBC")).setDouble(20000.0);
            ((ContatoDoubleTextField) field(m350, "txtAliqPis")).setDouble(1.0);
            ((ContatoDoubleTextField) field(m350, "txtVrContribSocialFolha")).setDouble(200.0);
        });
        item(m350, "Salvar", 0);

        ApuracaoPisCofins lida = salva(tela);
        ApuracaoCofinsM800 cofins = lida.getApuracaoCofinsM800().get(0);
        assertEquals(350.0, cofins.getValorTotalReceitaBruta());
        assertEquals(zero.getIdentificador(), cofins.getIncidenciaCofins().getIdentificador());
        assertEquals(350.0, cofins.getApuracaoCofinsM810().get(0).getValorReceitaBruta());
        ApuracaoPisM350 folha = lida.getApuracaoPisM350().get(0);
        assertEquals(20000.0, folha.getValorTotalFolha());
        assertEquals(1.0, folha.getAliquotaPis());
        assertEquals(200.0, folha.getValorContribuicaoSocialFolha());
    }

    private static double valor(Object painel, String campo) throws Exception {
        return ((ContatoDoubleTextField) field(painel, campo)).getDouble();
    }

    /**
     * M105 (the PIS credit base by nature, in the M100 tab): saving a detail sums its base and
     * credit into the M100, whose available credit adds the increasing adjustments; a discounted
     * credit above the available one is refused; the assessment stores the M100 with its detail.
     */
    @Test
    void creditoDePisSomaSeusDetalhesM105() throws Exception {
        ApuracaoPisCofinsFrame tela = novaApuracao();
        Object m100 = field(tela, "pnlApuracaoPisM100");
        item(m100, "Novo", 2);
        // Choices are made by index, so the test takes whatever entry comes first; 10.00 of
        // increasing adjustments and 200.00 discounted are typed before any detail exists.
        preencher(() -> {
            ((ContatoComboBox) field(m100, "cmbTipoCredito")).setSelectedIndex(0);
            ((ContatoDoubleTextField) field(m100, "txtVrAjustesAcrescimo")).setDouble(10.0);
            ((ContatoDoubleTextField) field(m100, "txtVrCreditoDescontado")).setDouble(200.0);
        });
        ApuracaoPisM105Frame m105 = field(m100, "pnlApuracaoPisM105");
        item(m105, "Novo", 2);
        // Typed values agree: 10,000.00 × 1.65% = 165.00.
        preencher(() -> {
            ((ContatoComboBox) field(m105, "cmbNatBCCredito")).setSelectedIndex(0);
            ((ContatoComboBox) field(m105, "cmbIncidenciaPisCofins")).setSelectedIndex(0);
            ((ContatoDoubleTextField) field(m105, "txtVrBCPis")).setDouble(10000.0);
            ((ContatoDoubleTextField) field(m105, "txtAliquotaPis")).setDouble(1.65);
            ((ContatoDoubleTextField) field(m105, "txtVrPis")).setDouble(165.0);
        });
        item(m105, "Salvar", 0);
        // Saving the M105 fills the M100: base 10,000.00, credit 165.00 and available 165.00 +
        // 10.00 = 175.00.
        assertEquals(10000.0, valor(m100, "txtVrBCCredito"));
        assertEquals(165.0, valor(m100, "txtVrCredito"));
        assertEquals(175.0, valor(m100, "txtVrCreditoDisponivel"));
        // The 200.00 discounted exceeds the 175.00 available, so the M100 save is refused; 175.00,
        // equal to the available credit, is then accepted.
        recusaItem(field(m100, "contatoToolbarItens1"), "O Valor do Crédito Descontado não pode ser maior que o Valor do Crédito Disponível! (Bloco Pis M100)");
        preencher(() -> ((ContatoDoubleTextField) field(m100, "txtVrCreditoDescontado")).setDouble(175.0));
        item(m100, "Salvar", 0);

        ApuracaoPisM100 lido = salva(tela).getApuracaoPisM100().get(0);
        assertEquals(165.0, lido.getValorCredito());
        assertEquals(175.0, lido.getValorCreditoDisponivel());
        assertEquals(1, lido.getApuracaoPisM105().size());
        assertEquals(165.0, lido.getApuracaoPisM105().get(0).getValorPis());
    }

    /**
     * M600 (COFINS contribution, non-cumulative): saving an M610 detail of 1,000.00 with a credit
     * of 200.00 taken makes 800.00 due and to pay; the M600 is refused while its M605 debits do
     * not add up to that total; the assessment stores the M600 with its M610 and M605.
     */
    @Test
    void contribuicaoDeCofinsConfereComSeusDebitosM605() throws Exception {
        ApuracaoPisCofinsFrame tela = novaApuracao();
        ApuracaoCofinsM600Frame m600 = field(tela, "pnlApuracaoCofinsM600");
        item(m600, "Novo", 2);
        // The 200.00 credit taken is typed on the M600 before it has any M610.
        preencher(() -> ((ContatoDoubleTextField) field(m600, "txtVrCreditoDescontado")).setDouble(200.0));
        Object m610 = field(m600, "pnlApuracaoCofinsM610");
        item(m610, "Novo", 2);
        preencher(() -> ((ContatoDoubleTextField) field(m610, "txtValorTotalContribuicao")).setDouble(1000.0));
        item(m610, "Salvar", 0);
        // After the M610 save: period contribution 1,000.00, due 1,000.00 − 200.00 = 800.00, and
        // the total to pay equals what is due.
        assertEquals(1000.0, valor(m600, "txtVrContribNaoCumulativaPeriodo"));
        assertEquals(800.0, valor(m600, "txtVrContribNaoCumulativaDevida"));
        assertEquals(800.0, valor(m600, "txtVrTotalRecolher"));
        // With no M605 yet their sum is 0, not 800.00, so the M600 save is refused.
        recusaItem(field(m600, "contatoToolbarItens1"), "A soma dos valores dos registros M605 deve ser igual ao Valor Total a Recolher/Pagar (M600)!");
        Object m605 = field(m600, "pnlApuracaoCofinsM605");
        item(m605, "Novo", 2);
        // One M605 debit of 800.00 makes the sum match, so the M600 save below goes through.
        preencher(() -> ((ContatoDoubleTextField) field(m605, "txtValorDebito")).setDouble(800.0));
        item(m605, "Salvar", 0);
        item(m600, "Salvar", 0);

        ApuracaoCofinsM600 lido = salva(tela).getApuracaoCofinsM600().get(0);
        assertEquals(800.0, lido.getValorTotalRecolher());
        assertEquals(200.0, lido.getValorCreditoDescontado());
        assertEquals(1, lido.getApuracaoCofinsM610().size());
        assertEquals(1000.0, lido.getApuracaoCofinsM610().get(0).getValorTotalContribuicao());
        assertEquals(1, lido.getApuracaoCofinsM605().size());
        assertEquals(800.0, lido.getApuracaoCofinsM605().get(0).getValorDebito());
    }

    /**
     * M210 (the PIS contribution by social contribution code, in the M200 tab): refused without
     * the code; its total is the contribution worked out less what is deferred (500.00 - 100.00),
     * and it becomes the M200's contribution of the period and total to pay; the assessment
     * stores the M200 with its detail.
     */
    @Test
    void contribuicaoDePisSomaSeusDetalhesM210() throws Exception {
        ApuracaoPisCofinsFrame tela = novaApuracao();
        Object m200 = field(tela, "pnlApuracaoPisM200");
        item(m200, "Novo", 2);
        ApuracaoPisM210Frame m210 = field(m200, "pnlApuracaoPisM210");
        item(m210, "Novo", 2);
        // The contribution code is cleared to null so the first save is refused; 30,303.03 × 1.65%
        // rounds to 500.00, the contribution typed, with 100.00 deferred.
        preencher(() -> {
            ((ContatoComboBox) field(m210, "cmbContrSocial")).setSelectedItem(null);
            ((ContatoDoubleTextField) field(m210, "txtVrReceitaBruta")).setDouble(30303.03);
            ((ContatoDoubleTextField) field(m210, "txtVrBaseCalculo")).setDouble(30303.03);
            ((ContatoDoubleTextField) field(m210, "txtAliquotaPis")).setDouble(1.65);
            ((ContatoDoubleTextField) field(m210, "txtVrContribuicao")).setDouble(500.0);
            ((ContatoDoubleTextField) field(m210, "txtVrContribuicaoDiferir")).setDouble(100.0);
        });
        recusaItem(field(m210, "contatoToolbarItens1"), "Primeiro, informe o Codigo de Contribuição Social! (Bloco Pis M210)");
        // The first code offered is taken by index.
        preencher(() -> ((ContatoComboBox) field(m210, "cmbContrSocial")).setSelectedIndex(0));
        item(m210, "Salvar", 0);
        // 500.00 − 100.00 = 400.00 becomes both the M200 period contribution and its total to pay,
        // since no credit is discounted on the M200.
        assertEquals(400.0, valor(m200, "txtVrContribNaoCumulativaPeriodo"));
        assertEquals(400.0, valor(m200, "txtVrTotalRecolher"));
        item(m200, "Salvar", 0);

        ApuracaoPisM200 lido = salva(tela).getApuracaoPisM200().get(0);
        assertEquals(400.0, lido.getValorTotalRecolher());
        assertEquals(1, lido.getApuracaoPisM210().size());
        ApuracaoPisM210 detalhe = lido.getApuracaoPisM210().get(0);
        assertEquals(400.0, detalhe.getValorTotalContribuicao());
        assertEquals(100.0, detalhe.getValorContribuicaoDiferir());
        // Only checked for presence, as the code was picked by index.
        assertNotNull(detalhe.getCodigoContribuicaoSocialPisCofins());
    }
}
