/*
 * Drives the salary update screen as a user would: a new record is started, saving is refused
 * first for the missing description and then for the missing period, each field is filled after
 * its refusal, and the saved record is read back from the database. The checks compare the stored
 * description, period and company with what was typed and with the logged company.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;

import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.atualizacaosalarial.AtualizacaoSalarialFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The salary update from the menu: its description and period are asked, and it is saved with
 * them for the logged company.
 */
@Order(30)
class RhAtualizacaoSalarialProcessTest {

    /**
     * One pattern both parses the typed period and formats the stored one, so 01/05/2026 must come
     * back as exactly the same text.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    @Test
    void atualizacaoSalarialComDescricaoEPeriodo() throws Exception {
        String descricao = "RH12 dissidio " + marca();
        BasePanel tela = abrir(AtualizacaoSalarialFrame.class);
        novo();
        // The description refusal is expected first and the period is filled only after its own
        // refusal, so each message is met with just its field missing.
        recusa("Campo Descrição é Obrigatório!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao));
        recusa("Período é Obrigatório");
        preencher(() -> ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/05/2026")));
        // salva(tela) yields what buscarNoBanco needs to load the record again, so the checks
        // below look at stored values and not at the screen.
        AtualizacaoSalarial salva = buscarNoBanco(AtualizacaoSalarial.class, salva(tela));
        // The stored description is in capitals: a typed "RH12 dissidio ..." is expected back as
        // "RH12 DISSIDIO ...".
        assertEquals(descricao.toUpperCase(), salva.getDescricao());
        assertEquals("01/05/2026", DIA.format(salva.getPeriodo()));
        assertEquals(StaticObjects.getLogedEmpresa(), salva.getEmpresa());
        fechar();
    }
}
