package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido.ArquivoXMLCTeNotaTerceirosResFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido.ImportarXMLCTeNotaTerceirosResFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The summarized import of CT-e XML files as freight invoices of third parties.
 */
@Order(30)
class SuprimentosImportacaoCTeProcessTest {

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    /**
     * Importar XML CT-e Nota Terceiros (resumido), from its menu node, with operation natures and
     * payment conditions registered: adding files before choosing the freight product and the
     * operation nature is refused ("Informe o produto do frete e a natureza de operação antes dos
     * arquivos."), and finishing with no file is refused ("Adicione ao menos um arquivo XML de
     * CT-e.").
     */
    @Test
    void importacaoCTePedeProdutoNaturezaEArquivos() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP CTE " + System.nanoTime() % 1000000;
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("FRETE " + m);
        n.setEntradaSaida((short) 0);
        n.setAtivo((short) 1);
        salvar(n);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("30 dias " + m);
        c.setAtivo((short) 1);
        salvar(c);

        ImportarXMLCTeNotaTerceirosResFrame tela = (ImportarXMLCTeNotaTerceirosResFrame) UiTestSupport.openScreen(ImportarXMLCTeNotaTerceirosResFrame.class.getName());
        ArquivoXMLCTeNotaTerceirosResFrame arquivos = UiTestSupport.find(tela, ArquivoXMLCTeNotaTerceirosResFrame.class, x -> true);
        assertNotNull(arquivos);
        click(button(arquivos, "Adicionar arquivos XML"));
        answer("Informe o produto do frete e a natureza de operação antes dos arquivos.", JOptionPane.OK_OPTION);
        click(button(tela, "Finalizar"));
        answer("Adicione ao menos um arquivo XML de CT-e.", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }
}
