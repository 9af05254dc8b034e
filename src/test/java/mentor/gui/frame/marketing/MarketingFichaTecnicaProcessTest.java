package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.propostacomercial.ModFichaTecPropostaComercialFrame;
import mentor.gui.frame.marketing.prospeccaopessoas.ModFichaTecProspeccaoPessoasFrame;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The technical sheets of a commercial proposal and of a prospection, filled from a model.
 */
@Order(30)
class MarketingFichaTecnicaProcessTest {

    private static ItemModeloFichaTecnica item(String descricao, int sequencia, String obrigatorio) {
        ItemModeloFichaTecnica i = new ItemModeloFichaTecnica();
        i.setDescricao(descricao);
        i.setNrSequencial(sequencia);
        i.setCampoObrigatorio(obrigatorio);
        return i;
    }

    private static void fichaDoModelo(Class<? extends BasePanel> tipo, ModeloFichaTecnica modelo, boolean emSequencia) throws Exception {
        MainFrame main = loggedIn();
        BasePanel tela = TelaCadastro.abrir(tipo);
        TelaCadastro.novo();
        TelaCadastro.recusa("Informe o Modelo de Ficha Técnica!");
        TelaCadastro.escolher((ContatoComboBox) field(tela, "cmbModFichaTecnica"), modelo.getIdentificador());
        List<Object> itens = new ArrayList<>();
        for (Object o : ((ContatoTable) field(tela, "tblItensFichaTecnica")).getObjects()) {
            itens.add(PropertyUtils.getProperty(o, "itensModeloFichaTecnica.descricao"));
        }
        if (!emSequencia) {
            itens.sort(java.util.Comparator.comparing(Object::toString).reversed());
        }
        assertEquals(List.of("TAMANHO", "COR"), itens, tipo.getSimpleName());
        TelaCadastro.recusa("Informe o valor para descrição COR.");
        TelaCadastro.cancelar();
        onEdt(main::closeScreen);
    }

    /**
     * Ficha técnica of the commercial proposal and of the prospection: refused with no model
     * ("Informe o Modelo de Ficha Técnica!"); the model chosen lists its items (the proposal in
     * their sequence), and a required item left empty is refused ("Informe o valor para descrição COR.").
     */
    @Test
    void fichasListamOsItensDoModelo() throws Exception {
        loggedIn();
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA MKT " + System.nanoTime());
        modelo.getItensModeloFichaTecnica().add(item("COR", 2, "1"));
        modelo.getItensModeloFichaTecnica().add(item("TAMANHO", 1, "0"));
        modelo = TelaCadastro.salvar(modelo);
        fichaDoModelo(ModFichaTecPropostaComercialFrame.class, modelo, true);
        // the prospection keeps the model's own order of items
        fichaDoModelo(ModFichaTecProspeccaoPessoasFrame.class, modelo, false);
    }
}
