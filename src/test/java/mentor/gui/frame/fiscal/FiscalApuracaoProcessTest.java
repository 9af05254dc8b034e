/*
 * Checks the IPI and own-ICMS assessment screens against fiscal books the tests create themselves.
 * Each test places its data in a period of its own, derived from the nanosecond clock, so that the
 * Calcular totals include only these books and the saved assessment can be found again by its
 * start date. The books are built through livro for IPI, which saves each book directly, or
 * through livroIcms for ICMS, which leaves each book for the invoice that carries it to save. Each
 * test drives Novo, the period fields, Calcular and Salvar on the main toolbar, then clears the
 * database session and asserts on the stored record. A third test shows that a second own ICMS
 * assessment of the same month is refused and nothing is stored.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;
import com.touchcomp.basementor.model.vo.TipoDoc;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame;
import mentor.gui.frame.fiscal.apuracaoipi.ApuracaoIPIFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tax documents: the IPI and the ICMS assessments of a period, opened from the menu; Calcular sums
 * the tax of the period's fiscal books of the company into debits (outputs) and credits (inputs),
 * leaving the cancelled ones out, and the saved assessment holds the balance to pay.
 */
@Order(30)
class FiscalApuracaoProcessTest {

    /**
     * Saves a fiscal book of the logged company directly through CoreService. entradaSaida 1 marks
     * an output, whose IPI counts as a debit, and 0 marks an input, counted as a credit. Cancelado
     * may be null; the IPI test passes null for its input book and still expects it credited.
     */
    private static LivroFiscal livro(Date data, short entradaSaida, double ipiIndustria, double ipiComercio, Short cancelado) throws Exception {
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataLivro(data);
        l.setEntradaSaidaNaturezaOp(entradaSaida);
        l.setValorIpiIndustria(ipiIndustria);
        l.setValorIpiComercio(ipiComercio);
        l.setCancelado(cancelado);
        // The saved book is returned, although the IPI test does not use it.
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(LivroFiscal.class), l);
    }

    /**
     * Builds an ICMS book under a new CFOP with the given code. Only the CFOP is saved here; the
     * book stays unsaved until the caller adds it to an invoice's book list and saves that
     * invoice.
     */
    private static LivroFiscal livroIcms(Date data, String cfop, short entradaSaida, double icms, short cancelado) throws Exception {
        Cfop c = new Cfop();
        c.setCodigo(cfop);
        c.setDescricao("CFOP " + cfop);
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataLivro(data);
        // The CFOP is saved before it is set, because the book must point to a stored CFOP; each
        // call stores a new one, even for a code used before.
        l.setCfop(TelaCadastro.salvar(c));
        l.setEntradaSaidaNaturezaOp(entradaSaida);
        l.setValorIcms(icms);
        l.setCancelado(cancelado);
        return l;
    }

    /**
     * The books of the period are one output with 300 of industry IPI and 50 of commerce IPI, one
     * input with 120 and one cancelled output with 999. With a previous credit of 30, the expected
     * balance is 350 − 120 − 30 = 200.
     */
    @Test
    void assessesTheIpiOfAPeriodFromItsFiscalBooks() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // A day of its own, far ahead, so that no book of an earlier run falls in the period.
        Date dia = new GregorianCalendar(2200 + (int) (System.nanoTime() % 700), Calendar.MARCH, 15).getTime();
        // An output that is not cancelled: both IPI values add to the debits, 300 + 50 = 350.
        livro(dia, (short) 1, 300.0, 50.0, (short) 0);
        // An input with a null cancelled flag, which still counts as a credit of 120.
        livro(dia, (short) 0, 120.0, 0.0, null);
        // A cancelled output; its 999 must not appear in the debits.
        livro(dia, (short) 1, 999.0, 0.0, (short) 1);

        // The day is computed once and used for the book dates, the three period fields and the
        // lookup after saving. For a mark of 1234567 the year is 2200 + 467 = 2667.
        ApuracaoIPIFrame tela = (ApuracaoIPIFrame) UiTestSupport.openScreen(ApuracaoIPIFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoDoubleTextField) field(tela, "txtSaldoCredorAnterior")).setDouble(30.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Calcular fills debits, credits and balances from the books of the period.
        click(button(tela, "Calcular"));
        ContatoDoubleTextField devedor = field(tela, "txtSaldoDevedor");
        // The balance field stays null or zero until the calculation finishes, so a positive value
        // shows it is done.
        waitUntil(() -> devedor.getDouble() != null && devedor.getDouble() > 0, "the balance");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The state is back at 0 while the save may still be running, so the wait also requires
        // saving() to be false.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        // Clears the session so the lookup reads the stored assessment rather than objects already
        // in memory.
        CoreBdUtil.getInstance().getSession().clear();
        // A unique result is expected for this start date, which holds only because the day
        // belongs to this run alone.
        ApuracaoIPI salva = (ApuracaoIPI) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoIPI.class), "dataInicial", dia, 0);
        // 300 + 50 from the only output that is not cancelled; the cancelled 999 is left out.
        assertEquals(350.0, salva.getValorDebitos(), 0.001);
        assertEquals(120.0, salva.getValorCreditos(), 0.001);
        // The previous credit typed on the screen is stored as it was given.
        assertEquals(30.0, salva.getSaldoCredorAnterior(), 0.001);
        // 350 − 120 − 30 = 200.
        assertEquals(200.0, salva.getSaldoDevedor(), 0.001);
        // Nothing is carried forward as credit, because the debits exceed the credits plus the
        // previous credit.
        assertEquals(0.0, salva.getSaldoCredorTransportar(), 0.001);
    }

    /**
     * What the ICMS assessment's tabs list on opening: an adjustment code and a kind of document.
     */
    private static void cadastrosDaApuracaoIcms(long marca) throws Exception {
        TipoAjusteApuracaoIcms ajuste = new TipoAjusteApuracaoIcms();
        // For a mark of 1234567, the code is "SP02" followed by 4567, giving "SP024567".
        ajuste.setCodigo("SP02" + marca % 10000);
        ajuste.setDescricao("Outros creditos");
        TelaCadastro.salvar(ajuste);
        TipoDoc tipoDoc = new TipoDoc();
        // The modulo keeps the name short and different on each run; for a mark of 1234567 it is
        // "Guia 234567".
        tipoDoc.setNome("Guia " + marca % 1000000);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc.setDataCadastro(new Date());
        TelaCadastro.salvar(tipoDoc);
    }

    /**
     * The monthly own ICMS assessment (ApuracaoIcmsFrame): the ICMS booked for an own invoice
     * (output) and a supplier's invoice (input) of the month becomes its debits and credits, a
     * cancelled own invoice's book counts for nothing, the credit balance left by the month
     * before comes in as the previous balance, and the saved assessment holds the ICMS to pay.
     */
    @Test
    void assessesTheOwnIcmsOfAMonthFromTheInvoicesBooks() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The year is 3000 plus the mark modulo 6000; for a mark of 1234567 that is 7567, so the
        // whole month belongs to this run.
        int ano = 3000 + (int) (marca % 6000);
        // The month before, February, holds the assessment whose credit balance must carry over.
        Date anterior = new GregorianCalendar(ano, Calendar.FEBRUARY, 1).getTime();
        Date inicio = new GregorianCalendar(ano, Calendar.MARCH, 1).getTime();
        Date dia = new GregorianCalendar(ano, Calendar.MARCH, 12).getTime();
        Date fim = new GregorianCalendar(ano, Calendar.MARCH, 31).getTime();
        // The adjustment code and document kind are stored before the screen opens, because its
        // tabs list them on opening.
        cadastrosDaApuracaoIcms(marca);
        ApuracaoICMS mesAnterior = new ApuracaoICMS();
        mesAnterior.setEmpresa(StaticObjects.getLogedEmpresa());
        // This earlier assessment uses type 0, and the new one picks index 0 of cmbTipoApuracao,
        // so the two are of the same kind.
        mesAnterior.setTipoApuracao((short) 0);
        mesAnterior.setAnoMes(anterior);
        // The 30.0 credit left by February is expected back as the previous credit of March.
        mesAnterior.setSaldoCredor(30.0);
        TelaCadastro.salvar(mesAnterior);
        NotaFiscalPropria venda = new NotaFiscalPropria();
        venda.setEmpresa(StaticObjects.getLogedEmpresa());
        venda.setNumeroNota((int) (marca % 1000000));
        venda.setSerie("1");
        venda.setDataEmissaoNota(dia);
        // The sale's book also carries a 40.00 adjustment of sub-assessment 4 (calculation type 6),
        // which the general adjustment totals leave out.
        TipoAjusteICMSDocFiscal tipoSub4 = new TipoAjusteICMSDocFiscal();
        // For a mark of 1234567, the code is "SP60" followed by 4567, giving "SP604567".
        tipoSub4.setCodAjusteIcms("SP60" + marca % 10000);
        tipoSub4.setDescricao("Ajuste da sub-apuracao 4");
        tipoSub4.setCodReflexoApIcms("5");
        // The sub-assessment calculation type is set to "6", as the comment above describes.
        tipoSub4.setTipoApuracao("6");
        OutrasObrigLivroFiscal ajusteSub4 = new OutrasObrigLivroFiscal();
        ajusteSub4.setTipoAjusteIcmsDocFiscal(TelaCadastro.salvar(tipoSub4));
        ajusteSub4.setVlrIcmsIcmsST(40.0);
        ObservacaoLivroFiscal obs = new ObservacaoLivroFiscal();
        obs.getOutrasObrigLivroFiscal().add(ajusteSub4);
        // The adjustment and its observation are linked both ways, and the observation and the
        // book below are linked the same way, so that saving the invoice keeps the whole chain.
        ajusteSub4.setObservacaoLivroFiscal(obs);
        // An output book with 180 of ICMS, which becomes the month's whole debit.
        LivroFiscal livroVenda = livroIcms(dia, "5.102", (short) 1, 180.0, (short) 0);
        livroVenda.getObsLivroFiscal().add(obs);
        obs.setLivroFiscal(livroVenda);
        // The book is added to the invoice's list, so saving the invoice also saves the book and
        // its observation.
        venda.getLivrosFiscais().add(livroVenda);
        TelaCadastro.salvar(venda);
        NotaFiscalPropria cancelada = new NotaFiscalPropria();
        cancelada.setEmpresa(StaticObjects.getLogedEmpresa());
        cancelada.setNumeroNota((int) (marca % 1000000) + 1);
        cancelada.setSerie("1");
        cancelada.setDataEmissaoNota(dia);
        // The second invoice number is one higher than the first, so both invoices can share a
        // series; its cancelled book of 999 must add nothing.
        cancelada.getLivrosFiscais().add(livroIcms(dia, "5.102", (short) 1, 999.0, (short) 1));
        TelaCadastro.salvar(cancelada);
        NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
        compra.setEmpresa(StaticObjects.getLogedEmpresa());
        compra.setNumeroNota((int) (marca % 1000000));
        compra.setSerie("1");
        compra.setDataEntrada(dia);
        // An input book with 70 of ICMS on a supplier's invoice; it is the month's whole credit.
        compra.getLivrosFiscais().add(livroIcms(dia, "1.102", (short) 0, 70.0, (short) 0));
        TelaCadastro.salvar(compra);

        ApuracaoIcmsFrame tela = (ApuracaoIcmsFrame) UiTestSupport.openScreen(ApuracaoIcmsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
                ((ContatoComboBox) field(tela, "cmbTipoApuracao")).setSelectedIndex(0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Calcular reads the books of the month and the previous assessment.
        click(button(tela, "Calcular"));
        ContatoDoubleTextField devedor = field(tela, "txtSaldoDevedor");
        waitUntil(() -> devedor.getDouble() != null && devedor.getDouble() > 0, "the balance");
        // The sub-assessments tab shows sub-assessment 4 with the adjustment; the user names it.
        Object sub = field(tela, "pnlSubApuracoes");
        // The sub-assessments tab selects sub-assessment 4 on its own, because of the type-6
        // adjustment on the sale's book.
        assertTrue(((ContatoRadioButton) field(sub, "rdbApuracao4")).isSelected(), "sub-assessment 4 shown");
        // The 40 of that adjustment appears in the sub-assessment, while the general debits stay
        // at 180.
        assertEquals(40.0, ((ContatoDoubleTextField) field(sub, "txtVrTotalCreditosEntradas")).getDouble(), 0.001);
        ContatoToolbarItens itensSub = field(sub, "contatoToolbarItens1");
        ContatoTextField descricaoSub = field(sub, "txtDescricao");
        // The sub-assessment is named through its own tab toolbar, Editar then Salvar, before the
        // assessment is saved on the main toolbar.
        click(button(itensSub, "Editar"));
        onEdt(() -> descricaoSub.setText("Sub-apuracao 4"));
        click(button(itensSub, "Salvar"));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        // Clears the session so that the assessment, with its sub-assessments, is read from the
        // database.
        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoICMS salva = (ApuracaoICMS) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoICMS.class), "dataInicial", inicio, 0);
        // Exactly one sub-assessment is stored, the one numbered 4.
        assertEquals(1, salva.getSubApuracoes().size());
        assertEquals((short) 4, (short) salva.getSubApuracoes().get(0).getIndicadorSubApuracao());
        assertEquals(180.0, salva.getValorDebitos(), 0.001);
        assertEquals(70.0, salva.getValorCreditos(), 0.001);
        assertEquals(30.0, salva.getSaldoCredorAnterior(), 0.001);
        // 180 − 70 − 30 = 80 of ICMS to pay.
        assertEquals(80.0, salva.getSaldoDevedor(), 0.001);
        // No credit is left, because the debits exceed the credits plus the previous credit.
        assertEquals(0.0, salva.getSaldoCredor(), 0.001);
    }

    /**
     * The ICMS assessment refuses to save a second own ICMS assessment of a month the company has
     * one of already, with its own message, and stores nothing.
     */
    @Test
    void refusesASecondOwnIcmsAssessmentOfTheSameMonth() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // October of a year from 3000 to 8999, here used for the assessment date and both period
        // dates.
        Date mes = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.OCTOBER, 1).getTime();
        cadastrosDaApuracaoIcms(marca);
        ApuracaoICMS existente = new ApuracaoICMS();
        existente.setEmpresa(StaticObjects.getLogedEmpresa());
        existente.setTipoApuracao((short) 0);
        // The existing assessment of the month is saved with type 0, the same kind the screen will
        // pick at index 0.
        existente.setAnoMes(mes);
        existente.setDataInicial(mes);
        existente.setDataFinal(mes);
        TelaCadastro.salvar(existente);

        ApuracaoIcmsFrame tela = (ApuracaoIcmsFrame) UiTestSupport.openScreen(ApuracaoIcmsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(mes);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(mes);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(mes);
                ((ContatoComboBox) field(tela, "cmbTipoApuracao")).setSelectedIndex(0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The save is attempted without Calcular; it is refused on the month alone.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The refusal is awaited by its exact text and closed with OK.
        UiTestSupport.answer("J\u00e1 existe uma apura\u00e7\u00e3o deste tipo para o m\u00eas informado", JOptionPane.OK_OPTION);
        // State 2 shows the screen is still in insert mode, so nothing was saved.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // The refused insert is cancelled and the confirmation answered with Yes, so the screen
        // returns to state 0.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a opera\u00e7\u00e3o?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused assessment to be dropped");

        CoreBdUtil.getInstance().getSession().clear();
        // Only the assessment saved before the screen was opened has this month.
        assertEquals(1, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ApuracaoICMS.class), "anoMes", mes, 0, null, true).size());
    }
}
