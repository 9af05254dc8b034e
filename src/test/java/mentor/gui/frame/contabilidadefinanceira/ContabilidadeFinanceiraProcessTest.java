/*
 * Drives the accounting screens through the running application as a user would. Each test logs
 * in, stores the records it needs directly through TelaCadastro.salvar, opens a screen, fills its
 * fields on the event dispatch thread and presses toolbar or screen buttons. A refusal is checked
 * by answering the expected modal message. A save is checked by waiting until the screen leaves
 * its insert (2) or edit (1) state for browsing (0), then clearing the session and rereading the
 * record from the database. Listings are printed to the viewer and checked through the ordered
 * texts it shows. Actions that may raise a modal dialog are posted with invokeLater instead of
 * waited for, so the test thread is free to answer them.
 */
package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.IntegracaoImpostoFolhaPagamento;
import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleContPer;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoFcont;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFcont;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaSped;
import com.touchcomp.basementor.model.vo.PlanoContaSpedFCont;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TipoLancamentoFcont;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemPlanoContaContabilFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.commons.beanutils.PropertyUtils;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Financial accounting jobs from the menu: the FCONT lot built from the entries of an accounting
 * lot, the standard histories, the SPED accounts and natures of operation, the accounting control
 * intervals, the payroll tax integration, the reprocessing of bank movement entries, the change of
 * the accounts of invoices, and the listings of the chart of accounts, of the bank entries of an
 * account value and of the bank movements, settlements, invoices and requisitions to integrate.
 */
@Order(30)
class ContabilidadeFinanceiraProcessTest {

    /**
     * One pattern both parses the dates fed to the screens and formats stored dates for
     * comparison, so a stored date is checked as text, e.g. 15/03/2026.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by each test from loggedIn(); toolbar, salvarNaTela and the state waits read the body
     * panel through it.
     */
    private MainFrame main;

    /**
     * Clicks the main toolbar's button with the given text, such as Novo, Editar, Salvar, Excluir
     * or Cancelar.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Stores an active account tied to an FCONT account; passing null leaves that link unset. The
     * code is the prefix plus the tag padded to seven digits, and the reduced code is the prefix
     * plus the tag. Prefix 11 and tag 4321 give 110004321 and 114321. The tag must parse as a
     * long.
     */
    private static PlanoConta conta(String prefixo, String marca, String descricao, PlanoContaSpedFCont sped) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("%s%07d", prefixo, Long.parseLong(marca)));
        conta.setDescricao(descricao + " " + marca);
        conta.setReduzida(prefixo + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        conta.setPlanoContaSpedFCont(sped);
        return TelaCadastro.salvar(conta);
    }

    /**
     * Stores an active account whose reduced code is cut from its code: characters 1 to 4, plus
     * everything from index 9 on. For 8123400002 that is 1234 plus 2, giving 12342. A code shorter
     * than nine characters throws StringIndexOutOfBoundsException.
     */
    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(codigo);
        conta.setDescricao(descricao);
        conta.setReduzida(codigo.substring(1, 5) + codigo.substring(9));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * Builds an entry dated on the lot's date, in the lot's company group, debiting and crediting
     * the given accounts. It appends the entry to the lot's list, because the tests save only the
     * lot and rely on its entries being stored with it. The entry is returned so a caller can set
     * more on it, as the standard history test does.
     */
    private static Lancamento lancamento(LoteContabil lote, PlanoConta debito, PlanoConta credito, double valor, String historico) {
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setDataLancamento(lote.getDataLote());
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(valor);
        l.setHistorico(historico);
        l.setGerado((short) 0);
        lote.getLancamentos().add(l);
        return l;
    }

    /**
     * Lote Fcont: the user types the number of an accounting lot whose accounts all have their
     * FCONT account; the screen takes the lot's date and copies each of its entries (accounts,
     * value, history) into the FCONT lot, which is saved with them and linked to the lot.
     */
    @Test
    void montaOLoteFcontComOsLancamentosDoLoteContabil() throws Exception {
        main = loggedIn();
        // Clock-based tag of up to six digits, used in the FCONT code, the account codes and the
        // histories; conta pads it to seven digits.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // the lot is looked up among the lots of the logged company's group
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo " + marca);
            grupo.setDataCadastro(new Date());
            dados.setGrupoEmpresa(TelaCadastro.salvar(grupo));
            TelaCadastro.salvar(dados);
        }
        // A single FCONT account is given to both accounts of the lot, so every account the lot
        // uses has one.
        PlanoContaSpedFCont sped = new PlanoContaSpedFCont();
        sped.setCodigo("F" + marca);
        sped.setDescricao("Fcont " + marca);
        sped.setDataCadastro(new Date());
        sped = TelaCadastro.salvar(sped);
        PlanoConta caixa = conta("11", marca, "Caixa", sped);
        PlanoConta receita = conta("41", marca, "Receitas", sped);
        TipoLancamentoFcont tipoSalvo = TelaCadastro.buscarNoBanco(TipoLancamentoFcont.class, 2L); // seeded: F inclusão

        LoteContabil lote = new LoteContabil();
        // Takes the DAO's next lot number, so the number typed into the screen later names this
        // lot.
        lote.setNumeroLote(DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote());
        lote.setDataLote(DIA.parse("15/03/2026"));
        lote.setDataCadastro(new Date());
        lote.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        lote.setIndicador(0);
        // Two entries with distinct values, 400 and 150, on reversed accounts. The distinct values
        // let the copied entries be matched after sorting.
        lancamento(lote, caixa, receita, 400.0, "Venda " + marca);
        lancamento(lote, receita, caixa, 150.0, "Estorno " + marca);
        LoteContabil loteSalvo = TelaCadastro.salvar(lote);

        // Opened through the menu item's text; openMenuItem must report true or the test stops
        // here.
        onEdt(() -> assertTrue(main.openMenuItem("Lote Fcont")));
        // The screen opened by the menu is the body panel's content.
        BasePanel tela = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Inner panel whose list receives the entries copied from the lot; its size is what the
        // wait watches.
        BasePanel lancamentos = field(tela, "pnlLancamentos");
        // Warnings already raised are counted first, so that any new one ends the waits and is
        // reported.
        int avisos = otherMessages.size();
        ContatoLongTextField numero = field(tela, "txtLoteContabil");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbTipoLancamento")).setSelectedItem(tipoSalvo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Typed in the same EDT call as the kind, before the focus event is posted.
            numero.setLong(loteSalvo.getNumeroLote());
        });
        // leaving the field looks the lot up, as a user's Tab does; not waited for, since a
        // refusal shows a modal message
        SwingUtilities.invokeLater(() -> {
            // The focus-lost event is handed straight to each listener of the field, so the lookup
            // runs without moving real keyboard focus.
            FocusEvent saida = new FocusEvent(numero, FocusEvent.FOCUS_LOST);
            for (FocusListener l : numero.getFocusListeners()) {
                l.focusLost(saida);
            }
        });
        // Ends when both entries are copied. A dialog or a new warning ends it early, so a refusal
        // fails with its messages instead of timing out.
        waitUntil(() -> lancamentos.getList().size() == 2 || messageDialog() != null || otherMessages.size() > avisos, "the lot's entries to be copied");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The lot value is typed as the sum of the two entries, 400 + 150 = 550.
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtValorLote")).setDouble(550.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // The save is over once the screen is back in browsing state (0) and saving() reports
        // nothing in progress; a dialog or a new warning also ends the wait.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the FCONT lot to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // Clears the session so the FCONT lot and its entries are read from the database, not from
        // objects the session already holds.
        CoreBdUtil.getInstance().getSession().clear();
        // Finds the one FCONT lot whose loteContabil is the saved lot, which also checks the link
        // between the two.
        LoteFcont salvo = (LoteFcont) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(LoteFcont.class), "loteContabil", loteSalvo, 0);
        assertNotNull(salvo);
        assertEquals("15/03/2026", DIA.format(salvo.getDataLote()));
        assertEquals(tipoSalvo.getIdentificador(), salvo.getTipoLancamentoFcont().getIdentificador());
        assertEquals(550.0, salvo.getValor());
        // Copied into a list so the entries can be sorted.
        List<LancamentoFcont> copiados = new ArrayList<>(salvo.getLancamentosFcont());
        // Sorting by value, largest first, puts the 400 entry at index 0 and the 150 entry at
        // index 1, whatever order the collection returns them in.
        copiados.sort(Comparator.comparing(LancamentoFcont::getValor).reversed());
        assertEquals(2, copiados.size());
        assertEquals(400.0, copiados.get(0).getValor());
        assertEquals(caixa.getIdentificador(), copiados.get(0).getPlanoContaDeb().getIdentificador());
        assertEquals(receita.getIdentificador(), copiados.get(0).getPlanoContaCred().getIdentificador());
        assertEquals("Venda " + marca, copiados.get(0).getHistorico());
        assertEquals(150.0, copiados.get(1).getValor());
        assertEquals(receita.getIdentificador(), copiados.get(1).getPlanoContaDeb().getIdentificador());
        assertEquals(caixa.getIdentificador(), copiados.get(1).getPlanoContaCred().getIdentificador());
    }

    /** Presses Salvar and waits for the screen to store its record; the record's id. */
    private Long salvarNaTela(BasePanel tela, int estado) throws Exception {
        // estado is the screen's state before saving, 2 for insert or 1 for edit. The wait ends
        // when that state changes, or on a dialog or a new warning.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() != estado || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A dialog or a new warning means the save was refused; their texts go into the failure
        // message.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        // A successful save leaves the screen browsing (state 0).
        assertEquals(0, main.getBodyPanel().getCurrentState());
        // Read by property name because the type of the current object differs from screen to
        // screen.
        return (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
    }

    /** Shows the stored record by its id, as the screen's search does. */
    private static void mostrar(BasePanel tela, Long id) throws Exception {
        // Set once the lookup has run, so the wait knows the posted call returned.
        AtomicReference<Boolean> achou = new AtomicReference<>();
        // Posted rather than waited for, because a failed lookup may show a modal dialog that
        // would block a waited call; the test thread then sees it through messageDialog().
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achou.set(Boolean.TRUE);
        });
        waitUntil(() -> achou.get() != null || messageDialog() != null, "the record " + id);
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
    }

    /**
     * Rereads a standard history after clearing the session; the deletion checks expect null here
     * once it is gone.
     */
    private static HistoricoPadrao historico(Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (HistoricoPadrao) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOHistoricoPadrao(), id);
    }

    /**
     * Historico Padrao: a history typed with the plate variable placed by its button at the caret
     * is saved for the logged company with the variable in its text; found again, edited and
     * saved, then deleted.
     */
    @Test
    void mantemOHistoricoPadraoComAVariavelDaPlaca() throws Exception {
        main = loggedIn();
        // Clock-based tag, up to six digits, that keeps the descriptions unique across runs.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.historicopadrao.HistoricoPadraoFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextComponent descricao = field(tela, "txtDescricao");
        onEdt(() -> {
            // The caret is placed at the end so the Placa button inserts its variable after the
            // typed text.
            descricao.setText("Frete " + marca + " placa ");
            descricao.setCaretPosition(descricao.getText().length());
        });
        onEdt(() -> button(tela, "Placa").doClick());
        // The button inserts @placa@ at the caret, giving e.g. Frete 1234 placa @placa@.
        assertEquals("Frete " + marca + " placa @placa@", descricao.getText());
        Long id = salvarNaTela(tela, 2);
        HistoricoPadrao salvo = historico(id);
        assertEquals("Frete " + marca + " placa @placa@", salvo.getDescricao());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        assertNotNull(salvo.getDataCadastro());

        // Shows the saved history afresh to check that the text is loaded back with the variable
        // in it.
        mostrar(tela, id);
        assertEquals("Frete " + marca + " placa @placa@", descricao.getText());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 || messageDialog() != null, "edit mode");
        onEdt(() -> descricao.setText("Frete pago " + marca));
        // Saving an edit returns the same id: the record is updated, not inserted again.
        assertEquals(id, salvarNaTela(tela, 1));
        assertEquals("Frete pago " + marca, historico(id).getDescricao());

        toolbar("Excluir");
        answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        // Deletion clears the screen's current object; a dialog ends the wait early and fails the
        // test.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the history to be deleted");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertNull(historico(id));
    }

    /**
     * Historico Padrao, its rule: a history that an accounting entry uses is not deleted; the
     * screen says that records are classified by it, and the history stays stored.
     */
    @Test
    void recusaApagarOHistoricoPadraoEmUso() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The history is stored directly and then used by an entry below, so the screen finds it
        // in use.
        HistoricoPadrao usado = new HistoricoPadrao();
        usado.setDescricao("Recebimento " + marca);
        usado.setDataCadastro(new Date());
        usado.setEmpresa(StaticObjects.getLogedEmpresa());
        usado = TelaCadastro.salvar(usado);
        PlanoConta caixa = conta("12", marca, "Caixa", null);
        PlanoConta clientes = conta("13", marca, "Clientes", null);
        LoteContabil lote = new LoteContabil();
        lote.setNumeroLote(DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote());
        lote.setDataLote(DIA.parse("20/03/2026"));
        lote.setDataCadastro(new Date());
        lote.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        lote.setIndicador(0);
        // lancamento returns the entry, so the history can be set on it before the lot is saved.
        lancamento(lote, caixa, clientes, 80.0, "Recebimento " + marca).setHistoricoPadrao(usado);
        TelaCadastro.salvar(lote);

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.historicopadrao.HistoricoPadraoFrame");
        mostrar(tela, usado.getIdentificador());
        toolbar("Excluir");
        answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        // Answers the confirmation first and then the refusal, whose text has a line break between
        // its two sentences.
        answer("Não é possível apagar o Histórico Padrão.\nExistem domínios classificados por ele!", JOptionPane.OK_OPTION);
        // The history is still found after the refused deletion.
        assertNotNull(historico(usado.getIdentificador()));
    }

    /**
     * Selects the VISUALIZAR option in the print panel's combo, so OK shows the report in the
     * viewer. Every item is checked, so the last match wins, and with no match the selection stays
     * as it was. Every caller runs it on the EDT.
     */
    private static void visualizar(PrintReportPanel painel) {
        JComboBox opcoes = painel.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * Listagem Plano Conta Contabil: the accounts between an initial and a final code, at the last
     * degree and in alphabetical order, print with their code, reduced code and description, the
     * first page number and the closing text typed.
     */
    @Test
    void listaOPlanoDeContasEmOrdemAlfabetica() throws Exception {
        main = loggedIn();
        // Four-digit tag (7 gives 0007). Each code is then 8 + tag + five digits, ten characters
        // in all, and the reduced codes become tag + 0, tag + 1 and tag + 2.
        String marca = String.format("%04d", System.nanoTime() % 10000);
        PlanoConta grupo = conta("8" + marca + "00000", "Grupo " + marca);
        PlanoConta caixa = conta("8" + marca + "00001", "Caixa " + marca);
        PlanoConta bancos = conta("8" + marca + "00002", "Bancos " + marca);

        ListagemPlanoContaContabilFrame tela = (ListagemPlanoContaContabilFrame) openScreen(ListagemPlanoContaContabilFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoMaskTextField) field(tela, "txtContaInicial")).setText(grupo.getCodigo());
                ((ContatoMaskTextField) field(tela, "txtContaFinal")).setText(bancos.getCodigo());
                ((ContatoRadioButton) field(tela, "rdb5")).doClick();
                ((ContatoRadioButton) field(tela, "rdbAlfabetica")).doClick();
                ((ContatoIntegerTextField) field(tela, "txtPrimeiraPagina")).setInteger(7);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            visualizar(painel);
        });
        int avisos = otherMessages.size();
        // OK prints. The wait ends when a viewer shows, or earlier on a dialog or a new warning.
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        // The texts are read before the viewer is disposed.
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        assertTrue(textos.contains("Listagem do Plano de Contas"), () -> textos.toString());
        // In alphabetical order Bancos comes before Caixa and Grupo, so the block starts at the
        // Bancos code. Each account prints three texts, its code, reduced code and description, so
        // nine texts follow in a row.
        int linha = textos.indexOf(bancos.getCodigo());
        assertTrue(linha >= 0, () -> textos.toString());
        assertEquals(List.of(bancos.getCodigo(), bancos.getReduzida(), "Bancos " + marca,
                caixa.getCodigo(), caixa.getReduzida(), "Caixa " + marca,
                grupo.getCodigo(), grupo.getReduzida(), "Grupo " + marca), textos.subList(linha, linha + 9));
    }

    /**
     * Listagem Plano Conta Contabil, its rule: a final account whose code comes before the initial
     * one is refused when the final code is left, with the screen's message, and the initial code
     * is cleared.
     */
    @Test
    void recusaContaFinalMenorQueAInicialNaListagem() throws Exception {
        main = loggedIn();
        ListagemPlanoContaContabilFrame tela = (ListagemPlanoContaContabilFrame) openScreen(ListagemPlanoContaContabilFrame.class.getName());
        ContatoMaskTextField inicial = field(tela, "txtContaInicial");
        ContatoMaskTextField fin = field(tela, "txtContaFinal");
        onEdt(() -> {
            try {
                // Initial 2000000000 and final 1000000000: the final code sorts before the initial
                // one, which the screen refuses.
                inicial.setText("2000000000");
                // commitEdit turns the typed text into the field's value; a text the mask rejects
                // throws ParseException, which is rethrown unchecked.
                inicial.commitEdit();
                fin.setText("1000000000");
                fin.commitEdit();
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        // Posted, not waited for: the refusal is a modal dialog that would block the call until it
        // is answered below.
        SwingUtilities.invokeLater(() -> {
            FocusEvent saida = new FocusEvent(fin, FocusEvent.FOCUS_LOST);
            for (FocusListener l : fin.getFocusListeners()) {
                l.focusLost(saida);
            }
        });
        answer("Conta Final não pode ser menor que Conta Inicial", JOptionPane.OK_OPTION);
        // Non-digits are stripped first, so any mask literal characters left in the text do not
        // count as a code.
        waitUntil(() -> inicial.getText().replaceAll("[^0-9]", "").isEmpty(), "the initial account to be cleared");
    }

    /**
     * Stores a SPED account with code S + tag. The tests pass 1 where the screen treats the
     * account as synthetic and 0 where it accepts it as analytic.
     */
    private static PlanoContaSped contaSped(String marca, short sinteticoAnalitico) throws Exception {
        PlanoContaSped sped = new PlanoContaSped();
        sped.setCodigo("S" + marca);
        sped.setDescricao("Conta Sped " + marca);
        sped.setMarca(sinteticoAnalitico);
        sped.setDataCadastro(new Date());
        return TelaCadastro.salvar(sped);
    }

    /**
     * Plano Conta Sped: a SPED account found and edited without its responsible entity is refused
     * on save with the screen's message; with an entity of those the ECD uses chosen, it is saved
     * with it, its code and description kept.
     */
    @Test
    void gravaAEntidadeResponsavelDaContaSped() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        EntResponsavelPCSped ent = new EntResponsavelPCSped();
        ent.setCodigoResponsavel("E" + marca);
        ent.setUtilizaECD((short) 1);
        EntResponsavelPCSped entidade = TelaCadastro.salvar(ent);
        PlanoContaSped sped = contaSped(marca, (short) 0);

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.planocontasped.PlanoContaSpedFrame");
        mostrar(tela, sped.getIdentificador());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 || messageDialog() != null, "edit mode");
        // With no responsible entity set, this save is refused and the screen stays in edit mode.
        toolbar("Salvar");
        answer("Campo Entidade Responsável é obrigatório.", JOptionPane.OK_OPTION);
        assertEquals(1, main.getBodyPanel().getCurrentState());
        ContatoComboBox entidades = field(tela, "cmbEntidade");
        // The stored entity object itself is selected in the combo.
        onEdt(() -> entidades.setSelectedItem(entidade));
        // The same id comes back: the existing SPED account is updated.
        assertEquals(sped.getIdentificador(), salvarNaTela(tela, 1));

        CoreBdUtil.getInstance().getSession().clear();
        PlanoContaSped salvo = (PlanoContaSped) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PlanoContaSped.class), sped.getIdentificador());
        assertEquals(entidade.getIdentificador(), salvo.getEntResponsavel().getIdentificador());
        assertEquals("S" + marca, salvo.getCodigo());
        assertEquals("Conta Sped " + marca, salvo.getDescricao());
    }

    /**
     * Plano Conta Sped: a SPED account registered on an earlier day, found, edited and saved,
     * keeps its registration date.
     */
    @Test
    void mantemADataDeCadastroDaContaSped() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        EntResponsavelPCSped ent = new EntResponsavelPCSped();
        ent.setCodigoResponsavel("E" + marca);
        ent.setUtilizaECD((short) 1);
        PlanoContaSped sped = contaSped(marca, (short) 0);
        sped.setEntResponsavel(TelaCadastro.salvar(ent));
        // The registration date is moved back to 02/03/2030 and saved again, so the final check
        // can tell the kept date from the current day.
        sped.setDataCadastro(DIA.parse("02/03/2030"));
        sped = TelaCadastro.salvar(sped);

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.planocontasped.PlanoContaSpedFrame");
        mostrar(tela, sped.getIdentificador());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 || messageDialog() != null, "edit mode");
        // Saved without any change made on the screen.
        assertEquals(sped.getIdentificador(), salvarNaTela(tela, 1));

        CoreBdUtil.getInstance().getSession().clear();
        PlanoContaSped salvo = (PlanoContaSped) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PlanoContaSped.class), sped.getIdentificador());
        assertEquals("02/03/2030", DIA.format(salvo.getDataCadastro()));
    }

    /**
     * Plano Conta Sped, its rule: accounting accounts are linked (De Para) only to an analytic
     * SPED account; on a synthetic one the search button says so.
     */
    @Test
    void recusaDeParaNaContaSpedSintetica() throws Exception {
        main = loggedIn();
        PlanoContaSped sped = contaSped(String.valueOf(System.nanoTime() % 1000000), (short) 1);
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.planocontasped.PlanoContaSpedFrame");
        mostrar(tela, sped.getIdentificador());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 || messageDialog() != null, "edit mode");
        // The refusal for a synthetic account shows on clicking the account search, and it is
        // answered with OK.
        click(field(tela, "btnPesquisarConta"));
        answer("Não se pode realizar o De Para para contas sintéticas.", JOptionPane.OK_OPTION);
        // The edit is cancelled and confirmed, which leaves the screen browsing.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the edit cancelled");
    }

    /**
     * Natureza Operacao PC: a row added to the nature's De Para with its account group but no
     * SPED account is refused on save with the screen's message; with an analytic SPED account
     * chosen through the row's search, the nature is saved with the row.
     */
    @Test
    void gravaODeParaDaNaturezaDeOperacao() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        NaturezaOperacaPC natureza = new NaturezaOperacaPC();
        natureza.setCodigo("N" + marca);
        natureza.setDescricao("Natureza " + marca);
        natureza = TelaCadastro.salvar(natureza);
        PlanoContaSped sped = contaSped(marca, (short) 0);

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.naturezaoperacaopc.NaturezaOperacaoPCFrame");
        mostrar(tela, natureza.getIdentificador());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 || messageDialog() != null, "edit mode");
        ContatoTable dePara = field(tela, "tblDePara");
        onEdt(() -> {
            // Adicionar appends the first De Para row. Its column 0 gets the account group with
            // spaces around it, and the group is stored trimmed, as G01.
            button(tela, "Adicionar").doClick();
            dePara.getModel().setValueAt(" G01 ", 0, 0);
        });
        toolbar("Salvar");
        // The row has no SPED account yet, so saving is refused and the screen stays in edit mode.
        answer("Informe o plano de conta para todos de para.", JOptionPane.OK_OPTION);
        assertEquals(1, main.getBodyPanel().getCurrentState());

        // Column 3 is the row's search button, and its action is called on the model directly. The
        // call is posted because it opens a modal search.
        SwingUtilities.invokeLater(() -> ((ContatoButtonColumnListener) dePara.getModel()).action(dePara, 0, 3));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // Sets the search to filter by identificador with the SPED account's id, so exactly
            // one row matches.
            find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(sped.getIdentificador()));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the SPED account in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        // Once Confirmar fills it, column 1 of the row shows the chosen SPED account's code, S +
        // tag.
        waitUntil(() -> ("S" + marca).equals(dePara.getModel().getValueAt(0, 1)), "the SPED account in the row");
        assertEquals(natureza.getIdentificador(), salvarNaTela(tela, 1));

        CoreBdUtil.getInstance().getSession().clear();
        NaturezaOperacaPC salva = (NaturezaOperacaPC) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(NaturezaOperacaPC.class), natureza.getIdentificador());
        assertEquals(1, salva.getDepNaturezaPC().size());
        assertEquals("G01", salva.getDepNaturezaPC().get(0).getGrupoConta());
        assertEquals(sped.getIdentificador(), salva.getDepNaturezaPC().get(0).getPlanoContaSped().getIdentificador());
    }

    /**
     * Integracao Imposto Folha Pagamento: the company's INSS calculation of a payroll period is
     * chosen and the integration saved; it gets the accounting lot of the tax, dated on the
     * period's last day, with the origin of a payroll tax integration. Such an integration is not
     * edited: Editar says so.
     */
    @Test
    void integraOImpostoDaFolhaNumLoteContabil() throws Exception {
        main = loggedIn();
        // Payroll period of July 2033; its last day, 31/07/2033, is expected as the date of the
        // lot.
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setDataInicio(DIA.parse("01/07/2033"));
        abertura.setDataFinal(DIA.parse("31/07/2033"));
        abertura = TelaCadastro.salvar(abertura);
        CalculoInssAberturaPeriodo doPeriodo = new CalculoInssAberturaPeriodo();
        doPeriodo.setAberturaPeriodo(abertura);
        CalculoInssEmpresa inss = new CalculoInssEmpresa();
        inss.setEmpresa(StaticObjects.getLogedEmpresa());
        // The link to the period is added to the calculation's list and saved along with it.
        inss.getAberturasPeriodo().add(doPeriodo);
        CalculoInssEmpresa calculo = TelaCadastro.salvar(inss);

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.IntegracaoImpostoFolhaPagamentoFrame");
        toolbar("Novo");
        // Novo first shows a notice about GPS, which must be acknowledged before the screen enters
        // insert mode.
        answer("Antes de efetuar a integração de imposto referente a GPS", JOptionPane.OK_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlCalculoInssEmpresa")).setAndShowCurrentObject(calculo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        Long id = salvarNaTela(tela, 2);

        CoreBdUtil.getInstance().getSession().clear();
        IntegracaoImpostoFolhaPagamento salva = (IntegracaoImpostoFolhaPagamento) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(IntegracaoImpostoFolhaPagamento.class), id);
        assertEquals(calculo.getIdentificador(), salva.getCalculoInss().getIdentificador());
        // The integration must carry its accounting lot, built when it was saved.
        LoteContabil lote = salva.getLote();
        assertNotNull(lote);
        assertEquals("31/07/2033", DIA.format(lote.getDataLote()));
        assertEquals(ConstEnumOrigemLoteContabil.INTEGRACAO_IMPOSTO_FOLHA.getValue(), lote.getOrigem());

        // The saved integration is still on screen, so Editar is tried on it right after saving.
        toolbar("Editar");
        answer("Não é Possivel Editar uma Integração de Imposto", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
    }

    /**
     * Listagem Integracao Movimento Financeiro: the bank movements of the logged company's group
     * in a period that are not yet integrated into the accounting print with their account
     * value, history and value.
     */
    @Test
    void listaOsMovimentosBancariosNaoIntegrados() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The listing filters by company group, so a group is created and linked when the logged
        // company has none.
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo " + marca);
            grupo.setDataCadastro(new Date());
            dados.setGrupoEmpresa(TelaCadastro.salvar(grupo));
            TelaCadastro.salvar(dados);
        }
        ContaValores conta = new ContaValores();
        conta.setDescricao("Banco " + marca);
        conta.setAtivo((short) 1);
        conta = TelaCadastro.salvar(conta);
        MovimentoBancario mov = new MovimentoBancario();
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setContaValor(conta);
        mov.setDataCadastro(new Date());
        mov.setDataLancamento(DIA.parse("14/09/2034"));
        mov.setDebCred((short) 0);
        mov.setValor(45.5);
        mov.setHistorico("Tarifa " + marca);
        TelaCadastro.salvar(mov);

        Object tela = openScreen("mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoMovimentoFinanceiroFrame");
        PrintReportPanel painel = field(tela, "prpPrintReport");
        ContatoLongTextField grupo = field(tela, "txtIdentificadorGrupoEmpresas");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("14/09/2034"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("14/09/2034"));
                ((ContatoRadioButton) field(tela, "rdbNao")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The group id is typed and the field's focus-lost listeners are run, which looks the
            // group up as leaving the field would.
            grupo.setLong(dados.getGrupoEmpresa().getIdentificador());
            FocusEvent saida = new FocusEvent(grupo, FocusEvent.FOCUS_LOST);
            for (FocusListener l : grupo.getFocusListeners()) {
                l.focusLost(saida);
            }
            visualizar(painel);
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        assertTrue(textos.contains("Integração Contábil - Movimentos Financeiros"), () -> textos.toString());
        // The history is unique per run; the two texts before it must be the date and the account
        // value's description.
        int linha = textos.indexOf("Tarifa " + marca);
        assertTrue(linha >= 0, () -> textos.toString());
        assertEquals(List.of("14/09/2034", "Banco " + marca, "Tarifa " + marca), textos.subList(linha - 2, linha + 1));
        // The value prints within the next three texts. DecimalFormat uses the JVM's default
        // locale, so 45.5 becomes 45,50 with comma decimals or 45.50 with dot decimals.
        assertTrue(textos.subList(linha + 1, linha + 4).contains(new DecimalFormat("#,##0.00").format(45.5)), () -> textos.toString());
    }

    /**
     * Listagem Integracao Movimento Financeiro, its rule: a period whose final date comes before
     * its initial one is refused with the screen's message, and nothing is printed.
     */
    @Test
    void recusaPeriodoInvertidoNaListagemDeMovimentos() throws Exception {
        main = loggedIn();
        Object tela = openScreen("mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoMovimentoFinanceiroFrame");
        PrintReportPanel painel = field(tela, "prpPrintReport");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("15/09/2034"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("14/09/2034"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            visualizar(painel);
        });
        click(painel.getBtnOk());
        answer("Data Final não pode ser menor que a Data Inicial!", JOptionPane.OK_OPTION);
        // No viewer means the refused period printed nothing.
        assertNull(viewer());
    }

    /**
     * Runs each focus-lost listener of the field, which triggers the screen's lookup as leaving
     * the field would. Every caller runs it on the EDT.
     */
    private static void sair(JTextField campo) {
        FocusEvent saida = new FocusEvent(campo, FocusEvent.FOCUS_LOST);
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(saida);
        }
    }

    /**
     * Stores an active account with the given code. The reduced code is the nanoseconds modulo
     * 100000 padded to five digits, e.g. 731 gives 00731.
     */
    private static PlanoConta contaAnalitica(String codigo, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(codigo);
        conta.setDescricao(descricao);
        conta.setReduzida(String.format("%05d", System.nanoTime() % 100000));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * Atualizar Plano Conta, notes tab: for a supplier's third-party invoices entered in a period,
     * the debit account of the items is changed from the old account typed to the new one; an
     * item on another account keeps it.
     */
    @Test
    void trocaAContaDebitoDasNotasDeTerceirosDoFornecedor() throws Exception {
        main = loggedIn();
        // Six-digit tag, e.g. 001234, giving the codes 6001234001 to 6001234003.
        String marca = String.format("%06d", System.nanoTime() % 1000000);
        PlanoConta antiga = contaAnalitica("6" + marca + "001", "Compras " + marca);
        PlanoConta nova = contaAnalitica("6" + marca + "002", "Insumos " + marca);
        PlanoConta fretes = contaAnalitica("6" + marca + "003", "Fretes " + marca);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fornecedor " + marca);
        pessoa.setAtivo((short) 1);
        Pessoa fornecedorPessoa = TelaCadastro.salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(fornecedorPessoa);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedor.setAtivo((short) 1);
        fornecedor.setDataCadastro(new Date());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(fornecedorPessoa);
        unidade.setFornecedor(TelaCadastro.salvar(fornecedor));
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        nota.setSerie("1");
        nota.setNumeroNota(Integer.parseInt(marca));
        nota.setDataEntrada(DIA.parse("12/10/2034"));
        // One item debits the old account and one the freight account; only the first one should
        // change.
        for (PlanoConta debito : new PlanoConta[]{antiga, fretes}) {
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setNotaFiscalTerceiros(nota);
            item.setPlanoContaDeb(debito);
            nota.getItemNotaTerceiros().add(item);
        }
        Long idNota = TelaCadastro.salvar(nota).getIdentificador();

        Object tela = openScreen("mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta.AtualizarPlanoContaFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                // The supplier's person id is typed and looked up first.
                ContatoLongTextField idPessoa = field(tela, "txtIdentificadorPessoa");
                idPessoa.setLong(fornecedorPessoa.getIdentificador());
                sair(idPessoa);
                // The old and new reduced codes are each looked up on leaving their field; the new
                // one fills the new account's description, which is checked below.
                ContatoTextField reduzidaAntiga = field(tela, "txtReduzidaOld");
                reduzidaAntiga.setText(antiga.getReduzida());
                sair(reduzidaAntiga);
                ContatoTextField reduzidaNova = field(tela, "txtReduzidaNew");
                reduzidaNova.setText(nova.getReduzida());
                sair(reduzidaNova);
                ((ContatoRadioButton) field(tela, "rdbContaDebito")).doClick();
                ((ContatoRadioButton) field(tela, "rdbNotasTerceiros")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/10/2034"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/10/2034"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // None of the lookups raised a dialog.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals("Insumos " + marca, ((ContatoTextField) field(tela, "txtDescricaoContaNew")).getText());
        // Atualizar Contas runs the change right away and reports success; the change is stored
        // without the toolbar's Salvar.
        click(button((java.awt.Container) tela, "Atualizar Contas"));
        answer("Plano de Contas atualizado com sucesso.", JOptionPane.OK_OPTION);
        // Cancelling only leaves the screen; the changed accounts are already stored, as the
        // reread below shows.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the screen back to browsing");

        CoreBdUtil.getInstance().getSession().clear();
        NotaFiscalTerceiros relida = (NotaFiscalTerceiros) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(NotaFiscalTerceiros.class), idNota);
        List<Long> debitos = new ArrayList<>();
        for (Object o : relida.getItemNotaTerceiros()) {
            debitos.add(((ItemNotaTerceiros) o).getPlanoContaDeb().getIdentificador());
        }
        // Sorted by id, ascending. The expected order, new account then freight, holds when ids
        // grow in creation order, since nova is stored before fretes.
        debitos.sort(Comparator.naturalOrder());
        assertEquals(List.of(nova.getIdentificador(), fretes.getIdentificador()), debitos);
    }

    /**
     * Integrando Movimento Bancario, reprocessing tab: the entries of the bank movements of a
     * period are made again; a movement of the period (a debit of 60 from the bank, against an
     * expense account) gets its integration with a lot crediting the bank account and debiting
     * the expense account by its value.
     */
    @Test
    void reprocessaOsLancamentosDosMovimentosDoPeriodo() throws Exception {
        main = loggedIn();
        String marca = String.format("%06d", System.nanoTime() % 1000000);
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo " + marca);
            grupo.setDataCadastro(new Date());
            dados.setGrupoEmpresa(TelaCadastro.salvar(grupo));
            TelaCadastro.salvar(dados);
        }
        // Accounts of the bank and of the expense: the lot should credit the first and debit the
        // second.
        PlanoConta banco = contaAnalitica("5" + marca + "001", "Banco " + marca);
        PlanoConta despesa = contaAnalitica("5" + marca + "002", "Despesas bancarias " + marca);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Banco " + marca);
        conta.setAtivo((short) 1);
        // The account value carries the bank's accounting account, which the reprocessed lot
        // credits.
        conta.setPlanoConta(banco);
        conta = TelaCadastro.salvar(conta);
        MovimentoBancario mov = new MovimentoBancario();
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setContaValor(conta);
        mov.setDataCadastro(new Date());
        mov.setDataLancamento(DIA.parse("23/11/2034"));
        mov.setDebCred((short) 0);
        mov.setValor(60.0);
        mov.setHistorico("Tarifa " + marca);
        // The counterpart sends the other side of the movement to the expense account.
        ContraPartMovimentoBancario contraPartida = new ContraPartMovimentoBancario();
        contraPartida.setMovimentoBancario(mov);
        contraPartida.setPlanoConta(despesa);
        mov.getContraPartidas().add(contraPartida);
        MovimentoBancario movSalvo = TelaCadastro.salvar(mov);

        Object tela = openScreen("mentor.gui.frame.contabilidadefinanceira.integrandomovimentobancario.IntegrandoMovimentoBancarioFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicialRep")).setCurrentDate(DIA.parse("23/11/2034"));
                ((ContatoDateTextField) field(tela, "txtDataFinalRep")).setCurrentDate(DIA.parse("23/11/2034"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Reprocessar runs the period straight away and reports success.
        click(button((java.awt.Container) tela, "Reprocessar"));
        answer("Movimentos reprocessados com sucesso.", JOptionPane.OK_OPTION);

        CoreBdUtil.getInstance().getSession().clear();
        // Finds the one integration record made for the saved movement.
        IntegracaoMovBancarioMovimento integrado = (IntegracaoMovBancarioMovimento) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(IntegracaoMovBancarioMovimento.class), "movimentoBancario", movSalvo, 0);
        assertNotNull(integrado);
        List<Lancamento> lancamentos = new ArrayList<>(integrado.getLoteContabil().getLancamentos());
        // Exactly one entry: a debit to the expense account and a credit to the bank account, for
        // 60, with the movement's history.
        assertEquals(1, lancamentos.size());
        assertEquals(despesa.getIdentificador(), lancamentos.get(0).getPlanoContaDeb().getIdentificador());
        assertEquals(banco.getIdentificador(), lancamentos.get(0).getPlanoContaCred().getIdentificador());
        assertEquals(60.0, lancamentos.get(0).getValor());
        assertEquals("Tarifa " + marca, lancamentos.get(0).getHistorico());
        // Cancels insert mode so the screen is left browsing.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the screen back to browsing");
    }

    /**
     * Listagem Integracao Baixa Titulos: the settlements of the logged company's group in a
     * period already integrated into the accounting print with their date, kind (a receipt), the
     * number of their accounting lot and the sum of their title settlements.
     */
    @Test
    void listaAsBaixasDeTitulosIntegradas() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo " + marca);
            grupo.setDataCadastro(new Date());
            dados.setGrupoEmpresa(TelaCadastro.salvar(grupo));
            TelaCadastro.salvar(dados);
        }
        LoteContabil lote = new LoteContabil();
        // The lot given to the settlement form; its identifier is what the listing prints.
        lote.setNumeroLote(DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote());
        lote.setDataLote(DIA.parse("07/12/2034"));
        lote.setDataCadastro(new Date());
        lote.setGrupoEmpresa(dados.getGrupoEmpresa());
        lote.setIndicador(0);
        lote = TelaCadastro.salvar(lote);
        GrupoDeBaixa grupoDeBaixa = new GrupoDeBaixa();
        grupoDeBaixa.setEmpresa(StaticObjects.getLogedEmpresa());
        grupoDeBaixa.setDataCadastro(new Date());
        grupoDeBaixa.setDataLiquidacao(DIA.parse("07/12/2034"));
        // pagRec 1 is the case the listing prints as Recebimento.
        grupoDeBaixa.setPagRec((short) 1);
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupoDeBaixa);
        forma.setLoteContabil(lote);
        // Two title settlements, 100 and 23.4, which the listing sums to 123.4.
        for (double valor : new double[]{100.0, 23.4}) {
            BaixaTitulo baixa = new BaixaTitulo();
            baixa.setGrupoDeBaixaFormas(forma);
            baixa.setValor(valor);
            forma.getBaixaTitulo().add(baixa);
        }
        grupoDeBaixa.getGrupoDeBaixaFormas().add(forma);
        Long idGrupo = TelaCadastro.salvar(grupoDeBaixa).getIdentificador();

        Object tela = openScreen("mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoBaixaTitulosFrame");
        PrintReportPanel painel = field(tela, "prpPrintReport");
        ContatoLongTextField grupo = field(tela, "txtIdentificadorGrupoEmpresas");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("07/12/2034"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("07/12/2034"));
                ((ContatoRadioButton) field(tela, "rdbSim")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            grupo.setLong(dados.getGrupoEmpresa().getIdentificador());
            sair(grupo);
            visualizar(painel);
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        DecimalFormat numero = new DecimalFormat("#,##0.00");
        // The group's id prints first. The next four texts are the liquidation date, the kind, the
        // lot's identifier and the formatted sum.
        int linha = textos.indexOf(String.valueOf(idGrupo));
        assertTrue(linha >= 0, () -> textos.toString());
        assertEquals(List.of("07/12/2034", "Recebimento", String.valueOf(lote.getIdentificador()), numero.format(123.4)),
                textos.subList(linha + 1, linha + 5));
    }

    /**
     * Listagem Contra Partida Lancamento Bancario, analytic: the bank movements of an account
     * value in a period print with the account value, date, history, its accounting account and
     * value.
     */
    @Test
    void listaOsLancamentosBancariosDaContaValor() throws Exception {
        main = loggedIn();
        String marca = String.format("%06d", System.nanoTime() % 1000000);
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setDescricao("Modelo " + marca);
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(modelo);
        // Accounting account of the account value; its code is expected on the printed row.
        PlanoConta banco = contaAnalitica("3" + marca + "001", "Banco " + marca);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta " + marca);
        conta.setAtivo((short) 1);
        conta.setPlanoConta(banco);
        ContaValores contaSalva = TelaCadastro.salvar(conta);
        MovimentoBancario mov = new MovimentoBancario();
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setContaValor(contaSalva);
        mov.setDataCadastro(new Date());
        mov.setDataLancamento(DIA.parse("19/12/2034"));
        // debCred is 1 here, unlike the 0 of the other tests' movements.
        mov.setDebCred((short) 1);
        mov.setValor(310.25);
        mov.setHistorico("Deposito " + marca);
        TelaCadastro.salvar(mov);

        Object tela = openScreen("mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemContraPartidaLancamentoBancarioFrame");
        PrintReportPanel painel = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                // The initial and the final account value are both the stored one, each looked up
                // on leaving its field, so the range covers that account only.
                for (String campo : new String[]{"txtIdContaInicial", "txtIdContaFinal"}) {
                    ContatoLongTextField id = field(tela, campo);
                    id.setLong(contaSalva.getIdentificador());
                    sair(id);
                }
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("19/12/2034"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("19/12/2034"));
                ((ContatoRadioButton) field(tela, "rdbAnalitico")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            visualizar(painel);
        });
        // No lookup of the account values raised a dialog.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        int linha = textos.indexOf("Conta " + marca);
        assertTrue(linha >= 0, () -> textos.toString());
        // The row prints, in order, the account value's description, the date, the history and the
        // bank account's code; the value follows in one of the next two texts.
        assertEquals(List.of("Conta " + marca, "19/12/2034", "Deposito " + marca, banco.getCodigo()), textos.subList(linha, linha + 4));
        assertTrue(textos.subList(linha + 4, linha + 6).contains(new DecimalFormat("#,##0.00").format(310.25)), () -> textos.toString());
    }

    /**
     * Prints, to the viewer, one of the listings of records to integrate into the accounting for
     * the logged company's group on one day, those already integrated or not; its texts.
     */
    private List<String> imprimirIntegracao(String tela, String dia, boolean integrados) throws Exception {
        // The group filter needs a group, so one is created and linked to the company's data when
        // missing.
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa novo = new GrupoEmpresa();
            novo.setDescricao("Grupo " + System.nanoTime() % 1000000);
            novo.setDataCadastro(new Date());
            dados.setGrupoEmpresa(TelaCadastro.salvar(novo));
            TelaCadastro.salvar(dados);
        }
        GrupoEmpresa grupoEmpresa = dados.getGrupoEmpresa();
        // tela is the frame's simple class name inside the reports package.
        Object listagem = openScreen("mentor.gui.frame.contabilidadefinanceira.relatorios." + tela);
        PrintReportPanel painel = field(listagem, "prpPrintReport");
        ContatoLongTextField grupo = field(listagem, "txtIdentificadorGrupoEmpresas");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(listagem, "txtDataInicial")).setCurrentDate(DIA.parse(dia));
                ((ContatoDateTextField) field(listagem, "txtDataFinal")).setCurrentDate(DIA.parse(dia));
                ((ContatoRadioButton) field(listagem, integrados ? "rdbSim" : "rdbNao")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            grupo.setLong(grupoEmpresa.getIdentificador());
            // The group is typed and looked up; the Sim or Não option picks integrated or
            // not-yet-integrated records.
            sair(grupo);
            visualizar(painel);
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        // Returned after the viewer is disposed, in printed order.
        return textos;
    }

    /**
     * Listagem Integracao Notas Fiscais Terceiros: the third-party invoices of the company's group
     * entered on a day and not yet integrated print with their number, series, entry date,
     * supplier and total.
     */
    @Test
    void listaAsNotasDeTerceirosNaoIntegradas() throws Exception {
        main = loggedIn();
        String marca = String.format("%06d", System.nanoTime() % 1000000);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fornecedor " + marca);
        pessoa.setAtivo((short) 1);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        // The invoice total, 870.3, is expected printed in the default locale's format.
        ValoresNfTerceiros valores = new ValoresNfTerceiros();
        valores.setValorTotal(870.3);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        nota.setValoresNfTerceiros(TelaCadastro.salvar(valores));
        nota.setSerie("7");
        nota.setNumeroNota(Integer.parseInt(marca));
        nota.setDataEntrada(DIA.parse("05/01/2035"));
        TelaCadastro.salvar(nota);

        List<String> textos = imprimirIntegracao("ListagemIntegracaoNotasFiscaisTerceiros", "05/01/2035", false);
        // The supplier's name is unique per run. The number, series and date print in the three
        // texts before it, and the total prints right after it.
        int linha = textos.indexOf("Fornecedor " + marca);
        // Requiring at least three texts before it keeps the sublist that starts three back valid.
        assertTrue(linha >= 3, () -> textos.toString());
        // The number goes through Integer.parseInt, which drops the tag's leading zeros: 001234
        // prints as 1234.
        assertEquals(List.of(String.valueOf(Integer.parseInt(marca)), "7", "05/01/2035", "Fornecedor " + marca, new DecimalFormat("#,##0.00").format(870.3)),
                textos.subList(linha - 3, linha + 2));
    }

    /**
     * Listagem Integracao Notas Fiscais Proprias: the company's own invoices of the group issued on
     * a day and not yet integrated print with their number, series, issue date, customer and
     * total.
     */
    @Test
    void listaAsNotasPropriasNaoIntegradas() throws Exception {
        main = loggedIn();
        String marca = String.format("%06d", System.nanoTime() % 1000000);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente " + marca);
        pessoa.setAtivo((short) 1);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        ValoresNfPropria valores = new ValoresNfPropria();
        valores.setValorTotal(1250.0);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatCliente(TelaCadastro.salvar(unidade));
        nota.setValoresNfPropria(valores);
        nota.setSerie("3");
        nota.setNumeroNota(Integer.parseInt(marca));
        nota.setDataEmissaoNota(DIA.parse("06/01/2035"));
        TelaCadastro.salvar(nota);

        // Same listing path as the third-party invoices, here for own invoices issued on
        // 06/01/2035 that are not yet integrated.
        List<String> textos = imprimirIntegracao("ListagemIntegracaoNotasFiscaisProprias", "06/01/2035", false);
        int linha = textos.indexOf("Cliente " + marca);
        assertTrue(linha >= 3, () -> textos.toString());
        assertEquals(List.of(String.valueOf(Integer.parseInt(marca)), "3", "06/01/2035", "Cliente " + marca, new DecimalFormat("#,##0.00").format(1250.0)),
                textos.subList(linha - 3, linha + 2));
    }

    /**
     * Listagem Integracao Requisicoes: the stock requisitions of the company's group on a day not
     * yet integrated print with their date, product, quantity and average cost.
     */
    @Test
    void listaAsRequisicoesNaoIntegradas() throws Exception {
        main = loggedIn();
        String marca = String.format("%06d", System.nanoTime() % 1000000);
        Produto produto = new Produto();
        produto.setNome("Parafuso " + marca);
        ItemRequisicao item = new ItemRequisicao();
        item.setProduto(TelaCadastro.salvar(produto));
        // Quantity 4 and average cost 12.5, expected among the three texts after the product's
        // name.
        item.setQuantidadeTotal(4.0);
        item.setValorPrecoMedioCont(12.5);
        Requisicao requisicao = new Requisicao();
        requisicao.setEmpresa(StaticObjects.getLogedEmpresa());
        requisicao.setDataCadastro(new Date());
        requisicao.setDataRequisicao(DIA.parse("09/01/2035"));
        item.setRequisicao(requisicao);
        requisicao.getItensRequisicao().add(item);
        TelaCadastro.salvar(requisicao);

        List<String> textos = imprimirIntegracao("ListagemIntegracaoRequisicoesFrame", "09/01/2035", false);
        int linha = textos.indexOf("Parafuso " + marca);
        assertTrue(linha >= 1, () -> textos.toString());
        // The date prints just before the product.
        assertEquals("09/01/2035", textos.get(linha - 1));
        DecimalFormat numero = new DecimalFormat("#,##0.00");
        // containsAll checks both values without fixing their order within the next three texts.
        assertTrue(textos.subList(linha + 1, linha + 4).containsAll(List.of(numero.format(4), numero.format(12.5))), () -> textos.toString());
    }

    /**
     * Listagem Integracao Requisicoes with its period only, the company group left blank: the
     * listing prints.
     */
    @Test
    void listaAsRequisicoesSemGrupoDeEmpresas() throws Exception {
        main = loggedIn();
        Object listagem = openScreen("mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemIntegracaoRequisicoesFrame");
        PrintReportPanel painel = field(listagem, "prpPrintReport");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(listagem, "txtDataInicial")).setCurrentDate(DIA.parse("09/01/2035"));
                ((ContatoDateTextField) field(listagem, "txtDataFinal")).setCurrentDate(DIA.parse("09/01/2035"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // No group id is typed; only the period is set before printing.
            visualizar(painel);
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        // Only the title is checked: the listing prints with the group left blank.
        assertTrue(textos.contains("Integração Contábil - Requisições"), () -> textos.toString());
    }

    /**
     * Intervalor Controle Cont: an accounting control interval typed with one period lacking its
     * final date is refused with the screen's message; given it, the interval is saved with its
     * period (dates and description).
     */
    @Test
    void gravaOIntervaloDeControleContabilComSeusPeriodos() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.intervalocontrolecont.IntervalorControleContFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Table of periods: column 0 holds the start date, column 1 the end date and column 2 the
        // description, each set as text through the model.
        ContatoTable periodos = field(tela, "tblIntervalos");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Trimestres " + marca);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            button(tela, "Adicionar").doClick();
            periodos.getModel().setValueAt("01/01/2035", 0, 0);
            // The end date is left empty, so the first save is refused.
            periodos.getModel().setValueAt("1T" + marca, 0, 2);
        });
        toolbar("Salvar");
        answer("Campo data final é obrigatório.", JOptionPane.OK_OPTION);
        // The screen is still in insert mode after the refusal.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // With the end date given, the same insert is saved.
        onEdt(() -> periodos.getModel().setValueAt("31/03/2035", 0, 1));
        Long id = salvarNaTela(tela, 2);

        CoreBdUtil.getInstance().getSession().clear();
        IntervaloControleCont salvo = (IntervaloControleCont) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(IntervaloControleCont.class), id);
        assertEquals("Trimestres " + marca, salvo.getDescricao());
        assertEquals(1, salvo.getIntervalos().size());
        IntervaloControleContPer periodo = salvo.getIntervalos().get(0);
        assertEquals("01/01/2035", DIA.format(periodo.getDataInicial()));
        assertEquals("31/03/2035", DIA.format(periodo.getDataFinal()));
        assertEquals("1T" + marca, periodo.getDescricao());
    }
}
