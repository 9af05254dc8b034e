/*
 * Checks the individual print of three finance records through the running UI. Each test stores
 * its records directly, brings up the screen with that record (by MenuDispatcher in state 0, or
 * typed into the title screen and saved), and presses "Imprimir". painelDeImpressao then finds the
 * requested print panel in the report window. The panel is rendered through
 * FinanceiroListagensChequesProcessTest.visualizar, and the test checks that given strings occur
 * among the rendered texts. Each finally block disposes the report window and closes the screen,
 * so a failed check still leaves the main frame free for the next test.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.RelatorioIndividualApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.IntegrandoAdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.relatorio.IndividualIntegracaoAdiantementoViagemFrame;
import mentor.gui.frame.financeiro.relatorios.individualtitulovalefuncionario.IndiviualTituloValeFuncionarioFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The individual reports a financial screen prints of its record, from "Imprimir" of the screen.
 */
@Order(30)
class FinanceiroRelatoriosIndividuaisProcessTest {

    /**
     * The print panel of the kind given in the report window the screen's "Imprimir" opens.
     */
    static <T extends java.awt.Component> T painelDeImpressao(MainFrame main, Class<T> tipo) throws Exception {
        // The toolbar button is clicked on the main frame, so the screen whose record is printed
        // must already be open.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        AtomicReference<T> painel = new AtomicReference<>();
        // Each pass looks through every showing report window and keeps the last match found;
        // polling stops once a panel of the requested class turns up, and the class's simple name
        // labels the wait.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    painel.set(UiTestSupport.find((RelatoriosBaseFrame) w, tipo, x -> true));
                }
            }
            return painel.get() != null;
        }, tipo.getSimpleName());
        return painel.get();
    }

    /**
     * Integração de Adiantamentos de Viagem, "Individual": the integration on screen prints with
     * its number, its period and each advance it posted (through its link to the advance), with
     * the person's name.
     */
    @Test
    void integracaoDeAdiantamentosComSeusAdiantamentos() throws Exception {
        MainFrame main = loggedIn();
        // The suffix keeps the person's name unique to this run, so the name check matches only
        // this run's advance.
        String m = String.valueOf(System.nanoTime() % 1000000L);
        // Cleared so no time of day remains, then 1 January 2085 plus nanoTime modulo 3000 days:
        // an offset of 40 gives 10/02/2085. Runs thus use different days for the integration's
        // one-day period.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2085, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (System.nanoTime() % 3000));
        Date dia = c.getTime();
        Pessoa p = new Pessoa();
        p.setNome("VIAJANTE " + m);
        Pessoa pessoa = TelaCadastro.salvar(p);
        AdiantamentoViagem adiantamento = new AdiantamentoViagem();
        adiantamento.setPessoa(pessoa);
        adiantamento.setEmpresa(StaticObjects.getLogedEmpresa());
        adiantamento.setDataEmissao(dia);
        adiantamento.setValorAdiantamento(345.67);
        AdiantamentoViagem adiantado = TelaCadastro.salvar(adiantamento);
        IntegracaoAdiantamentoViagem i = new IntegracaoAdiantamentoViagem();
        i.setDataInicial(dia);
        i.setDataFinal(dia);
        // The link refers to both the advance and the integration and is added to the
        // integration's list, so a single save stores both sides.
        IntegAdiantViagemAdiantViagem link = new IntegAdiantViagemAdiantViagem();
        link.setAdiantamentoViagem(adiantado);
        link.setIntegracaoAdiantamentoViagem(i);
        i.getAdiantamentoViagem().add(link);
        IntegracaoAdiantamentoViagem integracao = TelaCadastro.salvar(i);

        // Posted to the event thread; the wait below needs both the frame type and a loaded
        // current object, because the screen can show before its record does.
        SwingUtilities.invokeLater(() -> MenuDispatcher.gotToResource(new LinkClass(IntegrandoAdiantamentoViagemFrame.class).setCurrentObject(integracao).setState(0)));
        waitUntil(() -> main.getBodyPanel().getContent() instanceof IntegrandoAdiantamentoViagemFrame
                && ((IntegrandoAdiantamentoViagemFrame) main.getBodyPanel().getContent()).getCurrentObject() != null, "the integration on screen");
        IndividualIntegracaoAdiantementoViagemFrame painel = painelDeImpressao(main, IndividualIntegracaoAdiantementoViagemFrame.class);
        try {
            // contains() matches whole text items, so the identifier must appear as its own item
            // in the rendered report.
            List<String> textos = FinanceiroListagensChequesProcessTest.visualizar(field(painel, "printReportPanel"));
            // Joined only to serve as the failure message, showing everything the report rendered.
            String todos = String.join("\n", textos);
            assertTrue(textos.contains(String.valueOf(integracao.getIdentificador())), todos);
            assertTrue(textos.contains("VIAJANTE " + m), todos);
            assertTrue(textos.contains(String.valueOf(adiantado.getIdentificador())), todos);
        } finally {
            // Disposes the report window holding the panel, then closes the screen, even after a
            // failed check.
            onEdt(() -> SwingUtilities.getWindowAncestor(painel).dispose());
            onEdt(main::closeScreen);
        }
    }

    /**
     * Apuração de Comissão do Representante, "Individual": the assessment on screen prints with
     * its number, the representative, its period and its commissions.
     */
    @Test
    void apuracaoDeComissaoDoRepresentante() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        Pessoa p = new Pessoa();
        p.setNome("REPRESENTANTE IND " + m);
        Representante r = new Representante();
        r.setPessoa(TelaCadastro.salvar(p));
        r.setAtivo((short) 1);
        r.setComissaoFaturamento(5.0);
        r.setComissaoVencimento(0.0);
        r.setComissaoPagamento(0.0);
        r.setDataCadastro(new Date());
        // Saved with its person already stored, since the representative refers to that saved
        // person.
        Representante representante = TelaCadastro.salvar(r);
        ApuracaoComissaoRepresentante a = new ApuracaoComissaoRepresentante();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setRepresentante(representante);
        a.setDataCadastro(new Date());
        a.setDataInicial(java.sql.Date.valueOf("2075-03-01"));
        a.setDataFinal(java.sql.Date.valueOf("2075-03-31"));
        a.setVrComissaoFaturamento(321.45);
        a.setVrComissaoVencimento(0.0);
        a.setVrComissaoPagamento(0.0);
        a.setValorCredito(0.0);
        a.setValorDebito(0.0);
        // Net value equals the billing commission, since every other commission, credit and debit
        // is 0.
        a.setValorLiquido(321.45);
        a.setGerarTituloAntecipado((short) 0);
        a.setGerarTituloIndenizatorio((short) 0);
        a.setGerarTituloIrrf((short) 0);
        a.setTitulosPercComissaoZerados((short) 0);
        a.setConsMovManualEstornoPeriodo((short) 0);
        ApuracaoComissaoRepresentante apuracao = TelaCadastro.salvar(a);

        SwingUtilities.invokeLater(() -> MenuDispatcher.gotToResource(new LinkClass(ApuracaoComissaoRepresentanteFrame.class).setCurrentObject(apuracao).setState(0)));
        waitUntil(() -> main.getBodyPanel().getContent() instanceof ApuracaoComissaoRepresentanteFrame
                && ((ApuracaoComissaoRepresentanteFrame) main.getBodyPanel().getContent()).getCurrentObject() != null, "the assessment on screen");
        RelatorioIndividualApuracaoComissaoRepresentanteFrame painel = painelDeImpressao(main, RelatorioIndividualApuracaoComissaoRepresentanteFrame.class);
        try {
            List<String> textos = FinanceiroListagensChequesProcessTest.visualizar(field(painel, "printReportPanel"));
            String todos = String.join("\n", textos);
            assertTrue(textos.contains(String.valueOf(apuracao.getIdentificador())), todos);
            assertTrue(textos.contains("REPRESENTANTE IND " + m), todos);
            assertTrue(textos.contains("01/03/2075 a 31/03/2075"), todos);
            // Either decimal separator is accepted, since the report's number format follows the
            // locale.
            assertTrue(textos.contains("321,45") || textos.contains("321.45"), todos);
        } finally {
            onEdt(() -> SwingUtilities.getWindowAncestor(painel).dispose());
            onEdt(main::closeScreen);
        }
    }

    /**
     * Título, Imprimir, "Vale Funcionário": a title of an employee typed on the screen (the
     * person's finder shows the employee's name for his id and refuses an inactive person,
     * "Pessoa inativo.") prints, saved and shown, with its number, the employee, its value and the
     * value in words.
     */
    @Test
    void valeFuncionarioDoTitulo() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        Pessoa ex = new Pessoa();
        ex.setNome("EX FUNCIONARIO VALE " + m);
        ex.setAtivo((short) 0);
        // Saved inactive (ativo 0); only its id is kept, to be typed over the employee later.
        Long inativa = TelaCadastro.salvar(ex).getIdentificador();
        Pessoa p = new Pessoa();
        p.setNome("FUNCIONARIO VALE " + m);
        p.setAtivo((short) 1);
        Pessoa funcionario = TelaCadastro.salvar(p);
        PlanoConta c = new PlanoConta();
        c.setCodigo(String.format("21%07d", Long.parseLong(m)));
        c.setDescricao("Vales " + m);
        c.setReduzida("7" + m);
        c.setAtivo((short) 1);
        c.setTipoConta((short) 1);
        PlanoConta conta = TelaCadastro.salvar(c);
        TipoDoc t = new TipoDoc();
        t.setNome("Vale " + m);
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoDoc tipoDoc = TelaCadastro.salvar(t);

        TituloFrame tela = TelaCadastro.abrir(TituloFrame.class);
        TelaCadastro.novo();
        SearchEntityFrame pessoa = field(tela, "pnlPessoa");
        // Typing the employee's id makes the finder show the name, which is checked at once.
        TelaCadastro.digitarId(pessoa, funcionario.getIdentificador());
        assertEquals("FUNCIONARIO VALE " + m, pessoa.getTxtCustom().getText());
        // another id typed over it, of an inactive person: refused, the finder left empty
        SwingUtilities.invokeLater(() -> {
            pessoa.getTxtIdentificadorCodigo().setText(String.valueOf(inativa));
            pessoa.focusLost(new FocusEvent(pessoa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
        UiTestSupport.answer("Pessoa inativo.", JOptionPane.OK_OPTION);
        // Refusal is complete only once the finder holds no object; the employee is then typed
        // again, because the inactive id replaced it.
        waitUntil(() -> pessoa.getCurrentObject() == null, "the inactive person left out");
        TelaCadastro.digitarId(pessoa, funcionario.getIdentificador());
        // The account is picked through the finder's search button by id, and the document type by
        // id in the combo.
        TelaCadastro.pesquisarPorId(((SearchEntityFrame) field(tela, "pnlPlanoConta")).getBtnPesquisar(), conta.getIdentificador());
        TelaCadastro.escolher(((MentorComboBox) field(tela, "cmbTipoDoc")).getComboBox(), tipoDoc.getIdentificador());
        TelaCadastro.preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataVencimento")).setCurrentDate(java.sql.Date.valueOf("2075-04-10"));
            ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(850.0);
        });
        // Returns the new title's id, which the report must print.
        Long id = TelaCadastro.salva(tela);
        IndiviualTituloValeFuncionarioFrame painel = painelDeImpressao(main, IndiviualTituloValeFuncionarioFrame.class);
        try {
            List<String> textos = FinanceiroListagensChequesProcessTest.visualizar(field(painel, "printReportPanel"));
            String todos = String.join("\n", textos);
            assertTrue(textos.contains(String.valueOf(id)), todos);
            assertTrue(textos.contains("FUNCIONARIO VALE " + m), todos);
            assertTrue(textos.contains("850,00") || textos.contains("850.00"), todos);
            // The value in words for 850.00, which the report is expected to spell out in
            // Portuguese.
            assertTrue(textos.contains("oitocentos e cinquenta reais"), todos);
        } finally {
            onEdt(() -> SwingUtilities.getWindowAncestor(painel).dispose());
            onEdt(main::closeScreen);
        }
    }
}
