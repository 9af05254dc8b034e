package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ItemProcAjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.ProcessoFiscal;
import com.touchcomp.basementor.model.vo.ValoresDecAPIcms;
import com.touchcomp.basementor.model.vo.ValoresDeclaratorios;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ValoresDeclAPIcmsFrame;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.ApuracaoIcmsDifalOrigemDestinoAjustesFrame;
import mentor.gui.frame.fiscal.livrofiscal.ObservacaoLivroFiscalFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Fiscal forms that edit one part of a record (a declared value of the ICMS assessment, an
 * adjustment of the DIFAL assessment, the observation of a fiscal book), opened from their menu
 * nodes: each keeps what is typed in its list through its own item tool bar.
 */
@Order(30)
class FiscalSubFormulariosProcessTest {

    /** Main Novo, then Novo of the form's own item tool bar. */
    private static ContatoToolbarItens novoItem(MainFrame main, Object tela) throws Exception {
        TelaCadastro.toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoToolbarItens barra = field(tela, "contatoToolbarItens1");
        waitUntil(() -> button(barra, "Novo").isEnabled(), "the item tool bar");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new item");
        return barra;
    }

    private static void salvarItem(ContatoToolbarItens barra) throws Exception {
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the item kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /** Closes any search left open, cancels the insert and closes the screen. */
    private static void fechar(MainFrame main) throws Exception {
        for (Window w : Window.getWindows()) {
            if (w instanceof FinderFrame && w.isShowing()) {
                onEdt(w::dispose);
            }
        }
        if (main.getBodyPanel().getCurrentState() != 0) {
            TelaCadastro.cancelar();
        }
        TelaCadastro.fechar();
    }

    /**
     * Valores Declaratórios of the ICMS assessment: the new form offers the declared value kinds
     * registered; with none chosen it is refused ("Campo valores declaratórios é obrigatório."),
     * with the kind and a value of 321.50 it is kept in the list.
     */
    @Test
    void valorDeclaratorioDaApuracaoIcms() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ValoresDeclaratorios tipo = TelaCadastro.salvar(new ValoresDeclaratorios());
        ValoresDeclAPIcmsFrame tela = (ValoresDeclAPIcmsFrame) UiTestSupport.openScreen(ValoresDeclAPIcmsFrame.class.getName());
        try {
            ContatoToolbarItens barra = novoItem(main, tela);
            ContatoComboBox tipos = field(tela, "cmbTipoValorDecl");
            waitUntil(() -> tipos.getItemCount() > 0, "the declared value kinds");
            preencher(() -> tipos.setSelectedIndex(-1));
            click(button(barra, "Salvar"));
            answer("Campo valores declaratórios é obrigatório.", JOptionPane.OK_OPTION);
            assertEquals(2, barra.getState());

            preencher(() -> {
                tipos.setSelectedItem(tipo);
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(321.5);
            });
            salvarItem(barra);
            ValoresDecAPIcms valor = (ValoresDecAPIcms) tela.getList().get(tela.getList().size() - 1);
            assertEquals(tipo.getIdentificador(), valor.getValoresDeclaratorios().getIdentificador());
            assertEquals(321.5, valor.getValor(), 0.001);
        } finally {
            fechar(main);
        }
    }

    /**
     * Ajuste da Apuração ICMS DIFAL: the fiscal process found in the search of processes becomes
     * a process of the adjustment (once, even when picked again), and a second one found later is
     * added to it; the adjustment is refused without its description ("Informe a descrição
     * complementar do Ajuste.").
     */
    @Test
    void ajusteDifalComProcessoFiscal() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime() % 1000000000L;
        ProcessoFiscal p = new ProcessoFiscal();
        p.setDescricao("PROCESSO DIFAL " + marca);
        p.setNrProcesso("PD" + marca);
        p.setOrigemProcesso((short) 0);
        ProcessoFiscal processo = TelaCadastro.salvar(p);
        ProcessoFiscal o = new ProcessoFiscal();
        o.setDescricao("OUTRO PROCESSO DIFAL " + marca);
        o.setNrProcesso("PO" + marca);
        o.setOrigemProcesso((short) 1);
        ProcessoFiscal outro = TelaCadastro.salvar(o);
        ApuracaoIcmsDifalOrigemDestinoAjustesFrame tela = (ApuracaoIcmsDifalOrigemDestinoAjustesFrame) UiTestSupport
                .openScreen(ApuracaoIcmsDifalOrigemDestinoAjustesFrame.class.getName());
        try {
            ContatoToolbarItens barra = novoItem(main, tela);
            ContatoTable processos = field(tela, "tblProcessosAjustados");
            AbstractButton pesquisar = field(tela, "btnPesquisarProcessos");
            waitUntil(pesquisar::isEnabled, "the search of processes enabled");
            pesquisarPorId(pesquisar, processo.getIdentificador());
            waitUntil(() -> processos.getObjects().size() == 1, "the process among the adjusted processes");
            pesquisarPorId(pesquisar, processo.getIdentificador());
            onEdt(() -> { });
            assertEquals(1, processos.getObjects().size());
            pesquisarPorId(pesquisar, outro.getIdentificador());
            waitUntil(() -> processos.getObjects().size() == 2, "the second process added to the first");
            assertEquals(processo.getIdentificador(),
                    ((ItemProcAjusteApuracaoIcmsDifal) processos.getObjects().get(0)).getProcessoFiscal().getIdentificador());
            assertEquals(outro.getIdentificador(),
                    ((ItemProcAjusteApuracaoIcmsDifal) processos.getObjects().get(1)).getProcessoFiscal().getIdentificador());

            preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorTotalAjuste")).setDouble(45.0));
            click(button(barra, "Salvar"));
            answer("Informe a descrição complementar do Ajuste.", JOptionPane.OK_OPTION);
            assertEquals(2, barra.getState());
        } finally {
            fechar(main);
        }
    }

    /**
     * Observação do Livro Fiscal: the code of a billing observation shows its text and its
     * @token@; while the token has no value the observation is refused ("Complete as informações
     * da observação."); with the value typed it is kept in the list with the final text, the
     * billing observation and the token.
     */
    @Test
    void observacaoDoLivroFiscalComToken() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime() % 1000000000L;
        ObsFaturamento o = new ObsFaturamento();
        o.setNome("OBS LIVRO " + marca);
        o.setAtivo((short) 1);
        o.setObservacao("Regime especial @PROCESSO@ de " + marca);
        ObsFaturamento obs = TelaCadastro.salvar(o);
        ObservacaoLivroFiscalFrame tela = (ObservacaoLivroFiscalFrame) UiTestSupport.openScreen(ObservacaoLivroFiscalFrame.class.getName());
        try {
            ContatoToolbarItens barra = novoItem(main, tela);
            ContatoLongTextField codigo = field(tela, "txtCodigoObsFaturamento");
            JTextComponent previa = field(tela, "txtPrevisaoTexto");
            ContatoTable tokens = field(tela, "tblTokens");
            preencher(() -> {
                codigo.setLong(obs.getIdentificador());
                sair(codigo);
            });
            assertEquals("OBS LIVRO " + marca, ((ContatoTextField) field(tela, "txtDescricaoObsFaturamento")).getText());
            assertEquals("Regime especial @PROCESSO@ de " + marca, previa.getText());
            assertEquals(1, tokens.getRowCount());
            assertEquals("PROCESSO", tokens.getValueAt(0, 0));
            click(button(barra, "Salvar"));
            answer("Complete as informações da observação.", JOptionPane.OK_OPTION);

            preencher(() -> tokens.getModel().setValueAt("77/2026", 0, 1));
            assertEquals("Regime especial 77/2026 de " + marca, previa.getText());
            salvarItem(barra);
            ObservacaoLivroFiscal feita = (ObservacaoLivroFiscal) tela.getList().get(tela.getList().size() - 1);
            assertEquals("Regime especial 77/2026 de " + marca, feita.getConteudo());
            assertEquals(obs.getIdentificador(), feita.getObsFaturamento().getIdentificador());
            assertEquals(1, feita.getTokens().size());
            assertEquals("PROCESSO", feita.getTokens().get(0).getChave());
            assertEquals("77/2026", feita.getTokens().get(0).getValor());
        } finally {
            fechar(main);
        }
    }
}
