/*
 * A UI test of the deleted-lot log dialog, opened as an option of the accounting lot screen. It
 * stores a log directly, covering lots lote to lote+2, then opens the dialog and checks that
 * Buscar with no range is refused. It then searches lote+1 to lote+5 and expects exactly that one
 * log, compared by identifier. dialogo returns the first showing log window, or null, and
 * waitUntil polls it.
 */
package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.LogExclusaoLoteContabil;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote.LogExclusaoLoteFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * Lançamentos Contábeis, option "Log de Exclusão de Lotes": the logs of the deleted accounting
 * batches, searched by batch range.
 */
class ContabilidadeLogExclusaoLoteProcessTest {

    private static LogExclusaoLoteFrame dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof LogExclusaoLoteFrame && w.isShowing()) {
                return (LogExclusaoLoteFrame) w;
            }
        }
        return null;
    }

    /**
     * Buscar with no batch range is refused ("Informe o lote inicial e o lote final."); with a range
     * that meets the deleted batches of a log, the log is listed.
     */
    @Test
    void logDaExclusaoPorLote() throws Exception {
        MainFrame main = TelaCadastro.main();
        // For example, a mark of 123 gives 9000001230, so the stored log covers lots 9000001230 to
        // 9000001232, kept as text.
        long lote = 9_000_000_000L + Long.parseLong(TelaCadastro.marca()) * 10;
        LogExclusaoLoteContabil log = new LogExclusaoLoteContabil();
        log.setLoteInicio(String.valueOf(lote));
        log.setLoteFim(String.valueOf(lote + 2));
        log.setDataExclusao(new Date());
        log.setUsuario(StaticObjects.getUsuario());
        log = TelaCadastro.salvar(log);

        TelaCadastro.abrir(LancamentoFrame.class);
        BusinessIntelligenceProcessTest.opcao(main, "Log de Exclusão de Lotes");
        // The dialog opens asynchronously, so the test polls until it shows.
        waitUntil(() -> dialogo() != null, "the log of the deleted batches");
        LogExclusaoLoteFrame dialogo = dialogo();
        try {
            AbstractButton buscar = field(dialogo, "btnBuscar");
            click(buscar);
            answer("Informe o lote inicial e o lote final.", JOptionPane.OK_OPTION);

            ContatoLongTextField inicial = field(dialogo, "txtLoteInicial");
            ContatoLongTextField fim = field(dialogo, "txtLoteFinal");
            // The typed range overlaps the log only at its last two lots, yet the test expects the
            // log to be listed.
            TelaCadastro.preencher(() -> {
                inicial.setLong(lote + 1);
                fim.setLong(lote + 5);
            });
            click(buscar);
            ContatoTable tabela = field(dialogo, "tblLogExclusao");
            // Exactly one row is expected; any other log reaching these lot numbers would break
            // the count.
            waitUntil(() -> tabela.getRowCount() == 1, "the log found");
            assertEquals(log.getIdentificador(), ((LogExclusaoLoteContabil) tabela.getObjects().get(0)).getIdentificador());
        } finally {
            // Disposes the dialog and closes the screen even when an assertion fails.
            onEdt(dialogo::dispose);
            TelaCadastro.fechar();
        }
    }
}
