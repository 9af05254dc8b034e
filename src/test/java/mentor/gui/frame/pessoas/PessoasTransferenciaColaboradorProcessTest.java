/*
 * Saves a transfer of a collaborator in the database and checks that the HR maintenance screen's
 * transfer tab shows it. The collaborator and the records the tabs need come from the
 * PessoasManutencaoColaboradorProcessTest helpers, and telaCom opens the maintenance screen on
 * that collaborator. The test reads the tab's reason, company and table, then closes the screen.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ManutencaoColaboradorRhFrame;
import mentor.gui.frame.pessoas.colaborador.TransferenciaColaboradorManutencaoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The transfers of a colaborador between companies, as the HR maintenance of the colaborador
 * shows them.
 */
@Order(30)
class PessoasTransferenciaColaboradorProcessTest {

    /**
     * Manutenção Colaborador RH, tab "Trans. Empresa": the colaborador's transfer is listed and
     * shown with the new company and the reason (the SEFIP entry movement) in capitals.
     */
    @Test
    void transferenciaDeEmpresaDoColaborador() throws Exception {
        MainFrame main = loggedIn();
        // A mark from the nanosecond clock, at most nine digits, tags each record so the reason
        // shown can be matched.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas(m);
        Colaborador colab = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        MovimentoSefip entrada = new MovimentoSefip();
        entrada.setCodigo("N1");
        entrada.setDescricao("Transferencia de entrada " + m);
        TransferenciaColaborador t = new TransferenciaColaborador();
        t.setColaborador(colab);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        // Old and new company are both the logged company, so the company shown is that company's
        // person name.
        t.setEmpresaNova(StaticObjects.getLogedEmpresa());
        // One day is 86,400,000 ms: the transfer is dated ten days back and the entry nine days
        // back.
        t.setDataTransferencia(new Date(System.currentTimeMillis() - 86_400_000L * 10));
        t.setDataTransferenciaEntrada(new Date(System.currentTimeMillis() - 86_400_000L * 9));
        t.setMovimentoSefipEntrada(salvar(entrada));
        salvar(t);

        ManutencaoColaboradorRhFrame tela = PessoasManutencaoColaboradorProcessTest.telaCom(colab, m);
        TransferenciaColaboradorManutencaoFrame transferencias = field(tela, "pnlTransferenciaEmpresa");
        ContatoTextField motivo = field(transferencias, "txtMotivo");
        // The reason is the SEFIP movement's description shown in capitals, so the test compares
        // against the uppercase text.
        waitUntil(() -> ("TRANSFERENCIA DE ENTRADA " + m).equals(motivo.getText()), "the transfer shown");
        assertEquals(StaticObjects.getLogedEmpresa().getPessoa().getNome().toUpperCase(),
                ((ContatoTextField) field(transferencias, "txtEmpresa")).getText());
        // Only this transfer exists for the new collaborator, so the table holds one row.
        assertEquals(1, ((ContatoTable) field(transferencias, "tblTransferencias")).getRowCount());
        onEdt(main::closeScreen);
    }
}
