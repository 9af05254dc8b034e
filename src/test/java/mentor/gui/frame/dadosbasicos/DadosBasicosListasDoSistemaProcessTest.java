package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.openScreen;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens that refuse to open while a list the program supplies itself is empty (db/seed.sql
 * ships those lists; no screen registers them): each opens from its menu node and its combo
 * offers the seeded entry.
 */
@Order(31)
class DadosBasicosListasDoSistemaProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    /**
     * Opens the screen of the node naming the frame class (a refusal of afterShow leaves the body
     * on another screen) and returns the texts its combo offers.
     */
    private static List<String> abreComLista(String frameClass, String combo) throws Exception {
        Object tela;
        try {
            tela = openScreen(frameClass);
        } catch (AssertionError e) {
            // the refusal's own message, the dialog answered
            throw messageDialog() == null ? e : new AssertionError(answer("", JOptionPane.OK_OPTION), e);
        }
        assertEquals(frameClass, tela.getClass().getName());
        Object c = field(tela, combo);
        ComboBoxModel<?> lista = c instanceof MentorComboBox ? ((MentorComboBox) c).getModel() : ((JComboBox<?>) c).getModel();
        List<String> itens = new ArrayList<>();
        for (int i = 0; i < lista.getSize(); i++) {
            itens.add(String.valueOf(lista.getElementAt(i)));
        }
        fechar();
        return itens;
    }

    @Test
    void cadastrosBasicosAbremComAsListasDoSistema() throws Exception {
        assertTrue(abreComLista("mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame", "cmbUnidMedidaFci")
                .containsAll(List.of("UN", "KG")));
        assertTrue(abreComLista("mentor.gui.frame.cadastros.mercadosuprimentos.cotacaomoeda.CotacaoMoedaFrame", "cmbMoeda")
                .contains("1"));
    }

    @Test
    void telasFinanceirasAbremComAsListasDoSistema() throws Exception {
        assertTrue(abreComLista("mentor.gui.frame.financeiro.arquivoserasa.ArquivoSerasaFrame", "cmbPeriodicidade").contains("1"));
        assertTrue(abreComLista("mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame", "cmbClassificacaoPessoas")
                .contains("GERAL"));
    }
}
