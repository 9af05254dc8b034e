/*
 * Holds two tests of the version screens. The first saves a BI whose HQL names an entity that does
 * not exist, opens Suite Versão and picks Testar BIs from the main frame. It starts the tests and
 * waits for the end message, then for this BI's line among the problems found. The second saves an
 * FTP server and two versions, one with patch 0 and one with patch 1, and opens Controle Patch
 * Versão. It sets that screen's version and server panels directly, through fields declared in
 * SuiteVersaoFrame, and expects the non-patch version to be refused and the patch version to be
 * saved.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoTextArea;

import java.awt.Window;
import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.controlepatchversao.ControlePatchVersaoFrame;
import mentor.gui.frame.controleinterno.suiteversao.SuiteVersaoFrame;
import mentor.gui.frame.controleinterno.suiteversao.auxiliar.TestarBIsFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * Suite Versão, option "Testar BIs": the HQL queries of the company's BIs checked before a version
 * is released; Controle Patch Versão, the suite versions of patches.
 */
class ControleInternoSuiteVersaoProcessTest {

    /**
     * Returns the BI test dialog that is showing, or null while none is, so waitUntil can poll it.
     */
    private static TestarBIsFrame teste() {
        for (Window w : Window.getWindows()) {
            if (w instanceof TestarBIsFrame && w.isShowing()) {
                return (TestarBIsFrame) w;
            }
        }
        return null;
    }

    /**
     * Iniciar Testes: a BI of the company whose query names no entity is listed among the problems
     * found, and the test says it ended.
     */
    @Test
    void biComConsultaInvalidaListado() throws Exception {
        MainFrame main = TelaCadastro.main();
        String m = TelaCadastro.marca();
        BusinessIntConsHQL consulta = new BusinessIntConsHQL();
        consulta.setNome("quebrada " + m);
        // With the mark appended, the entity name cannot match any mapped class, so the query
        // fails when the test runs it.
        consulta.setQuery("select x from EntidadeInexistente" + m + " x");
        consulta.setRecursivo((short) 0);
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI quebrado " + m);
        bi.setDataCadastro(new Date());
        bi.setEmpresa(StaticObjects.getLogedEmpresa());
        bi.setTipoBI(1.0);
        bi.setBusinessIntConsHQL(consulta);
        bi = TelaCadastro.salvar(bi);

        TelaCadastro.abrir(SuiteVersaoFrame.class);
        try {
            // The option is chosen through the main frame with the menu helper of the BI tests,
            // while Suite Versão is the open screen.
            BusinessIntelligenceProcessTest.opcao(main, "Testar BIs");
            waitUntil(() -> teste() != null, "the BI test");
            TestarBIsFrame dialogo = teste();
            // The number of messages already recorded is stored, so that only messages shown after
            // the click are searched. An end message from an earlier run then cannot satisfy the
            // wait.
            int avisos = otherMessages.size();
            click((AbstractButton) field(dialogo, "btnIniciarTestes"));
            // The end message is searched only in the sublist of new messages, with a wait of up
            // to 120 000 ms.
            waitUntil(() -> otherMessages.subList(avisos, otherMessages.size()).contains("Teste finalizado com sucesso."), "the test to end", 120_000);
            ContatoTextArea problemas = field(dialogo, "txtProblemasEncontrados");
            // The expected line is built from the id, the BI description and the query name; for
            // id 42 and mark 123 it reads "BI 42 - BI quebrado 123, consulta quebrada 123:".
            String esperado = "BI " + bi.getIdentificador() + " - BI quebrado " + m + ", consulta quebrada " + m + ":";
            waitUntil(() -> problemas.getText().contains(esperado), "the BI among the problems");
            // Besides this BI's line, the area must also contain the summary of failing queries;
            // on failure the assertion message shows the whole text.
            assertTrue(problemas.getText().contains("consultas com problemas."), problemas.getText());
            onEdt(dialogo::dispose);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Controle Patch Versão, from its menu node: a suite version of a version that is not a patch
     * (patch 0) is refused ("Versão deve ser apenas do tipo Patch."); of a patch (1) it is saved.
     */
    @Test
    void controlePatchAceitaSoVersaoPatch() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        ServidorFTP f = new ServidorFTP();
        f.setEndereco("localhost");
        ServidorFTP ftp = TelaCadastro.salvar(f);
        VersaoMentor[] versoes = new VersaoMentor[2];
        // The loop index serves as both the patch flag and the array slot: versoes[0] has patch 0
        // and versoes[1] has patch 1.
        for (short patch = 0; patch < 2; patch++) {
            VersaoMentor v = new VersaoMentor();
            // The code is the mark times 10 plus the patch, so mark 12345 gives 123450 and 123451.
            // Long.valueOf needs the mark to be all digits.
            v.setCodigo(Long.valueOf(m) * 10 + patch);
            v.setDescricao("Versao " + patch + " " + m);
            v.setVersaoPatch(patch);
            v.setAtivo((short) 1);
            versoes[patch] = TelaCadastro.salvar(v);
        }
        ControlePatchVersaoFrame tela = TelaCadastro.abrir(ControlePatchVersaoFrame.class);
        // Field.get on the ControlePatchVersaoFrame instance only works because that class extends
        // SuiteVersaoFrame, where these private fields are declared; setAccessible opens them to
        // reflection.
        java.lang.reflect.Field versao = SuiteVersaoFrame.class.getDeclaredField("pnlVersaoMentor");
        java.lang.reflect.Field servidor = SuiteVersaoFrame.class.getDeclaredField("pnlServidorFTP");
        versao.setAccessible(true);
        servidor.setAccessible(true);
        try {
            TelaCadastro.novo();
            // setAndShowCurrentObject puts the entities straight into the search panels, without
            // going through a search.
            TelaCadastro.preencher(() -> {
                ((SearchEntityFrame) versao.get(tela)).setAndShowCurrentObject(versoes[0]);
                ((SearchEntityFrame) servidor.get(tela)).setAndShowCurrentObject(ftp);
            });
            // With the version whose patch flag is 0, saving must be refused with this message.
            TelaCadastro.recusa("Versão deve ser apenas do tipo Patch.");
            // Only the version is swapped for the patch one; the FTP server set above stays in
            // place.
            TelaCadastro.preencher(() -> ((SearchEntityFrame) versao.get(tela)).setAndShowCurrentObject(versoes[1]));
            Long id = TelaCadastro.salva(tela);
            assertEquals(versoes[1].getIdentificador(), TelaCadastro.buscarNoBanco(SuiteVersao.class, id).getVersaoMentor().getIdentificador());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
