package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.PlanoContaSpedFCont;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.contabilidadefinanceira.fcont.arquivofcont.GeracaoArquivoSpedFcontFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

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
     * row: its name, document, CRC and function 900.
     */
    @Test
    void semContaVencidaSegueParaOsDadosDoArquivo() throws Exception {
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
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2025"));
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/2025"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            int avisos = UiTestSupport.otherMessages.size();
            click((AbstractButton) field(tela, "btnGerarArquivo"));
            assertEquals("Informe o indicador do In\u00edcio de Per\u00edodo.", answer("Informe o indicador", JOptionPane.OK_OPTION));
            assertEquals(avisos, UiTestSupport.otherMessages.size(), String.valueOf(UiTestSupport.otherMessages));
            onEdt(main::closeScreen);
        } finally {
            for (PlanoContaSpedFCont p : semEntidade) {
                p.setEntResponsavelFCont(null);
                CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoContaSpedFCont.class), p);
            }
        }
    }
}
