package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.pcp.reprocessamentoeventosproducao.ReprocessamentoEventosProducaoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Production: the made-to-order events of a period costed again, each piece made costing the
 * materials its requisitions took over the quantity made.
 */
@Order(30)
class PcpProcessTest {

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    private static GradeItemRequisicao material(ItemRequisicao item, double quantidade, double valorUnitario) {
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setItemRequisicao(item);
        g.setQuantidade(quantidade);
        g.setValorUnitario(valorUnitario);
        return g;
    }

    @Test
    void costsTheMadeToOrderEventsOfAPeriod() throws Exception {
        UiTestSupport.loggedIn();
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Requisicao requisicao = new Requisicao();
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(requisicao);
        item.getGradeItemRequisicao().add(material(item, 4.0, 25.0));
        item.getGradeItemRequisicao().add(material(item, 2.0, 10.0));
        requisicao.getItensRequisicao().add(item);
        ItemComunicadoProducao feito = new ItemComunicadoProducao();
        feito.setQuantidadeTotalRef(40.0);
        feito.getRequisicoes().add(requisicao);
        GradeItemComunicadoProducao pecas = new GradeItemComunicadoProducao();
        pecas.setItemComunicadoProducao(feito);
        pecas.setQuantidade(40.0);
        feito.getGradeItemComunicadoProducao().add(pecas);
        feito = salvar(feito);
        EventoOsProdSobEnc evento = new EventoOsProdSobEnc();
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        evento.setDataFechamento(data.parse("14/02/2024"));
        evento = salvar(evento);
        ItemEventoOsProdSobEnc apontamento = new ItemEventoOsProdSobEnc();
        apontamento.setEventoOSProdSobEnc(evento);
        apontamento.setItemComunicadoProducao(feito);
        salvar(apontamento);

        ReprocessamentoEventosProducaoFrame tela = (ReprocessamentoEventosProducaoFrame) UiTestSupport.openScreen(
                ReprocessamentoEventosProducaoFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicialEncomenda")).setCurrentDate(data.parse("01/02/2024"));
                ((ContatoDateTextField) field(tela, "txtDataFinalEncomenda")).setCurrentDate(data.parse("29/02/2024"));
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnProcessar1"));
        UiTestSupport.answer("Este processamento deve demorar", JOptionPane.YES_OPTION);
        UiTestSupport.answer("Processamento concluído", JOptionPane.OK_OPTION);

        CoreBdUtil.getInstance().getSession().clear();
        ItemComunicadoProducao lido = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ItemComunicadoProducao.class), feito.getIdentificador());
        assertEquals(3.0, lido.getGradeItemComunicadoProducao().get(0).getValorUnitario());
    }
}
