/*
 * Works three payroll screens opened from the main frame, using that frame's toolbar, which the
 * toolbar helper clicks by button text. Each test stores what the screen needs, goes through the
 * refusals the screen gives for missing data and saves. After saving it waits for the body panel's
 * state to return to 0 with nothing saving. It then clears the session and reloads the record to
 * compare it. escolherNaPesquisa works the search dialog a screen opens: it finds the dialog among
 * the open windows, searches by id and confirms the single row.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.FechamentoPontoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RateioValoresDirf;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficio.FechamentoBeneficioVAFrame;
import mentor.gui.frame.rh.geracaoarquivos.dirf.RateioValoresDirfFrame;
import mentor.gui.frame.rh.integracoes.fechamentoponto.FechamentoPontoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * From the menu: the meal voucher closing of a payroll period, the DIRF apportionment of a
 * health plan's values among its holders, and the time clock closing into the payroll.
 */
@Order(30)
class RhValeAlimentacaoDirfProcessTest {

    /**
     * Day format for the dates stored and compared.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Main frame that loggedIn returns at the start of each test; toolbar and the state checks
     * read it, so it must be set before either is used.
     */
    private MainFrame main;

    /**
     * Clicks the button with this text in the main frame's toolbar panel, not in a screen's own
     * toolbar.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Picks the record of the id in the search dialog the screen opens, as the user does.
     */
    private static void escolherNaPesquisa(Long id) throws Exception {
        // One-element array so the lambda can keep the dialog found; when several FinderFrames
        // show, the last one listed wins.
        FinderFrame[] pesquisa = new FinderFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    pesquisa[0] = (FinderFrame) w;
                }
            }
            return pesquisa[0] != null;
        }, "the search dialog");
        // The id goes into the first text field found in the dialog; Pesquisar must then list
        // exactly one row, which Confirmar takes.
        onEdt(() -> UiTestSupport.find(pesquisa[0].getContentPane(), ContatoTextField.class, t -> true).setText(id.toString()));
        click(button(pesquisa[0].getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(pesquisa[0].getContentPane(), ContatoTable.class, t -> true).getRowCount() == 1, "the record in the search");
        click(button(pesquisa[0].getContentPane(), "Confirmar"));
        // Returns only after the dialog is gone, once the screen has been handed the record.
        waitUntil(() -> !pesquisa[0].isShowing(), "the search dialog to close");
    }

    /**
     * The closing of a period whose meal voucher runs through June 2043 (22 working days), for
     * the benefit chosen: 22 vouchers of 25.00 (550.00) with 20% to discount (110.00), stored
     * with the closing; a second closing of the same period is refused with the screen's message.
     */
    @Test
    void fechamentoDoValeAlimentacaoDoPeriodo() throws Exception {
        main = loggedIn();
        // Nanosecond clock folded into 0..999999 to mark this run's names.
        long marca = System.nanoTime() % 1000000;
        // The voucher period runs from 01/06/2043 to 30/06/2043 and is paid on 05/07/2043, the
        // date the closing keeps as its distribution period.
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataInicialVA(DIA.parse("01/06/2043"));
        p.setDataFinalVA(DIA.parse("30/06/2043"));
        p.setDataPagamento(DIA.parse("05/07/2043"));
        PeriodoFolhaPagamento periodo = TelaCadastro.salvar(p);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Vale RH11 " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(DIA.parse("01/02/2040"));
        Colaborador colaborador = TelaCadastro.salvar(c);
        // the screen refuses to open without a voucher supplier
        FornecedoraTicketAlimentacao f = new FornecedoraTicketAlimentacao();
        f.setDescricao("Ticket RH11 " + marca);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setAtivo((short) 1);
        FornecedoraTicketAlimentacao fornecedora = TelaCadastro.salvar(f);
        // A benefit of 25.00 per voucher with 20% discounted, giving 22 × 25.00 = 550.00 and 20%
        // of that, 110.00.
        CadastroBeneficioRefeicaoCesta b = new CadastroBeneficioRefeicaoCesta();
        b.setFornecedor(fornecedora);
        b.setColaborador(colaborador);
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setTipoTicket((short) 1);
        b.setValorVale(25.0);
        b.setPercDescontoVA(20.0);
        b.setRecebeCestaBasica((short) 0);
        b.setDescontarFolha((short) 1);
        CadastroBeneficioRefeicaoCesta beneficio = TelaCadastro.salvar(b);

        // Opened by class name; listLinhas shows the closing's lines.
        BasePanel tela = (BasePanel) openScreen(FechamentoBeneficioVAFrame.class.getName());
        ContatoList linhas = field(tela, "listLinhas");
        // Two passes: the first creates the closing, and the second, for the same period, must be
        // refused and is cancelled.
        for (int vez = 0; vez < 2; vez++) {
            toolbar("Novo");
            // The period combo is set only after the state reaches 2, which the wait names insert
            // mode.
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            onEdt(() -> {
                try {
                    ((ContatoComboBox) field(tela, "cmbPeriodoFolha")).setSelectedItem(periodo);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // On the first pass Personalizar opens the search of benefits; on the second it gives
            // the refusal.
            click(button((Container) tela, "Personalizar"));
            if (vez == 1) {
                // The refusal comes because the first pass saved a closing for this period;
                // cancelling asks for confirmation, and state 0 then shows the insert gone.
                answer("Já existe um fechamento com este período de folha de pagamento!", JOptionPane.OK_OPTION);
                toolbar("Cancelar");
                answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
                waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
                break;
            }
            escolherNaPesquisa(beneficio.getIdentificador());
            // The chosen benefit gives one line; a dialog instead fails the test with its text.
            waitUntil(() -> linhas.getModel().getSize() == 1 || messageDialog() != null, "the closing's line");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            toolbar("Salvar");
            // The save counts as done when the state is back to 0 and nothing is saving; a dialog
            // fails the test instead.
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the closing saved");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
        }
        // Clears the session so the closing and its lines are loaded afresh rather than taken from
        // what the session holds.
        CoreBdUtil.getInstance().getSession().clear();
        // All closings of the period, ordered by identificador; finding exactly one shows the
        // second pass stored nothing.
        List<FechamentoBeneficioVA> fechamentos = (List<FechamentoBeneficioVA>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(FechamentoBeneficioVA.class), "periodoFolhaPagamento", periodo, 0, "identificador", true);
        assertEquals(1, fechamentos.size());
        FechamentoBeneficioVA fechamento = fechamentos.get(0);
        // The distribution period is the period's payment date.
        assertEquals("05/07/2043", DIA.format(fechamento.getPeriodoDistribuicao()));
        assertEquals(1, fechamento.getFechamentos().size());
        FechamentoVAColaborador linha = fechamento.getFechamentos().get(0);
        assertNotNull(linha.getIdentificador());
        assertEquals(colaborador, linha.getColaborador());
        assertEquals(fornecedora, linha.getFornecedorTicket());
        // Twenty-two working days in June 2043 give 550.00, with a 110.00 discount.
        assertEquals(22.0, linha.getDiasCompetencia());
        assertEquals(550.0, linha.getValorTotal());
        assertEquals(110.0, linha.getValorDescontoVA());
        onEdt(main::closeScreen);
    }

    /**
     * DIRF apportionment: refused without apportionments; a health plan's apportionment is
     * refused until the period is given; saved with the plan, its holder and the holder's value.
     */
    @Test
    void rateioDirfDoPlanoDeSaude() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // A plan whose ANS code is the run mark, and a holder admitted in 2040.
        ConvenioPlanoSaude c = new ConvenioPlanoSaude();
        c.setDescricao("Plano RH11 " + marca);
        c.setCodigoANS(String.valueOf(marca));
        ConvenioPlanoSaude convenio = TelaCadastro.salvar(c);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Titular RH11 " + marca);
        Colaborador novo = new Colaborador();
        novo.setPessoa(TelaCadastro.salvar(pessoa));
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setAtivo((short) 1);
        novo.setDataAdmissao(DIA.parse("01/02/2040"));
        Colaborador titular = TelaCadastro.salvar(novo);

        BasePanel tela = (BasePanel) openScreen(RateioValoresDirfFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoPeriodTextField txtPeriodo = field(tela, "txtPeriodo");
        // The period is cleared so that saving the plan's apportionment is refused first.
        onEdt(() -> txtPeriodo.setPeriod(null));
        BasePanel plano = field(tela, "pnlRateioPlanoSaude");
        ContatoToolbarItens barra = field(plano, "toolbarItens");
        // Novo in the plan panel's own toolbar starts an apportionment, which then gets the plan
        // and the holder through their search panels.
        click(button(barra, "Novo"));
        onEdt(() -> { });
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(plano, "pnlConvenio")).setAndShowCurrentObject(convenio);
                ((SearchEntityFrame) field(plano, "pnlColaborador")).setAndShowCurrentObject(titular);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Adicionar puts the holder in the titulares table.
        click(button(plano, "Adicionar"));
        ContatoTable titulares = field(plano, "tblTitulares");
        waitUntil(() -> titulares.getRowCount() == 1, "the holder in the table");
        ((ItemCadastroRateioValorPlanoSaude) titulares.getObjects().get(0)).setValorPlanoSaudeTitular(320.0);
        click(button(barra, "Salvar"));
        // The plan panel's save is refused while the period is empty.
        answer("Primeiro, informe o período do rateio.", JOptionPane.OK_OPTION);
        // The period is set and a focus loss sent to each of the field's listeners, as leaving the
        // field would do.
        onEdt(() -> {
            try {
                txtPeriodo.setPeriod(DIA.parse("01/12/2042"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            for (FocusListener l : txtPeriodo.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtPeriodo, FocusEvent.FOCUS_LOST));
            }
        });
        // The main save is refused while the plan's apportionment is not yet in the list.
        toolbar("Salvar");
        answer("Primeiro, informe os Rateios", JOptionPane.OK_OPTION);
        // Saving the plan panel now adds the apportionment; the wait ends on one item in the list
        // or on a dialog.
        click(button(barra, "Salvar"));
        waitUntil(() -> plano.getList() != null && plano.getList().size() == 1 || messageDialog() != null, "the apportionment in the list");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the apportionment saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Id of the saved record, read from the screen's current object before the session is
        // cleared.
        Long id = ((RateioValoresDirf) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        RateioValoresDirf salvo = (RateioValoresDirf) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(RateioValoresDirf.class), id);
        // The period typed as 01/12/2042 is stored as 31/12/2042, the month's last day.
        assertEquals("31/12/2042", DIA.format(salvo.getPeriodoApuracao()));
        assertEquals(1, salvo.getValoresPlanoSaude().size());
        CadastroRateioValorPlanoSaude rateio = salvo.getValoresPlanoSaude().get(0);
        assertEquals(convenio, rateio.getConvenio());
        assertEquals(1, rateio.getItens().size());
        assertEquals(titular, rateio.getItens().get(0).getColaborador());
        // The holder keeps the 320.00 set on the row.
        assertEquals(320.0, rateio.getItens().get(0).getValorPlanoSaudeTitular());
        onEdt(main::closeScreen);
    }

    /**
     * Time clock closing into the payroll: refused without a period closing and without the start
     * date; saved with the closing and its dates.
     */
    @Test
    void fechamentoDoPontoNaFolha() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha ponto RH11 " + marca);
        mensal.setTipoFolha((short) 6);
        // Opened period with its calculation type, linked through an INSS calculation of the
        // company to the period closing the screen is given.
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(TelaCadastro.salvar(mensal));
        aberta.setDataInicio(DIA.parse("01/03/2044"));
        aberta.setDataFinal(DIA.parse("31/03/2044"));
        aberta.setDataPagamento(DIA.parse("05/04/2044"));
        CalculoInssAberturaPeriodo doPeriodo = new CalculoInssAberturaPeriodo();
        doPeriodo.setAberturaPeriodo(TelaCadastro.salvar(aberta));
        CalculoInssEmpresa inss = new CalculoInssEmpresa();
        inss.setEmpresa(StaticObjects.getLogedEmpresa());
        inss.getAberturasPeriodo().add(doPeriodo);
        FechamentoPeriodo f = new FechamentoPeriodo();
        f.setAtivo((short) 1);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setCalculoInss(TelaCadastro.salvar(inss));
        FechamentoPeriodo fechamentoPeriodo = TelaCadastro.salvar(f);

        BasePanel tela = (BasePanel) openScreen(FechamentoPontoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The first save, with nothing filled in, is refused for the missing closing.
        toolbar("Salvar");
        answer("Primeiro, informe um fechamento", JOptionPane.OK_OPTION);
        // The closing and the final date are set, leaving the start date empty, so the next save
        // is refused for it.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlFechamentoPeriodo")).setAndShowCurrentObject(fechamentoPeriodo);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/2044"));
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        answer("Primeiro, informe a data Inicial", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/2044"));
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        // With the start date given, the third save goes through.
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the clock closing saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Id read from the screen's current object before the session is cleared and the record
        // reloaded.
        Long id = ((FechamentoPontoFolha) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        FechamentoPontoFolha salvo = (FechamentoPontoFolha) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(FechamentoPontoFolha.class), id);
        // Stored with the closing, both dates and the logged company.
        assertEquals(fechamentoPeriodo, salvo.getFechamentoPeriodo());
        assertEquals("01/03/2044", DIA.format(salvo.getDataInicial()));
        assertEquals("31/03/2044", DIA.format(salvo.getDataFinal()));
        assertEquals(StaticObjects.getLogedEmpresa(), salvo.getEmpresa());
        onEdt(main::closeScreen);
    }
}
