package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.financeiro.exportaexcel.ExportBaixaTituloFrame;
import mentor.gui.frame.financeiro.exportaexcel.ExportTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Exports of titles and their write-offs to spreadsheets, run from their menu nodes.
 */
@Order(30)
class FinanceiroExportacaoExcelProcessTest {

    private static Date dia(int ano, long m) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ano, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 3000));
        return c.getTime();
    }

    /**
     * Fills the period and the folder, presses "Gerar Arquivo", waits for its success message,
     * closes the screen and returns the texts of each sheet of the file written.
     */
    private static List<List<String>> gerar(MainFrame main, Object tela, Date dia, String nome) throws Exception {
        File pasta = Files.createTempDirectory("export").toFile();
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoTextField arquivo = field(tela, "txtArquivo");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            arquivo.setText(pasta.getAbsolutePath());
        });
        click((AbstractButton) field(tela, "btnGerarArquivo"));
        UiTestSupport.answer("Arquivo gerado com sucesso.", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
        File[] gerados = pasta.listFiles((d, n) -> n.startsWith(nome) && n.endsWith(".xls"));
        assertTrue(gerados != null && gerados.length == 1, "no file " + nome + " in " + pasta);
        List<List<String>> folhas = new ArrayList<>();
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(gerados[0]))) {
            for (Sheet sheet : wb) {
                List<String> textos = new ArrayList<>();
                for (Row row : sheet) {
                    for (Cell cell : row) {
                        textos.add(cell.toString());
                    }
                }
                folhas.add(textos);
            }
        }
        return folhas;
    }

    /**
     * Exportação de títulos: a title issued on the day chosen is written with its person.
     */
    @Test
    void tituloDoPeriodoExportado() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Date dia = dia(1930, m);
        FinanceiroListagensTitulosProcessTest.titulo("EXPORTADO FIN " + m, dia, 19.0);
        ExportTituloFrame tela = (ExportTituloFrame) UiTestSupport.openScreen(ExportTituloFrame.class.getName());
        List<List<String>> folhas = gerar(main, tela, dia, "titulos");
        assertTrue(folhas.get(0).contains("EXPORTADO FIN " + m), () -> folhas.toString());
    }

    /**
     * Exportação de baixas: a write-off liquidated on the day chosen writes its title (with its
     * person) on the first sheet and the write-off (with the same person) on the second.
     */
    @Test
    void baixaDoPeriodoExportada() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Date dia = dia(1940, m);
        Titulo t = FinanceiroListagensTitulosProcessTest.titulo("BAIXADO FIN " + m, dia, 100.0);
        FinanceiroListagensTitulosProcessTest.baixa(t, 50.0, dia);
        ExportBaixaTituloFrame tela = (ExportBaixaTituloFrame) UiTestSupport.openScreen(ExportBaixaTituloFrame.class.getName());
        List<List<String>> folhas = gerar(main, tela, dia, "baixas");
        assertTrue(folhas.get(0).contains("BAIXADO FIN " + m), () -> folhas.toString());
        assertTrue(folhas.size() == 2 && folhas.get(1).contains("BAIXADO FIN " + m), () -> folhas.toString());
    }
}
