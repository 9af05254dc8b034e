package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.loggedIn;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.Date;

import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.frame.estoque.requisicao.relatorio.RelatorioIndividualRequisicaoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Imprimir of the requisition screen (Requisicao, from its menu node) offers the individual report
 * of the requisition shown (RelatorioIndividualRequisicaoFrame).
 */
@Order(30)
class EstoqueRequisicaoImpressaoProcessTest {

    /**
     * A requisition of its own of 3 of a product of its own, shown on the screen: its individual
     * report names the product.
     */
    @Test
    void individualDaRequisicaoMostrada() throws Exception {
        loggedIn();
        String m = marca();
        Requisicao r = new Requisicao();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setDataCadastro(new Date());
        r.setDataRequisicao(new Date());
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(r);
        item.setProduto(EstoqueProcessTest.grade("Parafuso RQ " + m).getProdutoGrade().getProduto());
        item.setQuantidadeTotal(3.0);
        r.getItensRequisicao().add(item);
        Long id = salvar(r).getIdentificador();
        String texto = imprimirIndividual(RequisicaoFrame.class.getName(), id, RelatorioIndividualRequisicaoFrame.class);
        assertTrue(texto.contains("Parafuso RQ " + m), texto);
    }
}
