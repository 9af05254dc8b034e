/*
 * Imports a spreadsheet of third parties' prices through the price table screen and checks the
 * stored items. The test builds an .xls file with Apache POI and fills the table's header fields,
 * then clicks Importar. escolherArquivo answers the file chooser that opens, and digitar answers
 * the two questions asked after it, in that order. Each helper polls the showing windows until its
 * dialog appears. Once two rows are listed, the table is saved, read back from the database and
 * deleted.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.main;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecosTerceiros;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.TabelaPrecosTerceirosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Third parties' price tables: the unit prices a supplier or competitor asks for products, read
 * on a date.
 */
@Order(30)
public class CadastrosTabelaPrecosTerceirosProcessTest {

    /**
     * The file chooser that shows: the file chosen and approved.
     */
    public static void escolherArquivo(java.io.File arquivo) throws Exception {
        // Each poll scans every showing window and keeps the last file chooser found. waitUntil
        // repeats until one has been found.
        java.util.concurrent.atomic.AtomicReference<javax.swing.JFileChooser> chooser = new java.util.concurrent.atomic.AtomicReference<>();
        mentor.UiTestSupport.waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                javax.swing.JFileChooser c = w.isShowing() ? mentor.UiTestSupport.find(w, javax.swing.JFileChooser.class, x -> true) : null;
                if (c != null) {
                    chooser.set(c);
                }
            }
            return chooser.get() != null;
        }, "the file chooser");
        // Selecting the file and approving it both run on the event thread, as the chooser is a
        // Swing component.
        mentor.UiTestSupport.onEdt(() -> {
            chooser.get().setSelectedFile(arquivo);
            chooser.get().approveSelection();
        });
    }

    /**
     * The input dialog asking the question: the value typed and confirmed.
     */
    private static void digitar(String pergunta, String valor) throws Exception {
        // The dialog is recognised by a message that contains the question's text, so a part of
        // the question is enough.
        java.util.concurrent.atomic.AtomicReference<javax.swing.JOptionPane> pane = new java.util.concurrent.atomic.AtomicReference<>();
        mentor.UiTestSupport.waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                javax.swing.JOptionPane p = w.isShowing() ? mentor.UiTestSupport.find(w, javax.swing.JOptionPane.class, x -> String.valueOf(x.getMessage()).contains(pergunta)) : null;
                if (p != null) {
                    pane.set(p);
                }
            }
            return pane.get() != null;
        }, "the question " + pergunta);
        Thread.sleep(300);
        // setInputValue comes before setValue because setting the value closes a dialog built by
        // JOptionPane, which then returns the input value.
        javax.swing.SwingUtilities.invokeLater(() -> {
            pane.get().setInputValue(valor);
            pane.get().setValue(javax.swing.JOptionPane.OK_OPTION);
        });
    }

    /**
     * Importar: a spreadsheet whose first column holds the products' codes and third their unit
     * prices (the columns asked for) fills the table, the price typed with a decimal comma read
     * as a number; saved, the table keeps both products at their prices.
     */
    @Test
    void importaPrecosDaPlanilha() throws Exception {
        String m = marca();
        main();
        Produto a = CadastrosRegistrosProcessTest.produto("CAFE " + m);
        Produto b = CadastrosRegistrosProcessTest.produto("ACUCAR " + m);
        // A temporary .xls file removed when the JVM exits.
        java.io.File planilha = java.io.File.createTempFile("precos" + m, ".xls");
        planilha.deleteOnExit();
        // try-with-resources closes the workbook and the stream once the workbook has been
        // written.
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
                java.io.FileOutputStream out = new java.io.FileOutputStream(planilha)) {
            org.apache.poi.ss.usermodel.Sheet folha = wb.createSheet();
            // Row 0 is a header. The two data rows hold each product's identifier as text in the
            // first column and its price as a string with a decimal comma in the third.
            String[][] linhas = {{"CODIGO", "NOME", "PRECO"}, {a.getIdentificador().toString(), "CAFE", "12,90"}, {b.getIdentificador().toString(), "ACUCAR", "4,35"}};
            for (int i = 0; i < linhas.length; i++) {
                org.apache.poi.ss.usermodel.Row linha = folha.createRow(i);
                for (int j = 0; j < 3; j++) {
                    // Every cell is written as a string, including the codes and prices.
                    linha.createCell(j).setCellValue(linhas[i][j]);
                }
            }
            wb.write(out);
        }
        BasePanel tela = abrir(TabelaPrecosTerceirosFrame.class);
        ContatoTable itens = field(tela, "tblProdutos");
        // The supplier is saved directly before novo, so it can be shown on the finder panel.
        Pessoa fornecedor = new Pessoa();
        fornecedor.setNome("DISTRIBUIDORA " + m);
        Pessoa fornecedorSalvo = salvar(fornecedor);
        novo();
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("IMPORTADA " + m);
            ((ContatoDateTextField) field(tela, "txtData")).setCurrentDate(new Date());
            ((SearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(fornecedorSalvo);
        });
        mentor.UiTestSupport.click(field(tela, "btnImportar"));
        escolherArquivo(planilha);
        // Columns are answered counting from 1: column 1 holds the product identifiers and column
        // 3 the prices.
        digitar("código de barras", "1");
        digitar("valor unitário", "3");
        // The import fills the table only after the last answer, so the test waits until both rows
        // appear.
        mentor.UiTestSupport.waitUntil(() -> itens.getObjects().size() == 2, "the imported rows");
        Long id = salva(tela);

        TabelaPrecosTerceiros salva = TelaCadastro.buscarNoBanco(TabelaPrecosTerceiros.class, id);
        assertEquals(2, salva.getItens().size());
        for (com.touchcomp.basementor.model.vo.TabelaPrecosTerceirosItem item : salva.getItens()) {
            // The item for product a must hold 12.9, read from "12,90", and the other item 4.35,
            // read from "4,35".
            assertEquals(item.getProduto().getIdentificador().equals(a.getIdentificador()) ? 12.9 : 4.35, item.getValorUnitario());
        }
        excluir(tela, TabelaPrecosTerceiros.class, id);
        fechar();
    }
}
