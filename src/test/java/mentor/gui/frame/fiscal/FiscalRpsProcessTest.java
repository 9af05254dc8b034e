package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTextField;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.PreRpsTransporteFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.fiscal.nfeservico.auxiliar.ExportarXMLRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeBIFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import mentorcore.finder.BaseFilter;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The service invoice RPS (nota fiscal de serviço) and its lot, before anything is sent to the
 * city's web service.
 */
@Order(30)
public class FiscalRpsProcessTest {

    /** The company's NFS-e billing options with one city web service, as the RPS screen needs. */
    public static OpcoesFaturamentoNFSe opcoesNfse() throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        List found = CoreService.simpleFindByFilters(CoreDAOFactory.getInstance().getDAO(OpcoesFaturamentoNFSe.class),
                Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, empresa)));
        OpcoesFaturamentoNFSe opcoes = found.isEmpty() ? new OpcoesFaturamentoNFSe() : (OpcoesFaturamentoNFSe) found.get(0);
        if (opcoes.getEnderecosWebServNFSe() == null || opcoes.getEnderecosWebServNFSe().isEmpty()) {
            opcoes.setEmpresa(empresa);
            EnderecoWebServNFSe endereco = new EnderecoWebServNFSe();
            endereco.setCidade(empresa.getPessoa().getEndereco().getCidade());
            endereco.setUrlWebService("http://localhost/fis2-nfse");
            endereco.setOpcoesFaturamentoNFSe(opcoes);
            opcoes.setEnderecosWebServNFSe(new java.util.ArrayList<>(Arrays.asList(endereco)));
            opcoes = TelaCadastro.salvar(opcoes);
        }
        StaticObjects.setLogedEmpresa(empresa);
        return opcoes;
    }

    /**
     * The RPS screen opens from the menu and a new RPS starts with the company's NFS-e options:
     * the city of the service is the company's, the city web services offered are those of the
     * company's options, and the status is normal (1).
     */
    @Test
    void novoRpsComAsOpcoesDaEmpresa() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        OpcoesFaturamentoNFSe opcoes = opcoesNfse();
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(RpsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        Empresa empresa = StaticObjects.getLogedEmpresa();
        AutoCompleteSearchEntityFrame cidade = field(tela, "pnlCidade");
        // the screen fills its new record after the tool bar is in insert mode
        waitUntil(() -> cidade.getCurrentObject() != null, "the city of the new RPS");
        assertEquals(empresa.getPessoa().getEndereco().getCidade(), cidade.getCurrentObject());
        ContatoComboBox cidades = field(tela, "cmbCidadePrestServico");
        assertEquals(opcoes.getEnderecosWebServNFSe().size(), cidades.getItemCount());
        assertEquals(opcoes.getEnderecosWebServNFSe().get(0), cidades.getItemAt(0));
        assertEquals(1, ((ContatoIntegerTextField) field(tela, "txtStatusNota")).getInteger());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new RPS dropped");
    }

    /**
     * A new RPS lot saved without any RPS is refused by the screen ("O lote deve possuir ao menos
     * um RPS!"), before anything is sent to the city's web service.
     */
    @Test
    void loteRpsSemRpsRecusado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        opcoesNfse();
        UiTestSupport.openScreen(LoteRpsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("O lote deve possuir ao menos um RPS!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the lot left");
    }

    /**
     * A transport pre-RPS saved empty is refused first for its operation type ("Campo Tipo de
     * Operação é obrigatório.") and stays in edition.
     */
    @Test
    void preRpsTransporteSemTipoOperacaoRecusado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        UiTestSupport.openScreen(PreRpsTransporteFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Campo Tipo de Operação é obrigatório.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the pre-RPS dropped");
    }

    /**
     * An authorised RPS of its own (NFS-e 880123, "Manutencao ..." for 1,250.00) with its NFS-e
     * XML kept, found on the RPS screen, Imprimir: "NFSe" prints the NFS-e with its number, the
     * service and its value; "NFSe BI" answers that the company's NFS-e options name no BI;
     * "Exportar XML" with no folder is refused ("Primeiro, selecione um diretório.") and with one
     * writes the kept XML as nfse_<number>.xml.
     */
    @Test
    void imprimeNfseDoRpsEExportaSeuXml() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        opcoesNfse();
        String m = "Manutencao " + System.nanoTime() % 1000000;
        Rps novo = new Rps();
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setDataCadastro(new Date());
        novo.setDataEmissao(new Date());
        novo.setNumero(700000L + System.nanoTime() % 100000L);
        novo.setSerie("IMP");
        novo.setStatus((short) 1);
        novo.setNumeroNFse(880123L);
        novo.setCodigoVerificacao("VER" + System.nanoTime() % 1000);
        novo.setDiscriminacao(m);
        novo.setValorServico(1250.0);
        Rps rps = TelaCadastro.salvar(novo);
        ServiceXMLNFseRPS xmls = (ServiceXMLNFseRPS) ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        XMLNfseRPS xml = xmls.getOrCreateXMLNfseRPS(rps.getIdentificador());
        xml.setConteudoXML("<Nfse><Numero>880123</Numero><Discriminacao>" + m + "</Discriminacao></Nfse>");
        xmls.saveOrUpdate(xml);
        File pasta = Files.createTempDirectory("nfse").toFile();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(RpsFrame.class.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, rps.getIdentificador());
        String texto;
        try {
            PrintReportPanel nfse = field(UiTestSupport.find(janela, IndividualRpsNFSeFrame.class, p -> true), "printReportPanel");
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(nfse, "the NFS-e of the RPS"));
            PrintReportPanel bi = field(UiTestSupport.find(janela, IndividualRpsNFSeBIFrame.class, p -> true), "printReportPanel");
            click(bi.getBtnOk());
            answer("Primeiro, informe o BI da NFS-e nas Opções de Faturamento de NFS-e.", JOptionPane.OK_OPTION);
            ExportarXMLRpsFrame exportar = UiTestSupport.find(janela, ExportarXMLRpsFrame.class, p -> true);
            click(UiTestSupport.button(exportar, "Exportar"));
            answer("Primeiro, selecione um diretório.", JOptionPane.OK_OPTION);
            ContatoTextField diretorio = field(exportar, "txtDiretorio");
            onEdt(() -> diretorio.setText(pasta.getAbsolutePath()));
            click(UiTestSupport.button(exportar, "Exportar"));
            answer("1 arquivo(s) exportado(s).", JOptionPane.OK_OPTION);
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("880123"), texto);
        assertTrue(texto.contains(m), texto);
        assertTrue(texto.contains("1.250,00") || texto.contains("1250,00") || texto.contains("1,250.00"), texto);
        String escrito = new String(Files.readAllBytes(new File(pasta, "nfse_" + rps.getNumero() + ".xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(escrito.contains(m), escrito);
    }
}
