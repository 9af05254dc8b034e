package mentor.gui.frame.patrimonio;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.TipoDepreciacao;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.bem.BemTipoDeprFrame;
import mentor.gui.frame.patrimonio.bem.ValoresContrucaoObraFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The asset's own panels that the menu opens on their own: a depreciation type of an asset and a
 * construction value of a work.
 */
@Order(30)
class PatrimonioBemPaineisProcessTest {

    /**
     * Bem Tipo Depr opened from the menu (depreciation types registered) has no asset type to
     * depreciate by: Novo is refused with the screen's message and the screen stays as it was.
     */
    @Test
    void tipoDeDepreciacaoDoBemPedePrimeiroOTipoDeBem() throws Exception {
        MainFrame main = loggedIn();
        TipoDepreciacao tipo = new TipoDepreciacao();
        tipo.setDescricao("Linear " + System.nanoTime() % 1000000000L);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        tipo.setDepreciacaoNormal((short) 1);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TipoDepreciacao.class), tipo);

        UiTestSupport.openScreen(BemTipoDeprFrame.class.getName());
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Novo");
        answer("Primeiro, informe o Tipo de Bem", JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
        onEdt(main::closeScreen);
    }

    /**
     * Valores Contrucao Obra: a new value saved without its document number is refused with the
     * screen's message, and the screen stays in insert mode.
     */
    @Test
    void valorDaObraPedeONumeroDoDocumento() throws Exception {
        MainFrame main = loggedIn();
        UiTestSupport.openScreen(ValoresContrucaoObraFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        answer("Nº Documento é obrigatório.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        onEdt(main::closeScreen);
    }
}
