/*
 * Seeds titles to pay and receive and checks what five title listings print for them. Titles and
 * write-offs come from the helpers FinanceiroListagensTitulosProcessTest.titulo and baixa. Some of
 * them are changed and saved again with CoreService.simpleSave. Each test dates its data some days
 * after 1 Jan 1850, taken from m (a value from System.nanoTime()), and tags descriptions with m.
 * It then opens the listing screen, sets the filters inside onEdt, and reads the report texts from
 * FinanceiroListagensTitulosProcessTest.listar(main, panel).
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.UiTestSupport;
import mentor.gui.frame.financeiro.relatorios.ListagemGeralTitulosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemRazaoAnaliticoTitulosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosPRPorDataPRFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosPagarReceberDataVencimentoFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosPagarReceberFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of titles to pay and receive, printed from their menu nodes on titles the test enters.
 */
@Order(30)
class FinanceiroListagensPagarReceberProcessTest {

    /**
     * Títulos a pagar/receber por carteira, by due date: a provisioned receivable title of that
     * day, with no collection wallet, is listed under "Títulos Sem Carteira de Cobrança" when the
     * option to list those is ticked.
     */
    @Test
    void titulosSemCarteiraDeCobranca() throws Exception {
        MainFrame main = loggedIn();
        // The date is 1 Jan 1850 plus m % 15000 days, so 0 to 14999 days later. Example: m = 20000
        // gives 5000 days.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1850, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 15000));
        Date dia = c.getTime();
        Titulo t = FinanceiroListagensTitulosProcessTest.titulo("SEM CARTEIRA " + m, dia, 150.0);
        // the listing joins the person's complement
        Pessoa p = t.getPessoa();
        // A new Complemento is saved and set on the title's person, and the person is saved again
        // so the stored person refers to it.
        p.setComplemento(CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Complemento.class), new Complemento()));
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Pessoa.class), p);

        ListagemTitulosPagarReceberFrame tela = (ListagemTitulosPagarReceberFrame) UiTestSupport.openScreen(ListagemTitulosPagarReceberFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        AbstractButton vencimento = field(tela, "rdbVencimento");
        AbstractButton provisionado = field(tela, "rdbProvisionado");
        AbstractButton recebimento = field(tela, "rdbRecebimento");
        ContatoCheckBox semCarteira = field(tela, "chcListarTitulosSemCartCobr");
        // setSelected changes the button state and fires item and change events, but no action
        // events. Unlike doClick, it does not run listeners bound only to actions.
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            vencimento.setSelected(true);
            provisionado.setSelected(true);
            recebimento.setSelected(true);
            semCarteira.setSelected(true);
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        // Only the section heading is checked, not the title's own description.
        assertTrue(textos.contains("Títulos Sem Carteira de Cobrança"), () -> String.join("\n", textos));
    }

    /**
     * Títulos a pagar/receber por vencimento, for one person up to a date: the provisioned
     * receivable title still open is listed, the one of the same person already paid is not.
     */
    @Test
    void titulosEmAbertoAteOVencimento() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1850, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 15000));
        Date dia = c.getTime();
        Titulo aberto = FinanceiroListagensTitulosProcessTest.titulo("VENCIMENTO " + m, dia, 150.0);
        // A second title with the same description, created with 0.0 instead of 150.0, is moved to
        // the first title's person and saved again. Since both share the description, the name
        // check alone cannot tell them apart. The 150.00 value and the record count of 1 do.
        Titulo pago = FinanceiroListagensTitulosProcessTest.titulo("VENCIMENTO " + m, dia, 0.0);
        pago.setPessoa(aberto.getPessoa());
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), pago);
        // The person's id is read once. It then fills both ends of the person range, so the
        // listing covers that one person.
        Long pessoa = aberto.getPessoa().getIdentificador();

        ListagemTitulosPagarReceberDataVencimentoFrame tela = (ListagemTitulosPagarReceberDataVencimentoFrame) UiTestSupport.openScreen(ListagemTitulosPagarReceberDataVencimentoFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtPessoaInicial");
        ContatoLongTextField fim = field(tela, "txtPessoaFinal");
        ContatoDateTextField ate = field(tela, "txtDataVencimento");
        AbstractButton recebimento = field(tela, "rdbRecebimento");
        AbstractButton provisionados = field(tela, "rdbProvisionados");
        onEdt(() -> {
            inicial.setLong(pessoa);
            fim.setLong(pessoa);
            ate.setCurrentDate(dia);
            recebimento.setSelected(true);
            provisionados.setSelected(true);
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        assertTrue(textos.contains("VENCIMENTO " + m), () -> String.join("\n", textos));
        // The pattern accepts a dot or a comma as the decimal separator. matches() tests the whole
        // text, so "1150,00" does not pass.
        assertTrue(textos.stream().anyMatch(x -> x.matches("150[.,]00")), () -> String.join("\n", textos));
        // This exact text holds only when the paid title of the same person is left out.
        assertTrue(textos.contains("Total de registros: 1"), () -> String.join("\n", textos));
    }

    /**
     * Listagem geral de títulos, receivable and provisioned, filtered by due date: the receivable
     * title of that day is listed with its value, its number and its person's code as whole
     * numbers, the payable one of the same day is not.
     */
    @Test
    void listagemGeralDosTitulosAReceberDoVencimento() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1850, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 15000));
        Date dia = c.getTime();
        Titulo receber = FinanceiroListagensTitulosProcessTest.titulo("RECEBER GERAL " + m, dia, 150.0);
        Titulo pagar = FinanceiroListagensTitulosProcessTest.titulo("PAGAR GERAL " + m, dia, 150.0);
        // pagRec is set to 0 on the second title before it is saved again. This is the title the
        // receivable filter is expected to drop.
        pagar.setPagRec((short) 0);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), pagar);

        ListagemGeralTitulosFrame tela = (ListagemGeralTitulosFrame) UiTestSupport.openScreen(ListagemGeralTitulosFrame.class.getName());
        ContatoCheckBox datas = field(tela, "chkDatas");
        ContatoCheckBox vencimento = field(tela, "chkDataVencimento");
        ContatoDateTextField inicial = field(tela, "txtDataVenciInicial");
        ContatoDateTextField fim = field(tela, "txtDataVenciFinal");
        AbstractButton recebimento = field(tela, "rdbRecebimento");
        AbstractButton provisionados = field(tela, "rdbProvisionados");
        onEdt(() -> {
            // Both check boxes are ticked so that the due-date range applies.
            datas.setSelected(true);
            vencimento.setSelected(true);
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            recebimento.setSelected(true);
            provisionados.setSelected(true);
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        assertTrue(textos.contains("RECEBER GERAL " + m), () -> String.join("\n", textos));
        // contains() compares whole texts, so the title's id and the person's id must each appear
        // as a plain whole number.
        assertTrue(textos.contains(String.valueOf(receber.getIdentificador()))
                && textos.contains(String.valueOf(receber.getPessoa().getIdentificador())), () -> String.join("\n", textos));
        assertTrue(!textos.contains("PAGAR GERAL " + m), () -> String.join("\n", textos));
        assertTrue(textos.contains("Total de registros: 1"), () -> String.join("\n", textos));
    }

    /**
     * Títulos pagos/recebidos por data de liquidação: of a receivable title with write-offs of
     * 40.00 (liquidated the next day) and 10.00 (a week after), the listing of the next day shows
     * the person with the 40.00 received only; with the form Cheque unticked, a title settled by
     * cheque that day is left out.
     */
    @Test
    void titulosRecebidosNaDataDeLiquidacao() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1850, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 15000));
        Date dia = c.getTime();
        // seguinte is dia + 1 and semana is dia + 7 (1 + 6 days). Example: dia 1 Mar gives
        // seguinte 2 Mar and semana 8 Mar.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date seguinte = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 6);
        Date semana = c.getTime();
        Titulo t = FinanceiroListagensTitulosProcessTest.titulo("RECEBIDO PR " + m, dia, 100.0);
        // The 40.0 write-off falls on seguinte and the 10.0 one on semana. A listing limited to
        // seguinte should show only the 40.00.
        FinanceiroListagensTitulosProcessTest.baixa(t, 40.0, seguinte);
        FinanceiroListagensTitulosProcessTest.baixa(t, 10.0, semana);
        Titulo cheque = FinanceiroListagensTitulosProcessTest.titulo("CHEQUE PR " + m, dia, 0.0);
        // The fourth argument, 0, sets this write-off apart from the others. The test expects this
        // title to be absent once chcCheque is unticked.
        FinanceiroListagensTitulosProcessTest.baixa(cheque, 150.0, seguinte, (short) 0);

        ListagemTitulosPRPorDataPRFrame tela = (ListagemTitulosPRPorDataPRFrame) UiTestSupport.openScreen(ListagemTitulosPRPorDataPRFrame.class.getName());
        ContatoCheckBox data = field(tela, "chkFiltrarData");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        AbstractButton recebimento = field(tela, "rdbRecebimento");
        ContatoCheckBox formaCheque = field(tela, "chcCheque");
        onEdt(() -> {
            data.setSelected(true);
            // A one-day range on seguinte, the date of the 40.00 write-off and of the other
            // title's 150.0 write-off.
            inicial.setCurrentDate(seguinte);
            fim.setCurrentDate(seguinte);
            recebimento.setSelected(true);
            formaCheque.setSelected(false);
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        assertTrue(textos.contains("RECEBIDO PR " + m), () -> String.join("\n", textos));
        assertTrue(textos.stream().anyMatch(x -> x.matches("40[.,]00")), () -> String.join("\n", textos));
        // No text may read 10.00 or 10,00. The write-off dated semana lies outside the range.
        assertTrue(textos.stream().noneMatch(x -> x.matches("10[.,]00")), () -> String.join("\n", textos));
        assertTrue(!textos.contains("CHEQUE PR " + m), () -> String.join("\n", textos));
    }

    /**
     * Razão analítico de títulos of one person over the week of its realized receivable title
     * (with write-offs inside the week): the person is listed once, opening with the balance of
     * the 150.00 title issued the first day and paid 40.00 and 10.00 that day: 100.00, the title
     * counted once however many payments it has.
     */
    @Test
    void razaoAnaliticoDaPessoa() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1850, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 15000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date seguinte = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 6);
        Date semana = c.getTime();
        Titulo t = FinanceiroListagensTitulosProcessTest.titulo("RAZAO " + m, dia, 100.0);
        // the ledger takes the titles flagged 1 in provisao
        t.setProvisao((short) 1);
        t = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), t);
        FinanceiroListagensTitulosProcessTest.baixa(t, 40.0, seguinte);
        FinanceiroListagensTitulosProcessTest.baixa(t, 10.0, semana);
        // A second title of the same person gets two write-offs on dia itself, the first day of
        // the range.
        Titulo aberto = FinanceiroListagensTitulosProcessTest.titulo("RAZAO ABERTO " + m, dia, 100.0);
        aberto.setPessoa(t.getPessoa());
        aberto = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), aberto);
        FinanceiroListagensTitulosProcessTest.baixa(aberto, 40.0, dia);
        FinanceiroListagensTitulosProcessTest.baixa(aberto, 10.0, dia);
        Long pessoa = t.getPessoa().getIdentificador();

        ListagemRazaoAnaliticoTitulosFrame tela = (ListagemRazaoAnaliticoTitulosFrame) UiTestSupport.openScreen(ListagemRazaoAnaliticoTitulosFrame.class.getName());
        ContatoCheckBox filtrarData = field(tela, "chkFiltrarData");
        ContatoCheckBox filtrarPessoa = field(tela, "chkFiltrarPessoa");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoLongTextField pessoaInicial = field(tela, "txtIdPessoaInicial");
        ContatoLongTextField pessoaFinal = field(tela, "txtIdPessoaFinal");
        AbstractButton recebimento = field(tela, "rdbRecebimento");
        onEdt(() -> {
            filtrarData.setSelected(true);
            filtrarPessoa.setSelected(true);
            inicial.setCurrentDate(dia);
            // The range runs from dia to semana, so both write-offs of t fall inside it.
            fim.setCurrentDate(semana);
            pessoaInicial.setLong(pessoa);
            pessoaFinal.setLong(pessoa);
            recebimento.setSelected(true);
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        // indexOf compares whole texts, so "RAZAO ABERTO m" does not match "RAZAO m". The text
        // right after the first match must be the opening balance, 100.00 with either separator.
        int i = textos.indexOf("RAZAO " + m);
        assertTrue(i >= 0, () -> String.join("\n", textos));
        assertTrue(textos.get(i + 1).matches("100[.,]00"), () -> String.join("\n", textos));
        // A count of one means the person appears once, whatever the number of titles and
        // write-offs.
        assertTrue(textos.contains("Total de registros: 1"), () -> String.join("\n", textos));
    }
}
