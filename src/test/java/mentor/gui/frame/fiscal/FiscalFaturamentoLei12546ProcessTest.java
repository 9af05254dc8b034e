/*
 * Checks the law 12.546 billing listing against two invoices of one day that it saves directly.
 * Each invoice has one item whose product carries its own NCM and whose fiscal-book line holds the
 * total, IPI and ICMS ST. The test adds one NCM range in the listing's table, limits both dates to
 * that day and prints the report to text. It then checks the order of the section headings and
 * invoice numbers, and the printed values in either decimal style.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.relatorios.ListagemRelacaoFatLEI12546Frame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The billing listing of the payroll relief law 12.546 ({@link ListagemRelacaoFatLEI12546Frame}):
 * the own invoices of a period split by the NCM ranges given.
 */
@Order(30)
class FiscalFaturamentoLei12546ProcessTest {

    /**
     * Saves the NCM, the product, the fiscal-book line and finally the invoice. Each child is
     * saved first so the invoice refers to stored instances. Series "5" makes each invoice appear
     * as number/5 in the report, which the assertions search for. The single item has quantity 1.
     */
    private static void notaDoDia(Date dia, int numero, SituacaoDocumento situacao, Cfop cfop, String ncm, double total, double ipi, double st) throws Exception {
        Ncm n = new Ncm();
        n.setCodigo(ncm);
        n.setDescricao("NCM " + ncm);
        Produto p = new Produto();
        p.setNome("Produto LEI " + numero);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        p.setNcm(TelaCadastro.salvar(n));
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setCfop(cfop);
        livro.setValorTotal(total);
        livro.setVrIpiIndustria(ipi);
        livro.setVrIcmsSt(st);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("5");
        nota.setDataEmissaoNota(dia);
        nota.setSituacaoDocumento(situacao);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(TelaCadastro.salvar(p));
        item.setQuantidadeTotal(1.0);
        item.setItemNotaLivroFiscal(TelaCadastro.salvar(livro));
        // The item points back to the invoice and is added to its list, so both sides of the link
        // are set before the invoice is saved.
        nota.getItensNotaPropria().add(item);
        TelaCadastro.salvar(nota);
    }

    /**
     * Of two regular invoices of a day, the one whose product's NCM lies in the range given is
     * listed among the NCMs asked for with its value less IPI and ICMS ST (850.00), the other
     * among the rest (400.00), and the total sums both (1,250.00).
     */
    @Test
    void separaOFaturamentoPelosNcmsInformados() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The base number is 400000 plus the mark modulo 200000, and the second invoice takes the
        // next number.
        int numero = 400000 + (int) (marca % 200000);
        // The year is 2300 plus the mark modulo 90, so the day lies far from real data and changes
        // per run. A mark of 1234567 gives 1234567 % 90 = 37, which is 17 September 2337.
        Date dia = new GregorianCalendar(2300 + (int) (marca % 90), Calendar.SEPTEMBER, 17).getTime();
        SituacaoDocumento s = new SituacaoDocumento();
        s.setCodigo("00");
        SituacaoDocumento regular = TelaCadastro.salvar(s);
        Cfop c = new Cfop();
        c.setCodigo("5.101");
        c.setDescricao("Venda de producao " + marca);
        Cfop cfop = TelaCadastro.salvar(c);
        // 84149000 lies inside the range 84000000 to 84999999 entered below, and 1000 less 100 IPI
        // less 50 ST gives 850.
        notaDoDia(dia, numero, regular, cfop, "84149000", 1000.0, 100.0, 50.0);
        // 22030000 falls outside the range and has no deductions, so it lists 400. The grand total
        // is 850 + 400 = 1250.
        notaDoDia(dia, numero + 1, regular, cfop, "22030000", 400.0, 0.0, 0.0);

        ListagemRelacaoFatLEI12546Frame tela = (ListagemRelacaoFatLEI12546Frame) UiTestSupport.openScreen(ListagemRelacaoFatLEI12546Frame.class.getName());
        try {
            ContatoTable ncms = field(tela, "tblNCM");
            click(field(tela, "btnAdicionarNCM"));
            // The add button appends one row to the table as a Map, and the range is written into
            // that row.
            waitUntil(() -> ncms.getObjects().size() == 1, "a range of NCMs");
            // The row map and the date fields are changed on the event thread, with the range
            // bounds given as Long values.
            onEdt(() -> {
                Map faixa = (Map) ncms.getObjects().get(0);
                faixa.put("NCM_INICIAL", 84000000L);
                faixa.put("NCM_FINAL", 84999999L);
                try {
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                } catch (ReflectiveOperationException e) {
                    // The reflective field lookup throws a checked exception that the lambda can't
                    // declare, so it is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            });
            String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
            // The positions must rise from the filtered heading to the first invoice, the other
            // heading and the second invoice. Any missing text gives -1 and breaks the chain, so a
            // missing section fails too.
            int filtradas = textos.indexOf("Faturamento dos NCMs informados");
            int primeira = textos.indexOf(numero + "/5");
            int demais = textos.indexOf("Demais faturamentos");
            int segunda = textos.indexOf((numero + 1) + "/5");
            assertTrue(filtradas >= 0 && filtradas < primeira && primeira < demais && demais < segunda, textos);
            // Both comma and point decimals are accepted, since the report's number format depends
            // on the locale.
            assertTrue(textos.contains("850,00") || textos.contains("850.00"), textos);
            assertTrue(textos.contains("400,00") || textos.contains("400.00"), textos);
            assertTrue(textos.contains("1.250,00") || textos.contains("1,250.00"), textos);
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
