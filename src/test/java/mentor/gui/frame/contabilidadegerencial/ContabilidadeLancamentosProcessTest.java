/*
 * Tests three managerial listings: the trial balance, the analytic ledger and the entry listing.
 * Accounts and entries are saved through CoreService and the DAO layer. Each screen's filters are
 * set on the event dispatch thread, the print option that opens the JasperReports viewer is
 * chosen, and the printed texts are read back. Each run tags its codes with a clock-derived mark,
 * so only its own rows are checked. A print ends in a viewer, a refusal dialog or a new message,
 * and the tests wait for whichever comes first. The last test creates its entries through the
 * entry screen via lancar and prints with every filter left off.
 */
package mentor.gui.frame.contabilidadegerencial;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.relatorios.ListagemBalanceteGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.relatorios.ListagemLancamentoGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.relatorios.ListagemRazaoAnaliticaGerencialFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Managerial accounting jobs from the menu: the managerial trial balance listing, the analytic
 * ledger and the listing of managerial entries.
 */
@Order(30)
class ContabilidadeLancamentosProcessTest {

    /**
     * Day/month/year parser for every date the tests type into the screens or store on an entry.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves an active account for the logged company through CoreService and its DAO, without
     * going through any screen.
     */
    private static PlanoContaGerencial conta(String codigo, String descricao) throws Exception {
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo(codigo);
        p.setDescricao(descricao);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoContaGerencial.class), p);
    }

    /**
     * Shorthand for an entry of kind 0, competence.
     */
    private static void lancamento(PlanoContaGerencial conta, String data, short debCred, short provRealizado, double valor) throws Exception {
        lancamento(conta, data, debCred, provRealizado, valor, (short) 0);
    }

    /** An entry of the kind given: 0 competence, 1 competence and settlement, 2 settlement. */
    private static void lancamento(PlanoContaGerencial conta, String data, short debCred, short provRealizado, double valor, short tipo) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setPlanoContaGerencial(conta);
        l.setDataCadastro(DIA.parse(data));
        l.setDataPrevista(DIA.parse(data));
        l.setDebCred(debCred);
        l.setProvRealizado(provRealizado);
        l.setTipoLancamento(tipo);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setValor(valor);
        // Saved through the DAO layer, like the accounts.
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(LancamentoCtbGerencial.class), l);
    }

    /**
     * Listagem Balancete Gerencial: for two managerial accounts the user lists May 2026, analytic
     * grade in code order, realized entries only; the listing shows each account with its debits,
     * credits and balance summed from its entries of the period (a provision and an entry of
     * another month left out).
     */
    @Test
    void listaOBalanceteGerencialComOsSaldosDoPeriodo() throws Exception {
        loggedIn();
        // Eight zero-padded digits, e.g. 4321 gives 00004321. The codes, such as 780000432100001,
        // then have a fixed length, and the two accounts differ only in their last digit.
        String marca = String.format("%08d", System.nanoTime() % 100000000);
        PlanoContaGerencial caixa = conta("78" + marca + "00001", "Caixa " + marca);
        PlanoContaGerencial vendas = conta("78" + marca + "00002", "Vendas " + marca);
        // Caixa gets a 500 debit and a 120 credit in the period, plus a 1000 debit in the
        // following month that must be left out.
        lancamento(caixa, "05/05/2026", (short) 1, (short) 1, 500.0);
        lancamento(caixa, "20/05/2026", (short) 0, (short) 1, 120.0);
        lancamento(caixa, "10/06/2026", (short) 1, (short) 1, 1000.0);
        lancamento(vendas, "12/05/2026", (short) 0, (short) 1, 300.0);
        // A 999 entry with provRealizado 0, which the realized-only listing must drop.
        lancamento(vendas, "12/05/2026", (short) 0, (short) 0, 999.0);

        ListagemBalanceteGerencialFrame tela = (ListagemBalanceteGerencialFrame) openScreen(ListagemBalanceteGerencialFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // All widgets are set on the event dispatch thread, with the account range, the period,
        // analytic grade and numeric order. ParseException is rethrown unchecked because the
        // lambda cannot throw it.
        onEdt(() -> {
            try {
                ((ContatoMaskTextField) field(tela, "txtContaGerencial")).setText(caixa.getCodigo());
                ((ContatoMaskTextField) field(tela, "txtContaGerencialFinal")).setText(vendas.getCodigo());
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/05/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/05/2026"));
                ((ContatoRadioButton) field(tela, "rdbAnalitica")).doClick();
                ((ContatoRadioButton) field(tela, "rdbNumerica")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Selects the visualize option, so the report opens in a viewer the test can read. If
            // several items match, the last one stays selected.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        // The wait ends on any of three outcomes: a viewer, a refusal dialog or a new message.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        // A dialog here is a refusal; the failure text lists the messages gathered so far.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        // The printed texts are collected before the viewer is disposed.
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        // The expected figures are formatted with the same pattern as the report's amounts.
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        int linhaCaixa = textos.indexOf(caixa.getCodigo());
        assertTrue(linhaCaixa >= 0, () -> textos.toString());
        // The four texts after Caixa's code are its name, debits, credits and balance. That is 500
        // debited, 120 credited and 120 - 500 = -380, with the next month's 1000 absent.
        assertEquals(List.of("Caixa " + marca, valor.format(500), valor.format(120), valor.format(-380)),
                textos.subList(linhaCaixa + 1, linhaCaixa + 5));
        int linhaVendas = textos.indexOf(vendas.getCodigo());
        // Vendas must come after Caixa because its code ends in 00002, matching the code order
        // chosen.
        assertTrue(linhaVendas > linhaCaixa, () -> textos.toString());
        // Vendas has no debits, 300 credited and a balance of 300; the 999 provision is left out.
        assertEquals(List.of("Vendas " + marca, valor.format(0), valor.format(300), valor.format(300)),
                textos.subList(linhaVendas + 1, linhaVendas + 5));
    }

    /**
     * Listagem Balancete Gerencial, its rule: a final managerial account whose code comes before
     * the initial one is refused with the screen's own message, and no listing is shown.
     */
    @Test
    void recusaContaFinalMenorQueAInicial() throws Exception {
        loggedIn();
        ListagemBalanceteGerencialFrame tela = (ListagemBalanceteGerencialFrame) openScreen(ListagemBalanceteGerencialFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // The initial code begins 02 and the final code 01, so the final account comes before the
        // initial one.
        onEdt(() -> {
            try {
                ((ContatoMaskTextField) field(tela, "txtContaGerencial")).setText("020000000000000");
                ((ContatoMaskTextField) field(tela, "txtContaGerencialFinal")).setText("010000000000000");
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/05/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/05/2026"));
                ((ContatoRadioButton) field(tela, "rdbGrau1")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(painel.getBtnOk());
        // Answers the screen's refusal with OK, passing the exact text expected.
        answer("Conta Contabil Gerencial final deve ser maior que Conta Contabil Gerencial inicial!", JOptionPane.OK_OPTION);
        // After the refusal no viewer may be open.
        assertNull(viewer());
    }

    /**
     * Listagem Razão Analítica Gerencial, by date of entry, of two managerial accounts, realized
     * competence entries only: the realized entry of the period is listed under its account, and
     * so is its entry of competence and settlement; the provision, the settlement-only entry and
     * the other account's entry of another month are not.
     */
    @Test
    void listaORazaoAnaliticoGerencialDoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.format("%08d", System.nanoTime() % 100000000);
        PlanoContaGerencial caixa = conta("79" + marca + "00001", "Caixa razao " + marca);
        PlanoContaGerencial vendas = conta("79" + marca + "00002", "Vendas razao " + marca);
        // Caixa in the period has a 512.34 realized competence entry and a 999.99 provision.
        lancamento(caixa, "05/05/2026", (short) 1, (short) 1, 512.34);
        lancamento(caixa, "06/05/2026", (short) 1, (short) 0, 999.99);
        // Vendas has only an entry in the next month, so its name must not appear in the listing
        // at all.
        lancamento(vendas, "10/06/2026", (short) 0, (short) 1, 300.0);
        // 432.10 is of kind 1, competence and settlement, and is expected in a competence listing.
        // 876.54 is of kind 2, settlement only, and is not.
        lancamento(caixa, "07/05/2026", (short) 1, (short) 1, 432.10, (short) 1);
        lancamento(caixa, "08/05/2026", (short) 1, (short) 1, 876.54, (short) 2);

        ListagemRazaoAnaliticaGerencialFrame tela = (ListagemRazaoAnaliticaGerencialFrame) openScreen(ListagemRazaoAnaliticaGerencialFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarPlanoConta")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chcFiltrarData")).setSelected(true);
                ((ContatoMaskTextField) field(tela, "txtContaGerencial")).setText(caixa.getCodigo());
                ((ContatoMaskTextField) field(tela, "txtContaGerencialFinal")).setText(vendas.getCodigo());
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/05/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/05/2026"));
                // The radio buttons are set with setSelected: registration date, realized,
                // competence, order by account code and by entry id.
                for (String opcao : new String[]{"rdbDataCadastro", "rdbRealizado", "rdbCompetencia", "rdbCodigoPlanoConta", "rdbIdLancamento"}) {
                    ((ContatoRadioButton) field(tela, opcao)).setSelected(true);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        // A refusal is answered and the screen closed before the test fails, so no dialog or
        // screen is left for later tests.
        if (messageDialog() != null) {
            String recusa = answer("", JOptionPane.OK_OPTION);
            onEdt(main::closeScreen);
            throw new AssertionError("refused: " + recusa);
        }
        JasperViewer viewer = viewer();
        assertTrue(viewer != null, () -> "no listing; messages: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        // The screen is closed before the asserts, so a failing assert does not leave it open.
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Caixa razao " + marca), () -> textos.toString());
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(512.34)), () -> textos.toString());
        // These negative checks rely on each test value differing from every other figure printed
        // in the listing.
        assertTrue(!textos.contains(new DecimalFormat("#,##0.00").format(999.99)), () -> textos.toString());
        assertTrue(!textos.contains("Vendas razao " + marca), () -> textos.toString());
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(432.10)), () -> textos.toString());
        assertTrue(!textos.contains(new DecimalFormat("#,##0.00").format(876.54)), () -> textos.toString());
    }

    /**
     * Listagem Lançamento Gerencial, of one managerial account in May 2026 by date of entry,
     * realized competence entries, analytic: the realized entry of the month is listed under its
     * account; its provision and its entry of June are not.
     */
    @Test
    void listaOsLancamentosGerenciaisDaConta() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.format("%08d", System.nanoTime() % 100000000);
        PlanoContaGerencial caixa = conta("77" + marca + "00001", "Caixa lancamentos " + marca);
        // The realized entry in the period, the only one expected in the listing.
        lancamento(caixa, "05/05/2026", (short) 1, (short) 1, 432.10);
        // A provision inside the period, to be dropped by the realized filter.
        lancamento(caixa, "06/05/2026", (short) 1, (short) 0, 987.65);
        // A realized entry in the next month, to be dropped by the date filter.
        lancamento(caixa, "10/06/2026", (short) 0, (short) 1, 876.54);

        ListagemLancamentoGerencialFrame tela = (ListagemLancamentoGerencialFrame) openScreen(ListagemLancamentoGerencialFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarPlanoConta")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chcFiltrarData")).setSelected(true);
                ((ContatoMaskTextField) field(tela, "txtContaGerencial")).setText(caixa.getCodigo());
                ((ContatoMaskTextField) field(tela, "txtContaGerencialFinal")).setText(caixa.getCodigo());
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/05/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/05/2026"));
                // The same choices as the ledger test, with analytic output instead of the
                // ordering options.
                for (String opcao : new String[]{"rdbDataCadastro", "rdbRealizado", "rdbCompetencia", "rdbAnalitico"}) {
                    ((ContatoRadioButton) field(tela, opcao)).setSelected(true);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        if (messageDialog() != null) {
            String recusa = answer("", JOptionPane.OK_OPTION);
            onEdt(main::closeScreen);
            throw new AssertionError("refused: " + recusa);
        }
        JasperViewer viewer = viewer();
        assertTrue(viewer != null, () -> "no listing; messages: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        onEdt(main::closeScreen);
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        // The account heading is expected as the code, " - " and the description in one text.
        assertTrue(textos.contains(caixa.getCodigo() + " - Caixa lancamentos " + marca), () -> textos.toString());
        assertTrue(textos.contains(valor.format(432.10)), () -> textos.toString());
        assertTrue(!textos.contains(valor.format(987.65)), () -> textos.toString());
        assertTrue(!textos.contains(valor.format(876.54)), () -> textos.toString());
    }

    /**
     * Listagem Lançamento Gerencial printed as it opens, every filter off: the two entries made on
     * Lançamento Gerencial (of the kinds its default Liquidação takes) are listed with their
     * histories and values. Its empty start cost centre once stopped the print with a
     * NullPointerException, nothing listed.
     */
    @Test
    void listaSemFiltrosOsLancamentosFeitosNaTela() throws Exception {
        MainFrame main = loggedIn();
        String marca = TelaCadastro.marca().substring(1);
        PlanoContaGerencial conta = conta("78" + marca + "00001", "Conta sem filtros " + marca);
        // Both entries are typed on the entry screen as credits, one of kind settlement and one of
        // kind competence and settlement.
        lancar(conta, EnumLancamentoCTBGerencial.CREDITO, EnumTipoLancamentoCTBGerencial.LIQUIDACAO, 1357.91, "Pago sem filtros " + marca);
        lancar(conta, EnumLancamentoCTBGerencial.CREDITO, EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO, 2468.13, "Recebido sem filtros " + marca);

        ListagemLancamentoGerencialFrame tela = (ListagemLancamentoGerencialFrame) openScreen(ListagemLancamentoGerencialFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // Only the print option is set; every filter keeps the state the screen opens with.
        onEdt(() -> {
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Prints, waits for the viewer and returns the texts it shows.
        List<String> textos = mentor.UiTestSupport.printToViewer(painel, "the listing to be shown");
        onEdt(main::closeScreen);
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        assertTrue(textos.contains(conta.getCodigo() + " - Conta sem filtros " + marca), () -> textos.toString());
        // Each history must appear in the listing together with its value.
        assertTrue(textos.contains("Pago sem filtros " + marca) && textos.contains(valor.format(1357.91)), () -> textos.toString());
        assertTrue(textos.contains("Recebido sem filtros " + marca) && textos.contains(valor.format(2468.13)), () -> textos.toString());
    }

    /** An entry typed on Lançamento Gerencial from its node: account by id, debit or credit, kind, value, history. */
    static void lancar(PlanoContaGerencial conta, EnumLancamentoCTBGerencial debCred, EnumTipoLancamentoCTBGerencial tipo, double valor, String historico) throws Exception {
        // Opens the entry screen, starts a new record with today as the expected date, picks the
        // account by id, sets the fields to the given values and saves.
        LancamentoGerencialFrame tela = TelaCadastro.abrir(LancamentoGerencialFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.preencher(() -> ((ContatoDateTextField) field(tela, "txtDataPrevista")).setCurrentDate(new Date()));
            TelaCadastro.digitarId(field(tela, "pnlPlanoContaGerencial"), conta.getIdentificador());
            // The combos hold enum constants, so the constants passed in select their items
            // directly.
            TelaCadastro.preencher(() -> {
                ((ContatoComboBox) field(tela, "cmbDebCred")).setSelectedItem(debCred);
                ((ContatoComboBox) field(tela, "cmbTipoLancamento")).setSelectedItem(tipo);
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(valor);
                ((ContatoTextField) field(tela, "txtHistorico")).setText(historico);
            });
            TelaCadastro.salva(tela);
        } finally {
            // Cancels a record left open and closes the screen even if saving failed, so the next
            // call starts from a closed screen.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
