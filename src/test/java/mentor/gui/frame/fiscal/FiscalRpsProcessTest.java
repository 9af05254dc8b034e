package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;

import java.util.Arrays;
import java.util.List;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.PreRpsTransporteFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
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
}
