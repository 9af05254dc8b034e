package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaSpedFCont;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.fcont.arquivofcont.GeracaoArquivoSpedFcontFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;
import mentorcore.tools.ClearUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Geração do Arquivo Sped Fcont (menu): before it checks the form, the generation lists the FCONT
 * referential accounts still in force that have no responsible entity and refuses to go on. The
 * screen opens only for a company registered at the Junta Comercial.
 */
@Order(30)
class ContabilidadeArquivoSpedFcontProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @Test
    void recusaContaReferencialSemEntidadeResponsavel() throws Exception {
        MainFrame main = loggedIn();
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getInscJuntaComercial() == null || dados.getInscJuntaComercial().trim().isEmpty()) {
            dados.setInscJuntaComercial("35200000001");
            CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(EmpresaDados.class), dados);
        }
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        PlanoContaSpedFCont sped = new PlanoContaSpedFCont();
        sped.setCodigo("8" + m);
        sped.setDescricao("FCONT sem entidade " + m);
        PlanoContaSpedFCont semEntidade = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoContaSpedFCont.class), sped);
        try {
            GeracaoArquivoSpedFcontFrame tela = (GeracaoArquivoSpedFcontFrame) UiTestSupport.openScreen(GeracaoArquivoSpedFcontFrame.class.getName());
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2025"));
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/2025"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            click((AbstractButton) field(tela, "btnGerarArquivo"));
            String lista = answer("COD: 8" + m, JOptionPane.OK_OPTION);
            assertTrue(lista.contains("PC - ID: " + semEntidade.getIdentificador() + " COD: 8" + m + " DESC: FCONT sem entidade " + m), lista);
            assertEquals("Corrija os Planos de Conta Referencias antes de gerar o arquivo novamente",
                    answer("Corrija os Planos de Conta", JOptionPane.OK_OPTION));
            onEdt(main::closeScreen);
        } finally {
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(PlanoContaSpedFCont.class), semEntidade);
        }
    }

    /**
     * With every FCONT referential account tied to its entity (those other tests left without one
     * get one for this run), the generation asks the server for the accounts whose referential
     * account expired by the file's end date (native SQL on PLANO_CONTA_SPED_FCONT) and, none
     * expired, goes on to check the form: the first thing it asks for is the period-start
     * indicator; the check itself shows no error. The signers' table opens with the accountant's
     * row: its name, document, CRC and function 900. With the form filled, the CRC typed in the
     * accountant's row and a second signer added with the table's button and typed in (name, CPF,
     * function 203 Diretor), the file is generated in the folder chosen and carries both signers
     * (J930). The year 2011 holds none of the accounts or entries of the database.
     */
    @Test
    void semContaVencidaGeraOArquivoComOsDoisAssinantes() throws Exception {
        MainFrame main = loggedIn();
        List<PlanoContaSpedFCont> semEntidade = contasSpedComEntidade();
        try {
            GeracaoArquivoSpedFcontFrame tela = (GeracaoArquivoSpedFcontFrame) UiTestSupport.openScreen(GeracaoArquivoSpedFcontFrame.class.getName());
            EmpresaContabilidade contador = StaticObjects.getEmpresaContabil();
            ContatoTable assinantes = field(tela, "tblAssinantes");
            assertEquals(1, assinantes.getRowCount());
            assertEquals(contador.getPessoa().getNome(), assinantes.getModel().getValueAt(0, 0));
            assertEquals(contador.getPessoa().getComplemento().getCnpj(), assinantes.getModel().getValueAt(0, 1));
            assertEquals(contador.getCrc(), assinantes.getModel().getValueAt(0, 2));
            assertEquals("900", ((FuncaoAssinanteSped) assinantes.getModel().getValueAt(0, 3)).getCodigo());
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2011"));
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/2011"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            int avisos = UiTestSupport.otherMessages.size();
            click((AbstractButton) field(tela, "btnGerarArquivo"));
            assertEquals("Informe o indicador do In\u00edcio de Per\u00edodo.", answer("Informe o indicador", JOptionPane.OK_OPTION));
            assertEquals(avisos, UiTestSupport.otherMessages.size(), String.valueOf(UiTestSupport.otherMessages));

            List<String> assinaturas = new ArrayList<>();
            for (String linha : gerar(tela)) {
                if (linha.startsWith("|J930|")) {
                    assinaturas.add(linha);
                }
            }
            assertEquals(List.of("|J930|" + contador.getPessoa().getNome() + "|" + ClearUtil.refinaAll(contador.getPessoa().getComplemento().getCnpj()) + "|Contador|900|MG012345O6|",
                    "|J930|JOAO DA SILVA|52998224725|Diretor|203||"), assinaturas);
            onEdt(main::closeScreen);
        } finally {
            semEntidade(semEntidade);
        }
    }

    /**
     * Two balanced lots typed on Lançamentos Contábeis on 31/12/2012 on the seeded chart (a sale,
     * Caixa Geral 1.000,00 against Vendas de Mercadorias; a purchase on credit, Estoque de
     * Mercadorias 400,00 against Fornecedores Diversos), then the file of 2012: its I155 lines, of
     * the asset and liability accounts (natures 01 and 02), carry the day's debits and credits (the
     * balance is read at the year's last day) and the final balances: Caixa 1.000,00 D, Estoque
     * 400,00 D, Fornecedores 400,00 C; Vendas (nature 04) has its balance before closing in I355,
     * 1.000,00 C.
     */
    @Test
    void geraOsSaldosDasContasDosLotesDoAno() throws Exception {
        MainFrame main = loggedIn();
        PlanoConta caixa = conta(9505L);
        lote(main, caixa, conta(9525L), 1000.0);
        lote(main, conta(9512L), conta(9517L), 400.0);
        List<PlanoContaSpedFCont> semEntidade = contasSpedComEntidade();
        try {
            GeracaoArquivoSpedFcontFrame tela = (GeracaoArquivoSpedFcontFrame) UiTestSupport.openScreen(GeracaoArquivoSpedFcontFrame.class.getName());
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2012"));
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/2012"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            List<String> linhas = gerar(tela);
            assertTrue(linhas.containsAll(List.of("|I155|1110100001||0,00|C|1000,00|0,00|1000,00|D|", "|I155|1130100001||0,00|C|400,00|0,00|400,00|D|",
                    "|I155|2110100001||0,00|C|0,00|400,00|400,00|C|", "|I355|3110100001||1000,00|C|")), String.valueOf(linhas));
            onEdt(main::closeScreen);
        } finally {
            semEntidade(semEntidade);
        }
    }

    private static PlanoConta conta(Long id) throws Exception {
        return (PlanoConta) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PlanoConta.class), id);
    }

    /** Lançamentos Contábeis: Novo, the lot's date 31/12/2012, one entry debit against credit, Salvar. */
    private static void lote(MainFrame main, PlanoConta debito, PlanoConta credito, double valor) throws Exception {
        BasePanel tela = (BasePanel) UiTestSupport.openScreen("mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        int avisos = UiTestSupport.otherMessages.size();
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataLote")).setCurrentDate(DIA.parse("31/12/2012"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ContabilidadeLancamentosProcessTest.adicionar(tela, debito, credito, valor, "Fcont " + valor);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || UiTestSupport.otherMessages.size() > avisos, "the lot to be saved");
        assertNull(messageDialog(), () -> "refused: " + UiTestSupport.otherMessages);
        onEdt(main::closeScreen);
    }

    /** The company registered at the Junta Comercial and every FCONT referential account with an entity; returns those given one. */
    private static List<PlanoContaSpedFCont> contasSpedComEntidade() throws Exception {
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getInscJuntaComercial() == null || dados.getInscJuntaComercial().trim().isEmpty()) {
            dados.setInscJuntaComercial("35200000001");
            CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(EmpresaDados.class), dados);
        }
        EntResponsavelPCSped nova = new EntResponsavelPCSped();
        nova.setCodigoResponsavel("T" + System.nanoTime() % 100000);
        EntResponsavelPCSped entidade = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(EntResponsavelPCSped.class), nova);
        List<PlanoContaSpedFCont> semEntidade = CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoContaSpedFCont p where p.entResponsavelFCont is null").list();
        for (PlanoContaSpedFCont p : semEntidade) {
            p.setEntResponsavelFCont(entidade);
            CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoContaSpedFCont.class), p);
        }
        return semEntidade;
    }

    private static void semEntidade(List<PlanoContaSpedFCont> contas) throws Exception {
        for (PlanoContaSpedFCont p : contas) {
            p.setEntResponsavelFCont(null);
            CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoContaSpedFCont.class), p);
        }
    }

    /**
     * Fills the form (a new folder, the indicator, taxation, qualification, the year's result, the
     * accountant's CRC and a second signer, Diretor), presses Gerar and answers its messages;
     * returns the lines of the file.
     */
    private static List<String> gerar(GeracaoArquivoSpedFcontFrame tela) throws Exception {
        ContatoTable assinantes = field(tela, "tblAssinantes");
        File pasta = Files.createTempDirectory("fcont").toFile();
        JTextField diretorio = field(tela, "txtArquivo");
        click((AbstractButton) field(tela, "btnProcurar"));
        NfeProcessTest.escolherArquivo(pasta);
        waitUntil(() -> pasta.getAbsolutePath().equals(diretorio.getText()), "the folder chosen");
        click((AbstractButton) field(tela, "btnAdicionarAssinante"));
        waitUntil(() -> assinantes.getRowCount() == 2, "the second signer's row");
        onEdt(() -> {
            try {
                ((JComboBox) field(tela, "cmbIndicador")).setSelectedIndex(0);
                ((JComboBox) field(tela, "cmbFormaTributacao")).setSelectedIndex(0);
                ((JComboBox) field(tela, "cmbQualificacaoPJ")).setSelectedIndex(1);
                ((ContatoDoubleTextField) field(tela, "txtVrResultadoPeriodo")).setDouble(1500.0);
                ((AbstractButton) field(tela, "rdbCreditoAnual")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            assinantes.setValueAt("MG012345O6", 0, 2);
            assinantes.setValueAt("JOAO DA SILVA", 1, 0);
            assinantes.setValueAt("52998224725", 1, 1);
            assertTrue(assinantes.editCellAt(1, 3));
            JComboBox funcoes = (JComboBox) assinantes.getEditorComponent();
            for (int i = 0; i < funcoes.getItemCount(); i++) {
                if ("203".equals(((FuncaoAssinanteSped) funcoes.getItemAt(i)).getCodigo())) {
                    funcoes.setSelectedIndex(i);
                }
            }
        });
        assertEquals("529.982.247-25", assinantes.getModel().getValueAt(1, 1));
        assertEquals("203", ((FuncaoAssinanteSped) assinantes.getModel().getValueAt(1, 3)).getCodigo());
        click((AbstractButton) field(tela, "btnGerarArquivo"));
        answer("Antes de gerar o arquivo", JOptionPane.OK_OPTION);
        answer("Total de d\u00e9bitos", JOptionPane.OK_OPTION);
        answer("Arquivo Sped Fcont gerado com sucesso!", JOptionPane.OK_OPTION);
        return Files.readAllLines(new File(pasta, "SPED_FCONT_" + StaticObjects.getLogedEmpresa() + ".TXT").toPath(), Charset.defaultCharset());
    }
}
