package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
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
            List<String> assinaturas = new ArrayList<>();
            for (String linha : Files.readAllLines(new File(pasta, "SPED_FCONT_" + StaticObjects.getLogedEmpresa() + ".TXT").toPath(), Charset.defaultCharset())) {
                if (linha.startsWith("|J930|")) {
                    assinaturas.add(linha);
                }
            }
            assertEquals(List.of("|J930|" + contador.getPessoa().getNome() + "|" + ClearUtil.refinaAll(contador.getPessoa().getComplemento().getCnpj()) + "|Contador|900|MG012345O6|",
                    "|J930|JOAO DA SILVA|52998224725|Diretor|203||"), assinaturas);
            onEdt(main::closeScreen);
        } finally {
            for (PlanoContaSpedFCont p : semEntidade) {
                p.setEntResponsavelFCont(null);
                CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoContaSpedFCont.class), p);
            }
        }
    }
}
