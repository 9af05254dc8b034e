/*
 * Drives the complementary rescission screen through its required-field checks, adds one month to
 * its periods panel and saves. Each refused save names the next missing value in turn: the
 * rescission, then the payment date, then a period. The test therefore fills them in that order
 * and checks the message after each. The month is entered by its first day, shown by the periods
 * panel as its last day and refused when added again. The saved record is then reloaded to compare
 * its rescission, payment date and single period.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.RecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.RescisaoComplementar;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPeriodTextField;

import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.recisao.RecisaoComplementarFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Rescisão Complementar (RecisaoComplementarFrame with its periods panel,
 * RecisaoComplementarPeriodoFrame): refused without the rescission, the payment date or a period;
 * a month is added once and shown in the periods panel; saved with the rescission and its period.
 */
@Order(30)
class RhRescisaoComplementarProcessTest {

    @Test
    void rescisaoComplementarComUmPeriodo() throws Exception {
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Complementar " + TelaCadastro.marca());
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(dia.parse("01/02/2024"));
        Recisao r = new Recisao();
        r.setColaborador(TelaCadastro.salvar(c));
        // Only a collaborator and an otherwise empty rescission are stored; the screen needs just
        // the rescission reference.
        Recisao rescisao = TelaCadastro.salvar(r);

        RecisaoComplementarFrame tela = TelaCadastro.abrir(RecisaoComplementarFrame.class);
        try {
            // Starts a new record, so each save attempt below is refused until all three required
            // values are given.
            TelaCadastro.novo();
            TelaCadastro.recusa("Primeiro, informe a rescisão.");
            TelaCadastro.preencher(() -> ((SearchEntityFrame) field(tela, "pnlRecisao")).setAndShowCurrentObject(rescisao));
            TelaCadastro.recusa("Primeiro, informe a data de pagamento.");
            TelaCadastro.preencher(() -> ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(dia.parse("10/05/2031")));
            TelaCadastro.recusa("Informe ao menos um período.");

            // The first day entered stands for the whole month. The panel and the saved record
            // hold its last day, the 31st.
            TelaCadastro.preencher(() -> ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(dia.parse("01/03/2031")));
            BasePanel periodos = field(tela, "pnlPeriodos");
            AbstractButton adicionar = field(tela, "btnAdicionarPeriodo");
            click(adicionar);
            // The panel's list is polled until it holds exactly one entry.
            waitUntil(() -> periodos.getList() != null && periodos.getList().size() == 1, "the period added");
            // A second add of the same month is refused with a message, and the count stays at
            // one.
            click(adicionar);
            answer("Período já informado.", JOptionPane.OK_OPTION);
            assertEquals(1, periodos.getList().size());
            ContatoPeriodTextField doPainel = field(periodos, "txtPeriodo");
            waitUntil(() -> doPainel.getFinalDate() != null, "the period shown in its panel");
            assertEquals("31/03/2031", dia.format(doPainel.getFinalDate()));

            // Saves through the screen and returns the new id. The record is reloaded from the
            // database, so the checks see what was stored and not the screen's copy.
            Long id = TelaCadastro.salva(tela);
            RescisaoComplementar salva = TelaCadastro.buscarNoBanco(RescisaoComplementar.class, id);
            assertEquals(rescisao.getIdentificador(), salva.getRecisao().getIdentificador());
            assertEquals("10/05/2031", dia.format(salva.getDataPagamento()));
            assertEquals(1, salva.getPeriodos().size());
            assertEquals("31/03/2031", dia.format(salva.getPeriodos().get(0).getPeriodo()));
        } finally {
            // Closes the screen even after a failed check.
            TelaCadastro.fechar();
        }
    }
}
