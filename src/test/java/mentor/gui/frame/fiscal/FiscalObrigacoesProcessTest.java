/*
 * Drives the ICMS and DIFAL assessment screens through Swing to check how their obligations to
 * pay, and a DIFAL state's adjustments, are accepted, refused and stored. Each test logs in, saves
 * the records it needs through TelaCadastro.salvar, opens a screen, fills fields on the event
 * thread with preencher, and presses toolbar buttons, answering each expected dialog by its text.
 * The tests then clear the database session and load the saved assessment again by its start date,
 * so the assertions see stored values and not the screen's objects. System.nanoTime() gives each
 * test its codes, names and a far-off year, so that lookup finds only that run's assessment.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ProcessoFiscal;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.ApuracaoIcmsDifalOrigemDestinoFrame;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemNotaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The obligations to pay of the ICMS assessments, entered in the assessment's Obrigações a
 * Recolher tab: of the own ICMS assessment
 * ({@link mentor.gui.frame.fiscal.apuracaoIcms.mensal.ItemObrigIcmsRecolherFrame}) and of a state
 * of the DIFAL assessment ({@link mentor.gui.frame.fiscal.apuracaoicmsdifal.ApuracaoIcmsDifalOrigemDestinoObrigFrame}).
 */
@Order(30)
class FiscalObrigacoesProcessTest {

    /**
     * Lets the field-filling lambdas throw checked exceptions. escolherPorId is one such call,
     * because commons-beanutils PropertyUtils.getProperty declares them.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the action through onEdt. Any exception it throws is rethrown as an unchecked
     * IllegalStateException with the original as its cause, so a failure while filling fields
     * still ends the test.
     */
    private static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Selects the combo item whose bean property "identificador" equals id, by checking every item
     * in turn. The loop does not stop at a match, so with duplicate ids the last match wins. With
     * no match the selection is left unchanged. A null id throws at id.equals. Example: items with
     * ids 9720 and 9721 and id 9721 select index 1.
     */
    private static void escolherPorId(ContatoComboBox combo, Long id) throws Exception {
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Reads the property reflectively, so the items can be any bean type that has an
            // identificador getter.
            if (id.equals(org.apache.commons.beanutils.PropertyUtils.getProperty(combo.getItemAt(i), "identificador"))) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Own ICMS assessment of a month: an obligation of a tax-substitution kind (seeded kind 9721)
     * is refused for it; one of an own-ICMS kind (9720) of 80, due on the 10th of the next month,
     * is kept and saved with the assessment.
     */
    @Test
    void registraAObrigacaoARecolherDaApuracaoIcms() throws Exception {
        MainFrame main = loggedIn();
        // The nano clock value makes the seeded codes unique. For example, marca 123456789 gives
        // the code "SP026789" (marca % 10000 = 6789) and the document kind "Guia 456789".
        long marca = System.nanoTime();
        TipoAjusteApuracaoIcms ajuste = new TipoAjusteApuracaoIcms();
        ajuste.setCodigo("SP02" + marca % 10000);
        ajuste.setDescricao("Outros creditos");
        TelaCadastro.salvar(ajuste);
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Guia " + marca % 1000000);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc.setDataCadastro(new Date());
        TelaCadastro.salvar(tipoDoc);
        // For a non-negative marca the year falls between 3000 and 8999. For example, marca
        // 123456789 leaves 789 modulo 6000, which gives 3789. So May 3789 is a period no other
        // data uses, and the later lookup by start date finds one assessment.
        int ano = 3000 + (int) (marca % 6000);
        Date inicio = new GregorianCalendar(ano, Calendar.MAY, 1).getTime();
        Date fim = new GregorianCalendar(ano, Calendar.MAY, 31).getTime();
        Date vencimento = new GregorianCalendar(ano, Calendar.JUNE, 10).getTime();

        ApuracaoIcmsFrame tela = (ApuracaoIcmsFrame) UiTestSupport.openScreen(ApuracaoIcmsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // The main toolbar state 2 is what every test treats as insert mode, and state 0 is what
        // it treats as the record being idle after a save.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // All header fields are set in one event-thread block, so the screen never sees a
        // half-filled period. Index 0 of cmbTipoApuracao is the kind of assessment used here.
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
            ((ContatoComboBox) field(tela, "cmbTipoApuracao")).setSelectedIndex(0);
        });
        // The Obrigações a Recolher tab and its own item toolbar, whose states are read the same
        // way: 2 while an obligation is being entered, 0 once it is kept.
        BasePanel obrigacoes = field(tela, "pnlObrigacoes");
        ContatoToolbarItens barra = field(obrigacoes, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new obligation");
        preencher(() -> {
            ((ContatoTextField) field(obrigacoes, "txtCodigoRecolhimento")).setText("0121");
            ((ContatoDateTextField) field(obrigacoes, "txtDataVencimento")).setCurrentDate(vencimento);
            ((ContatoPeriodTextField) field(obrigacoes, "txtPeriodoRef")).setPeriod(inicio);
            ((ContatoDoubleTextField) field(obrigacoes, "txtValor")).setDouble(80.0);
            // The tax-substitution kind is picked first so that the first Salvar on the item
            // toolbar is expected to be refused.
            escolherPorId(field(obrigacoes, "cmbObrigacaoIcms"), 9721L);
        });
        click(button(barra, "Salvar"));
        // Answers the refusal, which lists the obligation codes allowed for this assessment. The
        // item toolbar must then still be in state 2, so the obligation stays open and only its
        // kind needs changing.
        answer("Para Apuracao ICMS o código da Obrigação de ICMS deve ser 000, 003, 004, 005, 006 ou 090", JOptionPane.OK_OPTION);
        assertEquals(2, barra.getState());
        // Only the kind is changed. Payment code, due date, period and value of 80 stay as they
        // were filled.
        preencher(() -> escolherPorId(field(obrigacoes, "cmbObrigacaoIcms"), 9720L));
        click(button(barra, "Salvar"));
        // Waits for either outcome. If a dialog appeared instead of the toolbar returning to 0,
        // the test closes it and fails with what answer returns.
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the obligation kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // && binds tighter than ||, so this waits for (state 0 and no save running) or any dialog.
        // A dialog ends the wait at once and is reported as a failure.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }

        // Clearing the session drops every object it holds, so the query below reads the
        // assessment and its obligations from the database.
        CoreBdUtil.getInstance().getSession().clear();
        // A unique-result lookup by start date. It relies on the unique year picked above, so only
        // one assessment starts on that day.
        ApuracaoICMS salva = (ApuracaoICMS) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoICMS.class), "dataInicial", inicio, 0);
        assertEquals(1, salva.getObrigacoes().size());
        ItemObrigIcmsRecolher obrigacao = salva.getObrigacoes().get(0);
        // Only the own-ICMS kind 9720 must have been stored, which confirms the refused 9721 entry
        // left nothing behind.
        assertEquals(9720L, obrigacao.getObriIcmsRecolher().getIdentificador());
        assertEquals(80.0, obrigacao.getValor(), 0.001);
        assertEquals("0121", obrigacao.getCodigoRecolhimento());
        assertEquals(vencimento, obrigacao.getDataVencimento());
        // The obligation must point back to the stored assessment, not just be listed in it.
        assertEquals(salva, obrigacao.getApuracaoIcms());
        // Closes the screen on the event thread so the next test opens its own screen.
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Own ICMS assessment of a month, an obligation first saved with "Gerar Titulo" ticked and
     * refused for its incomplete title, then unticked and saved: it is kept and stored without a
     * title.
     */
    @Test
    void obrigacaoDesmarcadaParaGerarTituloFicaSemTitulo() throws Exception {
        MainFrame main = loggedIn();
        // Same seeding as the first test, with September of a unique year so this assessment does
        // not meet the others by start date.
        long marca = System.nanoTime();
        TipoAjusteApuracaoIcms ajuste = new TipoAjusteApuracaoIcms();
        ajuste.setCodigo("SP02" + marca % 10000);
        ajuste.setDescricao("Outros creditos");
        TelaCadastro.salvar(ajuste);
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Guia " + marca % 1000000);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc.setDataCadastro(new Date());
        TelaCadastro.salvar(tipoDoc);
        int ano = 3000 + (int) (marca % 6000);
        Date inicio = new GregorianCalendar(ano, Calendar.SEPTEMBER, 1).getTime();
        Date fim = new GregorianCalendar(ano, Calendar.SEPTEMBER, 30).getTime();
        Date vencimento = new GregorianCalendar(ano, Calendar.OCTOBER, 10).getTime();

        ApuracaoIcmsFrame tela = (ApuracaoIcmsFrame) UiTestSupport.openScreen(ApuracaoIcmsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
            ((ContatoComboBox) field(tela, "cmbTipoApuracao")).setSelectedIndex(0);
        });
        BasePanel obrigacoes = field(tela, "pnlObrigacoes");
        ContatoToolbarItens barra = field(obrigacoes, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new obligation");
        preencher(() -> {
            ((ContatoTextField) field(obrigacoes, "txtCodigoRecolhimento")).setText("0121");
            ((ContatoDateTextField) field(obrigacoes, "txtDataVencimento")).setCurrentDate(vencimento);
            ((ContatoPeriodTextField) field(obrigacoes, "txtPeriodoRef")).setPeriod(inicio);
            ((ContatoDoubleTextField) field(obrigacoes, "txtValor")).setDouble(80.0);
            escolherPorId(field(obrigacoes, "cmbObrigacaoIcms"), 9720L);
        });
        // The "Gerar Titulo" checkbox of the obligation. Clicking it and waiting for isSelected
        // confirms the click took effect before saving.
        AbstractButton gerarTitulo = field(obrigacoes, "chcGerarTitulo");
        click(gerarTitulo);
        waitUntil(gerarTitulo::isSelected, "the title to generate");
        // With a title to generate and no person filled, the obligation is refused with "Informe a
        // Pessoa.", and the item stays in state 2 for correction.
        click(button(barra, "Salvar"));
        answer("Informe a Pessoa.", JOptionPane.OK_OPTION);
        assertEquals(2, barra.getState());
        // Unticking and waiting for !isSelected, then saving again, must keep the obligation with
        // no other field changed.
        click(gerarTitulo);
        waitUntil(() -> !gerarTitulo.isSelected(), "no title to generate");
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the obligation kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Before the assessment is saved, the obligation held by the tab already has no title.
        assertNull(((ItemObrigIcmsRecolher) obrigacoes.getCurrentObject()).getTitulo());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }

        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoICMS salva = (ApuracaoICMS) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoICMS.class), "dataInicial", inicio, 0);
        assertEquals(1, salva.getObrigacoes().size());
        // After reloading, the stored obligation has its gerado flag at 0 and no title, so
        // unticking the checkbox fully reversed the earlier request.
        assertEquals((short) 0, (short) salva.getObrigacoes().get(0).getGerado());
        assertNull(salva.getObrigacoes().get(0).getTitulo());
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Own ICMS assessment of a month, an obligation whose fiscal process was picked, then the
     * process search opened again and cancelled: the obligation is saved with that process.
     */
    @Test
    void pesquisaDeProcessoCanceladaMantemOProcessoDaObrigacao() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime();
        TipoAjusteApuracaoIcms ajuste = new TipoAjusteApuracaoIcms();
        ajuste.setCodigo("SP02" + marca % 10000);
        ajuste.setDescricao("Outros creditos");
        TelaCadastro.salvar(ajuste);
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Guia " + marca % 1000000);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc.setDataCadastro(new Date());
        TelaCadastro.salvar(tipoDoc);
        // A fiscal process with a unique number, origin 0, saved before the screen opens so the
        // process search can find it by id.
        ProcessoFiscal p = new ProcessoFiscal();
        p.setDescricao("PROCESSO ICMS " + marca);
        p.setNrProcesso("PI" + marca % 1000000000L);
        p.setOrigemProcesso((short) 0);
        ProcessoFiscal processo = TelaCadastro.salvar(p);
        int ano = 3000 + (int) (marca % 6000);
        Date inicio = new GregorianCalendar(ano, Calendar.NOVEMBER, 1).getTime();
        Date fim = new GregorianCalendar(ano, Calendar.NOVEMBER, 30).getTime();
        Date vencimento = new GregorianCalendar(ano, Calendar.DECEMBER, 10).getTime();

        ApuracaoIcmsFrame tela = (ApuracaoIcmsFrame) UiTestSupport.openScreen(ApuracaoIcmsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
            ((ContatoComboBox) field(tela, "cmbTipoApuracao")).setSelectedIndex(0);
        });
        BasePanel obrigacoes = field(tela, "pnlObrigacoes");
        ContatoToolbarItens barra = field(obrigacoes, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new obligation");
        preencher(() -> {
            ((ContatoTextField) field(obrigacoes, "txtCodigoRecolhimento")).setText("0121");
            ((ContatoDateTextField) field(obrigacoes, "txtDataVencimento")).setCurrentDate(vencimento);
            ((ContatoPeriodTextField) field(obrigacoes, "txtPeriodoRef")).setPeriod(inicio);
            ((ContatoDoubleTextField) field(obrigacoes, "txtValor")).setDouble(80.0);
            escolherPorId(field(obrigacoes, "cmbObrigacaoIcms"), 9720L);
        });
        AbstractButton pesquisarProcesso = field(obrigacoes, "btnPesqProcesso");
        // Picks the saved process for the obligation through its search button.
        TelaCadastro.pesquisarPorId(pesquisarProcesso, processo.getIdentificador());
        // Opens the same search a second time and cancels it. The process number shown must still
        // be the one picked first, so a cancelled search must not clear it.
        click(pesquisarProcesso);
        waitUntil(() -> TelaCadastro.pesquisa() != null, "the process search");
        click(button(TelaCadastro.pesquisa().getContentPane(), "Cancelar"));
        waitUntil(() -> TelaCadastro.pesquisa() == null, "the process search cancelled");
        assertEquals(processo.getNrProcesso(), ((ContatoTextField) field(obrigacoes, "txtNrProcesso")).getText());
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the obligation kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }

        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoICMS salva = (ApuracaoICMS) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoICMS.class), "dataInicial", inicio, 0);
        ProcessoFiscal doItem = salva.getObrigacoes().get(0).getProcessoFiscal();
        // Compares ids null-safely. If the obligation was stored without a process, the test fails
        // on the assertion instead of a NullPointerException.
        assertEquals(processo.getIdentificador(), doItem == null ? null : doItem.getIdentificador());
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * DIFAL assessment of a month, its state's obligations to pay entered by hand: the state's
     * DIFAL of 80 is assessed (generation of obligations declined); an obligation without its
     * payment code is refused, one of 100 is kept, and the assessment is refused for it as more
     * than the state's debtor balance; with 20 of other debits the balance is 100 and the
     * assessment is saved with the obligation. An adjustment of the state (its Ajustes tab) with a
     * fiscal process, first refused without its description ("Informe a descrição complementar do
     * Ajuste."), is saved with the state and listed again when the assessment is found again.
     */
    @Test
    void registraAObrigacaoDifalDeUmEstado() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime();
        int ano = 3000 + (int) (marca % 6000);
        Date inicio = new GregorianCalendar(ano, Calendar.JULY, 1).getTime();
        Date dia = new GregorianCalendar(ano, Calendar.JULY, 9).getTime();
        Date fim = new GregorianCalendar(ano, Calendar.JULY, 31).getTime();
        Date vencimento = new GregorianCalendar(ano, Calendar.AUGUST, 10).getTime();
        // A new state with the sigla GO and a unique description. The later refusal message names
        // the state by this description, which is why the expected text repeats "Goias " + marca.
        UnidadeFederativa destino = new UnidadeFederativa();
        destino.setSigla("GO");
        destino.setDescricao("Goias " + marca);
        destino.setCodIbge("52");
        UnidadeFederativa go = TelaCadastro.salvar(destino);
        ProcessoFiscal p = new ProcessoFiscal();
        p.setDescricao("PROCESSO DIFAL " + marca);
        p.setNrProcesso("PD" + marca % 1000000000L);
        p.setOrigemProcesso((short) 0);
        ProcessoFiscal processo = TelaCadastro.salvar(p);
        // An adjustment kind for DIFAL with a unique code, saved so the Ajustes tab can offer it
        // by id.
        TipoAjusteApuracaoIcmsDifal t = new TipoAjusteApuracaoIcmsDifal();
        t.setCodigo("GO" + marca % 100000L);
        t.setDescricao("Outros debitos GO " + marca);
        TipoAjusteApuracaoIcmsDifal tipoAjuste = TelaCadastro.salvar(t);
        // A fiscal book line on 9 July for GO, with direction 1, total 1000, DIFAL 80 and not
        // cancelled. It is attached to an own invoice on the same day, and the test expects it to
        // give GO a debtor balance of 80.
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 1);
        livro.setUf(go);
        livro.setValorTotal(1000.0);
        livro.setValorIcmsDifal(80.0);
        livro.setCancelado((short) 0);
        NotaFiscalPropria venda = new NotaFiscalPropria();
        venda.setEmpresa(StaticObjects.getLogedEmpresa());
        venda.setNumeroNota((int) (marca % 1000000));
        venda.setSerie("1");
        venda.setDataEmissaoNota(dia);
        venda.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(venda);

        ApuracaoIcmsDifalOrigemDestinoFrame tela = (ApuracaoIcmsDifalOrigemDestinoFrame) UiTestSupport.openScreen(ApuracaoIcmsDifalOrigemDestinoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        preencher(() -> {
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(inicio);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
        });
        // Recalculating builds the per-state assessments. Answering No to generating obligations
        // leaves GO with none, so the one entered below is the only one.
        click(field(tela, "btnRecalcularValores"));
        answer("Deseja gerar as obrigações?", JOptionPane.NO_OPTION);
        BasePanel estado = field(tela, "pnlApuracaoIcmsDifalUF");
        ContatoTextField sigla = field(estado, "txtUF");
        // The state list is filled asynchronously. Walking it before it has any entries would
        // leave nothing to select.
        waitUntil(() -> !estado.getList().isEmpty(), "the states assessed");
        // Moves to the first state, then keeps calling next() until the UF field shows GO or
        // next() reports no more entries. The empty loop body is intended. If GO is missing, the
        // panel stops on the last state and the next assertion fails.
        preencher(() -> {
            estado.first();
            while (!"GO".equals(sigla.getText()) && estado.next()) {
            }
        });
        // The debtor balance of GO equals the book line's DIFAL of 80.
        assertEquals(80.0, ((ContatoDoubleTextField) field(estado, "txtSaldoDevedorDifal")).getDouble(), 0.001);
        ContatoToolbarItens barraEstado = field(estado, "contatoToolbarItens");
        // The state must be in edit mode (state 1) before its obligation and adjustment tabs
        // accept new items.
        click(button(barraEstado, "Editar"));
        waitUntil(() -> barraEstado.getState() == 1, "the state edited");

        BasePanel obrigacoes = field(estado, "pnlObrigacoes");
        ContatoToolbarItens barra = field(obrigacoes, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new obligation");
        // The payment code is left empty on purpose, so the first Salvar is refused with the
        // required-field message. The value of 100 is more than the balance of 80.
        preencher(() -> {
            ((ContatoTextField) field(obrigacoes, "txtCodigoRecolhimento")).setText("");
            ((ContatoDateTextField) field(obrigacoes, "txtDataVencimento")).setCurrentDate(vencimento);
            ((ContatoPeriodTextField) field(obrigacoes, "txtPeriodoRef")).setPeriod(inicio);
            ((ContatoDoubleTextField) field(obrigacoes, "txtValor")).setDouble(100.0);
            ((ContatoComboBox) field(obrigacoes, "cmbObrigacaoIcms")).setSelectedIndex(0);
        });
        click(button(barra, "Salvar"));
        answer("Campo Codigo Recolhimento é obrigatorio.", JOptionPane.OK_OPTION);
        // Only the payment code is filled in. The same open obligation is then saved and must be
        // kept.
        preencher(() -> ((ContatoTextField) field(obrigacoes, "txtCodigoRecolhimento")).setText("100102"));
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the obligation kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        BasePanel ajustes = field(estado, "pnlAjustes");
        ContatoToolbarItens barraAjustes = field(ajustes, "contatoToolbarItens1");
        click(button(barraAjustes, "Novo"));
        waitUntil(() -> barraAjustes.getState() == 2, "a new adjustment");
        // Picks the saved process for the new adjustment. The wait below confirms its table then
        // lists exactly that one process.
        TelaCadastro.pesquisarPorId(field(ajustes, "btnPesquisarProcessos"), processo.getIdentificador());
        ContatoTable processos = field(ajustes, "tblProcessosAjustados");
        waitUntil(() -> processos.getObjects().size() == 1, "the process of the adjustment");
        // Saving the adjustment before its description is filled must be refused with that
        // message.
        TelaCadastro.recusaItem(barraAjustes, "Informe a descrição complementar do Ajuste.");
        // Completes the adjustment: description, total of 5 and the DIFAL adjustment kind saved
        // above.
        preencher(() -> {
            ((ContatoTextField) field(ajustes, "txtDescricao")).setText("Ajuste GO " + marca);
            ((ContatoDoubleTextField) field(ajustes, "txtValorTotalAjuste")).setDouble(5.0);
            escolherPorId(field(ajustes, "cmbTipoAjusteApuracao"), tipoAjuste.getIdentificador());
        });
        click(button(barraAjustes, "Salvar"));
        waitUntil(() -> barraAjustes.getState() == 0 || messageDialog() != null, "the adjustment kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The state is saved first and must return to 0 before the whole assessment is saved.
        click(button(barraEstado, "Salvar"));
        waitUntil(() -> barraEstado.getState() == 0, "the state kept");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The obligation of 100 exceeds GO's balance of 80, so saving the assessment is refused
        // with a message naming the state. The main panel stays in insert mode (state 2), and
        // nothing is stored yet.
        answer("Goias " + marca + ": as obrigações a recolher superam o saldo devedor apurado.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        click(button(barraEstado, "Editar"));
        waitUntil(() -> barraEstado.getState() == 1, "the state edited again");
        // Other debits of 20 raise the balance to 80 + 20 = 100. That equals the obligation, no
        // longer exceeds it, so the next save must pass.
        preencher(() -> ((ContatoDoubleTextField) field(estado, "txtOutrosDebitosDifal")).setDouble(20.0));
        click(button(barraEstado, "Salvar"));
        waitUntil(() -> barraEstado.getState() == 0, "the state kept again");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }

        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoIcmsDifalOrigemDestino salva = (ApuracaoIcmsDifalOrigemDestino) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoIcmsDifalOrigemDestino.class), "dataInicial", inicio, 0);
        // The stored assessment holds one entry per state. GO's is found by its id, and
        // orElseThrow fails the test if it was not stored.
        ApuracaoIcmsDifalOrigemDestinoUF uf = salva.getApuracoes().stream()
                .filter(a -> go.getIdentificador().equals(a.getUf().getIdentificador())).findFirst().orElseThrow();
        // The stored balance of 100 is the book's DIFAL of 80 plus the 20 of other debits.
        assertEquals(100.0, uf.getValorSaldoDevedorAnteriorDifal(), 0.001);
        assertEquals(1, uf.getObrigacoesRecolher().size());
        // The list is cast per element, which the test needs to read the payment code and due date
        // of a DIFAL obligation.
        ItemObrigIcmsDifalRecolher obrigacao = (ItemObrigIcmsDifalRecolher) uf.getObrigacoesRecolher().get(0);
        assertEquals(100.0, obrigacao.getValor(), 0.001);
        assertEquals("100102", obrigacao.getCodigoRecolhimento());
        assertEquals(vencimento, obrigacao.getDataVencimento());
        assertEquals(1, uf.getAjustes().size());
        AjusteApuracaoIcmsDifal ajuste = uf.getAjustes().get(0);
        assertEquals("Ajuste GO " + marca, ajuste.getDescricaoCompl());
        assertEquals(tipoAjuste.getIdentificador(), ajuste.getTipoAjusteApIcms().getIdentificador());
        // The adjustment's first process item must carry the process picked in the Ajustes tab.
        assertEquals(processo.getIdentificador(), ajuste.getItemApIcmsProc().get(0).getProcessoFiscal().getIdentificador());
        // Loads the saved assessment into the screen again. The state panel is then moved back to
        // GO before its Ajustes tab is read.
        TelaCadastro.buscar(tela, salva.getIdentificador());
        preencher(() -> {
            estado.first();
            while (!"GO".equals(sigla.getText()) && estado.next()) {
            }
        });
        // The reloaded GO state lists exactly the one adjustment, with its description.
        assertEquals(1, ajustes.getList().size());
        assertEquals("Ajuste GO " + marca, ((AjusteApuracaoIcmsDifal) ajustes.getCurrentObject()).getDescricaoCompl());
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * DIFAL assessment of a month, a state's adjustment (its Ajustes tab) with an item of an own
     * invoice picked as its document: the item's row shows the item's ICMS in the ICMS column.
     */
    @Test
    void ajusteDifalMostraOIcmsDoItemDeNotaPropria() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime();
        int ano = 3000 + (int) (marca % 6000);
        // November of a unique year. This assessment's start date matches no other test's for the
        // same marca-derived year.
        Date inicio = new GregorianCalendar(ano, Calendar.NOVEMBER, 1).getTime();
        Date dia = new GregorianCalendar(ano, Calendar.NOVEMBER, 9).getTime();
        Date fim = new GregorianCalendar(ano, Calendar.NOVEMBER, 30).getTime();
        UnidadeFederativa destino = new UnidadeFederativa();
        destino.setSigla("GO");
        destino.setDescricao("Goias " + marca);
        destino.setCodIbge("52");
        UnidadeFederativa go = TelaCadastro.salvar(destino);
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setEntradaSaidaNaturezaOp((short) 1);
        livro.setUf(go);
        livro.setValorTotal(1000.0);
        livro.setValorIcmsDifal(80.0);
        livro.setCancelado((short) 0);
        NotaFiscalPropria venda = new NotaFiscalPropria();
        venda.setEmpresa(StaticObjects.getLogedEmpresa());
        venda.setNumeroNota((int) (marca % 1000000));
        venda.setSerie("1");
        venda.setDataEmissaoNota(dia);
        // The invoice gets the first client billing unit, by id, whose client has a person,
        // through an HQL query. With no such unit, uniqueResult gives null and the invoice has
        // none.
        venda.setUnidadeFatCliente((UnidadeFatCliente) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatCliente u where u.cliente.pessoa is not null order by u.identificador")
                .setMaxResults(1).uniqueResult());
        venda.getLivrosFiscais().add(livro);
        // The item's fiscal line carries an ICMS of 120. That differs from the book's DIFAL of 80
        // and the total of 1000, so the column check below can tell which value is shown.
        ItemNotaLivroFiscal fiscal = new ItemNotaLivroFiscal();
        fiscal.setValorTotal(1000.0);
        fiscal.setVrIcms(120.0);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(venda);
        // The fiscal line is saved first and the stored instance is attached to the item, before
        // the invoice with its item and book line is saved.
        item.setItemNotaLivroFiscal(TelaCadastro.salvar(fiscal));
        venda.getItensNotaPropria().add(item);
        NotaFiscalPropria nota = TelaCadastro.salvar(venda);

        ApuracaoIcmsDifalOrigemDestinoFrame tela = (ApuracaoIcmsDifalOrigemDestinoFrame) UiTestSupport.openScreen(ApuracaoIcmsDifalOrigemDestinoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        preencher(() -> {
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(inicio);
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
        });
        click(field(tela, "btnRecalcularValores"));
        answer("Deseja gerar as obrigações?", JOptionPane.NO_OPTION);
        BasePanel estado = field(tela, "pnlApuracaoIcmsDifalUF");
        ContatoTextField sigla = field(estado, "txtUF");
        waitUntil(() -> !estado.getList().isEmpty(), "the states assessed");
        preencher(() -> {
            estado.first();
            while (!"GO".equals(sigla.getText()) && estado.next()) {
            }
        });
        ContatoToolbarItens barraEstado = field(estado, "contatoToolbarItens");
        click(button(barraEstado, "Editar"));
        waitUntil(() -> barraEstado.getState() == 1, "the state edited");
        BasePanel ajustes = field(estado, "pnlAjustes");
        ContatoToolbarItens barraAjustes = field(ajustes, "contatoToolbarItens1");
        click(button(barraAjustes, "Novo"));
        waitUntil(() -> barraAjustes.getState() == 2, "a new adjustment");
        AbstractButton pesquisarDoc = field(ajustes, "btnPesquisarDoc");
        // The document search is enabled only once the new adjustment is open, so the test waits
        // for it before clicking.
        waitUntil(pesquisarDoc::isEnabled, "the search of documents enabled");
        click(pesquisarDoc);
        // The search first asks for the kind of note. The wait needs both the dialog and its "NF
        // Própria" button, so it does not click a different dialog.
        waitUntil(() -> messageDialog() != null && button(messageDialog(), "NF Própria") != null, "the kind of note asked");
        click(button(messageDialog(), "NF Própria"));
        // Chooses the saved invoice in the search. The item chooser then opens and must list
        // exactly its one item.
        TelaCadastro.escolherNaPesquisa(nota.getIdentificador());
        waitUntil(() -> showing(EscolherItemNotaFrame.class) != null, "the items of the note");
        EscolherItemNotaFrame escolha = showing(EscolherItemNotaFrame.class);
        ContatoTable itensDaNota = field(escolha, "tblItemNotas");
        waitUntil(() -> itensDaNota.getRowCount() == 1, "the item of the note");
        // Selects the single row on the event thread before Confirmar, so the item is confirmed as
        // chosen.
        onEdt(() -> itensDaNota.getSelectionModel().setSelectionInterval(0, 0));
        click(button(escolha.getContentPane(), "Confirmar"));
        ContatoTable documentos = field(ajustes, "tblItemDocAjustados");
        waitUntil(() -> documentos.getObjects().size() == 1, "the item in the adjustment");
        // Column 5 of the documents table must hold the item's ICMS of 120. assertEquals with an
        // Object compares with equals, so the cell must be a Double equal to 120.0. A 120 of
        // another number type would fail.
        assertEquals(120.0, documentos.getModel().getValueAt(0, 5));

        // Only the shown value is checked, so the adjustment is cancelled. If a dialog asks for
        // confirmation it is answered Yes, and then the assessment itself is cancelled before the
        // screen is closed.
        click(button(barraAjustes, "Cancelar"));
        waitUntil(() -> barraAjustes.getState() == 0 || messageDialog() != null, "the adjustment dropped");
        if (messageDialog() != null) {
            answer("", JOptionPane.YES_OPTION);
        }
        TelaCadastro.cancelar();
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
