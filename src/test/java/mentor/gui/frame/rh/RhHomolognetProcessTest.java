/*
 * Generates a Homolognet XML file for a saved rescission through the panel of the rescission
 * screen and checks the file's contents. The test saves a collaborator, a salary record, a
 * vacation record and the rescission, then opens the screen. It presses Gerar Arquivo once before
 * any rescission is loaded and once after buscar loads it. It then picks the target file in the
 * chooser, reads the file and deletes it with its temporary directory before asserting on the
 * text.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Recisao;

import contato.swing.ContatoCheckBox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.gui.frame.rh.recisao.homolognet.GeracaoArquivoHomolognetFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Homolognet file of a rescission, generated from the panel of the rescission screen.
 */
class RhHomolognetProcessTest {

    /**
     * Parses the day-first dates used below, e.g. "15/05/2031" for the dismissal.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        // Each test starts from a logged-in session, and the rescission takes its company from
        // StaticObjects.getLogedEmpresa.
        loggedIn();
    }

    /**
     * Without a rescission shown the panel asks for one; with the rescission of a collaborator
     * with a salary record and an earlier vacation, dismissed from the notice, the XML written
     * holds the worker, the remuneration, the vacation and the notice flag.
     */
    @Test
    void arquivoHomolognetDaRescisao() throws Exception {
        String m = marca();
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Homolognet " + m, "01/02/2030", 2000.0);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(colaborador);
        // The salary period 01/02/2030 is what the XML must show as competencia 2030-02, with
        // valor 2000.0.
        salario.setPeriodo(DIA.parse("01/02/2030"));
        salario.setDataCadastro(new Date());
        salario.setValorSalario(2000.0);
        salvar(salario);
        ColaboradorDadosFerias ferias = new ColaboradorDadosFerias();
        ferias.setColaborador(colaborador);
        ferias.setDataCadastro(new Date());
        ferias.setDataInicioPeriodo(DIA.parse("01/02/2030"));
        ferias.setDataFimPeriodo(DIA.parse("31/01/2031"));
        ferias.setInicioGozoFerias(DIA.parse("01/03/2031"));
        ferias.setFimGozoFerias(DIA.parse("30/03/2031"));
        // Two absences, which the XML must write as faltas 2 next to the vacation's gozo dates
        // 2031-03-01 and 2031-03-30.
        ferias.setNumeroFaltas(2.0);
        salvar(ferias);
        Recisao r = new Recisao();
        r.setColaborador(colaborador);
        r.setDataDemissao(DIA.parse("15/05/2031"));
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        Long id = salvar(r).getIdentificador();
        // The file sits in a new temporary directory, so both can be removed after reading.
        File arquivo = new File(Files.createTempDirectory("homolognet").toFile(), "homolognet.xml");

        RecisaoNovaFrame tela = abrir(RecisaoNovaFrame.class);
        try {
            GeracaoArquivoHomolognetFrame painel = field(tela, "pnlHomolognet");
            click(button(painel, "Gerar Arquivo"));
            // With no rescission loaded, Gerar Arquivo only answers with this message, which the
            // test dismisses before loading one.
            answer("Primeiro, pesquise uma rescisão.", JOptionPane.OK_OPTION);

            buscar(tela, id);
            // Ticks the checkbox whose caption starts with "Colaborador Dispensado" on the Swing
            // thread; the XML must then carry dispensadoAviso 1, while comprovacaoNovoEmprego
            // stays 0.
            onEdt(() -> find(painel, ContatoCheckBox.class, c -> c.getText().startsWith("Colaborador Dispensado")).setSelected(true));
            click(button(painel, "Gerar Arquivo"));
            NfeProcessTest.escolherArquivo(arquivo);
            answer("XML criado com sucesso!", JOptionPane.OK_OPTION);
        } finally {
            fechar();
        }
        String xml = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
        // The file is deleted first, since the directory can only be removed once it is empty.
        Files.delete(arquivo.toPath());
        Files.delete(arquivo.getParentFile().toPath());
        assertTrue(xml.contains("<nome>Homolognet " + m + "</nome>"), xml);
        // The dismissal date 15/05/2031 is expected in ISO form, 2031-05-15.
        assertTrue(xml.contains("<dataAfastamento>2031-05-15</dataAfastamento>"), xml);
        assertTrue(xml.contains("<dispensadoAviso>1</dispensadoAviso>"), xml);
        assertTrue(xml.contains("<comprovacaoNovoEmprego>0</comprovacaoNovoEmprego>"), xml);
        assertTrue(xml.contains("<competencia>2030-02</competencia><valor>2000.0</valor>"), xml);
        assertTrue(xml.contains("<inicioGozo>2031-03-01</inicioGozo><fimGozo>2031-03-30</fimGozo><faltas>2</faltas>"), xml);
    }
}
