/*
 * Tests the IMA SICCA file screen from the test thread, touching its Swing fields only inside
 * onEdt blocks. The first test stores a unit, a product with a MAPA register, a client with a
 * CNPJ, a CREA technician and two prescriptions of one March, one of them cancelled; it then types
 * that month, picks a new temporary folder in the screen's chooser, generates the file and reads
 * the CSV back. The second types an inverted period and expects a refusal and no file.
 */
package mentor.gui.frame.agronegocio;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaCREA;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.agronegocio.geracaoarquivoimasicca.GeracaoArquivoIMASICCAFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Agribusiness jobs from the menu: the IMA SICCA file of the pesticides sold under agronomic
 * prescription.
 */
@Order(30)
class AgronegocioProcessTest {

    /**
     * Day-first dates, in the form the screen's date fields take and the file writes under
     * DATA_EMISSAO; both tests and the onEdt lambdas use it.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Builds an unsaved prescription of the logged company with one item. The item points back to
     * r and is also added to r's item list, so both sides of the link are set. The number becomes
     * the RECEITA column, e.g. 71.
     */
    private static ReceitaAgronomica receita(Date emissao, long numero, UnidadeFatCliente cliente, TecnicoAgricolaCREA crea,
            Produto produto, double quantidade) {
        ReceitaAgronomica r = new ReceitaAgronomica();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setDataCadastro(new Date());
        r.setDataEmissao(emissao);
        r.setNrReceita(numero);
        r.setUnidadeFatCliente(cliente);
        r.setTecnicoAgricCREA(crea);
        ItemReceitaAgronomica i = new ItemReceitaAgronomica();
        i.setReceitaAgronomica(r);
        i.setProduto(produto);
        i.setQuantidadeVendida(quantidade);
        r.getItemReceitaAgronomica().add(i);
        return r;
    }

    /**
     * The IMA SICCA file (Geracao Arquivo IMASICCA): for the period typed, into the folder picked in
     * its chooser, a CSV named after the period with a header and one line per item of the
     * prescriptions issued in it (invoice, date, prescription, client document and name, product,
     * its MAPA register, quantity, unit, CREA); a cancelled prescription is left out.
     */
    @Test
    void geraArquivoImaSiccaDoPeriodo() throws Exception {
        loggedIn();
        // A run mark put into the product, client, MAPA register and CREA, so the expected CSV
        // line matches only this run's records; n % 100000 keeps the MAPA and CREA suffixes to at
        // most five digits.
        long n = Math.abs(System.nanoTime());
        // a period of its own, so that prescriptions of earlier runs stay out
        int ano = 2200 + (int) (n % 700);
        // With n % 700 = 145 the year is 2345. The issue date is then 15/03/2345, the period typed
        // later runs from 01/03/2345 to 31/03/2345, and the file is 01_03_2345_31_03_2345.csv.
        Date emissao = DIA.parse("15/03/" + ano);
        UnidadeMedida un = new UnidadeMedida();
        un.setSigla("LT");
        un.setDescricao("LITRO");
        un.setEmpresa(StaticObjects.getLogedEmpresa());
        un.setDataCadastro(new Date());
        // salvar returns the stored record, which replaces the local one so that the product below
        // refers to the saved unit; each reassignment that follows works the same way.
        un = TelaCadastro.salvar(un);
        Produto produto = new Produto();
        produto.setNome("Herbicida " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto.setRegistroMapa("MAPA-" + n % 100000);
        produto.setUnidadeMedida(un);
        produto = TelaCadastro.salvar(produto);
        Complemento doc = new Complemento();
        doc.setCnpj("98765432000198");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fazenda " + n);
        pessoa.setComplemento(TelaCadastro.salvar(doc));
        UnidadeFatCliente cliente = new UnidadeFatCliente();
        cliente.setPessoa(TelaCadastro.salvar(pessoa));
        cliente = TelaCadastro.salvar(cliente);
        TecnicoAgricolaCREA crea = new TecnicoAgricolaCREA();
        crea.setCrea("CREA-" + n % 100000);
        crea.setAtivo((short) 1);
        crea = TelaCadastro.salvar(crea);
        TelaCadastro.salvar(receita(emissao, 71L, cliente, crea, produto, 12.5));
        ReceitaAgronomica cancelada = receita(emissao, 72L, cliente, crea, produto, 3.0);
        // The cancellation reason marks this prescription as cancelled, so its line, number 72
        // with quantity 3, must not appear in the file.
        cancelada.setMotivoCancelamento("Digitada errada");
        TelaCadastro.salvar(cancelada);
        File pasta = Files.createTempDirectory("imasicca").toFile();

        Object tela = UiTestSupport.openScreen(GeracaoArquivoIMASICCAFrame.class.getName());
        // The dates are set on the Swing thread. A checked ParseException from parse cannot leave
        // the lambda, so it is rethrown unchecked.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/03/" + ano));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/03/" + ano));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnPesquisarLocalGeracaoArquivo"));
        // A one-slot array, because the waiting lambda cannot assign a local. The null check keeps
        // the first chooser found among all showing dialogs.
        JFileChooser[] escolha = new JFileChooser[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                    escolha[0] = find((JDialog) w, JFileChooser.class, c -> true);
                }
            }
            return escolha[0] != null;
        }, "the folder chooser");
        onEdt(() -> {
            escolha[0].setSelectedFile(pasta);
            escolha[0].approveSelection();
        });
        ContatoTextField local = field(tela, "txtLocalGeracaoArquivo");
        // The test waits for the location field to show the chosen folder's path before it presses
        // generate.
        waitUntil(() -> pasta.getAbsolutePath().equals(local.getText()), "the folder on the screen");
        click(field(tela, "btnGerarArquivo"));
        answer("Arquivo gerado com sucesso!", JOptionPane.OK_OPTION);

        // the screen closes (and so flushes) its file once its message is closed
        File arquivo = new File(pasta, "01_03_" + ano + "_31_03_" + ano + ".csv");
        // The wait is on a non-zero length rather than on existence, so the read below does not
        // see the file before it is written.
        waitUntil(() -> arquivo.length() > 0, "the file written");
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8);
        // Two lines: the header and the single item of prescription 71; the cancelled prescription
        // 72 adds none.
        assertEquals(2, linhas.size(), linhas::toString);
        assertEquals("NOTA_FISCAL;SERIE;DATA_EMISSAO;RECEITA;CPF_CNPJ_CLIENTE;NOME_CLIENTE;PRODUTO;REGISTRO_MAPA;QUANTIDADE;UNIDADE;CREA", linhas.get(0));
        // NOTA_FISCAL and SERIE stay empty because the prescription has no invoice set. The
        // quantity 12.5 is written with a decimal comma and three places, as 12,500.
        assertEquals(";;15/03/" + ano + ";71;98765432000198;Fazenda " + n + ";Herbicida " + n + ";MAPA-" + n % 100000 + ";12,500;LT;CREA-" + n % 100000,
                linhas.get(1));
    }

    /**
     * The IMA SICCA file refuses, with its own message, a period whose start is after its end,
     * and writes no file.
     */
    @Test
    void periodoInvertidoERecusado() throws Exception {
        loggedIn();
        // A fresh empty folder, so an empty listing at the end shows that no file was written.
        File pasta = Files.createTempDirectory("imasicca").toFile();
        Object tela = UiTestSupport.openScreen(GeracaoArquivoIMASICCAFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("30/06/2031"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("01/01/2031"));
                ((ContatoTextField) field(tela, "txtLocalGeracaoArquivo")).setText(pasta.getAbsolutePath());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnGerarArquivo"));
        // The start, 30/06/2031, is after the end, 01/01/2031, and the screen refuses that with
        // this message.
        answer("Data Inicial não pode ser maior que Data Final!", JOptionPane.OK_OPTION);
        assertEquals(0, pasta.list().length);
    }
}
