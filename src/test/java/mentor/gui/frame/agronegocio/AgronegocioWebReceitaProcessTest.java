package mentor.gui.frame.agronegocio;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TecnicoAgricola;

import contato.swing.ContatoTable;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.agronegocio.webreceita.WebReceitaFrame;
import mentor.gui.frame.cadastros.TelaCadastro;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The Web Receita panel (menu "Web Receita"): the agricultural technicians registered with the
 * prescription service (its stand-in here).
 */
@Order(30)
class AgronegocioWebReceitaProcessTest {

    /**
     * On the technicians' tab, Carregar lists the technicians stored; the user removes from the
     * list all but a new one and presses Sincronizar: the service registers that technician by
     * his CREA, the program says "Dados Salvos." and keeps the service's code on the stored
     * technician, and the list is loaded again from the database.
     */
    @Test
    void registraUmTecnicoNoServicoDeReceitas() throws Exception {
        TelaCadastro.main();
        String marca = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("AGRONOMO WEB RECEITA " + marca);
        TecnicoAgricola tecnico = new TecnicoAgricola();
        tecnico.setPessoa(TelaCadastro.salvar(pessoa));
        tecnico.setCrea("CREA" + marca);
        Long id = TelaCadastro.salvar(tecnico).getIdentificador();

        WebReceitaFrame tela = TelaCadastro.abrir(WebReceitaFrame.class);
        try {
            ContatoTable tabela = field(tela, "tblTecnicosEngAgricolas");
            click((AbstractButton) field(tela, "btnCarregarTecnicosEngAgricolas"));
            waitUntil(() -> linha(tabela, id) >= 0, "the technician listed");

            // the others stored (by other tests) leave the list, not the database
            onEdt(() -> {
                tabela.getSelectionModel().clearSelection();
                for (int i = 0; i < tabela.getRowCount(); i++) {
                    if (i != linha(tabela, id)) {
                        tabela.getSelectionModel().addSelectionInterval(i, i);
                    }
                }
            });
            click((AbstractButton) field(tela, "btnRemoverTecAgricola"));
            waitUntil(() -> tabela.getRowCount() == 1, "the others removed from the list");
            assertEquals(tecnico.getPessoa().getNome(), tabela.getValueAt(0, 1));

            click((AbstractButton) field(tela, "btnSincronizarTecnicosEngAgricolas"));
            answer("Dados Salvos.", JOptionPane.OK_OPTION);
            assertEquals("CREA" + marca, TelaCadastro.buscarNoBanco(TecnicoAgricola.class, id).getCodigoSinc());
            // the list is loaded again with every technician stored
            long todos = (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(*) from TecnicoAgricola").uniqueResult();
            waitUntil(() -> tabela.getRowCount() == todos && linha(tabela, id) >= 0, "the list loaded again");
        } finally {
            TelaCadastro.fechar();
        }
    }

    private static int linha(ContatoTable tabela, Long id) {
        List objetos = tabela.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            if (id.equals(((TecnicoAgricola) objetos.get(i)).getIdentificador())) {
                return i;
            }
        }
        return -1;
    }
}
