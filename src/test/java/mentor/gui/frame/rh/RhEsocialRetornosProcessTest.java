package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.eventosesocial.RetornoValoresImpostoEsocialFrame;
import mentor.gui.frame.rh.geracaoarquivos.ArquivoSefipFrame;
import mentor.gui.frame.rh.qualificacaocadastral.repositorioeventos.RepositorioEventosESocialFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * From the menu: the eSocial returns of the INSS of the collaborators, the count of the eSocial
 * events sent and the SEFIP file, each asking first for what it is made of.
 */
@Order(30)
class RhEsocialRetornosProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    /**
     * The INSS returns (event 5001) of a period: the period is asked; a period with no return
     * is searched and said empty.
     */
    @Test
    void retornoInssDosColaboradoresDoPeriodo() throws Exception {
        RetornoValoresImpostoEsocialFrame tela = abrir(RetornoValoresImpostoEsocialFrame.class);
        AbstractButton buscar = field(tela, "btnEventosNaoGerados");
        // the screen starts on the latest open period, when there is one
        preencher(() -> ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(null));
        click(buscar);
        answer("Informe o Periodo de Referencia", JOptionPane.OK_OPTION);
        preencher(() -> ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/01/1991")));
        int avisos = otherMessages.size();
        click(buscar);
        waitUntil(() -> otherMessages.size() > avisos, "the search of the period");
        assertEquals("Não existe valores para o periodo informado", otherMessages.get(avisos));
        fechar();
    }

    /**
     * The SEFIP file asks for the period and then for the period's closing.
     */
    @Test
    void arquivoSefipPedePeriodoEFechamento() throws Exception {
        ArquivoSefipFrame tela = abrir(ArquivoSefipFrame.class);
        AbstractButton gerar = field(tela, "btnGerarArquivoSefip");
        click(gerar);
        answer("Primeiro informe o Periodo!", JOptionPane.OK_OPTION);
        preencher(() -> ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/01/1991")));
        click(gerar);
        answer("Primeiro, informe o fechamento de Periodo", JOptionPane.OK_OPTION);
        fechar();
    }

    /**
     * The count of the eSocial events sent in a period asks for the period; a period with no
     * event sent counts none.
     */
    @Test
    void eventosEnviadosNoPeriodo() throws Exception {
        RepositorioEventosESocialFrame tela = abrir(RepositorioEventosESocialFrame.class);
        AbstractButton buscar = field(tela, "btnEventosNaoGerados1");
        click(buscar);
        answer("Informe o Periodo de Apuração", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/01/1991"));
            ((ContatoDoubleTextField) field(tela, "txtTotalEventos")).setDouble(7.0);
        });
        click(buscar);
        ContatoDoubleTextField total = field(tela, "txtTotalEventos");
        waitUntil(() -> total.getDouble() == 0.0 || messageDialog() != null, "the count of the period");
        assertNull(messageDialog());
        assertEquals(0, ((ContatoTable) field(tela, "tblEventosEnviados")).getRowCount());
        fechar();
    }
}
