/*
 * Checks title maintenance from start to finish. The test stores its own situation, person and
 * open receivable title. It then finds the title through the screen's search dialog and sets the
 * situation in the title's table row. After confirming, it waits for the success message and the
 * emptied table, and reads the title back from the database to compare its situation.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.manutencaotitulo.ManutencaoTitulosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Title maintenance: titles picked in the search get their situation changed in the table and
 * are saved together.
 */
@Order(30)
class FinanceiroManutencaoTitulosProcessTest {

    /**
     * A title picked in the search gets, in its situation cell, a situation of the test's own;
     * confirmed, the panel says "Títulos atualizados com sucesso!", empties its table and the
     * title is stored with that situation.
     */
    @Test
    void alteraSituacaoDoTitulo() throws Exception {
        MainFrame main = loggedIn();
        // nanoTime modulo 10^9 keeps the situation and person names apart between runs.
        String m = "fin " + System.nanoTime() % 1000000000L;
        SituacaoTitulo situacao = new SituacaoTitulo();
        situacao.setDescricao("Protesto " + m);
        situacao = TelaCadastro.salvar(situacao);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente manutencao " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Titulo titulo = new Titulo();
        titulo.setPessoa(pessoa);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 0);
        titulo.setValor(80.0);
        titulo.setValorSaldo(80.0);
        titulo.setDataCadastro(new Date());
        titulo.setDataEmissao(new Date());
        titulo.setDataCompetencia(new Date());
        titulo.setDataEntradaSaida(new Date());
        titulo.setDataVencimento(new Date());
        Titulo salvo = TelaCadastro.salvar(titulo);

        ManutencaoTitulosFrame tela = (ManutencaoTitulosFrame) UiTestSupport.openScreen(ManutencaoTitulosFrame.class.getName());
        click(field(tela, "btnPesquisarTitulo"));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // find takes the first combo and text field that match a predicate accepting anything,
            // so the search is by identificador for the saved title's id.
            find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(salvo.getIdentificador()));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        // Exactly one row is expected, because an identifier search can match only this title.
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the title in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> pesquisa() == null, "the search dialog to close");
        ContatoTable titulos = field(tela, "tblTitulos");
        waitUntil(() -> titulos.getObjects().size() == 1, "the title in the table");
        // situacao was reassigned above, so it is not effectively final and the lambda cannot
        // capture it. This copy can be captured.
        SituacaoTitulo protesto = situacao;
        // Column 7 of the title table takes the situation object itself, set through the model as
        // an edit in that cell would be.
        onEdt(() -> titulos.getModel().setValueAt(protesto, 0, 7));
        // Only messages added after this count are searched, so an earlier success message cannot
        // end the wait.
        int avisos = otherMessages.size();
        click((AbstractButton) field(tela, "btnConfirmar"));
        waitUntil(() -> otherMessages.subList(avisos, otherMessages.size()).contains("Títulos atualizados com sucesso!"), "the titles saved");
        waitUntil(() -> titulos.getObjects().isEmpty(), "the table emptied");
        // Clearing the session drops the instances it holds. The lookup after it then loads the
        // title again instead of returning one kept from before the save.
        CoreBdUtil.getInstance().getSession().clear();
        Titulo gravado = (Titulo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Titulo.class), salvo.getIdentificador());
        assertEquals(situacao, gravado.getSituacaoTitulo());
        onEdt(main::closeScreen);
    }

}
