package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import contato.swing.ContatoButton;
import contato.swing.ContatoIntegerTextField;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.configuracoes.opcoesmentor.OpcoesMentorFrame;
import mentor.gui.frame.dadosbasicos.estiloRecibo.EstiloReciboFrame;
import mentorcore.util.CoreReportUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The receipt style (tab Estilo Recibo of Opções Mentor, from the menu): it reads and rewrites the
 * receipt template MODELO_RELATORIO_RECIBO.jrxml as a file under the report folders. This build
 * carries its reports on the class path only, so there is no such file on disk: the tab shows no
 * paper sizes and Salvar answers with the program's own error.
 */
@Order(30)
class DadosBasicosEstiloReciboProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    @Test
    void estiloReciboSemModeloNoDiscoAvisaErroAoSalvar() throws Exception {
        assertFalse(new File(CoreReportUtil.getPathListagens() + "MODELO_RELATORIO_RECIBO.jrxml").exists());
        OpcoesMentorFrame opcoes = abrir(OpcoesMentorFrame.class);
        try {
            JTabbedPane abas = field(opcoes, "jTabbedPane1");
            int aba = abas.indexOfTab("Estilo Recibo");
            preencher(() -> abas.setSelectedIndex(aba));
            EstiloReciboFrame estilo = (EstiloReciboFrame) abas.getComponentAt(aba);
            ContatoIntegerTextField largura = field(estilo, "txtLargura");
            // nothing was read from a template
            assertNull(largura.getValue());
            preencher(() -> {
                largura.setValue(80);
                ((ContatoIntegerTextField) field(estilo, "txtAltura")).setValue(150);
                ((ContatoIntegerTextField) field(estilo, "txtMargemEsq")).setValue(5);
                ((ContatoIntegerTextField) field(estilo, "txtMargemDir")).setValue(5);
                ((ContatoIntegerTextField) field(estilo, "txtMargemSup")).setValue(5);
                ((ContatoIntegerTextField) field(estilo, "txtMargemInf")).setValue(5);
            });
            click((ContatoButton) field(estilo, "btnSalvar"));
            answer("Erro ao atualizar valores relativos ao papel.", JOptionPane.OK_OPTION);
        } finally {
            fechar();
        }
    }
}
