package mentor.gui.components;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import java.util.Date;

import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadegerencial.relatorios.ListagemIndGerencialFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The search field of the BI a listing prints with (on "Listagem Ind Gerencial").
 */
@Order(30)
class ComponentsSearchBIProcessTest {

    /**
     * The BI's number typed in the field and the field left: the BI shows with its description.
     * The listing closed and opened again shows that BI already chosen: the field keeps the
     * user's choice for that screen.
     */
    @Test
    void lembraOBIEscolhidoParaAListagem() throws Exception {
        TelaCadastro.main();
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI DO INDICE " + TelaCadastro.marca());
        bi.setDataCadastro(new Date());
        bi.setEmpresa(StaticObjects.getLogedEmpresa());
        bi.setTipoBI(1.0);
        Long id = TelaCadastro.salvar(bi).getIdentificador();

        ListagemIndGerencialFrame tela = TelaCadastro.abrir(ListagemIndGerencialFrame.class);
        try {
            SearchEntityBIFrame campo = field(tela, "pnlBi");
            TelaCadastro.preencher(() -> campo.getTxtIdentificadorCodigo().setText(String.valueOf(id)));
            TelaCadastro.sair(campo.getTxtIdentificadorCodigo());
            waitUntil(() -> campo.getCurrentObject() != null, "the BI of that number");
            assertEquals(id, ((BusinessIntelligence) campo.getCurrentObject()).getIdentificador());
            assertEquals(bi.getDescricao(), campo.getTxtCustom().getText());
        } finally {
            TelaCadastro.fechar();
        }

        ListagemIndGerencialFrame outra = TelaCadastro.abrir(ListagemIndGerencialFrame.class);
        try {
            SearchEntityBIFrame campo = field(outra, "pnlBi");
            waitUntil(() -> campo.getCurrentObject() != null, "the BI chosen before");
            assertEquals(id, ((BusinessIntelligence) campo.getCurrentObject()).getIdentificador());
            assertEquals(bi.getDescricao(), campo.getTxtCustom().getText());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
