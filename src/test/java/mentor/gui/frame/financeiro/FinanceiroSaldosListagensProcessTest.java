/*
 * Exercises three financial balance reports through their screens. Each test saves its own data
 * directly: value accounts with bank movements, or titles with settlements. It then fills the
 * screen's filters on the event thread and prints through the screen's PrintReportPanel, which
 * other test classes' helpers turn into a list of text cells. Every test first triggers the
 * screen's validation message. It then waits out the print panel's three-second guard and prints
 * for real, checking which names and amounts appear. Days derived from a per-run mark keep one
 * run's data apart from another's.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemevolucaosaldodevedor.ListagemEvolucaoSaldoDevedorFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.relatorios.ListagemDetalhamentoSaldoAgenciaValorFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemSaldoTitulosAberto;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Balance listings of the financial module: the detail of the value accounts' movements and the
 * evolution of the receivable titles' balance between two dates.
 */
@Order(30)
class FinanceiroSaldosListagensProcessTest {

    /**
     * Saves the account straight through the DAO, with no screen involved.
     */
    private static ContaValores conta(String descricao) throws Exception {
        ContaValores conta = new ContaValores();
        conta.setDescricao(descricao);
        conta.setAtivo((short) 1);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ContaValores.class), conta);
    }

    /**
     * Launch and compensation dates are both the given day, so a one-day period covers the
     * movement by either date.
     */
    private static void movimento(ContaValores conta, double valor, Date dia, String historico) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(conta);
        m.setDebCred((short) 1);
        m.setValor(valor);
        m.setDataLancamento(dia);
        m.setDataCompensacao(dia);
        m.setHistorico(historico);
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(MovimentoBancario.class), m);
    }

    /**
     * Detalhamento de saldo por conta valor, analytic, filtered by account: with the filter on and
     * no account it is refused; with the account the test registers, its credit of the day is
     * listed with its history and value, the credit of another account of the same day is not.
     */
    @Test
    void detalhamentoListaMovimentosDaConta() throws Exception {
        MainFrame main = loggedIn();
        // The mark is the last six digits of the nanosecond clock.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so the day starts at midnight like the date
        // fields.
        c.clear();
        c.set(1930, Calendar.JANUARY, 1);
        // Day count is the mark mod 8000, e.g. m = 123456 gives 3456 days after 01/01/1930, so the
        // day varies with each run.
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 8000));
        Date dia = c.getTime();
        ContaValores conta = conta("DETALHE FIN " + m);
        ContaValores outra = conta("OUTRA DETALHE FIN " + m);
        movimento(conta, 75.0, dia, "CREDITO DET " + m);
        movimento(outra, 33.0, dia, "OUTRO DET " + m);

        ListagemDetalhamentoSaldoAgenciaValorFrame tela = (ListagemDetalhamentoSaldoAgenciaValorFrame) UiTestSupport.openScreen(ListagemDetalhamentoSaldoAgenciaValorFrame.class.getName());
        ContatoRangeDateField periodo = field(tela, "rangeDate");
        ContatoDateTextField inicial = field(periodo, "txtDataInicial");
        ContatoDateTextField fim = field(periodo, "txtDataFinal");
        // Turning on the account filter while both account fields are still empty is what draws
        // the refusal below.
        ContatoCheckBox filtrarConta = field(tela, "chkFiltrarContaValores");
        RangeEntityFinderFrame contas = field(tela, "rangeEntityContaValores");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            filtrarConta.setSelected(true);
        });
        // Time of the refused click, used later to wait out the print panel's guard.
        long recusado = System.currentTimeMillis();
        click(imprimir.getBtnOk());
        String recusa = answer("Informe a Conta Valores Inicial", JOptionPane.OK_OPTION);
        assertTrue(recusa.contains("Conta Valores Inicial"), recusa);

        onEdt(() -> {
            // The same account at both ends of the range narrows the report to it alone.
            contas.getPnlInicial().setAndShowCurrentObject(conta);
            contas.getPnlFinal().setAndShowCurrentObject(conta);
        });
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(Math.max(0, recusado + 3500 - System.currentTimeMillis()));
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, imprimir);
        int i = textos.indexOf("CREDITO DET " + m);
        assertTrue(i >= 0, () -> String.join("\n", textos));
        // The value must appear in the history cell or one of the next two, written as 75.00 or
        // 75,00.
        assertTrue(textos.subList(i, Math.min(textos.size(), i + 3)).stream().anyMatch(x -> x != null && x.matches("75[.,]00")), () -> String.join("\n", textos));
        // The other account's movement on the same day must be left out.
        assertFalse(textos.contains("OUTRO DET " + m), () -> String.join("\n", textos));
    }

    /**
     * Evolução do saldo devedor, filtered by due date: a base date after the limit date is
     * refused; between the issue day and two days later, the receivable title of 150.00 with a
     * write-off of 40.00 settled the next day shows 150.00 at the base date and 110.00 at the
     * limit date; the title of the same due date issued after the limit date is not listed.
     */
    @Test
    void evolucaoSaldoDevedorEntreDataBaseELimite() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        // A different base year from the detail test; dia, seguinte, limite and depois are four
        // consecutive days.
        c.set(1940, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 8000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date seguinte = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date limite = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date depois = c.getTime();
        Titulo t = FinanceiroListagensTitulosProcessTest.titulo("DEVEDOR FIN " + m, dia, 110.0);
        FinanceiroListagensTitulosProcessTest.baixa(t, 40.0, seguinte);
        Titulo tardio = FinanceiroListagensTitulosProcessTest.titulo("TARDIO FIN " + m, dia, 150.0);
        // The late title keeps its due date on dia, but its issue date is moved after the limit
        // and it is saved again, so only the issue date can keep it out.
        tardio.setDataEmissao(depois);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Titulo.class), tardio);

        ListagemEvolucaoSaldoDevedorFrame tela = (ListagemEvolucaoSaldoDevedorFrame) UiTestSupport.openScreen(ListagemEvolucaoSaldoDevedorFrame.class.getName());
        ContatoDateTextField base = field(tela, "txtDataBase");
        ContatoDateTextField dataLimite = field(tela, "txtDataLimite");
        ContatoCheckBox chkVencimento = field(tela, "chkDataVencimento");
        ContatoDateTextField vencimentoInicial = field(tela, "txtDataVencimentoInicial");
        ContatoDateTextField vencimentoFinal = field(tela, "txtDataVencimentoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            // The base date is set after the limit date on purpose, to draw the refusal.
            base.setCurrentDate(limite);
            dataLimite.setCurrentDate(dia);
            chkVencimento.setSelected(true);
            vencimentoInicial.setCurrentDate(dia);
            vencimentoFinal.setCurrentDate(dia);
        });
        long recusado = System.currentTimeMillis();
        click(imprimir.getBtnOk());
        String recusa = answer("Data Limite deve ser maior", JOptionPane.OK_OPTION);
        assertTrue(recusa.contains("data base"), recusa);

        onEdt(() -> {
            base.setCurrentDate(dia);
            dataLimite.setCurrentDate(limite);
        });
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(Math.max(0, recusado + 3500 - System.currentTimeMillis()));
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, imprimir);
        int i = textos.indexOf("DEVEDOR FIN " + m);
        assertTrue(i >= 0, () -> String.join("\n", textos));
        // The six cells from the title's name on are treated as its row.
        List<String> linha = textos.subList(i, Math.min(textos.size(), i + 6));
        assertTrue(linha.stream().anyMatch(x -> x != null && x.matches("150[.,]00")), () -> String.join("\n", textos));
        assertTrue(linha.stream().anyMatch(x -> x != null && x.matches("110[.,]00")), () -> String.join("\n", textos));
        assertFalse(textos.contains("TARDIO FIN " + m), () -> String.join("\n", textos));
    }

    /**
     * Listagem Saldo Titulos Aberto: refused as it opens, neither receivable nor payable chosen
     * ("Selecione Pagamento/Recebimento."); then, receivable, for a person and a collection portfolio of their own, with the
     * balance at 28/02/1987: the title of 301.00 issued on 10/01 with 100.00 settled on 20/01 and
     * 50.00 on 10/03 is listed with 201.00 open, and neither the title issued on 10/03 (302.00)
     * nor the one settled in full on 15/02 (303.00).
     */
    @Test
    void saldoDosTitulosNaDataDaPosicao() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE SALDO " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA SALDO " + m);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira = TelaCadastro.salvar(carteira);
        // At 28/02/1987: 301.00 minus the 100.00 of 20/01 leaves 201.00, and the 50.00 of 10/03
        // comes after the position, so it is not subtracted.
        Titulo aberto = tituloDaCarteira(pessoa, carteira, dia.parse("10/01/1987"), 301.0);
        baixa(aberto, 100.0, dia.parse("20/01/1987"));
        baixa(aberto, 50.0, dia.parse("10/03/1987"));
        tituloDaCarteira(pessoa, carteira, dia.parse("10/03/1987"), 302.0);
        // This title is settled in full on 15/02, so nothing of it is open at 28/02.
        baixa(tituloDaCarteira(pessoa, carteira, dia.parse("10/01/1987"), 303.0), 303.0, dia.parse("15/02/1987"));

        ListagemSaldoTitulosAberto tela = (ListagemSaldoTitulosAberto) UiTestSupport.openScreen(ListagemSaldoTitulosAberto.class.getName());
        String texto;
        // The finally block closes the screen even when a step fails.
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            click(imprimir.getBtnOk());
            answer("Selecione Pagamento/Recebimento.", JOptionPane.OK_OPTION);
            // This first print is refused because no receivable or payable option is chosen yet.
            Thread.sleep(3100); // the print panel takes no second click within 3 seconds
            Long idPessoa = pessoa.getIdentificador();
            Long idCarteira = carteira.getIdentificador();
            // The fields are looked up outside onEdt, so the Runnable below does not have to
            // handle the reflective lookup's checked exception.
            ContatoLongTextField[] ids = {field(tela, "txtIdPessoaInicial"), field(tela, "txtIdPessoaFinal"),
                field(tela, "txtIdCarteiraInicial"), field(tela, "txtIdCarteiraFinal")};
            ContatoDateTextField[] datas = {field(tela, "txtDataEmissao"), field(tela, "txtDataVencimentoInicial"), field(tela, "txtDataVencimentoFinal")};
            ContatoRadioButton recebimento = field(tela, "rdbRecebimento");
            onEdt(() -> {
                ids[0].setLong(idPessoa);
                ids[1].setLong(idPessoa);
                ids[2].setLong(idCarteira);
                ids[3].setLong(idCarteira);
                recebimento.setSelected(true);
                try {
                    datas[0].setCurrentDate(dia.parse("28/02/1987"));
                    datas[1].setCurrentDate(dia.parse("01/01/1987"));
                    datas[2].setCurrentDate(dia.parse("31/12/1987"));
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(e);
                }
            });
            // The saved date fields are set inside the Runnable, so their parse exception is
            // rethrown unchecked there.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the open titles balance"));
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("CLIENTE SALDO " + m), texto);
        // Amounts are accepted with either a comma or a dot as decimal separator.
        assertTrue(texto.contains("301,00") || texto.contains("301.00"), texto);
        assertTrue(texto.contains("201,00") || texto.contains("201.00"), texto);
        assertFalse(texto.contains("302,00") || texto.contains("302.00"), texto);
        assertFalse(texto.contains("303,00") || texto.contains("303.00"), texto);
    }

    /**
     * Builds a receivable title for the given person and portfolio. Registration, competence,
     * entry and due dates all equal the issue date, and the title starts fully open.
     */
    private static Titulo tituloDaCarteira(Pessoa pessoa, CarteiraCobranca carteira, Date emissao, double valor) throws Exception {
        Titulo t = new Titulo();
        t.setPessoa(pessoa);
        t.setCarteiraCobranca(carteira);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataCadastro(emissao);
        t.setDataEmissao(emissao);
        t.setDataCompetencia(emissao);
        t.setDataEntradaSaida(emissao);
        t.setDataVencimento(emissao);
        return TelaCadastro.salvar(t);
    }

    /**
     * Builds a group, its forms record and the settlement, linked both ways through the group's
     * and the forms' lists; only the group is passed to salvar.
     */
    private static void baixa(Titulo titulo, double valor, Date dia) throws Exception {
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setPagRec((short) 1);
        // The settlement's registration and liquidation dates are both the given day, which the
        // test compares against the position date.
        grupo.setDataCadastro(dia);
        grupo.setDataLiquidacao(dia);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setFormaPagamento((short) 12);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(valor);
        baixa.setTotalOperacao(valor);
        baixa.setGrupoDeBaixa(grupo);
        baixa.setGrupoDeBaixaFormas(formas);
        formas.getBaixaTitulo().add(baixa);
        grupo.getGrupoDeBaixaFormas().add(formas);
        TelaCadastro.salvar(grupo);
    }
}
