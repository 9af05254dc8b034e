/*
 * Drives two payroll payment screens end to end. Each test saves its own records directly with
 * TelaCadastro.salvar and opens a screen by its class name. It fills the screen's fields through
 * preencher, clicks its buttons and then reads the outcome back, either as the text drawn in the
 * JasperViewer report or as the entity reloaded from the store. A number taken from
 * System.nanoTime goes into names, codes and dates so that the assertions pick out this run's rows
 * among those of earlier runs. Expected dialogs are answered with answer, and an unexpected modal
 * message becomes a test failure carrying its text.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.GeracaoOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll payments from the menu: the net pay of the payrolls of a period listed by the bank of
 * each collaborator's salary account, and the titles of the payments made outside the bank.
 */
@Order(30)
class RhFolhaBancoProcessTest {

    /**
     * Shared day/month/year parser and formatter for every date the tests set or compare.
     * SimpleDateFormat is not thread-safe, so uses of it must not overlap across threads.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves a person, an active collaborator of the logged company and a finished MovimentoFolha
     * with the given net pay in the given period, and returns the saved collaborator. With banco
     * null no salary account is attached, which is the case the listing test expects under SEM
     * CONTA.
     */
    private static Colaborador folha(String nome, InstituicaoValores banco, AberturaPeriodo periodo, double liquido) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        if (banco != null) {
            ContaSalarioColaborador conta = new ContaSalarioColaborador();
            conta.setPessoa(pessoa);
            conta.setAtivo((short) 1);
            conta.setInstituicaoValor(banco);
            conta.setAgencia("1234");
            conta.setDvAgencia("5");
            conta.setContaCorrente("98765");
            conta.setDvContaCorrente("0");
            // The account is never saved on its own here; it is only reachable through the
            // person's collection when the person is saved.
            pessoa.getContaSalarioColaborador().add(conta);
        }
        Colaborador c = new Colaborador();
        // salvar returns the stored instance, and that returned object, not the local one, is what
        // the collaborator points to.
        c.setPessoa(TelaCadastro.salvar(pessoa));
        // Registration is B plus the nanosecond clock modulo 100000000, so at most eight digits: a
        // clock of 1234567890123 gives B67890123.
        c.setNumeroRegistro("B" + System.nanoTime() % 100000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(DIA.parse("01/02/2024"));
        c = TelaCadastro.salvar(c);
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(periodo);
        folha.setColaborador(c);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        // The net pay is set directly and no calculation runs, so the listing receives exactly the
        // value passed in.
        folha.setFinalizado((short) 1);
        folha.setVrSalarioLiquido(liquido);
        TelaCadastro.salvar(folha);
        return c;
    }

    /**
     * The net pay of a payroll kind in a month: each collaborator's net value under the bank of his
     * active salary account with agency and account, or under SEM CONTA without one; a payroll of
     * another kind is left out. Without the kind of payroll the screen refuses to print.
     */
    @Test
    void valoresLiquidosPorBanco() throws Exception {
        loggedIn();
        // marca lies between 0 and 999999 and tags every description and name, so the text checks
        // below match only this run's rows.
        long marca = System.nanoTime() % 1000000;
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha banco " + marca);
        tipo.setTipoFolha((short) 6);
        TipoCalculo calculo = TelaCadastro.salvar(tipo);
        TipoCalculo outroTipo = new TipoCalculo();
        outroTipo.setDescricao("Outra banco " + marca);
        // Both kinds get the same tipoFolha, so the kind chosen on the screen is the only thing
        // that separates their payrolls in the listing.
        outroTipo.setTipoFolha((short) 6);
        AberturaPeriodo[] periodos = new AberturaPeriodo[2];
        // The second kind is saved inline. The loop opens the same August 2039 period once for
        // each kind.
        for (TipoCalculo t : new TipoCalculo[]{calculo, TelaCadastro.salvar(outroTipo)}) {
            AberturaPeriodo aberta = new AberturaPeriodo();
            aberta.setTipoCalculo(t);
            aberta.setDataInicio(DIA.parse("01/08/2039"));
            aberta.setDataFinal(DIA.parse("31/08/2039"));
            aberta.setDataPagamento(DIA.parse("05/09/2039"));
            // periodos[0] is still null on the first pass, so the period of calculo lands at index
            // 0 and that of the other kind at index 1.
            periodos[periodos[0] == null ? 0 : 1] = TelaCadastro.salvar(aberta);
        }
        InstituicaoValores instituicao = new InstituicaoValores();
        // The bank number is 9 followed by marca % 100: marca 123456 gives 956, and marca 100005
        // gives 95.
        instituicao.setNrBanco("9" + marca % 100);
        instituicao.setNomeBanco("Banco RH1B " + marca);
        InstituicaoValores banco = TelaCadastro.salvar(instituicao);
        folha("Liquido Com Conta " + marca, banco, periodos[0], 2345.67);
        folha("Liquido Sem Conta " + marca, null, periodos[0], 1111.11);
        // The third payroll belongs to the other kind's period and must not show up in the
        // listing.
        folha("Liquido Outra Folha " + marca, banco, periodos[1], 999.99);

        // The fields below are reached by their names on the screen object, so renaming them on
        // the screen breaks this test.
        Object tela = UiTestSupport.openScreen("mentor.gui.frame.rh.relatorios.ListagemValoresLiquidosPorBancoFrame");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        JComboBox tipos = field(tela, "cmbTipoCalculoFolha");
        preencher(() -> {
            // Selects the option whose value is RelatorioService.VISUALIZAR, so the report comes
            // up in a viewer the test can read.
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/08/2039"));
            // The kind is cleared so that the first click meets the screen's check for a missing
            // payroll kind.
            tipos.setSelectedItem(null);
        });
        click(imprimir.getBtnOk());
        // answer waits for the dialog with that text and presses OK. assertNull then shows that no
        // report was produced.
        answer("Antes de gerar o relatório é preciso informe o Tipo de Folha", JOptionPane.OK_OPTION);
        assertNull(viewer());

        preencher(() -> tipos.setSelectedItem(calculo));
        // the print panel ignores a second click within 3 seconds of the first
        Thread.sleep(3100);
        // Messages are counted before the click, so only a message raised by this click can end
        // the wait.
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        // The wait ends on whichever comes first: the viewer, a modal message or a new non-modal
        // message.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing");
        if (messageDialog() != null) {
            // A modal message here means the listing failed. answer dismisses it, and the String
            // it returns becomes the failure text.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        // printedTexts yields the strings drawn on the report, joined with newlines so that
        // contains can search all of them at once. The viewer is disposed before the checks, so a
        // failing assertion does not leave it open.
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        // The bank name is accepted as saved or in upper case, since the report may print either
        // form.
        assertTrue(textos.contains("Banco: " + banco.getNrBanco() + " - Banco RH1B " + marca)
                || textos.contains("Banco: " + banco.getNrBanco() + " - BANCO RH1B " + marca), textos);
        assertTrue(textos.contains("Liquido Com Conta " + marca), textos);
        // Both grouping styles are accepted because the printed number follows the locale: 2345.67
        // reads 2.345,67 in Portuguese and 2,345.67 in English.
        assertTrue(textos.contains("2.345,67") || textos.contains("2,345.67"), textos);
        // Agency 1234 with check digit 5, printed either joined by a hyphen or run together.
        assertTrue(textos.contains("1234-5") || textos.contains("12345"), textos);
        assertTrue(textos.contains("Banco: SEM CONTA"), textos);
        assertTrue(textos.contains("Liquido Sem Conta " + marca), textos);
        assertFalse(textos.contains("Liquido Outra Folha " + marca), textos);
    }

    /**
     * The titles of the payroll payments of a date (Buscar Vencimentos de Folha): the net pay of
     * a termination paid that day to a collaborator without salary account, and the income tax it
     * withheld, are saved as titles to pay of that date. Without a date the search is refused.
     */
    @Test
    void titulosDosPagamentosForaDoBanco() throws Exception {
        // The main frame is kept to read the body panel's state and to close the screen at the
        // end.
        MainFrame main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Calendar dia = Calendar.getInstance();
        dia.setTime(DIA.parse("01/01/2045"));
        // The payment date is moved 0 to 4999 days past 01/01/2045 by marca, so marca 12345 adds
        // 2345 days. This makes it unlikely that the search also meets a termination left by
        // another run on that date.
        dia.add(Calendar.DAY_OF_MONTH, (int) (marca % 5000));
        Date pagamento = dia.getTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Rescindido Titulo " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setNumeroRegistro("T" + marca);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(DIA.parse("01/02/2024"));
        // The termination is saved directly, with dismissal and payment on the same date and no
        // salary account on the person. Its net 1500.00 and withheld 120.50 are the two values
        // expected as titles.
        Recisao rescisao = new Recisao();
        rescisao.setColaborador(TelaCadastro.salvar(c));
        rescisao.setEmpresa(StaticObjects.getLogedEmpresa());
        rescisao.setDataDemissao(pagamento);
        rescisao.setDataPagamento(pagamento);
        rescisao.setVlrLiquido(1500.0);
        rescisao.setVrlIrrf(120.5);
        TelaCadastro.salvar(rescisao);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen("mentor.gui.frame.rh.integracoes.financeira.GeracaoOutrosTitulosFolhaFrame");
        toolbar("Novo");
        // State 2 is the insert mode named in the wait's label. The search button is only clicked
        // once that state is reached.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(tela, "Buscar Vencimentos de Folha"));
        answer("Primeiro, informe uma data de Pagamento.", JOptionPane.OK_OPTION);
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(pagamento));
        click(button(tela, "Buscar Vencimentos de Folha"));
        ContatoTable titulos = field(tela, "tblTitulos");
        // The wait ends when rows appear or when a modal message reports why none were found.
        waitUntil(() -> titulos.getRowCount() > 0 || messageDialog() != null, "the titles of the date");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Two rows are expected, the termination's net pay and its withheld IRRF. A title for any
        // other record on the same date would change this count.
        assertEquals(2, titulos.getRowCount());
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // State 0 with no save running means the record is stored and the screen has left insert
        // mode. A modal message or a new message ends the wait early, so a failed save is reported
        // instead of timing out.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the titles saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = ((GeracaoOutrosTitulosFolha) tela.getCurrentObject()).getIdentificador();
        // The session is cleared so that the lookup below reads the stored rows rather than
        // objects already held in memory.
        CoreBdUtil.getInstance().getSession().clear();
        GeracaoOutrosTitulosFolha salvo = (GeracaoOutrosTitulosFolha) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoOutrosTitulosFolha(), id);
        List<Titulo> gerados = salvo.getTitulos();
        assertEquals(2, gerados.size());
        // The titles are told apart by the start of their observation text: "Rescisão de " for the
        // net pay and "IRRF" for the tax. orElseThrow fails the test when either title is missing.
        Titulo liquido = gerados.stream().filter(t -> t.getObservacao().startsWith("Rescisão de ")).findFirst().orElseThrow();
        assertEquals(1500.0, liquido.getValor());
        assertEquals(c.getPessoa().getIdentificador(), liquido.getPessoa().getIdentificador());
        // pagRec 0 is what this test takes as a title to pay.
        assertEquals((short) 0, liquido.getPagRec());
        // The dates are compared as formatted days, so any time of day on the stored due date does
        // not matter.
        assertEquals(DIA.format(pagamento), DIA.format(liquido.getDataVencimento()));
        assertEquals(120.5, gerados.stream().filter(t -> t.getObservacao().startsWith("IRRF")).findFirst().orElseThrow().getValor());
        onEdt(main::closeScreen);
    }
}
