/*
 * Drives two fiscal frames through their screens and checks what each one stores. The first is the
 * monthly ICMS assessment with its declared values. The second is the Z reduction, whose fiscal
 * book gets an observation with a token. Each test saves its seed records with
 * TelaCadastro.salvar, opens the frame, and adds a sub-record through the panel's item tool bar
 * using item(). It then saves the main record and reads it back twice: once from the database, and
 * once through the screen after clearing the session. The shared TelaCadastro screen state is
 * reset in finally, so a failed assertion never leaves a screen open for the next test.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReducaoZ;
import com.touchcomp.basementor.model.vo.ValoresDecAPIcms;
import com.touchcomp.basementor.model.vo.ValoresDeclaratorios;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.reducaoz.ReducaoZFrame;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Fiscal forms that edit one part of a record, in the tab of the screen of that record: a
 * declared value of the monthly ICMS assessment, the observation of a fiscal book of a Z
 * reduction. Each keeps what is typed in its list through its own item tool bar, and the record
 * is saved with it.
 */
@Order(30)
class FiscalSubFormulariosProcessTest {

    /**
     * Presses one button of an item tool bar and waits for the bar to reach the expected state. In
     * these tests, Novo leads to 2, Editar to 1 and Salvar to 0. It first waits for the button to
     * be enabled, because a click on a disabled button does nothing and the wait would only time
     * out. If a message dialog appears instead of the state change, the item was refused. The
     * dialog is answered with OK, and what that answer returns becomes the test's failure message.
     */
    private static void item(ContatoToolbarItens barra, String botao, int estado) throws Exception {
        waitUntil(() -> button(barra, botao).isEnabled(), botao + " of the item tool bar");
        click(button(barra, botao));
        // The dialog check ends the wait early, so a validation message is reported at once
        // instead of ending in a timeout.
        waitUntil(() -> barra.getState() == estado || messageDialog() != null, botao + " of the item");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Valores Declaratórios of a new ICMS assessment: the new value offers the declared value
     * kinds registered; with none chosen it is refused ("Campo valores declaratórios é
     * obrigatório."), with the kind and 321.50 it is kept; the assessment saved stores it and,
     * found again, lists it.
     */
    @Test
    void valorDeclaratorioDaApuracaoIcms() throws Exception {
        TelaCadastro.main();
        ValoresDeclaratorios tipo = TelaCadastro.salvar(new ValoresDeclaratorios());
        // The year varies between runs so that each run uses a different period. For example, a
        // remainder of 1234 gives the year 4234.
        int ano = 3000 + (int) (System.nanoTime() % 6000);
        // The same year is used for the month, the start date and the end date. The period runs
        // from the first to the last day of March.
        Date inicio = new GregorianCalendar(ano, Calendar.MARCH, 1).getTime();
        Date fim = new GregorianCalendar(ano, Calendar.MARCH, 31).getTime();
        ApuracaoIcmsFrame tela = TelaCadastro.abrir(ApuracaoIcmsFrame.class);
        try {
            TelaCadastro.novo();
            preencher(() -> {
                ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
                ((ContatoComboBox) field(tela, "cmbTipoApuracao")).setSelectedIndex(0);
            });
            // The declared values live in their own panel inside the frame, and that panel has its
            // own item tool bar.
            BasePanel valores = field(tela, "pnlValoresDeclaratorios");
            ContatoToolbarItens barra = field(valores, "contatoToolbarItens1");
            // The kind combo and the value field are only used once Novo has put the item bar into
            // state 2.
            item(barra, "Novo", 2);
            ContatoComboBox tipos = field(valores, "cmbTipoValorDecl");
            // The combo may still be empty right after Novo. Waiting for at least one kind keeps
            // the selection below from acting on an empty list.
            waitUntil(() -> tipos.getItemCount() > 0, "the declared value kinds");
            // Index -1 clears the selection. This is the case where the item is refused with the
            // required-field message.
            preencher(() -> tipos.setSelectedIndex(-1));
            TelaCadastro.recusaItem(barra, "Campo valores declaratórios é obrigatório.");
            preencher(() -> {
                // This selection only works if the combo holds an entry equal to the kind saved
                // above.
                tipos.setSelectedItem(tipo);
                ((ContatoDoubleTextField) field(valores, "txtValor")).setDouble(321.5);
            });
            // Salvar on the item bar only keeps the value in the panel's list. TelaCadastro.salva
            // then saves the assessment and returns its identifier.
            item(barra, "Salvar", 0);
            Long id = TelaCadastro.salva(tela);

            ApuracaoICMS salva = TelaCadastro.buscarNoBanco(ApuracaoICMS.class, id);
            assertEquals(1, salva.getValoresDeclaratorios().size());
            ValoresDecAPIcms valor = salva.getValoresDeclaratorios().get(0);
            assertEquals(tipo.getIdentificador(), valor.getValoresDeclaratorios().getIdentificador());
            assertEquals(321.5, valor.getValor(), 0.001);
            // Clearing the session means the screen reload below does not reuse the objects left
            // over from the save.
            CoreBdUtil.getInstance().getSession().clear();
            TelaCadastro.buscar(tela, id);
            // An empty task on the event thread lets the updates queued by buscar run before the
            // panel's list is read.
            onEdt(() -> { });
            assertEquals(1, valores.getList().size());
            assertEquals(321.5, ((ValoresDecAPIcms) valores.getCurrentObject()).getValor(), 0.001);
        } finally {
            // A state other than 0 means the screen is still in new or edit mode. The record is
            // cancelled before the frame is closed.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Observação of the fiscal book of a Z reduction, the reduction edited and its book edited:
     * the code of a billing observation shows its text and its @token@; while the token has no
     * value the observation is refused ("Complete as informações da observação."); with the value
     * typed it is kept with the final text, and the book and the reduction saved store it with
     * its token; found again, the book lists it.
     */
    @Test
    void observacaoDoLivroFiscalComToken() throws Exception {
        TelaCadastro.main();
        // One mark makes the observation name, the printer serial, the account code and the
        // reduced code unique to this run.
        long marca = System.nanoTime() % 1000000000L;
        ObsFaturamento o = new ObsFaturamento();
        o.setNome("OBS LIVRO " + marca);
        o.setAtivo((short) 1);
        o.setObservacao("Regime especial @PROCESSO@ de " + marca);
        ObsFaturamento obs = TelaCadastro.salvar(o);
        // The year depends on the mark. For example, mark 1234 gives 1234 % 300 = 34, so the date
        // is October 10 of 2634.
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.OCTOBER, 10).getTime();
        ImpressoraFiscal i = new ImpressoraFiscal();
        i.setNumeroSerie("OB" + marca);
        i.setNrSequencialEcf(1);
        PlanoConta conta = new PlanoConta();
        // The account code is "33" followed by the last seven digits of the mark, padded with
        // zeros. For example, mark 42 gives 330000042.
        conta.setCodigo(String.format("33%07d", marca % 10000000L));
        conta.setDescricao("Receita obs " + marca);
        conta.setReduzida("5" + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        livro.setValorTotal(500.0);
        ReducaoZ r = new ReducaoZ();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setImpressoraFiscal(TelaCadastro.salvar(i));
        r.setPlanoContaReceitas(TelaCadastro.salvar(conta));
        r.setDataEmissao(dia);
        r.setDataCadastro(dia);
        r.setPrimeiroCOO(1L);
        r.setUltimoCOO(9L);
        r.setContadorCRZ(3L);
        r.setContadorReinicio(1L);
        // The book has no salvar call of its own. It goes into the database only as part of the
        // reduction saved on the next line.
        r.getLivrosFiscais().add(livro);
        ReducaoZ reducao = TelaCadastro.salvar(r);

        ReducaoZFrame tela = TelaCadastro.abrir(ReducaoZFrame.class);
        try {
            // The reduction is loaded first and then put into edit. Only after that is its book
            // opened with Editar, which moves the book bar to state 1.
            TelaCadastro.buscar(tela, reducao.getIdentificador());
            TelaCadastro.editar();
            BasePanel livros = field(tela, "pnlLivrosFiscais");
            ContatoToolbarItens barraLivro = field(livros, "contatoToolbarItens");
            item(barraLivro, "Editar", 1);
            BasePanel observacoes = field(livros, "pnlObservacoes");
            ContatoToolbarItens barra = field(observacoes, "contatoToolbarItens1");
            // Novo is pressed on the observation bar, which belongs to the book being edited.
            item(barra, "Novo", 2);
            ContatoLongTextField codigo = field(observacoes, "txtCodigoObsFaturamento");
            JTextComponent previa = field(observacoes, "txtPrevisaoTexto");
            ContatoTable tokens = field(observacoes, "tblTokens");
            // Typing the billing observation code and leaving the field fills in the description
            // and the preview text, and adds one token row for each @name@ found in the text.
            preencher(() -> {
                codigo.setLong(obs.getIdentificador());
                sair(codigo);
            });
            assertEquals("OBS LIVRO " + marca, ((ContatoTextField) field(observacoes, "txtDescricaoObsFaturamento")).getText());
            assertEquals("Regime especial @PROCESSO@ de " + marca, previa.getText());
            // The text has a single token, @PROCESSO@, so the table has one row with PROCESSO in
            // column 0.
            assertEquals(1, tokens.getRowCount());
            assertEquals("PROCESSO", tokens.getValueAt(0, 0));
            // The token value in column 1 is still empty, so the item is refused.
            TelaCadastro.recusaItem(barra, "Complete as informações da observação.");
            // Once column 1 of the model is set, the preview replaces @PROCESSO@ with that value.
            preencher(() -> tokens.getModel().setValueAt("77/2026", 0, 1));
            assertEquals("Regime especial 77/2026 de " + marca, previa.getText());
            // The observation item is saved first, then the book item, then the reduction. Each is
            // saved from the innermost outward, because the observation sits inside the book being
            // edited.
            item(barra, "Salvar", 0);
            item(barraLivro, "Salvar", 0);
            TelaCadastro.salva(tela);

            ReducaoZ salva = TelaCadastro.buscarNoBanco(ReducaoZ.class, reducao.getIdentificador());
            assertEquals(1, salva.getLivrosFiscais().size());
            // The observation is stored under the book, together with its final text, its billing
            // observation and its single token value.
            assertEquals(1, salva.getLivrosFiscais().get(0).getObsLivroFiscal().size());
            ObservacaoLivroFiscal feita = salva.getLivrosFiscais().get(0).getObsLivroFiscal().get(0);
            assertEquals("Regime especial 77/2026 de " + marca, feita.getConteudo());
            assertEquals(obs.getIdentificador(), feita.getObsFaturamento().getIdentificador());
            assertEquals(1, feita.getTokens().size());
            assertEquals("77/2026", feita.getTokens().get(0).getValor());
            CoreBdUtil.getInstance().getSession().clear();
            TelaCadastro.buscar(tela, reducao.getIdentificador());
            onEdt(() -> { });
            // After the reload, the observation panel shows the list of the book, with the stored
            // text.
            assertEquals(1, observacoes.getList().size());
            assertEquals("Regime especial 77/2026 de " + marca, ((ObservacaoLivroFiscal) observacoes.getCurrentObject()).getConteudo());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
