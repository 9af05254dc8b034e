/*
 * Checks the fiscal-coupon commission screen from coupons saved directly with items tied to a
 * representative. The first test calculates a June 2019 period on the screen and verifies the
 * amounts, the payable title and the representative column, both before and after saving. The
 * second saves a May 2018 calculation directly, then prints it from the screen through the
 * per-representative report and checks which coupons appear. Rows are picked out by representative
 * id with linhaDo, so rows of other representatives in the same period do not disturb the checks.
 */
package mentor.gui.frame.cupomfiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.ApuracaoComissaoCupomFiscalFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.RelatorioApuracaoPorRepresentante;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Commissions on fiscal coupons: per representative, the items sold in the period on coupons not
 * cancelled, at the representative's percentage, with the payable title of the commission.
 */
@Order(30)
class CupomFiscalComissaoProcessTest {

    /**
     * Builds one item per value given, numbered from 1, each of quantity 1, not cancelled and
     * credited to the representative; only the coupon carries the cancelled flag. For example,
     * values 200.0 and 100.0 give items 1 and 2 totalling 300.
     */
    private static void cupom(Date dia, long coo, short cancelado, Representante representante, double... valores) throws Exception {
        CupomFiscal cupom = new CupomFiscal();
        cupom.setEmpresa(StaticObjects.getLogedEmpresa());
        cupom.setDataEmissao(dia);
        cupom.setNrCOO(coo);
        cupom.setCancelado(cancelado);
        int n = 1;
        for (double valor : valores) {
            ItemCupomFiscal item = new ItemCupomFiscal();
            item.setCupomFiscal(cupom);
            item.setNrItem(n++);
            item.setRepresentante(representante);
            item.setQuantidadeTotal(1.0);
            item.setValorTotal(valor);
            item.setCancelado((short) 0);
            cupom.getItemCupomFiscal().add(item);
        }
        TelaCadastro.salvar(cupom);
    }

    /**
     * Two coupons of 300 and 100 plus a cancelled one of 900 in the period, one of 500 after it: at
     * 5% the representative's commission is 20.00 on 400.00 in 2 sales, with a title payable of
     * 20.00 to the representative's person due at the end of the period, all kept on saving; the
     * column "Representante" shows the representative's name before and after saving.
     */
    @Test
    void calculaAComissaoDosRepresentantes() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // A six-digit suffix that keeps this run's person name apart from earlier runs.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Date inicio = data.parse("01/06/2019");
        Date fim = data.parse("30/06/2019");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("REPRESENTANTE FIS " + marca);
        pessoa.setAtivo((short) 1);
        Representante novo = new Representante();
        novo.setPessoa(TelaCadastro.salvar(pessoa));
        novo.setAtivo((short) 1);
        // The 5% rate the calculation is expected to apply to the period's sales.
        novo.setPercentualComissao(5.0);
        Representante representante = TelaCadastro.salvar(novo);
        // Coupon 501 sums to 300 and 502 to 100, so 400 counts. 503 is cancelled and 504 falls
        // after 30/06, so neither counts. 5% of 400 gives 20, and the two coupons give two sales
        // even though they hold three items.
        cupom(data.parse("10/06/2019"), 501L, (short) 0, representante, 200.0, 100.0);
        cupom(data.parse("20/06/2019"), 502L, (short) 0, representante, 100.0);
        cupom(data.parse("21/06/2019"), 503L, (short) 1, representante, 900.0);
        cupom(data.parse("01/07/2019"), 504L, (short) 0, representante, 500.0);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(ApuracaoComissaoCupomFiscalFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable apuracoes = field(tela, "tblApuracoes");
        // Calculating before any dates are set is refused with the period message.
        click((AbstractButton) field(tela, "btnCalcularApuracao"));
        answer("Favor informar o periodo da apuração!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click((AbstractButton) field(tela, "btnCalcularApuracao"));
        // The row is waited for rather than read at once, because it has to appear in the table
        // after the click before it can be checked.
        waitUntil(() -> linhaDo(apuracoes.getObjects(), representante) != null, "the representative's commission");
        ItemApuracaoComissaoCupomFiscal linha = linhaDo(apuracoes.getObjects(), representante);
        // The column is compared with corrigeNome applied to the person's name.
        assertEquals(ToolString.corrigeNome(pessoa.getNome()), colunaRepresentante(apuracoes, representante));
        assertEquals(400.0, linha.getValorCupomFiscal(), 0.001);
        assertEquals(2, linha.getTotalVendasPeriodo());
        assertEquals(20.0, linha.getValorComissao(), 0.001);
        assertNotNull(linha.getTituloPagamento());
        assertEquals(20.0, linha.getTituloPagamento().getValor(), 0.001);
        // The title falls due on the last day of the period.
        assertEquals(fim, linha.getTituloPagamento().getDataVencimento());

        // Counts the side messages before saving, then waits for state 0, a dialog or a new side
        // message, and fails with the dialog's answer if one appeared.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the calculation to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the calculation to be saved");
        // The representative column must still read the same after the save.
        assertEquals(ToolString.corrigeNome(pessoa.getNome()), colunaRepresentante(apuracoes, representante));
        Long id = ((ApuracaoComissaoCupomFiscal) tela.getCurrentObject()).getIdentificador();
        // Clears the session so the calculation below is read back from the database.
        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoComissaoCupomFiscal salva = (ApuracaoComissaoCupomFiscal) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ApuracaoComissaoCupomFiscal.class), id);
        ItemApuracaoComissaoCupomFiscal item = linhaDo(salva.getItensApuracaoComissaoCupomFiscal(), representante);
        assertEquals(20.0, item.getValorComissao(), 0.001);
        // The payable title is kept on saving and belongs to the representative's person.
        assertEquals(pessoa.getNome(), item.getTituloPagamento().getPessoa().getNome());
        onEdt(main::closeScreen);
    }

    /** The column "Representante" of the representative's row, as the event thread paints it. */
    private static Object colunaRepresentante(ContatoTable apuracoes, Representante representante) throws Exception {
        // A one-slot array, because the lambda run on the event thread cannot assign a local
        // variable.
        Object[] valor = new Object[1];
        // Finds the representative's row position in the table's objects, then reads column 1 of
        // the model at that position.
        onEdt(() -> valor[0] = apuracoes.getModel().getValueAt(apuracoes.getObjects().indexOf(linhaDo(apuracoes.getObjects(), representante)), 1));
        return valor[0];
    }

    /**
     * Casts each row, keeps those whose representative has the same id, and returns the first of
     * them, or null when there are none.
     */
    private static ItemApuracaoComissaoCupomFiscal linhaDo(List<?> linhas, Representante representante) {
        List<ItemApuracaoComissaoCupomFiscal> doRepresentante = linhas.stream().map(o -> (ItemApuracaoComissaoCupomFiscal) o)
                .filter(i -> representante.getIdentificador().equals(i.getRepresentante().getIdentificador())).collect(Collectors.toList());
        return doRepresentante.isEmpty() ? null : doRepresentante.get(0);
    }

    /**
     * A commission calculation of its own for May 2018 with one representative, who sold on
     * coupons 7101 (250.00) and 7102 (150.00) in the period and on 7103 after it: found on the
     * screen, Imprimir, "Apuracao por Representante" prints the representative, the period and
     * the coupons of the period only.
     */
    @Test
    void imprimeAsVendasDoRepresentanteNaApuracao() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("REPRESENTANTE IMP " + marca);
        pessoa.setAtivo((short) 1);
        Representante novo = new Representante();
        novo.setPessoa(TelaCadastro.salvar(pessoa));
        novo.setAtivo((short) 1);
        novo.setPercentualComissao(5.0);
        Representante representante = TelaCadastro.salvar(novo);
        // Coupons 7101 and 7102 fall in May 2018 and 7103 in June, outside the period saved below.
        cupom(data.parse("03/05/2018"), 7101L, (short) 0, representante, 250.0);
        cupom(data.parse("28/05/2018"), 7102L, (short) 0, representante, 150.0);
        cupom(data.parse("02/06/2018"), 7103L, (short) 0, representante, 990.0);
        // The calculation is saved directly with one item whose figures match 5% of 250 plus 150
        // (400, two sales, 20), so the report is tested without the calculate button.
        ApuracaoComissaoCupomFiscal apuracao = new ApuracaoComissaoCupomFiscal();
        apuracao.setEmpresa(StaticObjects.getLogedEmpresa());
        apuracao.setDataCadastro(new Date());
        apuracao.setDataInicial(data.parse("01/05/2018"));
        apuracao.setDataFinal(data.parse("31/05/2018"));
        ItemApuracaoComissaoCupomFiscal item = new ItemApuracaoComissaoCupomFiscal();
        item.setApuracaoComissaoCupomFiscal(apuracao);
        item.setRepresentante(representante);
        item.setPercComissao(5.0);
        item.setTotalVendasPeriodo(2);
        item.setValorCupomFiscal(400.0);
        item.setValorComissao(20.0);
        apuracao.getItensApuracaoComissaoCupomFiscal().add(item);
        Long id = TelaCadastro.salvar(apuracao).getIdentificador();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(ApuracaoComissaoCupomFiscalFrame.class.getName());
        // Returns the report window opened for the record with this id.
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        String texto;
        try {
            // Takes the first RelatorioApuracaoPorRepresentante panel found in the window, since
            // the predicate accepts any.
            RelatorioApuracaoPorRepresentante painel = UiTestSupport.find(janela, RelatorioApuracaoPorRepresentante.class, p -> true);
            // the row a user sees before printing, read on the event thread: a print task started
            // while the event thread still loads the name to paint it reads it through the event
            // thread's temporary session, which closes under it
            ContatoTable representantes = field(painel, "tblItensRepresentante");
            Object[] linha = new Object[1];
            onEdt(() -> linha[0] = representantes.getValueAt(0, 0));
            // The first cell must hold the run's suffix, which ties the row to this test's
            // representative.
            assertTrue(String.valueOf(linha[0]).contains(marca), String.valueOf(linha[0]));
            PrintReportPanel imprimir = field(painel, "prpImpressaoRelatorio");
            // The printed lines are joined with newlines so the checks below can search one text.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the representative's commission report"));
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        // The report shows the representative as "id - name", prints the period in dd/MM/yyyy, and
        // lists only coupons from inside the period.
        assertTrue(texto.contains(representante.getIdentificador() + " - " + pessoa.getNome()), texto);
        assertTrue(texto.contains("01/05/2018 a 31/05/2018"), texto);
        assertTrue(texto.contains("7101") && texto.contains("7102"), texto);
        assertTrue(!texto.contains("7103"), texto);
    }
}
