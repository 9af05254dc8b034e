package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemevolucaosaldodevedor.ListagemEvolucaoSaldoDevedorFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.relatorios.ListagemDetalhamentoSaldoAgenciaValorFrame;
import mentor.gui.frame.framework.main.MainFrame;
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

    private static ContaValores conta(String descricao) throws Exception {
        ContaValores conta = new ContaValores();
        conta.setDescricao(descricao);
        conta.setAtivo((short) 1);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ContaValores.class), conta);
    }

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
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1930, Calendar.JANUARY, 1);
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
        ContatoCheckBox filtrarConta = field(tela, "chkFiltrarContaValores");
        RangeEntityFinderFrame contas = field(tela, "rangeEntityContaValores");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            filtrarConta.setSelected(true);
        });
        long recusado = System.currentTimeMillis();
        click(imprimir.getBtnOk());
        String recusa = answer("Informe a Conta Valores Inicial", JOptionPane.OK_OPTION);
        assertTrue(recusa.contains("Conta Valores Inicial"), recusa);

        onEdt(() -> {
            contas.getPnlInicial().setAndShowCurrentObject(conta);
            contas.getPnlFinal().setAndShowCurrentObject(conta);
        });
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(Math.max(0, recusado + 3500 - System.currentTimeMillis()));
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, imprimir);
        int i = textos.indexOf("CREDITO DET " + m);
        assertTrue(i >= 0, () -> String.join("\n", textos));
        assertTrue(textos.subList(i, Math.min(textos.size(), i + 3)).stream().anyMatch(x -> x != null && x.matches("75[.,]00")), () -> String.join("\n", textos));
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
        List<String> linha = textos.subList(i, Math.min(textos.size(), i + 6));
        assertTrue(linha.stream().anyMatch(x -> x != null && x.matches("150[.,]00")), () -> String.join("\n", textos));
        assertTrue(linha.stream().anyMatch(x -> x != null && x.matches("110[.,]00")), () -> String.join("\n", textos));
        assertFalse(textos.contains("TARDIO FIN " + m), () -> String.join("\n", textos));
    }
}
