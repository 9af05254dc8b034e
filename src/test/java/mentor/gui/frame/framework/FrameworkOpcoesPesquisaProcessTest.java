package mentor.gui.frame.framework;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementorservice.service.impl.searchclass.ServiceSearchClassImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;

import java.awt.Window;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto.TipoCaracteristicaProdutoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.finder.OpcoesPesquisaFrame;

import org.junit.jupiter.api.Test;

/**
 * The search window's "Opções" (the first commit's OpcoesPesquisaFrame): the company's search
 * options and which fields of the records' search definition are shown, saved together. Here the
 * search of the product characteristic types (menu "Tipo de Característica de Produto").
 */
class FrameworkOpcoesPesquisaProcessTest {

    /**
     * The number of records per search typed and the first field's "shown" flag turned over are
     * stored: the options of the company and the search definition of the class.
     */
    @Test
    void salvaAsOpcoesEOsCamposDaPesquisa() throws Exception {
        TelaCadastro.abrir(TipoCaracteristicaProdutoFrame.class);
        int registros = 10 + (int) (System.nanoTime() % 80);
        TelaCadastro.toolbar("Pesquisar");
        waitUntil(() -> showing(FinderFrame.class) != null, "the search dialog");
        FinderFrame pesquisa = showing(FinderFrame.class);
        click(button(pesquisa.getContentPane(), "Opções"));
        waitUntil(() -> showing(OpcoesPesquisaFrame.class) != null, "the search options");
        OpcoesPesquisaFrame opcoes = showing(OpcoesPesquisaFrame.class);
        ContatoTable campos = field(opcoes, "tblFields");
        SearchClassField[] primeiro = new SearchClassField[1];
        boolean[] visivel = new boolean[1];
        TelaCadastro.preencher(() -> {
            ((ContatoIntegerTextField) field(opcoes, "txtNrRegistrosPorPesquisa")).setInteger(registros);
            primeiro[0] = (SearchClassField) campos.getObject(0);
            visivel[0] = (Boolean) campos.getModel().getValueAt(0, 1);
            campos.getModel().setValueAt(!visivel[0], 0, 1);
        });
        click(button(opcoes.getContentPane(), "Confirmar"));
        waitUntil(() -> !opcoes.isShowing(), "the options saved");
        onEdt(pesquisa::dispose);

        assertEquals(Integer.valueOf(registros), TelaCadastro.buscarNoBanco(OpcoesPesquisa.class, 9190L).getNrRegistrosPorPesquisa());
        SearchClass salva = Context.get(ServiceSearchClassImpl.class).findByClasse(TipoCaracteristicaProduto.class.getCanonicalName());
        SearchClassField campo = salva.getSearchFields().stream()
                .filter(f -> f.getPathField().equals(primeiro[0].getPathField())).findFirst().orElseThrow();
        assertEquals(Integer.valueOf(visivel[0] ? 0 : 1), campo.getVisibleOpt());
    }
}
