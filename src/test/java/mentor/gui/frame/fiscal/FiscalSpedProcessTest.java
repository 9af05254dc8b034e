/*
 * Drives the SPED Fiscal and SPED Contribuicoes screens end to end through their Swing UI. Each
 * test first saves its supporting records with TelaCadastro.salvar, then opens the screen, enters
 * insert mode and fills the record panels on the event thread. Most panel items are first saved in
 * a state the panel refuses: the expected message is answered, and then the item is completed and
 * kept. The whole record is saved from the main toolbar, read back from the database and checked,
 * and then reopened on screen; the first test then deletes it. A suffix from the nanosecond clock
 * keeps names, codes and the period year apart between runs.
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
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaRetencaoFonte;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalControleCreditoFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;
import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementor.model.vo.SpedPisCofinsControleCreditoCofins;
import com.touchcomp.basementor.model.vo.TabIndiceUFParticipacaoMunicipio;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.spedfiscal.SpedFiscalFrame;
import mentor.gui.frame.fiscal.spedpiscofins.SpedPisCofinsFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The SPED complementary records of a period, from the menu: the SPED Fiscal record with its
 * extemporaneous credits (1200) and their uses (1210), added value by city (1400) and card
 * operators (1600); the SPED Contribuicoes record with its Cofins credits (1500), cash-basis
 * operations (F500) and revenues (F525) and social security adjustments (P210), and the PIS
 * withheld it lists under F600.
 * The record panels driven: {@link mentor.gui.frame.fiscal.spedfiscal.RegSpedFiscal1200Frame},
 * {@link mentor.gui.frame.fiscal.spedfiscal.RegSpedFiscal1210Frame},
 * {@link mentor.gui.frame.fiscal.spedfiscal.RegSpedFiscal1400Frame},
 * {@link mentor.gui.frame.fiscal.spedfiscal.RegSpedFiscal1600Frame},
 * {@link mentor.gui.frame.fiscal.spedpiscofins.Registro1500Frame},
 * {@link mentor.gui.frame.fiscal.spedpiscofins.RegistroF500Frame},
 * {@link mentor.gui.frame.fiscal.spedpiscofins.RegistroF525Frame},
 * {@link mentor.gui.frame.fiscal.spedpiscofins.RegistroF600PisFrame} and
 * {@link mentor.gui.frame.fiscal.spedpiscofins.RegistroP210Frame}.
 */
@Order(30)
class FiscalSpedProcessTest {

    /**
     * An action like Runnable whose body may throw checked exceptions, so setup code that uses
     * throwing helpers such as field can be handed to preencher.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the action through onEdt. A checked exception from the action is rethrown as an
     * IllegalStateException with it as the cause, because the lambda given to onEdt cannot throw
     * it.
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
     * Scans every index and selects each item equal to the given one. If several match, the last
     * stays selected; if none matches, the selection is left as it was. A null item throws
     * NullPointerException from equals.
     */
    private static void escolher(ContatoComboBox combo, Object item) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (item.equals(combo.getItemAt(i))) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /** Clicks the item toolbar's button and answers the refusal it shows. */
    private static void recusa(ContatoToolbarItens barra, String esperado) throws Exception {
        click(button(barra, "Salvar"));
        answer(esperado, JOptionPane.OK_OPTION);
        // State 2 is the editing state that novoItem waits for, so the refused item stays open for
        // the next attempt.
        assertEquals(2, barra.getState());
    }

    /**
     * Saves the open item and waits until the toolbar is back in state 0 or a message dialog
     * appears. A dialog means the item was refused, and the test fails with the result of
     * answering it.
     */
    private static void guarda(ContatoToolbarItens barra) throws Exception {
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the item kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Only fits panels whose item toolbar is the field contatoToolbarItens1. The F500, F525 and
     * P210 panels name their toolbar differently, so their items are opened inline.
     */
    private static ContatoToolbarItens novoItem(BasePanel painel) throws Exception {
        ContatoToolbarItens barra = field(painel, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new item");
        return barra;
    }

    /**
     * SPED Fiscal of a period: a final date before the initial one is refused; a credit of 1200
     * (previous balance 100, appropriated 50, received 20) with a use of 1210 of 30 (a use of 0
     * refused) leaves 30 used and 140 accumulated; a 1400 value is refused without its value and
     * without its index table; a 1600 operator is refused without its person; two kinds of
     * movement are picked in the search of Adicionar and two electronic payments of 1601 typed.
     * The record is saved with the five lists, found again with them and deleted.
     */
    @Test
    void registraOsRegistrosComplementaresDoSpedFiscal() throws Exception {
        MainFrame main = loggedIn();
        // Suffix from 0 to 99999, added to codes and names so that records saved by earlier runs
        // do not clash with these.
        long marca = System.nanoTime() % 100000;
        TipoAjusteApuracaoIcms tipo = new TipoAjusteApuracaoIcms();
        tipo.setCodigo("MG19" + marca);
        tipo.setDescricao("CREDITO EXTEMPORANEO FIS " + marca);
        tipo.setTipo((short) 0);
        tipo.setUtilizacao((short) 0);
        // The returned instance, not tipo, is what the combo is searched for and what the reloaded
        // credit is compared with.
        TipoAjusteApuracaoIcms ajuste = TelaCadastro.salvar(tipo);
        TabIndiceUFParticipacaoMunicipio t = new TabIndiceUFParticipacaoMunicipio();
        t.setDescricao("INDICE FIS " + marca);
        t.setDataInicial(new Date());
        t.setDataFinal(new Date());
        // The table takes the state of the logged company's city, the same city later picked in
        // the 1400 panel.
        t.setUf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
        TabIndiceUFParticipacaoMunicipio indice = TelaCadastro.salvar(t);
        Pessoa p = new Pessoa();
        p.setNome("OPERADORA FIS " + marca);
        Pessoa operadora = TelaCadastro.salvar(p);
        Pessoa inst = new Pessoa();
        inst.setNome("INSTITUICAO FIS " + marca);
        Complemento complemento = new Complemento();
        // Person kind 2 with a CNPJ. Kind 2 is also the kind the 1500 panel accepts in the second
        // test, and this person's id fills column 0 of the electronic payment rows.
        complemento.setTipoPessoa((short) 2);
        complemento.setCnpj("11222333000181");
        inst.setComplemento(complemento);
        Pessoa instituicao = TelaCadastro.salvar(inst);
        TipoMovimento[] movimentos = new TipoMovimento[2];
        for (int i = 0; i < 2; i++) {
            TipoMovimento movimento = new TipoMovimento();
            movimento.setDescricao("MOVIMENTO FIS " + i + " " + marca);
            movimentos[i] = TelaCadastro.salvar(movimento);
        }
        // The year is 2800 plus the suffix modulo 90, so 2800 to 2889. For a suffix of 12345 it is
        // 2800 + 15 = 2815, giving 1 to 31 March 2815.
        Date inicio = new GregorianCalendar(2800 + (int) (marca % 90), Calendar.MARCH, 1).getTime();
        Date fim = new GregorianCalendar(2800 + (int) (marca % 90), Calendar.MARCH, 31).getTime();

        SpedFiscalFrame tela = (SpedFiscalFrame) UiTestSupport.openScreen(SpedFiscalFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // Fields are filled only once the body panel reports state 2, insert mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The dates go in swapped, with the initial one after the final one, so that saving is
        // refused with the message answered below. They are then set the right way round.
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(fim);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(inicio);
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("A Data Final deve ser maior que a Data Inicial!", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
        });

        // The 1210 panel is nested inside the 1200 panel, so the credit item is opened and filled
        // before a use of it is added.
        BasePanel reg1200 = field(tela, "pnlRegistro1200");
        ContatoToolbarItens barra1200 = novoItem(reg1200);
        preencher(() -> {
            escolher(field(reg1200, "cmbTipoAjuste"), ajuste);
            ((ContatoDoubleTextField) field(reg1200, "txtSaldoCreditoPeriodoAnterior")).setDouble(100.0);
            ((ContatoDoubleTextField) field(reg1200, "txtCreditoApropriado")).setDouble(50.0);
            ((ContatoDoubleTextField) field(reg1200, "txtCreditosRecebidos")).setDouble(20.0);
        });
        BasePanel reg1210 = field(reg1200, "pnlReg1210");
        ContatoToolbarItens barra1210 = novoItem(reg1210);
        preencher(() -> {
            ContatoComboBox tipos = field(reg1210, "cmbTipoUtilizacaoCredito");
            // The first use kind is taken; only the value is under test here.
            tipos.setSelectedIndex(0);
            ((ContatoDoubleTextField) field(reg1210, "txtValor")).setDouble(0.0);
        });
        // A value of 0 counts as not informed.
        recusa(barra1210, "Informe o valor do crédito utilizado!");
        preencher(() -> ((ContatoDoubleTextField) field(reg1210, "txtValor")).setDouble(30.0));
        guarda(barra1210);
        // Keeping the use updates the open 1200 item: used becomes 30, and the accumulated balance
        // becomes 100 + 50 + 20 - 30 = 140.
        assertEquals(30.0, ((ContatoDoubleTextField) field(reg1200, "txtCreditosUtilizados")).getDouble(), 0.001);
        assertEquals(140.0, ((ContatoDoubleTextField) field(reg1200, "txtSaldoCreditosAcumulado")).getDouble(), 0.001);
        // The 1200 item is kept only after its use, so the totals stored with it already include
        // the 30.
        guarda(barra1200);

        BasePanel reg1400 = field(tela, "pnlRegistro1400");
        ContatoToolbarItens barra1400 = novoItem(reg1400);
        preencher(() -> escolher(field(reg1400, "cmbCidade"), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade()));
        // The value is checked before the index table: with neither set, the value message comes
        // first.
        recusa(barra1400, "Informe o Valor!");
        preencher(() -> ((ContatoDoubleTextField) field(reg1400, "txtValor")).setDouble(500.0));
        recusa(barra1400, "Informe a Tabela de Itens UF");
        preencher(() -> escolher(field(reg1400, "cmbTabIndiceUF"), indice));
        guarda(barra1400);

        BasePanel reg1600 = field(tela, "pnlRegistro1600");
        ContatoToolbarItens barra1600 = novoItem(reg1600);
        preencher(() -> {
            ((ContatoDoubleTextField) field(reg1600, "txtValorCredito")).setDouble(700.0);
            ((ContatoDoubleTextField) field(reg1600, "txtValorDebito")).setDouble(300.0);
        });
        // Credit and debit totals alone are not enough; the operator's person is required.
        recusa(barra1600, "Informe a pessoa responsável pela operadora de crédito/débito");
        preencher(() -> ((SearchEntityFrame) field(reg1600, "pnlPessoa")).setAndShowCurrentObject(operadora));
        guarda(barra1600);

        ContatoTable tipos = field(tela, "tblTiposMovimento");
        ContatoTable pagamentos = field(tela, "tblPagEletronico");
        // Each pass adds one movement kind through the search behind btnAdicionarTipoMovimento and
        // one electronic payment row. Column 0 of that row gets the institution id and column 8
        // gets 250 times its position, so 250 and then 500.
        for (int i = 0; i < 2; i++) {
            // Effectively final copy of i for the lambdas below.
            int linha = i;
            TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarTipoMovimento"), movimentos[i].getIdentificador());
            click(field(tela, "btnAdicionarPagEletronico"));
            waitUntil(() -> pagamentos.getRowCount() == linha + 1, "an electronic payment");
            preencher(() -> {
                pagamentos.getModel().setValueAt(instituicao.getIdentificador(), linha, 0);
                pagamentos.getModel().setValueAt(250.0 * (linha + 1), linha, 8);
            });
        }
        // The movement rows are counted once, after the loop, when both searches have added their
        // rows.
        waitUntil(() -> tipos.getRowCount() == 2, "two kinds of movement");

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Saving ends when the body panel is back in state 0 and saving() is false. A dialog
        // instead means the save was refused.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = ((SpedFiscal) tela.getCurrentObject()).getIdentificador();
        // Clearing the session makes the lookup load the record and its lists afresh rather than
        // return instances already held there, so the checks see what was stored.
        CoreBdUtil.getInstance().getSession().clear();
        SpedFiscal salvo = (SpedFiscal) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(SpedFiscal.class), id);
        assertEquals(StaticObjects.getLogedEmpresa(), salvo.getEmpresa());
        // Each list holds a single item, read at index 0.
        SpedFiscalControleCreditoFiscal credito = salvo.getControleCreditoFiscal().get(0);
        assertEquals(ajuste, credito.getTipoAjusteApuracaoIcms());
        assertEquals(30.0, credito.getValorCreditoUtilizado(), 0.001);
        assertEquals(140.0, credito.getSaldoCreditoFiscalAcumulado(), 0.001);
        assertEquals(30.0, credito.getSpedFiscalUtilizacaoCreditoFiscal().get(0).getValorCredito(), 0.001);
        SpedFiscalValorAgregado valor = salvo.getValorAgregado().get(0);
        assertEquals(500.0, valor.getValor(), 0.001);
        assertEquals(indice, valor.getTabIndiceUFParticipacaoMunicipio());
        assertEquals(operadora, salvo.getOperacaoDebCred().get(0).getPessoaOperadoraDebCred());
        assertEquals(700.0, salvo.getOperacaoDebCred().get(0).getValorTotalCredito(), 0.001);
        assertEquals(2, salvo.getTiposMovimento().size());
        assertEquals(2, salvo.getOperacaoPagEletronico().size());

        onEdt(tela::clearScreen);
        // The lookup is queued on the event thread without waiting. The wait ends when the loaded
        // record shows the accumulated balance of 140 in the 1200 panel.
        SwingUtilities.invokeLater(() -> tela.findFromPrimaryKey(id));
        ContatoDoubleTextField acumulado = field(reg1200, "txtSaldoCreditosAcumulado");
        waitUntil(() -> tela.getCurrentObject() != null && Double.valueOf(140.0).equals(acumulado.getDouble()), "the record found again");
        // An empty task through onEdt lets work already queued on the event thread run before the
        // tables are read.
        onEdt(() -> { });
        assertEquals(2, tipos.getRowCount());
        assertEquals(movimentos[1].getDescricao(), tipos.getModel().getValueAt(1, 0));
        assertEquals(2, pagamentos.getRowCount());
        // Row 1 is the second payment, so its column 8 holds 250 × 2 = 500.
        assertEquals(500.0, pagamentos.getModel().getValueAt(1, 8));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Excluir"));
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The delete is done when the screen no longer has a current object.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        CoreBdUtil.getInstance().getSession().clear();
        // With the session cleared again, the lookup must now find nothing.
        assertNull(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(SpedFiscal.class), id));
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * SPED Contribuicoes of a period: a 1500 credit transferred by a person that is no legal
     * entity is refused, by a legal entity it is kept with its balances worked out (1000 assessed
     * + 500 out of period = 1500; less 200 used before = 1300 available; less 100 used now = 1200
     * final); an F500 operation is refused without its CFOP, an F525 revenue without its person,
     * a P210 adjustment without its indicator and without its value; two single-phase
     * incidences and two partnerships of 0035 are added in their tables. The record is saved with
     * the six lists; found again, it shows the two tables and lists under F600 the PIS withheld in
     * a settlement of the period.
     */
    @Test
    void registraOsRegistrosDoSpedPisCofins() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime() % 100000;
        ModeloDocFiscal m = new ModeloDocFiscal();
        m.setCodigo("55");
        m.setDescricao("MODELO FIS " + marca);
        // Model and CFOP are saved for the F500 operation: the model is picked from its combo and
        // the CFOP set in its search field.
        ModeloDocFiscal modelo = TelaCadastro.salvar(m);
        Cfop c = new Cfop();
        c.setCodigo("5102");
        c.setDescricao("VENDA FIS " + marca);
        Cfop cfop = TelaCadastro.salvar(c);
        Pessoa p = new Pessoa();
        p.setNome("FISICA FIS " + marca);
        Complemento comp = new Complemento();
        // Person kind 1 is refused as the 1500 transferring person; the kind 2 person below is
        // accepted.
        comp.setTipoPessoa((short) 1);
        p.setComplemento(comp);
        Pessoa fisica = TelaCadastro.salvar(p);
        p = new Pessoa();
        p.setNome("SUCEDIDA FIS " + marca);
        comp = new Complemento();
        comp.setTipoPessoa((short) 2);
        p.setComplemento(comp);
        Pessoa juridica = TelaCadastro.salvar(p);
        // April of a year from 2700 to 2789, outside the first test's range of 2800 to 2889.
        Date inicio = new GregorianCalendar(2700 + (int) (marca % 90), Calendar.APRIL, 1).getTime();
        Date fim = new GregorianCalendar(2700 + (int) (marca % 90), Calendar.APRIL, 30).getTime();
        // A title of 1000, dated at the start of the period, with a balance of 0 and settled below
        // within the same period.
        Titulo t = new Titulo();
        t.setPessoa(juridica);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(1000.0);
        t.setValorSaldo(0.0);
        t.setDataCadastro(inicio);
        t.setDataEmissao(inicio);
        t.setDataCompetencia(inicio);
        t.setDataEntradaSaida(inicio);
        t.setDataVencimento(fim);
        // Settlement group liquidated on 15 April, inside the period. The form points to the group
        // and the settlement to the form, and each is also added to its parent's list; the saved
        // group is read back through these lists below.
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(inicio);
        grupo.setDataLiquidacao(new GregorianCalendar(2700 + (int) (marca % 90), Calendar.APRIL, 15).getTime());
        grupo.setPagRec((short) 1);
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupo);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setGrupoDeBaixaFormas(forma);
        baixa.setTitulo(TelaCadastro.salvar(t));
        baixa.setValor(1000.0);
        // PIS of 6.5 on a settlement of 1000. These are the values the F600 panel must later show
        // as the PIS withheld and its base.
        baixa.setVrPis(6.5);
        forma.getBaixaTitulo().add(baixa);
        grupo.getGrupoDeBaixaFormas().add(forma);
        BaixaTituloSpedPis retencao = new BaixaTituloSpedPis();
        // The withholding refers to the settlement as returned inside the saved group, not to the
        // unsaved baixa object.
        retencao.setBaixaTitulo(TelaCadastro.salvar(grupo).getGrupoDeBaixaFormas().get(0).getBaixaTitulo().get(0));
        // This revenue code is the one the F600 panel is checked to show.
        retencao.setCodRec("5952");
        retencao.setIndDec((short) 0);
        retencao.setIndNatRec((short) 0);
        // A new, empty nature indicator is saved only so that the withholding can reference it.
        retencao.setIndicadorNaturezaRetencaoFonte(TelaCadastro.salvar(new IndicadorNaturezaRetencaoFonte()));
        TelaCadastro.salvar(retencao);

        SpedPisCofinsFrame tela = (SpedPisCofinsFrame) UiTestSupport.openScreen(SpedPisCofinsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
        });

        BasePanel reg1500 = field(tela, "pnlRegistro1500");
        ContatoToolbarItens barra1500 = novoItem(reg1500);
        preencher(() -> {
            ((ContatoPeriodTextField) field(reg1500, "txtPerApuCred")).setPeriod(inicio);
            ((ContatoComboBox) field(reg1500, "cmbOrigemCredito")).setSelectedIndex(0);
            ((ContatoComboBox) field(reg1500, "cmbModeloSpedPisConfisCodTipoCredito1")).setSelectedIndex(0);
            ((SearchEntityFrame) field(reg1500, "pnlPessoaCedente")).setAndShowCurrentObject(fisica);
            // Setting a value in code moves no focus. So after each value is set, the field's
            // focus listeners are sent a focus-lost event by hand, in the order apurado,
            // extemporaneous, used before and used now, and the balances they work out are filled
            // in.
            for (String[] v : new String[][]{{"txtValorCreditoApurado", "1000"}, {"txtValorCredExtApu", "500"},
                {"txtValorCredDescPaAnt", "200"}, {"txtValorCredDescEfd", "100"}}) {
                ContatoDoubleTextField campo = field(reg1500, v[0]);
                campo.setDouble(Double.valueOf(v[1]));
                for (FocusListener l : campo.getFocusListeners()) {
                    l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
                }
            }
        });
        // The first attempt names the kind 1 person, which is refused; replacing it with the kind
        // 2 person lets the item be kept.
        recusa(barra1500, "é obrigado informar a pessoa e esta de ser Juridica!");
        preencher(() -> ((SearchEntityFrame) field(reg1500, "pnlPessoaCedente")).setAndShowCurrentObject(juridica));
        guarda(barra1500);

        BasePanel f500 = field(tela, "pnlRegistroF500");
        // This panel's item toolbar is toolbarItensBasicButtons1, so novoItem does not apply and
        // the new item is opened here.
        ContatoToolbarItens barraF500 = field(f500, "toolbarItensBasicButtons1");
        click(button(barraF500, "Novo"));
        waitUntil(() -> barraF500.getState() == 2, "a new operation");
        preencher(() -> {
            ((ContatoDoubleTextField) field(f500, "txtVrTotalAbertura")).setDouble(800.0);
            ((ContatoComboBox) field(f500, "cmbIncidenciaPisCofins")).setSelectedIndex(0);
            escolher(field(f500, "cmbModeloDocFiscal"), modelo);
        });
        // Total, incidence and model are set, so the CFOP is the only thing missing.
        recusa(barraF500, "Informe o Cfop!");
        preencher(() -> ((SearchEntityFrame) field(f500, "pnlCfop")).setAndShowCurrentObject(cfop));
        guarda(barraF500);

        BasePanel f525 = field(tela, "pnlRegistroF525");
        ContatoToolbarItens barraF525 = field(f525, "toolbarItensBasicButtons1");
        click(button(barraF525, "Novo"));
        waitUntil(() -> barraF525.getState() == 2, "a new revenue");
        preencher(() -> {
            ((ContatoDoubleTextField) field(f525, "txtVrTotalAbertura")).setDouble(600.0);
            ((ContatoComboBox) field(f525, "cmbIncidenciaPisCofins")).setSelectedIndex(0);
        });
        // Total and incidence are set, so the person is the only thing missing.
        recusa(barraF525, "Informe a Pessoa!");
        preencher(() -> ((SearchEntityFrame) field(f525, "pnlPessoa")).setAndShowCurrentObject(juridica));
        guarda(barraF525);

        BasePanel p210 = field(tela, "pnlRegistroP210");
        ContatoToolbarItens barraP210 = field(p210, "toolbarItensBasicButtons1");
        click(button(barraP210, "Novo"));
        waitUntil(() -> barraP210.getState() == 2, "a new adjustment");
        // Saved at once with nothing filled, the adjustment is refused for its indicator. With the
        // reduction choice and the first code set, it is refused for its value, and it is kept
        // once the value is 45.
        recusa(barraP210, "Informe o Indicador do Tipo de Ajuste!");
        preencher(() -> {
            ((ContatoRadioButton) field(p210, "rdbAjusteReducao")).setSelected(true);
            ((ContatoComboBox) field(p210, "cmbCodigoAjuste")).setSelectedIndex(0);
        });
        recusa(barraP210, "Informe o valor de Ajuste!");
        preencher(() -> ((ContatoDoubleTextField) field(p210, "txtVrAjuste")).setDouble(45.0));
        guarda(barraP210);

        ContatoTable incidencias = field(tela, "tblIncidenciasMonofasicas");
        ContatoTable scps = field(tela, "tblScps");
        // The first incidence choice of the F500 combo is reused as the value of the incidence
        // table rows.
        Object incidencia = ((ContatoComboBox) field(f500, "cmbIncidenciaPisCofins")).getItemAt(0);
        for (int i = 0; i < 2; i++) {
            int linha = i;
            click(field(tela, "btnAdicionarIncidencia"));
            click(field(tela, "btnAdicionarScp"));
            // Both tables grow by one row in each pass before their new rows are filled.
            waitUntil(() -> incidencias.getRowCount() == linha + 1 && scps.getRowCount() == linha + 1, "the rows added");
            preencher(() -> {
                incidencias.getModel().setValueAt(incidencia, linha, 0);
                // Row i gets the 14-character number ending in i, and the name SCP i followed by
                // the suffix.
                scps.getModel().setValueAt("1122233300018" + linha, linha, 0);
                scps.getModel().setValueAt("SCP " + linha + " " + marca, linha, 1);
            });
        }

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = ((SpedPisCofins) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        // Read back after clearing the session, so the derived balances checked below are the
        // stored ones.
        SpedPisCofins salvo = (SpedPisCofins) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(SpedPisCofins.class), id);
        SpedPisCofinsControleCreditoCofins credito = salvo.getControleCreditoCofins().get(0);
        assertEquals(1500.0, credito.getValorTotalCredApu(), 0.001);
        assertEquals(1300.0, credito.getSaldoCredDispEfd(), 0.001);
        assertEquals(1200.0, credito.getSaldoCredFim(), 0.001);
        assertEquals(juridica, credito.getPessoaSuc());
        assertEquals(cfop, salvo.getOperacoesRegimeCaixa().get(0).getCfop());
        assertEquals(800.0, salvo.getOperacoesRegimeCaixa().get(0).getValorTotalReceita(), 0.001);
        assertEquals(juridica, salvo.getReceitasRegimeCaixa().get(0).getPessoa());
        // The reduction choice is stored as indicator 0.
        assertEquals((short) 0, salvo.getAjustesContribuicaoPrevidencia().get(0).getIndicadorAjuste());
        assertEquals(45.0, salvo.getAjustesContribuicaoPrevidencia().get(0).getValorAjuste(), 0.001);
        assertEquals(2, salvo.getIncidenciasMonofasicas().size());
        assertEquals(2, salvo.getScps().size());

        onEdt(tela::clearScreen);
        // Reopening the saved record makes the F600 panel list the PIS withheld in the settlement
        // of 15 April, which lies inside the period.
        SwingUtilities.invokeLater(() -> tela.findFromPrimaryKey(id));
        BasePanel f600 = field(tela, "pnlRegistroF600");
        ContatoDoubleTextField pis = field(f600, "txtVrPis");
        JTextComponent pessoa = field(f600, "txtDescricaoPessoa");
        // the value field may still show the record saved; the person's name is shown once found
        waitUntil(() -> Double.valueOf(6.5).equals(pis.getDouble()) && juridica.getNome().equals(pessoa.getText()), "the PIS withheld in the period");
        // The base shown is the settled value of 1000, and the code is the one given to the
        // withholding.
        assertEquals(1000.0, ((ContatoDoubleTextField) field(f600, "txtBcRetencao")).getDouble(), 0.001);
        assertEquals("5952", ((JTextComponent) field(f600, "txtCodReceita")).getText());
        assertEquals(2, incidencias.getRowCount());
        assertEquals(incidencia, incidencias.getModel().getValueAt(1, 0));
        assertEquals("SCP 1 " + marca, scps.getModel().getValueAt(1, 1));
        // Closes the screen, leaving the saved record in place, unlike the first test.
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
