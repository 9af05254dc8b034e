package mentor.gui.frame.configuracoes;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.touchcomp.basementor.model.vo.ModeloRecibo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.configuracoes.recibo.EmitirReciboFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Settings jobs from the menu: a receipt issued from a receipt model.
 */
@Order(30)
class ConfiguracoesProcessTest {

    /**
     * The receipt issue (Emitir Recibo): the value typed and a receipt model picked, the receipt is
     * written as a PDF whose title and text have the model's tokens replaced by the company's name,
     * the value and the value spelled out, and a control number.
     */
    @Test
    void emiteReciboDeUmModelo() throws Exception {
        loggedIn();
        String descricao = "Recibo " + System.nanoTime();
        ModeloRecibo modelo = new ModeloRecibo();
        modelo.setDescricao(descricao);
        modelo.setDataCadastro(new Date());
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setTitulo("Recibo numero @numControle@".getBytes(StandardCharsets.UTF_8));
        modelo.setConteudo("Recebemos de @nomeEmpresa@ a quantia de R$ @valor@ (@valorExt@).".getBytes(StandardCharsets.UTF_8));
        ModeloRecibo salvo = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ModeloRecibo.class), modelo);
        long inicio = System.currentTimeMillis();

        Object tela = UiTestSupport.openScreen(EmitirReciboFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtValorRecibo")).setText("1.250,30");
                ((ContatoComboBox) field(tela, "cmbModeloRecibo")).setSelectedItem(salvo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnGerarRecibo"));
        File[] recibo = new File[1];
        waitUntil(() -> {
            File[] pdfs = new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("MODELO_RELATORIO_RECIBO") && n.endsWith(".pdf"));
            for (File f : pdfs) {
                if (f.lastModified() >= inicio - 1000 && f.length() > 0) {
                    recibo[0] = f;
                }
            }
            return recibo[0] != null;
        }, "the receipt PDF");
        // Where no program opens PDF files (as on the test machine) the screen says, once the file
        // is written, that it could not print it.
        long fim = System.currentTimeMillis() + 5000;
        while (messageDialog() == null && System.currentTimeMillis() < fim) {
            Thread.sleep(100);
        }
        if (messageDialog() != null) {
            answer("Não foi possível imprimir o recibo.", JOptionPane.OK_OPTION);
        }

        PdfReader reader = new PdfReader(recibo[0].getAbsolutePath());
        String texto = new PdfTextExtractor(reader).getTextFromPage(1);
        reader.close();
        String empresa = StaticObjects.getLogedEmpresa().getPessoa().getNome();
        assertTrue(texto.contains("Recebemos de " + empresa + " a quantia de R$ 1.250,30 (um mil, duzentos e cinquenta reais e trinta centavos)."), texto);
        assertTrue(texto.matches("(?s).*Recibo numero \\d{5,}.*"), texto);
    }
}
